/*
 * Builds bottom sheet picker fragments. Each subclass supplies a fresh instance through
 * newFragment. create then sets its arguments to a Bundle holding the args as a Parcelable under
 * "key_args".
 */
package com.zalvalin.projects.core.editor

import android.os.Bundle
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment

abstract class BasePickerFactory<F, A : PickerBaseState> where F : BottomSheetPickerDialogFragment<*> {

    protected abstract fun newFragment(): F

    open fun create(args: A): F = newFragment().apply {
        arguments = createArgsBundle(args)
    }

    /**
     * The key is fixed, so every subclass's fragment finds its args under the same name.
     */
    protected fun createArgsBundle(args: A): Bundle =
        Bundle().apply { putParcelable("key_args", args) }
}
