/*
 * Captures its arguments and, in call(), forwards apiVersion, the package name from holder.e, a
 * value from the SkuDetails, type, a null and extras to holder.f.Q, returning its result
 * unchanged. Any RemoteException propagates to whoever runs this Callable.
 */
package d.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public final class b0 implements Callable
{
    public final SkuDetails c;
    public final Bundle f;
    public final String d;
    public final f_2 e;
    public final d_2 a;
    public final int b;

    @Override
    public final Object call() throws RemoteException {
        final d_2 holder = this.a;
        final int apiVersion = this.b;
        final SkuDetails skuDetails = this.c;
        final String type = this.d;
        final Bundle extras = this.f;
        return holder.f.Q(apiVersion, holder.e.getPackageName(), skuDetails.a(), type, (String)null, extras);
    }

    public b0(final d_2 holder, final int apiVersion, final SkuDetails skuDetails, final String type, final f_2 callback, final Bundle extras) {
        this.a = holder;
        this.b = apiVersion;
        this.c = skuDetails;
        this.d = type;
        this.e = callback;
        this.f = extras;
    }
}
