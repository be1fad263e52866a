/*
 * Two premium states passed to BillingManager.setPremiumState; the listeners shown only ever set
 * PAID.
 */
package app.billing;

public enum PurchaseType {
    FREE,
    PAID
}
