package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import java.io.Serializable
import kotlin.reflect.KClass

/**
 * Companion of a screen that opens on a state.
 */
open class BaseScreenCompanion(private val screen: KClass<out Activity>) {
    fun createIntent(context: Context, state: Serializable): Intent =
        Intent(context, screen.java).putExtra(MessageArgsReader.KEY_STATE, state)
}
