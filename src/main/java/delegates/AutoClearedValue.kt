package delegates

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.property.ObservableDelegates
import app.property.ResettableProperty

/**
 * A value that lives as long as a fragment's view: set in onCreateView, dropped by reset().
 * Reading it before it is set or after the reset throws.
 */
class AutoClearedValue<T : Any>(
    private val store: ResettableProperty<Any?, T> = ObservableDelegates.create()
) : ResettableProperty<Any?, T> by store

/**
 * Given a fragment, the value is also dropped when that fragment's view is destroyed; without
 * one, the caller resets it in onDestroyView.
 */
fun <T : Any> autoCleared(fragment: Fragment? = null): AutoClearedValue<T> {
    val value = AutoClearedValue<T>()
    fragment?.viewLifecycleOwnerLiveData?.observe(fragment) { owner ->
        owner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = value.reset()
        })
    }
    return value
}

fun <T : Any> resettable(): AutoClearedValue<T> = AutoClearedValue()

fun <T : Any> viewIn(): AutoClearedValue<T> = AutoClearedValue()

fun <T : Any> viewBindings(): AutoClearedValue<T> = AutoClearedValue()
