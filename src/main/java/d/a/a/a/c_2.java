/*
 * Abstract contract for an action on a result with a callback, plus a boolean check.
 */
package d.a.a.a;

public abstract class c_2
{
    
    public abstract void a(final a_2 result, final b_2 callback);
    
    public abstract boolean b();
}
