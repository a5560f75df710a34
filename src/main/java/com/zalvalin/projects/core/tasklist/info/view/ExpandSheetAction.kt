package com.zalvalin.projects.core.tasklist.info.view

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Passed as the delegate's onConfigureSheetBehavior; one stateless instance serves every sheet.
 */
internal object ExpandSheetAction : (BottomSheetBehavior<*>) -> Unit {

    override fun invoke(behavior: BottomSheetBehavior<*>) {
        behavior.skipCollapsed = true
    }

}
