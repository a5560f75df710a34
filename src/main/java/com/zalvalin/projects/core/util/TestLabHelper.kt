/*
 * True only when the system setting "firebase.test.lab" holds exactly "true"; a missing setting
 * gives false.
 */
package com.zalvalin.projects.core.util

import android.content.Context
import android.provider.Settings

object TestLabHelper {

    fun isFirebaseTestLab(context: Context): Boolean =
            Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
}
