// Stand-in for the Play billing client's log and bundle helper: logs under a tag, and reads the
// response code and debug message of a store's reply.
package d.d.a.b.h.m;

import android.os.Bundle;
import android.util.Log;

public final class a_2
{
    public static int a(Bundle bundle, String tag)
    {
        if (bundle == null)
        {
            f(tag, "Unexpected null bundle received!");
            return 6;
        }
        // A Long response code gives 0 here; the real client converts it.
        return bundle.getInt("RESPONSE_CODE", 0);
    }

    public static String d(Bundle bundle, String tag)
    {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    public static void e(String tag, String message)
    {
        Log.v(tag, message);
    }

    public static void f(String tag, String message)
    {
        Log.w(tag, message);
    }
}
