/*
 * List dialog that shows file picker sources and hands the user's choice, activity results and
 * state saving to a FilePickerController. Sources given to setSources are kept in a local list and
 * passed to the adapter, either when it is created or at once if it already exists. Clicking a row
 * passes that row's position to controller.selectSource. The controller is attached and restored
 * in onCreateDialog and detached in onDestroyView, so it holds the dialog only while a view
 * exists. A source with no handling activity is logged and reported with a toast.
 */
package com.zalvalin.ui.components.filepicker

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.property.createLazy
import app.ui.R
import com.zalvalin.ui.components.dialog.ListDialogFragment
import com.zalvalin.ui.components.permissions.PermissionManager
import timber.log.Timber
open class FilePickerDialog : ListDialogFragment() {

  private var adapter: SourcePickerAdapter? = null
  // Copy of the sources handed to the adapter once it is created
  private val sources: MutableList<FilePickerSource> = ArrayList<FilePickerSource>()
  private val controllerLazy = createLazy { createController() }
  private val controller: FilePickerController
    get() = controllerLazy.value

  protected fun createController(): FilePickerController {
    return FilePickerController()
  }
  fun addSource(source: FilePickerSource): FilePickerDialog {
    controller.addSource(source)
    return this
  }

  open fun launchSource(source: FilePickerSource) {
    val intent = source.intent.get()
    try {
      // The result comes back through onActivityResult with source.requestCode, which is passed on
      // to the controller unchanged.
      startActivityForResult(intent, source.requestCode)
    } catch (e: ActivityNotFoundException) {
      reportMissingActivity(e, intent, source)
    }
  }

  fun setListener(listener: UriListener?) {
    controller.setCallback(listener)
  }

  protected fun initPermissions(fragmentManager: FragmentManager) {
    controller.setPermissionManager(
        PermissionManager.findOrAdd(fragmentManager))
  }

  fun setSources(sources: List<FilePickerSource>) {
    this.sources.clear()
    this.sources.addAll(sources)
    adapter?.setSources(sources)
  }

  protected fun reportMissingActivity(
      error: Exception,
      intent: Intent,
      sourceItem: FilePickerSource
  ) {
    Timber.e(error, "No Activity for picker source item: ${describeSource(sourceItem)} action = ${intent.action}")
    Toast.makeText(requireContext(), R.string.picker_source_unavailable, Toast.LENGTH_LONG)
        .show()
  }

  override fun getTitle(): String {
    return getString(R.string.what_would_you_like_to_do)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    controller.attachDialog(this)
    // savedInstanceState is null on first creation; the restore runs on every onCreateDialog call,
    // after the dialog is attached.
    controller.restoreState(savedInstanceState)
    return super.onCreateDialog(savedInstanceState)
  }

  override fun createAdapter(
      layoutInflater: LayoutInflater, context: Context,
      recyclerView: RecyclerView
  ): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
    val adapter = SourcePickerAdapter(recyclerView.context) { view ->
      val position = getChildPosition(view)
      controller.selectSource(position)
    }

    this.adapter = adapter
    adapter.setSources(sources)
    return adapter
  }

  fun withFragmentManager(fragmentManager: FragmentManager): FilePickerDialog {
    initPermissions(fragmentManager)
    return this
  }

  fun showPicker(fragmentManager: FragmentManager, tag: String?) {
    // Returns early when the fragment is already added, so repeated calls do not try to show it a
    // second time.
    if (isAdded) return
    controller.showDialog(this, fragmentManager, tag)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    controller.onActivityResult(requestCode, resultCode, data)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    controller.detachDialog()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    controller.saveState(outState)
    super.onSaveInstanceState(outState)
  }

  interface UriListener {
    fun onUriPicked(uri: Uri)
  }

  companion object {
    fun obtain(fragmentManager: FragmentManager, tag: String): FilePickerDialog {
      // Reuses a dialog already registered under tag, such as one restored after recreation, and
      // otherwise creates a new one; either way, permissions are wired to the given
      // fragmentManager. The cast throws if the fragment under that tag is some other type.
      val existingDialog = fragmentManager.findFragmentByTag(tag) as FilePickerDialog?
      return (existingDialog
          ?: FilePickerDialog()).withFragmentManager(fragmentManager)
    }

    private fun describeSource(source: FilePickerSource): String {
      return "(request code: ${source.requestCode}, title: '${source.title}')"
    }
  }
}
