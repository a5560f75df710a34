package fragments

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import kotlin.reflect.KClass

/**
 * A fragment's companion: builds the fragment with its arguments (newFragment) and reads them
 * back lazily from inside it.
 */
abstract class FragmentCompanion<F : Fragment> : TypedFragmentArguments<F, Parcelable>() {
    abstract val kotlinClass: KClass<F>

    override val fragmentKClass: KClass<out F>
        get() = kotlinClass

    @Suppress("UNCHECKED_CAST")
    fun <A : Parcelable> lazyArgs(fragment: Fragment): Lazy<A> = with(fragment) { typedArguments() } as Lazy<A>
}
