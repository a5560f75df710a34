package app.lifecycle.component;

import android.content.Context;

/**
 * GlobalComponent is a type parameter. Implementations are told once the component exists.
 */
public interface GlobalComponentCallbacks<GlobalComponent> {

    /**
     * Callback to listen for the creation of the global component.
     *
     * @param applicationContext The context
     * @param globalComponent The {@link GlobalComponent} created
     */
    void onGlobalComponentCreated(Context applicationContext, GlobalComponent globalComponent);


}
