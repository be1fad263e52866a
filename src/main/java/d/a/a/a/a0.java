/*
 * Cancels a pending Future when run, interrupting its thread if it is running, and then runs the
 * optional onTimeout callback. A future that is already done is left alone and the callback is
 * skipped.
 */
package d.a.a.a;

import java.util.concurrent.Future;

public final class a0 implements Runnable
{
    public final Future f;
    public final Runnable g;
    
    public a0(final Future future, final Runnable onTimeout) {
        this.f = future;
        this.g = onTimeout;
    }
    
    @Override
    public final void run() {
        final Future future = this.f;
        final Runnable onTimeout = this.g;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            d.d.a.b.h.m.a_2.f("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
