// Stand-in for the Play billing client's timeout of a SKU details query.
package d.a.a.a;

public final class z implements Runnable
{
    public final i_2 a;

    public z(i_2 listener)
    {
        a = listener;
    }

    @Override
    public void run()
    {
        a.onSkuDetailsResponse(p.m, null);
    }
}
