// Stand-in for the Play billing client's immutable list holder; g is the empty list.
package d.d.a.b.h.m;

public final class k
{
    public static final m g = l.h;
}
