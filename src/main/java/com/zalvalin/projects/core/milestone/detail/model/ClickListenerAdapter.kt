/*
 * Adapts a Kotlin function to View.OnClickListener, passing each clicked view through unchanged.
 */
package com.zalvalin.projects.core.milestone.detail.model

import android.view.View

class ClickListenerAdapter(private val listener: (View) -> Unit) : View.OnClickListener {

	override fun onClick(view: View) {
		listener.invoke(view)
	}

}
