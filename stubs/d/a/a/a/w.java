// Stand-in for the Play billing client's SKU details query. SKU details come only from the
// store's service, which this client never has.
package d.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public final class w implements Callable
{
    public final d_2 a;
    public final String b;
    public final List<q> c;
    public final i_2 d;

    public w(d_2 client, String type, List<q> items, i_2 listener)
    {
        a = client;
        b = type;
        c = items;
        d = listener;
    }

    @Override
    public Object call()
    {
        // Skips the store's service, unlike the real client; null list.
        a.c().post(() -> d.onSkuDetailsResponse(a.e(), null));
        return null;
    }
}
