/*
 * Holds the colour resource ids and the border width in dp for a styled badge.
 */
package com.zalvalin.projects.core.badge

import com.zalvalin.projects.core.AppColors

data class Background(val backgroundColor: Int, val borderColor:Int = AppColors.badgeBorder, val borderWeight:Float = 2f)
