/*
 * Shows one person's details as a single list of typed rows: header, description, contact-detail
 * groups and private-note cards. Component injection in onAttach supplies the presenter, Markdown
 * renderer and image loader before onCreate binds the presenters to this view. onConfigureLayout
 * builds a paginated adapter whose type adapters send row actions back to the presenter.
 * showItems, the ItemsView callback registered with the presenter, replaces the rows. setAvatar
 * and setUserId leave the screen for an external viewer or the contact-details activity.
 */
package com.zalvalin.projects.core.person.details.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.fresco.controller.ImageLoader
import app.ui.util.IntentUtils
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.html.HtmlAdapter
import app.observable.Identifiable
import entity.lifecycle.DiffCallback
import com.google.android.material.snackbar.Snackbar
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.common.pagination.view.adapter.PaginatedRecyclerAdapter
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextLayout
import com.zalvalin.projects.core.common.view.android.expandabletext.ExpandableTextViewWrapper
import com.zalvalin.projects.core.common.view.android.expandabletext.presenter.ExpandableTextPresenter
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.people.edit.EditView
import com.zalvalin.projects.core.people.edit.ItemsView
import com.zalvalin.projects.core.person.details.contact.view.PersonContactDetailsActivity
import com.zalvalin.projects.core.person.details.di.MarkdownRendererProvider
import com.zalvalin.projects.core.person.details.map.DescriptionItem
import com.zalvalin.projects.core.person.details.map.HeaderItem
import com.zalvalin.projects.core.person.details.map.ContactDetailsItem
import com.zalvalin.projects.core.person.details.map.PrivateNoteItem
import com.zalvalin.projects.core.person.details.view.items.CardGroupAdapter
import com.zalvalin.projects.core.person.details.view.items.DescriptionItemAdapter
import com.zalvalin.projects.core.person.details.view.items.DetailGroupAdapter
import com.zalvalin.projects.core.person.details.view.items.PersonItemAdapter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.ui.action.ActionListener
import javax.inject.Inject

/**
 * ExpandableTextLayout calls are forwarded to expandableTextDecorator. The same wrapper is later
 * handed to DescriptionItemAdapter, so description rows and the fragment share it.
 */
class PersonDetailsFragment(
        private val expandableTextDecorator: ExpandableTextViewWrapper
) : BaseRecyclerViewFragment(), ItemsView, ExpandableTextLayout by expandableTextDecorator {

    @Inject lateinit var presenter: EditView
    @Inject lateinit var expandableTextPresenter: ExpandableTextPresenter
    @Inject lateinit var markdownRenderer: HtmlAdapter<RichText>
    @Inject lateinit var imageDownloader: ImageLoader
    /**
     * The adapter exists only between onConfigureLayout and onDestroyView; it is null outside that
     * span.
     */
    private var adapter: TypedRecyclerAdapter? = null

    override fun getActionHandler(): ActionListener = presenter

    /**
     * This no-arg constructor lets the framework recreate the fragment from its class, and each
     * such instance gets its own new wrapper.
     */
    constructor() : this(ExpandableTextViewWrapper())

    /**
     * Registers this fragment as the ItemsView for the main presenter and as the
     * ExpandableTextLayout view for the expandable-text presenter.
     */
    private fun initPresenters() {
        registerDataSetPresenter(this, ItemsView::class.java, presenter)
        bindView(this, ExpandableTextLayout::class.java, expandableTextPresenter)
    }

    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun showItems(items: List<Identifiable>) {
        adapter?.setItems(items)
    }

    /**
     * Despite its name, this opens the given uri in an outside app through a chooser titled
     * general_open_with. It passes a fallback that shows a short no_app_for_type_image toast.
     */
    override fun setAvatar(uri: Uri) {
        with(requireContext()) {
            requireActivity().run {
                IntentUtils.openUriInExternalApp(this, this@with.getString(R.string.general_open_with), uri) {
                    Toast.makeText(this@with, this@with.getString(R.string.no_app_for_type_image), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * The decorator receives its presenter only here, after injection, so that expand and collapse
     * calls made through the delegation reach the injected presenter.
     */
    override fun initPresenters(savedInstanceState: Bundle?) {
        super.initPresenters(savedInstanceState)
        expandableTextDecorator.presenter = expandableTextPresenter
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.recycler_view_with_toolbar, container, false)

    /**
     * Opens the contact-details screen for the given person id.
     */
    override fun setUserId(personId: Long) {
        PersonContactDetailsActivity.run {
            startActivity(newIntent(requireContext(), personId))
        }
    }

    /**
     * Injection runs before onCreate, so every lateinit field is set by the time initPresenters
     * reads presenter and expandableTextPresenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ProjectsApplication.getCoreComponent()
                .createPersonDetailsInjector(MarkdownRendererProvider())
                .inject(this)
    }

    /**
     * The two overloads run in this order: first the view registration, then the base setup
     * followed by the decorator wiring.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenters()
        initPresenters(savedInstanceState)
    }

    /**
     * Releasing the adapter here means that a later showItems call does nothing, because of the ?.
     * call, until a new layout is configured.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(view.findViewById(R.id.toolbar))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)
        // Method references send edit, remove and add actions from contact rows straight to the
        // presenter.
        val detailsItemAdapter = DetailGroupAdapter(presenter::showEditor, presenter::removeField, presenter::addField)
        // The same callback is used for both card actions
        val showShareLinkMessage: () -> Unit = { makeSnackbarFromRes(R.string.share_link, Snackbar.LENGTH_SHORT) }
        // This card adapter is registered below for PrivateNoteItem rows, not for any equipment
        // type.
        val equipmentItemAdapter = CardGroupAdapter(markdownRenderer, imageDownloader, showShareLinkMessage, showShareLinkMessage)
        // Each row class maps to exactly one type adapter, and stable ids are enabled before any
        // items arrive.
        adapter = PaginatedRecyclerAdapter(layoutInflater).apply {
            setHasStableIds(true)
            setDiffCallback(DiffCallback())
            registerTypeAdapter(HeaderItem::class.java, PersonItemAdapter())
            registerTypeAdapter(DescriptionItem::class.java, DescriptionItemAdapter(markdownRenderer, imageDownloader, expandableTextDecorator))
            registerTypeAdapter(ContactDetailsItem::class.java, detailsItemAdapter)
            registerTypeAdapter(PrivateNoteItem::class.java, equipmentItemAdapter)
        }
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        with(recyclerView) {
            layoutManager = ProjectsLinearLayoutManager(context)
            setHasFixedSize(true)
            // The left side is the RecyclerView's own adapter property, because it is the receiver
            // of with. The qualified right side is the fragment's field, which is still null if no
            // layout has been configured.
            adapter = this@PersonDetailsFragment.adapter
        }
    }

    fun isRefreshEnabled(): Boolean = false

    override fun getLabel(): String = "PersonViewer"

    companion object {

        /**
         * The person id travels in the fragment arguments under the same ItemsView.ARGS.key that
         * the activity uses, so it survives recreation.
         */
        fun newInstance(id: Long) = PersonDetailsFragment().apply {
            arguments = Bundle().apply {
                putLong(ItemsView.ARGS.key, id)
            }
        }
    }
}
