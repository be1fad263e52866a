/*
 * Callback of type b_2 held directly by a BillingManager; a result whose field a is 0 switches
 * that manager to PAID and then sets its status message to "Ok".
 */
package app.billing;

import d.a.a.a.b_2;
import d.a.a.a.g_2;

public final class PurchaseListener implements b_2 {
    public final BillingManager owner;

    public PurchaseListener(BillingManager billingManager) {
        this.owner = billingManager;
    }

    @Override
    public final void a(g_2 result) {
        BillingManager billingManager = this.owner;
        // Nonzero values are ignored, so no message is set on failure.
        if (result.a == 0) {
            billingManager.setPremiumState(PurchaseType.PAID);
            billingManager.setStatusMessage("Ok");
        }
    }
}
