package com.zalvalin.projects.core.common.view

import android.view.View

/**
 * Adds pixel paddings to the current padding of this view
 * (instead of replacing them like the method setPadding(Int, Int, Int, Int) does).
 *
 * @see setSimplePadding(Int, Int, Int, Int)
 */
fun View.addPadding(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) =
    setPadding(paddingLeft + left, paddingTop + top, paddingRight + right, paddingBottom + bottom)

/**
 * Sets pixel values for each padding of this view, like setPaddingRelative(Int, Int, Int, Int) does.
 *
 * Overrides all previous padding values.
 *
 * @see addPadding(Int, Int, Int, Int)
 */
fun View.setSimplePadding(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) =
    setPaddingRelative(start, top, end, bottom)
