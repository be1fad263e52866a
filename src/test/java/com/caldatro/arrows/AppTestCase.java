/*
 * Shared base for Robolectric tests. Every test reaches the app's repository through repository()
 * and drives the main looper with idleUntil, which the other helpers build on. After each test,
 * dropSingletons waits for the catalog and then clears four things by reflection or assignment:
 * the database instance, the billing manager, and the FirebaseAuth user and listeners. The next
 * test therefore gets none of them from the last one.
 */
package com.caldatro.arrows;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldatro.arrows.repository.db.MyDatabase;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.arrows.viewmodel.ArrowsRepository;
import app.billing.BillingManager;

/**
 * Base of the app's tests: Robolectric hosts the app (MainApplication creates the repository
 * before each test); the singletons are dropped after each test so the next one starts fresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase
{
    @After
    public void dropSingletons() throws Exception
    {
        // the new database fills itself in the background: let it finish before it is dropped
        // (left open: Room's observers may still be querying it)
        awaitCatalog();
        // The field is static, so set takes a null receiver.
        field(MyDatabase.class, "instance").set(null, null);
        BillingManager.instance = null;
        // currentUser and listeners are instance fields of the shared FirebaseAuth object, so
        // clearing them keeps sign-in state and listeners from one test out of the next.
        field(FirebaseAuth.class, "currentUser").set(FirebaseAuth.getInstance(), null);
        ((List<?>) field(FirebaseAuth.class, "listeners").get(FirebaseAuth.getInstance())).clear();
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException
    {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static ArrowsRepository repository()
    {
        return ArrowsRepository.instance;
    }

    /**
     * Runs the main looper, its clock moving on 10 ms a turn, until the condition holds: Room,
     * Glide and the stand-ins post to it.
     */
    public static void idleUntil(BooleanSupplier condition)
    {
        // The 20 s limit is wall-clock time, because the loop also waits for background threads,
        // which looper time alone does not advance.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("condition not reached");
            }
            // Moving the looper clock 10 ms runs the delayed posts due in that span. The short
            // real sleep gives background executors time to post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try
            {
                Thread.sleep(5);
            }
            catch (InterruptedException e)
            {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the step that satisfied the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until brands, series and shafts of the catalog are in the repository. */
    public static void awaitCatalog()
    {
        idleUntil(() -> filled(repository().brands.getValue()) && filled(repository().series.getValue())
                && filled(repository().shafts.getValue()));
    }

    private static boolean filled(List<?> list)
    {
        // Both null and empty count as not loaded, so awaitCatalog waits until all three lists
        // have rows.
        return list != null && !list.isEmpty();
    }
}
