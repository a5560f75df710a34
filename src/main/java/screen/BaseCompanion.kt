package screen

import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/**
 * A screen class's companion: the class it stands for.
 */
abstract class BaseCompanion {

    abstract val screenKClass: KClass<out Fragment>
}
