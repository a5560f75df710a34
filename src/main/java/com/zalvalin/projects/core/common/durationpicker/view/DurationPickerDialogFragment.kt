/*
 * Shows a duration picker inside an AlertDialog whose body is a Compose view, with an injected
 * presenter holding the chosen duration. onAttach injects the presenter and seeds it with the
 * selected duration and config from the arguments, since the presenter is lateinit and every later
 * step reads it. onCreateDialog builds the custom container, which onCreateView then returns and
 * binds to the presenter. onViewCreated sets the Compose content, whose picker reads the
 * presenter's duration and options and writes each change back. A positive click goes to the
 * presenter instead of closing the dialog, and onStart fixes the window width.
 */
package com.zalvalin.projects.core.common.durationpicker.view

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import delegates.autoCleared
import durationargs.DurationPickerArgs
import durationpicker.DurationPickerPresenter
import durationpicker.DurationPickerView
import durationui.DurationPicker
import fragments.FragmentCompanion
import javax.inject.Inject
import res.DimenRes
import res.IdRes
import res.LayoutRes
import res.ResourceValues
import theme.ProjectsTheme

class DurationPickerDialogFragment() : BaseProjectsDialogFragment(), DurationPickerView {

    override fun getTitle(): String = getArgs().title

    override fun onViewBound(view: View, savedInstanceState: Bundle?) {
        super.onViewBound(view, savedInstanceState)
        presenter.attachView(this)
    }

    private val argsLazy: Lazy<DurationPickerArgs> = lazyArgs(this)

    override fun getContainerId(): Int = IdRes.durationPickerContent

    override fun getLabel(): String = "DurationPicker"

    /**
     * The platform calls this before onCreateView, so customView is already set when onCreateView
     * returns it; the layout is inflated straight into it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        customView = TextEditorFrameLayout(requireContext())
        layoutInflater.inflate(LayoutRes.dialogDurationPicker, customView, true)

        // The dialog title comes from titleResId, not the title string getTitle returns; the
        // negative button's null listener still lets the dialog close on click.
        val dialog = AlertDialog.Builder(requireContext(), theme).setTitle(getString(getArgs().titleResId)).setView(customView)
                .setPositiveButton(ResourceValues.positiveButtonLabel, null).setNegativeButton(ResourceValues.negativeButtonLabel, null).create()

        // Replaces the button's own handler once shown, so a positive click does not dismiss the dialog by itself.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                presenter.onPositiveButtonClick()
            }
        })
        return dialog
    }

    @Inject
    lateinit var presenter: DurationPickerPresenter

    private var customView: ViewGroup by autoCleared()

    private var picker: DialogWindowComposeView by autoCleared()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent().injectDurationPickerDialogFragment(this)
        presenter.setSelectedDuration(getArgs().selectedDuration)
        presenter.setConfig(getArgs().config)
    }

    /**
     * Attaches the presenter to this view and restores its saved state, then hands the prebuilt
     * container to the dialog as its content.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        onViewBound(customView, savedInstanceState)
        attachView(this, DurationPickerView::class.java, presenter)
        restorePresenters(savedInstanceState)
        return customView
    }

    override fun onStart() {
        // The width comes from a dimension and the height wraps content; it is set before
        // super.onStart, which is where the dialog gets shown.
        val width = resources.getDimension(DimenRes.durationPickerDialogWidth).toInt()
        dialog!!.window!!.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    private fun bindViews(view: View) {
        picker = view.findViewById(IdRes.durationPicker)

        // The provider is a lambda, so dialog is read when the picker asks for it, not at bind
        // time.
        picker.setDialogProvider { dialog!! }
        picker.setContent {
            ProjectsTheme {
                // Each duration the picker emits is stored back in the presenter, and the static
                // button click is forwarded to the presenter too.
                DurationPicker(
                    presenter.getSelectedDuration(),
                    presenter.getOptions(),
                    Modifier.fillMaxWidth(),
                    { presenter.setSelectedDuration(it) },
                    presenter::onStaticButtonClick,
                )
            }
        }
    }

    private fun getArgs(): DurationPickerArgs {
        return argsLazy.value
    }

    companion object Companion : FragmentCompanion<DurationPickerDialogFragment>() {
        override val kotlinClass get() = DurationPickerDialogFragment::class
    }

    // Reports itself as a text editor so the dialog window lets the soft keyboard show.
    private class TextEditorFrameLayout(context: Context) : FrameLayout(context) {
        override fun onCheckIsTextEditor(): Boolean = true
    }
}
