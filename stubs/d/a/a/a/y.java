// Stand-in for the Play billing client's timeout of a purchases query: no purchases.
package d.a.a.a;

import java.util.List;

public final class y implements Runnable
{
    public final h_2 a;

    public y(h_2 listener)
    {
        a = listener;
    }

    @Override
    public void run()
    {
        a.a(p.m, (List) d.d.a.b.h.m.l.h);
    }
}
