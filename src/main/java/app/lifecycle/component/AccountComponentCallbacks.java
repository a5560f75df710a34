package app.lifecycle.component;

import android.content.Context;

/**
 * AccountComponent is a type parameter, not a concrete class. Destruction passes only the context.
 */
public interface AccountComponentCallbacks<AccountComponent> {
    /**
     * Callback to listen for the creation of the account component.
     *
     * @param applicationContext The context
     * @param accountComponent The {@link AccountComponent} created
     */
    void onAccountComponentCreated(Context applicationContext, AccountComponent accountComponent);

    /**
     * Callback to listen when the account component is about to be disposed.
     *
     * @param applicationContext The context
     */
    void onAccountComponentDestroyed(Context applicationContext);

}
