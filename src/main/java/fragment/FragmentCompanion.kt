package fragment

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import kotlin.reflect.KClass

/**
 * A sheet's companion: builds the fragment with its arguments (newInstance) and reads them back
 * lazily from inside it.
 */
abstract class FragmentCompanion<F : Fragment, A : Parcelable> : TypedFragmentArguments<F, A>() {
    abstract val screenClass: KClass<F>

    override val fragmentKClass: KClass<out F>
        get() = screenClass

    fun lazyArguments(fragment: Fragment): Lazy<A> = with(fragment) { typedArguments() }
}
