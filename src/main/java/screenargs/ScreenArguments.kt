package screenargs

import android.content.Context
import android.content.Intent

/** A screen to open, as the intent that starts it. */
interface ScreenArguments {
    fun createIntent(context: Context): Intent
}
