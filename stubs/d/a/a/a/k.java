// Stand-in for the Play billing client's purchases query. Purchases come only from the store's
// service, which this client never has, so the answer holds none.
package d.a.a.a;

import java.util.List;
import java.util.concurrent.Callable;

public final class k implements Callable
{
    public final d_2 a;
    public final String b;
    public final h_2 c;

    public k(d_2 client, String type, h_2 listener)
    {
        a = client;
        b = type;
        c = listener;
    }

    @Override
    public Object call()
    {
        a.c().post(() -> c.a(a.e(), (List) d.d.a.b.h.m.l.h));
        return null;
    }
}
