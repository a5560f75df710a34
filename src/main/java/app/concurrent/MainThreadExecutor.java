/*
 * Runs each submitted task by posting it to a Handler, so it executes later on that handler's
 * looper thread and never inline.
 */
package app.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor(Handler handler) {
        this.handler = handler;
    }

    /**
     * Defaults to the main looper.
     */
    public MainThreadExecutor() {
        this(new Handler(Looper.getMainLooper()));
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
