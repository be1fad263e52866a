// Stand-in for the Play billing client's broadcast manager: the context and the receiver of
// purchase updates.
package d.a.a.a;

import android.content.Context;

public final class s
{
    public final Context a;
    public final r b;

    public s(Context context, j listener)
    {
        a = context;
        b = new r(this, listener);
    }
}
