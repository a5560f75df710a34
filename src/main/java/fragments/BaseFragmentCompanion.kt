package fragments

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import kotlin.reflect.KClass

/**
 * A fragment class's companion: the tag it is shown under, and its instances made with typed
 * arguments (newInstance).
 */
abstract class BaseFragmentCompanion<FragmentType : Fragment>(
    override val fragmentKClass: KClass<FragmentType>
) : TypedFragmentArguments<FragmentType, Parcelable>() {

    open val TAG: String get() = "TAG_" + fragmentKClass.java.name
}
