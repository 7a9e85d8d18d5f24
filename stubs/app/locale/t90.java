package app.locale;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Stand-in for the ad service's executors, the framework's background executors.
 */
public class t90 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;
}
