// Stand-in for the Play billing client's connection to the store's billing service. The stand-in
// speaks no store protocol: a bound service is let go and the setup ends with billing unavailable.
package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class o implements ServiceConnection
{
    public final d_2 c;
    public final e_2 d;

    public o(d_2 client, e_2 listener)
    {
        c = client;
        d = listener;
    }

    // Reports the end of the setup
    public final void a(g_2 result)
    {
        d.onBillingSetupFinished(result);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        c.e.unbindService(this);
        c.a = 0;
        c.f = null;
        a(p.c);
    }

    @Override
    public void onServiceDisconnected(ComponentName name)
    {
        // Does not tell the listener; the library calls its onBillingServiceDisconnected.
        c.a = 0;
        c.f = null;
    }
}
