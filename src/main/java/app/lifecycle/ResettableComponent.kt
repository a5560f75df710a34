/*
 * Holds one component in an observable delegate that can be cleared, and logs each set and each
 * reset. An atomic flag mirrors whether a value is present, so callers can check isReady before
 * calling get.
 */
package app.lifecycle

import app.property.ObservableDelegates
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

open class ResettableComponent<Component: Any> {

	private val tag = "${javaClass.simpleName} Component INSTANCE"
	/**
	 * Set to true by the set callback and to false by the reset callback, so it reflects whichever
	 * came last.
	 */
	private val valueSet = AtomicBoolean(false)
	private val componentDelegate = ObservableDelegates.create<Component>(
		{ value ->
			valueSet.set(true)
			Timber.tag(tag).v("'${value::class.java.simpleName}' value set")
		},
		{
			valueSet.set(false)
			Timber.tag(tag).v("Account component instance reset")
		}
	)

	var INSTANCE: Component by componentDelegate

	val isValueSet: Boolean
		get() = valueSet.get()

	fun isReady(): Boolean = isValueSet

	fun get(): Component = INSTANCE

	fun getInstance(): Component = INSTANCE

	fun set(component: Component) {
		INSTANCE = component
	}

	open fun resetComponent() {
		componentDelegate.reset()
	}
}
