/*
 * Sets two fields of client.c to 0 and null, then calls client.a with p.m.
 */
package d.a.a.a;

public final class m implements Runnable
{
    public final o f;

    @Override
    public final void run() {
        o client = this.f;
        client.c.a = 0;
        client.c.f = null;
        client.a(p.m);
    }

    public m(final o client) {
        this.f = client;
    }
}
