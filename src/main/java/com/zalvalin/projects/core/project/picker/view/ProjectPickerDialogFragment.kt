/*
 * A bottom-sheet picker whose rows are ProjectPickerItem values shown with icons, rendered by
 * ProjectPickerBinder, with row events sent to the injected presenter. newInstance stores the
 * PickerBaseState in the fragment arguments. The presenter is lateinit, so reading it before
 * performInjection has run throws.
 */
package com.zalvalin.projects.core.project.picker.view

import android.os.Bundle
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.common.picker.view.BottomSheetPickerDialogFragment
import com.zalvalin.projects.core.common.picker.view.item.PickerDisplayType
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.projects.picker.ProjectPickerView
import com.zalvalin.projects.core.picker.item.ProjectPickerItem
import com.zalvalin.projects.core.picker.presenter2.ProjectPickerPresenter
import com.zalvalin.projects.core.project.picker.view.item.ProjectPickerBinder
import javax.inject.Inject

class ProjectPickerDialogFragment : BottomSheetPickerDialogFragment<ProjectPickerItem>(), ProjectPickerView {

	companion object {

		fun newInstance(args: PickerBaseState) =
			ProjectPickerDialogFragment().apply {
				arguments = Bundle().apply {
					// Fragment arguments outlive recreation, so the state is kept here as a
					// Parcelable under "key_args" rather than in a field.
					putParcelable("key_args", args)
				}
			}

	}

	@Inject
	lateinit var presenter: ProjectPickerPresenter

	override fun getLabel(): String = "TaskCreatorProjectPicker"

	override fun performInjection(injector: FragmentInjector) =
		injector.injectProjectPickerDialogFragment(this)

	override fun configureAdapter(adapter: TypedRecyclerAdapter) {
		// The presenter doubles as the binder's click listener, so injection must already be done
		// when the adapter is configured.
		adapter.registerTypeAdapter(ProjectPickerItem::class.java, ProjectPickerBinder(presenter, PickerDisplayType.ICON))
	}

	override fun createPresenter() = presenter

}
