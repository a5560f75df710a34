/*
 * Holds one component in a SharedInstance-backed property and logs the class of each new value
 * under a tag built from the subclass name.
 */
package app.lifecycle

import app.property.SharedInstance
import timber.log.Timber

open class ObservableComponent<Component: Any> {

	private val tag = "${javaClass.simpleName} Component INSTANCE"
	private val componentDelegate = SharedInstance.onValueChanged<Component> { newValue ->
		Timber.tag(tag).v("'${newValue::class.java.simpleName}' singleton value set")
	}

	var INSTANCE: Component by componentDelegate

	fun get(): Component = INSTANCE

	fun getInstance(): Component = INSTANCE

	fun set(component: Component) {
		INSTANCE = component
	}
}
