/*
 * Thread factory that wraps the default factory and names each thread PlayBillingLibrary-N, where
 * N counts up from 1.
 */
package d.a.a.a;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class l implements ThreadFactory
{
    public final ThreadFactory f = Executors.defaultThreadFactory();
    public final AtomicInteger g = new AtomicInteger(1);
    public l(d_2 context) {
    }
    
    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = this.f.newThread(runnable);
        // getAndIncrement keeps numbers unique under concurrent creation; the first thread gets 1.
        final int andIncrement = this.g.getAndIncrement();
        thread.setName(new StringBuilder(30).append("PlayBillingLibrary-").append(andIncrement).toString());
        return thread;
    }
}
