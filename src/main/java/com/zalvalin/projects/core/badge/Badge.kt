/*
 * Describes one badge: its icon, its gravity and an optional styled background.
 */
package com.zalvalin.projects.core.badge

import android.graphics.drawable.Drawable
import android.view.Gravity

data class Badge(val icon: Drawable?, val gravity: Int = Gravity.TOP, val background: Background? = null)
