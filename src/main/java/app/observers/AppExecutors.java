package app.observers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppExecutors {
    public final Executor ioExecutor;
    public final Executor networkExecutor;

    public AppExecutors() {
        ExecutorService ioService = Executors.newSingleThreadExecutor();
        ExecutorService networkService = Executors.newSingleThreadExecutor();
        new Handler(Looper.getMainLooper());
        this.ioExecutor = ioService;
        this.networkExecutor = networkService;
    }
}
