// Stand-in for the Play billing client's AcknowledgePurchaseParams: the purchase token.
package d.a.a.a;

public final class a_2
{
    public String a;
}
