/*
 * Pairs initialization and release hooks, each receiving an Android Context.
 */
package app.update;

import android.content.Context;

public interface ContextListener {
    void initWith(Context context);

    void releaseWith(Context context);
}
