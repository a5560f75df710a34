package app.lifecycle;

import android.content.Context;

/**
 * Implementations receive a Context at each stage of their lifecycle.
 */
public interface ComponentLifecycle {

    /**
     * To set up the component.
     */
    void initialize(Context context);

    void refresh(Context context);

    /**
     * To clear the component.
     */
    void release(Context context);
}
