// Stand-in for the Play billing client's BillingFlowParams, as app.billing.BillingManager fills it.
package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class f_2
{
    public boolean a;               // the SKU names a package
    public String b;                // account id
    public String c;                // old purchase token
    public String d;                // profile id
    public int e;                   // proration mode
    public ArrayList<SkuDetails> f; // what to buy
    public boolean g;               // vr
}
