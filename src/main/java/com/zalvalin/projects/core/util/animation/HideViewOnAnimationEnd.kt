/*
 * Animation listener that hides the given view through setVisibleState when its animation ends.
 */
package com.zalvalin.projects.core.util.animation

import android.view.View
import android.view.animation.Animation
import app.ui.util.setVisibleState

class HideViewOnAnimationEnd(private val view: View) : AnimationListenerAdapter() {

    override fun onAnimationEnd(animation: Animation?) {
        setVisibleState(view, false)
    }
}
