/*
 * Creates a fragment of the given class by its no-argument constructor and stores the state in its
 * arguments under MessageArgsReader's key.
 */
package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Companion of a fragment that opens on a state.
 */
open class BaseFragmentCompanion(private val fragment: KClass<out Fragment>) {
    @Suppress("UNCHECKED_CAST")
    fun <F : Fragment> newInstance(state: Serializable): F =
        (fragment.java.getDeclaredConstructor().newInstance() as F).apply {
            arguments = Bundle().apply { putSerializable(MessageArgsReader.KEY_STATE, state) }
        }
}
