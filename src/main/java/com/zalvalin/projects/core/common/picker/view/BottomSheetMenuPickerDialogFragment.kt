package com.zalvalin.projects.core.common.picker.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import app.observable.Identifiable
import com.zalvalin.projects.core.common.view.BaseProjectsDialogFragment
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.picker.result.SimplePickerItem
import com.zalvalin.projects.core.status.LoadStatus
import view.callback.DialogController

/**
 * A picker shown as a bottom sheet of fixed choices (the reaction picker): the subclass gives the
 * sheet's layout in [sheetLayoutId] and the presenter in [createPresenter]; the presenter fills
 * the sheet through the subclass's view methods and hands the pick back with [restoreState].
 */
abstract class BottomSheetMenuPickerDialogFragment : BaseProjectsDialogFragment(), BottomSheetPickerView {

    @get:LayoutRes
    protected abstract val sheetLayoutId: Int

    protected abstract fun createPresenter(): PickerView<*, *, *>

    override fun injectComponent(injector: FragmentInjector) {
        super.injectComponent(injector)
        injector.injectBottomSheetMenuPickerDialogFragment(this)
    }

    private var pickerPresenter: PickerView<BottomSheetPickerView, *, *>? = null

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = createPresenter() as PickerView<BottomSheetPickerView, *, *>
        pickerPresenter = presenter
        attachPresenter(this, BottomSheetPickerView::class.java, presenter)
        // The presenters read the picker's arguments, which they get with their saved state.
        restorePresenters(savedInstanceState)
    }

    /**
     * The presenters get this view once the sheet is bound, as the other dialogs give theirs in onViewReady.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady(view, savedInstanceState)
    }

    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        pickerPresenter?.onViewCreated(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(sheetLayoutId, container, false)

    /**
     * The choices are the sheet's own views, not list rows: there are no items to keep.
     */
    override fun getPickerItems(): List<SimplePickerItem> = emptyList()

    override fun showItems(items: List<Identifiable>) = Unit

    override fun hideLoading() = Unit

    override fun onIdSelected(id: Long) = Unit

    override fun setTitle2(title: CharSequence?) {
        dialog?.setTitle(title)
    }

    override fun insertMention(status: LoadStatus): Boolean = false

    override fun isMentionEnabled(): Boolean = false

    override fun isSearchVisible(): Boolean = false

    override fun showError(i: Int) {
        showErrorType(DialogController.ErrorCategory.GENERAL, i)
    }
}
