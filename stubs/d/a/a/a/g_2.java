// Stand-in for the Play billing client's BillingResult: a response code and a debug message.
package d.a.a.a;

public final class g_2
{
    public int a;
    public String b;
}
