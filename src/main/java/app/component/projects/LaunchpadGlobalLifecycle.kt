/*
 * Ties the global Projects lifecycle to its account scope: the secondary constructor wraps the
 * authenticator config in a GlobalLifecycleDelegate, and each new account gets a fresh
 * AccountLifecycleDelegate.
 */
package app.component.projects

import android.content.Context
import app.auth.authenticator.AuthenticatorConfig
import app.launchpad.lifecycle.AccountLifecycleDelegate
import app.launchpad.lifecycle.GlobalLifecycleDelegate
import app.lifecycle.AccountLifecycle

public class LaunchpadGlobalLifecycle(
    globalLifecycleDelegate: GlobalLifecycleDelegate,
) : AccountLifecycle<ProjectsUiComponent, ProcessComponent>(globalLifecycleDelegate) {

    public constructor(launchpadModule: AuthenticatorConfig) : this(GlobalLifecycleDelegate(launchpadModule))

    public override fun release(appContext: Context) {
        super.release(appContext)
        // AppComponent.holder is filled by AccountLifecycleDelegate.createAccountComponent, so it
        // is reset here once the base release has run.
        AppComponent.holder.resetComponent()
    }

    protected override fun createGlobalComponent(): ProjectsUiComponent {
        // Reads the component that GlobalLifecycleDelegate.createGlobalComponent stored in the
        // holder instead of building a new one.
        return ProjectsUiComponent.holder.get()
    }

    protected override fun createAccountDelegate(): AccountLifecycleDelegate {
        return AccountLifecycleDelegate()
    }
}
