package fragments

import kotlin.reflect.KClass

/**
 * Base of a fragment's companion: the tag the fragment is shown under, "TAG_" and the fragment's
 * class name unless the companion gives its own.
 */
abstract class BaseFragmentCompanion<T : Any>(fragmentClass: KClass<T>) {
    open val TAG: String = "TAG_" + fragmentClass.java.name
}
