// Stand-in for the Play billing client's SkuDetailsResponseListener.
package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface i_2
{
    void onSkuDetailsResponse(g_2 result, List<SkuDetails> skuDetails);
}
