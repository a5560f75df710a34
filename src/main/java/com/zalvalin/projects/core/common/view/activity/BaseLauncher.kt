package com.zalvalin.projects.core.common.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * Companion base of an activity that takes typed arguments: the intent carries them under the
 * "_ARGS" extra, where getTypedArgumentsFromIntent reads them back.
 */
abstract class BaseLauncher<ArgumentsType : Parcelable> {

    abstract val activityClass: KClass<out Activity>

    open fun createIntent(context: Context, args: ArgumentsType): Intent =
        createIntent(context).putExtra("_ARGS", args)

    open fun createIntent(context: Context): Intent = Intent(context, activityClass.java)

    /**
     * The intent for [activityClass] with [args], for a launcher whose own one-argument
     * [createIntent] supplies the arguments.
     */
    protected fun buildIntent(context: Context, args: ArgumentsType): Intent =
        Intent(context, activityClass.java).putExtra("_ARGS", args)

    /**
     * The name the navigators call [createIntent] by.
     */
    open fun newIntent(context: Context, args: ArgumentsType): Intent = createIntent(context, args)
}
