package launch

import android.app.Activity
import android.content.Context
import android.content.Intent
import kotlin.reflect.KClass

/** An activity's companion: the intent that starts it. */
abstract class ActivityLaunchClass<A : Activity> {
    abstract fun getActivityClass(): KClass<A>

    fun createIntent(context: Context): Intent = Intent(context, getActivityClass().java)
}
