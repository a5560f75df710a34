package com.zalvalin.projects.core.common.picker.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.observable.ObservableModel
import app.ui.adapter.base.TypedRecyclerAdapter
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.pagination.view.PaginatedRecyclerViewDialogFragment
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedTextFilterView
import com.zalvalin.projects.core.common.view.delegate.InitialKeyboardStateRestoreDelegate
import com.zalvalin.projects.core.editor.DetailView
import com.zalvalin.projects.core.editor.PickerView
import com.zalvalin.projects.core.filter.text.MentionPresenter
import com.zalvalin.projects.core.injection.FragmentInjector
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter

/**
 * A picker shown as a bottom sheet: a search field over a paged list. The subclass registers the
 * rows of its [Model] in [configureAdapter]; the presenter from [createPresenter] loads them and
 * takes the picks, and the one from [createTextFilterPresenter], if any, filters by the typed text.
 */
abstract class BottomSheetPickerDialogFragment<Model : ObservableModel> :
    PaginatedRecyclerViewDialogFragment(),
    DetailView {

    /**
     * Set by the injector (BottomSheetPickerBinder); gives the screen below its keyboard back on
     * dismiss.
     */
    lateinit var keyboardDelegate: InitialKeyboardStateRestoreDelegate

    private var listAdapter: PaginatedTextFilterView? = null
    private var pickerPresenter: PickerView<*, *, *>? = null

    abstract override fun getLabel(): String

    protected abstract fun performInjection(injector: FragmentInjector)

    protected abstract fun configureAdapter(listAdapter: TypedRecyclerAdapter)

    protected abstract fun createPresenter(): PickerView<*, *, *>

    protected open fun createTextFilterPresenter(): MentionPresenter<*>? = null

    open fun hasSearchBar(): Boolean = true

    override fun injectComponent(injector: FragmentInjector) {
        super.injectComponent(injector)
        performInjection(injector)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val presenter = createPresenter()
        pickerPresenter = presenter
        attachPresenter(this, DetailView::class.java, presenter as PickerView<DetailView, *, *>)
        if (hasSearchBar()) {
            createTextFilterPresenter()?.let { setTextFilterPresenter(it) }
        }
        // The presenters read the picker's arguments, which they get with their saved state.
        restorePresenters(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_bottom_sheet_picker, container, false)

    /**
     * One adapter per view: the base asks for it more than once.
     */
    override fun createAdapter(): RecyclerView.Adapter<*> =
        listAdapter ?: PaginatedTextFilterView(layoutInflater, recyclerView).also {
            configureAdapter(it)
            listAdapter = it
        }

    /**
     * The picker's presenter gets this view once the list is wired, as the base hands its own.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewReady(view: View?, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        (pickerPresenter as PickerView<DetailView, *, *>?)?.onViewCreated(this)
    }

    override fun onRecyclerViewReady(recyclerView: RecyclerView) {
        recyclerView.adapter = createAdapter()
        super.onRecyclerViewReady(recyclerView)
    }

    override fun getPaginationSource(): MentionsPresenter<*>? = pickerPresenter

    /**
     * The presenter names the row whose selection changed (0 is the selected people header).
     */
    override fun showError(i: Int) {
        listAdapter?.notifyItemChanged(i)
    }

    /**
     * A multi-select sheet has no done button: closing it hands the selection back.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (pickerPresenter?.canPick() == true) pickerPresenter?.hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        listAdapter = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        keyboardDelegate.restoreKeyboardState(requireActivity())
    }
}
