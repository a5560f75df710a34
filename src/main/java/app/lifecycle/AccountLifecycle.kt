/*
 * Drives an account-scoped component through ComponentLifecycle. initialize builds the callbacks,
 * stores them in an observable delegate, creates the global and account components and reports the
 * account component as created. refresh tells the stored callbacks that the account component is
 * destroyed and then resets the delegate. release builds a global component with the constructor's
 * factory and announces it. Subclasses supply the callbacks and the global component.
 */
package app.lifecycle

import android.content.Context
import app.property.ObservableDelegates
import app.lifecycle.component.GlobalAccountCallbacks
import app.lifecycle.component.GlobalComponentFactory

abstract class AccountLifecycle<GlobalComponent, AccountComponent>(
	private val globalLifecycleDelegate: GlobalComponentFactory<GlobalComponent>
) : ComponentLifecycle {

	private val accountDelegate = ObservableDelegates.create<
		GlobalAccountCallbacks<GlobalComponent, AccountComponent>
	>(null, null)

	private var accountLifecycleDelegate by accountDelegate

	override fun initialize(appContext: Context) {
		val lifecycleDelegate = createAccountDelegate()
		// The callbacks are stored before any component exists, because refresh reads this stored
		// value rather than building new callbacks.
		accountLifecycleDelegate = lifecycleDelegate

		val globalComponent = createGlobalComponent()
		val accountComponent = lifecycleDelegate.createAccountComponent(appContext, globalComponent)
		lifecycleDelegate.onAccountComponentCreated(appContext, accountComponent)
	}

	override fun refresh(appContext: Context) {
		accountLifecycleDelegate.onAccountComponentDestroyed(appContext)
		// After the reset, initialize has to run again before the next refresh has callbacks to
		// call.
		accountDelegate.reset()
	}

	override fun release(appContext: Context) {
		val globalComponent = globalLifecycleDelegate.createGlobalComponent(appContext)
		globalLifecycleDelegate.onGlobalComponentCreated(appContext, globalComponent)
	}

	protected abstract fun createAccountDelegate(): GlobalAccountCallbacks<GlobalComponent, AccountComponent>

	protected abstract fun createGlobalComponent(): GlobalComponent
}
