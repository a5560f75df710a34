package fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** A fragment class's companion: its instances, made with the given arguments. */
abstract class FragmentClassProvider {
    abstract fun getFragmentClass(): KClass<out Fragment>

    fun newInstance(args: Bundle?): Fragment =
        getFragmentClass().java.getDeclaredConstructor().newInstance().apply { arguments = args }
}
