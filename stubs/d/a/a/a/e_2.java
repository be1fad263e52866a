// Stand-in for the Play billing client's BillingClientStateListener.
package d.a.a.a;

public interface e_2
{
    void onBillingSetupFinished(g_2 result);
}
