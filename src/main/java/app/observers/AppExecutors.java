/*
 * Holds two separate single-thread executors, so tasks on each run one at a time in submission
 * order and a busy queue never delays the other.
 */
package app.observers;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor ioExecutor;
    public final Executor networkExecutor;

    public AppExecutors() {
        this.ioExecutor = Executors.newSingleThreadExecutor();
        this.networkExecutor = Executors.newSingleThreadExecutor();
    }
}
