/*
 * Builds the global component from the application context, alongside the callback for its
 * creation.
 */
package app.lifecycle.component;

import android.content.Context;

public interface GlobalComponentFactory<GlobalComponent> extends GlobalComponentCallbacks<GlobalComponent> {

    GlobalComponent createGlobalComponent(Context applicationContext);

}
