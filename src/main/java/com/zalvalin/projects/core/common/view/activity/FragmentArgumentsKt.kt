package com.zalvalin.projects.core.common.view.activity

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity

/**
 * A helper function which obtains the arguments provided to this activity's intent
 * under the "_ARGS" extra key.
 */
fun <T : Parcelable> FragmentActivity.getTypedArgumentsFromIntent(): T {
    // A missing or null extra fails at once, naming the activity's class, instead of returning
    // null.
    return intent.getParcelableExtra<T>("_ARGS") ?: throw IllegalArgumentException(
        "Arguments must be provided to ${this::class.java.name}"
    )
}
