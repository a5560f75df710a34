/*
 * Adds a hasActions check to SpeedDialView that is true when it holds at least one action item.
 */
package com.zalvalin.projects.core.common.view.fab

import com.leinardi.android.speeddial.SpeedDialView

val SpeedDialView.hasActions get() = this.actionItems.isNotEmpty()
