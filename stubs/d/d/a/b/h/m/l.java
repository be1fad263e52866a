// Stand-in for the Play billing client's list over an array; h is the empty one.
package d.d.a.b.h.m;

public final class l extends m
{
    public static final l h = new l(new Object[0]);

    public final Object[] items;

    public l(Object[] items)
    {
        this.items = items;
    }

    @Override
    public Object get(int index)
    {
        return items[index];
    }

    @Override
    public int size()
    {
        return items.length;
    }
}
