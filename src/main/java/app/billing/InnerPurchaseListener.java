/*
 * Callback of type b_2 that reaches the BillingManager through a SetupListener's manager field;
 * when the result's field a is 0 it sets the status message to "Ok" and then marks the manager
 * PAID.
 */
package app.billing;

import d.a.a.a.b_2;
import d.a.a.a.g_2;

public final class InnerPurchaseListener implements b_2 {
    public final BillingManager.SetupListener owner;

    public InnerPurchaseListener(BillingManager.SetupListener setupListener) {
        this.owner = setupListener;
    }

    @Override
    public final void a(g_2 result) {
        BillingManager.SetupListener setupListener = this.owner;
        // Any nonzero a leaves both the status message and the premium state untouched.
        if (result.a == 0) {
            setupListener.manager.setStatusMessage("Ok");
            setupListener.manager.setPremiumState(PurchaseType.PAID);
        }
    }
}
