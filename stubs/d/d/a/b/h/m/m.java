// Stand-in for the Play billing client's immutable list type.
package d.d.a.b.h.m;

import java.util.AbstractList;

public abstract class m extends AbstractList<Object>
{
}
