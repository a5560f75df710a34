package launch

import android.app.Activity
import android.os.Bundle

/** The extras the activity was started with. */
fun launchArguments(activity: Activity): Bundle? = activity.intent.extras
