/*
 * Shows one user's contact fields in a list and sends swipe and add events to an injected
 * presenter. onCreate injects the presenter and registers this view with it. onConfigureLayout
 * builds a grouped adapter, and setupRecyclerView attaches whatever adapter is held at that
 * moment. The presenter pushes rows through setFields, which reach the list only while an adapter
 * exists, and calls setAvatar to open a URI in another app.
 */
package com.zalvalin.projects.core.person.details.contact.view

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.ResourceIds2
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.recyclerview.widget.ProjectsLinearLayoutManager
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.common.view.grouped.GroupedFilterAdapter
import com.zalvalin.projects.core.common.view.android.recyclerview.BaseRecyclerViewFragment
import com.zalvalin.projects.core.contactactions.presenter.FieldsListView
import com.zalvalin.projects.core.contactactions.presenter.FieldsView
import com.zalvalin.projects.core.contacts.model.AddressContactItem
import com.zalvalin.projects.core.contacts.model.ContactItem
import com.zalvalin.projects.core.person.details.contact.view.item.ContactDetailsListAdapter
import com.zalvalin.projects.core.ui.action.ActionListener
import javax.inject.Inject
import app.ui.adapter.base.TypedRecyclerAdapter
import app.observable.Identifiable
import entity.lifecycle.DiffCallback
import app.ui.util.IntentUtils

class PersonContactDetailsFragment : BaseRecyclerViewFragment(), FieldsListView {

    @Inject lateinit var presenter: FieldsView
    /**
     * Held as the base TypedRecyclerAdapter type, but what it holds is the GroupedFilterAdapter
     * built in onConfigureLayout.
     */
    private var adapter: TypedRecyclerAdapter? = null

    /**
     * Null after onDestroyView until onConfigureLayout builds a new adapter.
     */
    override fun getAdapter(): RecyclerView.Adapter<*>? = adapter

    override fun getActionHandler(): ActionListener = presenter

    override fun setFields(data: List<Identifiable>) {
        adapter?.setItems(data)
    }

    override fun setAvatar(uri: Uri) {
        val context = requireContext()
        // The chooser title and the lambda that shows a short toast are both passed to
        // IntentUtils, and that helper decides when the lambda runs.
        IntentUtils.openUriInExternalApp(requireActivity(), context.getString(StringIds.generalOpenWith), uri) {
            Toast.makeText(context, context.getString(StringIds.toastText), Toast.LENGTH_SHORT).show()
        }
    }

    override fun getLabel(): String = "PersonContactDetails"
    override fun isChecked() = false

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(ResourceIds2.recyclerViewWithToolbar, container, false)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(StringIds.contactDetailsTitle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and bindView, so presenter (also returned by
        // actionHandler) is set before anything reads it; reading it earlier throws.
        ProjectsApplication.getCoreComponent().injectPersonContactDetailsFragment(this)
        super.onCreate(savedInstanceState)
        // Registers this fragment under the FieldsListView interface with the presenter, then
        // initPresenters gets the saved state, which is null on first creation.
        registerDataSetPresenter(this, FieldsListView::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter with the view so it is not held past the view's life; later setFields
        // calls do nothing until it is rebuilt.
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The toolbar is looked up in the view returned by inflateContent, so that layout must
        // contain ResourceIdConstants.toolbar, and it is configured before the base onViewCreated
        // runs.
        setupToolbar(view.findViewById(ResourceIdConstants.toolbar))
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onConfigureLayout(layoutInflater: LayoutInflater) {
        super.onConfigureLayout(layoutInflater)

        val groupedAdapter = GroupedFilterAdapter(layoutInflater, recyclerView)
        // RecyclerView allows setHasStableIds only while the adapter has no registered observers,
        // so it is set here, before setupRecyclerView attaches the adapter.
        groupedAdapter.setHasStableIds(true)
        groupedAdapter.setDiffCallback(DiffCallback())

        // A swipe event on a row removes that item through the presenter, and the position
        // argument is not used.
        val contactAdapter = ContactDetailsListAdapter(object : SwipeableItemAdapter.OnItemEventListener<ContactItem> {
            override fun onItemEvent(position: Int, item: ContactItem) {
                presenter.removeField(item)
            }
        },
                presenter::addField
        )

        // One ContactDetailsListAdapter serves both plain and address contact items, so both types
        // share the same row handling and callbacks.
        groupedAdapter.registerTypeAdapter(ContactItem::class.java, contactAdapter)
        groupedAdapter.registerTypeAdapter(AddressContactItem::class.java, contactAdapter)

        adapter = groupedAdapter
    }

    override fun setupRecyclerView(context: Context, inflater: LayoutInflater) {
        super.setupRecyclerView(context, inflater)
        recyclerView.layoutManager = ProjectsLinearLayoutManager(context)
        recyclerView.setHasFixedSize(true)
        // Attaches the adapter as it stands now; if onConfigureLayout has not built one yet, this
        // sets null.
        recyclerView.adapter = adapter
    }

    companion object {
        fun newInstance(userId: Long): PersonContactDetailsFragment {
            val fragment = PersonContactDetailsFragment()
            val args = Bundle()
            // Stores the id under the same key that PersonContactDetailsActivity reads from its
            // intent, so both ends agree on it.
            args.putLong(FieldsListView.ARGS.key, userId)
            fragment.arguments = args

            return fragment
        }
    }
}
