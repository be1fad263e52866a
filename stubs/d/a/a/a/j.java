// Stand-in for the Play billing client's PurchasesUpdatedListener.
package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface j
{
    void onPurchasesUpdated(g_2 result, List<Purchase> purchases);
}
