// Stand-in for the Play billing client (its BillingClient implementation, under the shortened
// name that app.billing.BillingManager reaches into). The manager itself looks the store's billing
// service up; this device has no store, so the client never gets a service and never answers paid.
package d.a.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class d_2 extends c_2
{
    /** The store's billing service as the client calls it (b0 asks it for a buy intent). */
    public interface Service
    {
        Bundle Q(int apiVersion, String packageName, String sku, String type, String payload, Bundle extras) throws RemoteException;
    }

    public int a;                 // 0 disconnected, 1 connecting, 2 connected, 3 closed
    public final String b;        // library version handed to the store
    public final Handler c = new Handler(Looper.getMainLooper());
    public final s d_5;
    public final Context e;
    public Service f;
    public o g;
    // What the connected store supports: subscriptions, extra buy params, pending purchases,
    // offer tokens, package-name buys, multi-item buys, enhanced billing. Nothing without a store.
    public boolean h, j, k, m, n, o, p_3;
    public ExecutorService executor;

    public d_2(String version, boolean enablePendingPurchases, Context context, j listener)
    {
        b = version != null ? version : "4.0.0";
        e = context.getApplicationContext();
        d_5 = new s(e, listener);
    }

    @Override
    public void a(a_2 params, b_2 listener)
    {
        // Acknowledging needs the store's service, which this client never gets
        listener.a(e());
    }

    @Override
    public boolean b()
    {
        return a == 2 && f != null && g != null;
    }

    public Handler c()
    {
        return c;
    }

    // Hands a result to the purchases listener
    public void d(g_2 result)
    {
        d_5.b.a.onPurchasesUpdated(result, null);
    }

    // The result of a call the client could not start
    public g_2 e()
    {
        return a == 0 || a == 3 ? p.l : p.j;
    }

    // Runs the call on the client's threads; the watchdog cancels it after the timeout
    public Future f(Callable callable, long timeout, Runnable onTimeout, Handler handler)
    {
        if (executor == null)
        {
            executor = Executors.newFixedThreadPool(4, new l(this));
        }
        try
        {
            Future future = executor.submit(callable);
            handler.postDelayed(new a0(future, onTimeout), (long) (timeout * 0.95));
            return future;
        }
        catch (Exception ex)
        {
            d.d.a.b.h.m.a_2.f("BillingClient", "Async task throws exception " + ex);
            return null;
        }
    }
}
