// Stand-in for the Play billing client's fixed results (BillingResult constants, under the
// shortened names app.billing.BillingManager uses).
package d.a.a.a;

public final class p
{
    public static final g_2 c = a(3, "Billing service unavailable on device.");
    public static final g_2 d = a(5, "Client is already in the process of connecting to billing service.");
    public static final g_2 f = a(5, "SKU type can't be empty.");
    public static final g_2 g = a(-2, "Client does not support extra params.");
    public static final g_2 h = a(-2, "Client does not support offer id token.");
    public static final g_2 j = a(6, "Service returned no answer.");
    public static final g_2 k = a(0, "");
    public static final g_2 l = a(-1, "Service not connected.");
    public static final g_2 m = a(-3, "Timeout communicating with service.");
    public static final g_2 n = a(-2, "Client does not support subscriptions.");
    public static final g_2 o = a(-2, "Client does not support multi-item purchases.");

    public static g_2 a(int code, String message)
    {
        g_2 result = new g_2();
        result.a = code;
        result.b = message;
        return result;
    }
}
