// Stand-in for the Play billing client's receiver of the store's purchase updates. Only a
// connected store sends them; this client has none, so it answers that no service is connected.
package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class r extends BroadcastReceiver
{
    public final j a;
    public boolean b;   // registered
    public final s c;

    public r(s owner, j listener)
    {
        c = owner;
        a = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        a.onPurchasesUpdated(p.l, null);
    }
}
