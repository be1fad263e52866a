// Stand-in for the Play billing client's buy intent request without extra params: asks the
// store's service (b0 does the same with extras).
package d.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class v implements Callable
{
    public final d_2 a;
    public final SkuDetails b;
    public final String c;

    public v(d_2 client, SkuDetails skuDetails, String type)
    {
        a = client;
        b = skuDetails;
        c = type;
    }

    @Override
    public Object call() throws RemoteException
    {
        return a.f.Q(3, a.e.getPackageName(), b.a(), c, null, new Bundle());
    }
}
