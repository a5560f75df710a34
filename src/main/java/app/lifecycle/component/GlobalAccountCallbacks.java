/*
 * Adds to the account component callbacks a method that builds the account component from the
 * application context and the global component.
 */
package app.lifecycle.component;

import android.content.Context;

public interface GlobalAccountCallbacks<GlobalComponent, AccountComponent> extends AccountComponentCallbacks<AccountComponent> {

    AccountComponent createAccountComponent(Context applicationContext,
                                            GlobalComponent globalComponent);

}
