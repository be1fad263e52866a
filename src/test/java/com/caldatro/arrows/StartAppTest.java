/*
 * Starts the app the way a launcher would. It builds the activity that resolves for MAIN/LAUNCHER
 * in the app's package and waits until that activity starts MainActivity and finishes itself.
 * MainActivity is then built from that very intent, and its first start must open the intro. Once
 * the header image has a drawable, the decor view is drawn into a bitmap. The bitmap is written as
 * a PNG to the path in the screenshot system property, or to target/main-screen.png.
 */
package com.caldatro.arrows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.view.View;

import com.caldatro.arrows.main.MainActivity;
import com.caldatro.arrows.main.MainIntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The launcher named in the manifest waits for the catalog and opens the main screen; the
 * first run shows the intro. Also the README's start command: it writes a PNG of the main screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest extends AppTestCase
{
    @Test
    public void launcherOpensMainScreenAfterCatalogLoaded() throws Exception
    {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(launch, 0);
        // The first resolved activity is loaded by name, so the test follows whichever class the
        // manifest declares as launcher.
        Class<?> launcherClass = Class.forName(launchers.get(0).activityInfo.name);
        Activity startup = Robolectric.buildActivity(launcherClass.asSubclass(Activity.class)).setup().get();

        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can take it
        // on the next line.
        idleUntil(() -> shadowOf(startup).peekNextStartedActivity() != null);
        Intent next = shadowOf(startup).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(startup.isFinishing());

        // Building from the started intent means MainActivity receives whatever the launcher put
        // in it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        awaitCatalog();
        // first run: the intro shows over the main screen
        assertEquals(MainIntroActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the brand images come through Glide from the storage stand-in
        idleUntil(() -> {
            android.widget.ImageView image = main.findViewById(R.id.header_img);
            return image != null && image.getDrawable() != null;
        });
        // Drawing yields real pixels only because the class runs in Robolectric's NATIVE graphics
        // mode.
        View screen = main.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and ARGB_8888 keeps full color for the
        // PNG.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // the first drawing starts the images' cross-fade; the second shows them faded in
        screen.draw(new android.graphics.Canvas(bitmap));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.draw(new android.graphics.Canvas(bitmap));
        File png = new File(System.getProperty("screenshot", "target/main-screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png))
        {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Main screen: " + png);
    }
}
