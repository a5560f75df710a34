/*
 * Forwards any tap on its view to the billable switch by toggling it through the given binding.
 */
package com.zalvalin.projects.core.time.common.editor.view

import android.view.View
import com.zalvalin.projects.core.databinding.TimeEditorPeekLayoutBinding

internal class BillableToggleListener(private val binding: TimeEditorPeekLayoutBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.billableSwitch.toggle()
    }
}
