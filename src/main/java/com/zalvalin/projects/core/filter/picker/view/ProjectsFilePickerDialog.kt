/*
 * Wraps the shared file picker dialog so that an injected keyboard delegate follows the dialog's
 * lifecycle. Injection runs in onAttach, before onCreate registers the delegate as a lifecycle
 * observer. onActivityCreated attaches it to the host activity, onDestroyView removes the
 * observer, and onDismiss detaches it from the activity.
 */
package com.zalvalin.projects.core.filter.picker.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.zalvalin.ui.components.filepicker.FilePickerDialog
import injection.InjectorHolder
import javax.inject.Inject
import keyboard.KeyboardDelegate

class ProjectsFilePickerDialog : FilePickerDialog() {

    companion object {

        // Reuses the dialog already registered under the tag, or creates a new one, and shows it.
        fun getOrCreate(
            fragmentManager: FragmentManager,
            tag: String
        ): ProjectsFilePickerDialog {
            // If a fragment of another type is registered under this tag, the nullable cast throws
            // ClassCastException rather than creating a new dialog.
            return (fragmentManager.findFragmentByTag(tag) as ProjectsFilePickerDialog?
                ?: ProjectsFilePickerDialog()).showIn(fragmentManager) as ProjectsFilePickerDialog
        }
    }

    /**
     * Set by injection in onAttach; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var keyboardDelegate: KeyboardDelegate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        keyboardDelegate.attachTo(requireActivity())
    }

    /**
     * Injection must happen here, because onCreate and onActivityCreated both read
     * keyboardDelegate afterwards.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (InjectorHolder.get() as InjectorHolder).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(keyboardDelegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(keyboardDelegate)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // requireActivity throws IllegalStateException if the dialog is no longer attached to an
        // activity when it is dismissed.
        keyboardDelegate.detachFrom(requireActivity())
    }
}
