// Stand-in for the Play billing client's PurchasesResponseListener.
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface h_2
{
    void a(g_2 result, List<Purchase> purchases);
}
