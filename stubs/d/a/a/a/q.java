// Stand-in for the Play billing client's SKU query item: one SKU name.
package d.a.a.a;

public final class q
{
    public final String a;

    public q(String sku)
    {
        a = sku;
    }
}
