package app.concurrent;

import android.os.Handler;
import android.os.Looper;

/**
 * MainHandler - specific message queue handler for the main (GUI/UI) thread.
 */
public class MainHandler extends Handler {

    /**
     * Bound to the main looper whichever thread constructs it.
     */
    public MainHandler() {
        super(Looper.getMainLooper());
    }
}
