/*
 * Shows a single calendar event as a list of detail rows and opens the dialogs that edit it. The
 * fragment acts as the view half of a presenter pair: `presenter` pushes a `CalendarEventUiModel`
 * into `renderModel`, and the presenter asks for pickers, editors and alerts through the `show*`
 * methods. Clicks from list rows, menu items, alert buttons and returned dialog results all go
 * back to the same `presenter`. Fields are injected in `initDependencies`, which must run before
 * `restoreState` registers the presenter and before `onCreate` wires the description configurator.
 * Dialog tags built in the companion tell the alert callbacks apart.
 */
package com.zalvalin.projects.core.calendar.event.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventDescriptionEditorFragment
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventLocationEditorFragment
import com.zalvalin.projects.core.calendar.event.editor.view.CalendarEventTitleEditorFragment
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragment
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventPeoplePickerArguments
import com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragment
import com.zalvalin.projects.core.calendar.event.picker.recurring.view.CalendarEventRecurringPickerDialogFragment
import com.zalvalin.projects.core.calendar.event.picker.type.view.CalendarEventTypePickerDialogFragment
import com.zalvalin.projects.core.calendar.event.view.sections.AttendeesDelegate
import com.zalvalin.projects.core.calendar.event.view.sections.DatesDelegate
import com.zalvalin.projects.core.calendar.event.view.sections.DescriptionDelegate
import com.zalvalin.projects.core.calendar.event.view.sections.TitleDelegate
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityViewerFragment
import com.zalvalin.projects.core.common.entity.viewer.view.EntityDetailsFragment
import com.zalvalin.projects.core.common.view.adapter.SwipeableItemAdapter
import com.zalvalin.projects.core.calendar.event.detail.EventDetailView
import com.zalvalin.projects.core.calendar.event.detail.provider.BodyRenderer
import com.zalvalin.projects.core.account.MentionTextPresenter
import com.zalvalin.projects.core.calendar.event.detail.section.AttendeesDetail
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventArguments
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventHeaderUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.DescriptionDetail
import com.zalvalin.projects.core.calendar.event.detail.section.RelativeTimeDetail
import com.zalvalin.projects.core.calendar.detail.date.DateDetail
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail
import com.zalvalin.projects.core.calendar.detail.date.EventTypeItem
import com.zalvalin.projects.core.calendar.detail.date.EventTypeSection
import com.zalvalin.projects.core.calendar.detail.date.LocationDetail
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail
import com.zalvalin.projects.core.calendar.privacy.PrivacyDetail
import com.zalvalin.projects.core.calendar.event.picker.model.RecurringActionDetail
import com.zalvalin.projects.core.ui.action.ActionListener
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.projects.core.callback.CommentsAdapterDelegate
import com.zalvalin.projects.core.viewer.detail.item.DateDetailModel
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel
import com.zalvalin.projects.core.viewer.detail.item.DetailViewHolderFactory
import com.zalvalin.projects.core.callback.state.CollapsibleListItem
import com.zalvalin.projects.core.calendar.event.detail.EventDetailPresenter
import com.zalvalin.projects.core.list.listener.ClickListener
import com.zalvalin.projects.core.listeners.impl.MentionsPresenter
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import com.zalvalin.ui.components.view.context.ClipboardCopier
import app.fresco.controller.ImageLoader
import app.ui.adapter.base.TypedRecyclerAdapter
import app.ui.html.HtmlAdapter
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Implements `EventDetailPresenter` so the injected `presenter` can drive this screen, and
 * `AlertDialogFragment.ClickListener` so it can receive the privacy and delete alert buttons.
 */
class CalendarEventFragment : EntityDetailsFragment<CalendarEventArguments>(),
    EventDetailPresenter, AlertDialogFragment.ClickListener {

    /**
     * The companion extends `EntityViewerFragment` and supplies `fragmentKClass`, so code that
     * holds the companion can refer to this fragment's class.
     */
    companion object : EntityViewerFragment<CalendarEventFragment, CalendarEventArguments>() {
        /**
         * Built from the fully qualified class name, so each derived tag is specific to this
         * class, for example
         * `com.zalvalin.projects.core.calendar.event.view.CalendarEventFragment_TAG_picker_dialog`.
         */
        private val TAG = CalendarEventFragment::class.java.name + "_TAG"

        /**
         * Every picker dialog shares this tag, and `onButtonClick` never checks it; only the
         * privacy and delete alerts have their own tags.
         */
        private val PICKER_DIALOG_TAG = TAG + "_picker_dialog"
        private val DELETE_EVENT_DIALOG_TAG = TAG + "_delete_event_dialog"
        /**
         * The location, title and description editors all share this tag.
         */
        private val EDITOR_DIALOG_TAG = TAG + "_editor_dialog"
        private val PRIVACY_CHANGE_ALERT_TAG = TAG + "_privacy_change_alert"

        override val fragmentKClass: KClass<CalendarEventFragment> = CalendarEventFragment::class
    }

    /**
     * Used by almost every callback below; it is `lateinit`, so touching it before
     * `initDependencies` has injected it throws `UninitializedPropertyAccessException`.
     */
    @Inject
    lateinit var presenter: EventDetailView
    @Inject
    lateinit var clipboardDelegate: ClipboardCopier
    @Inject
    lateinit var imageDownloader: ImageLoader
    @Inject
    lateinit var descriptionMarkdownConfigurator: MentionTextPresenter<DescriptionDetail>
    @Inject
    lateinit var bodyMarkdownRenderer: HtmlAdapter<DescriptionDetail>

    /**
     * Copies through the clipboard delegate, then shows a toast that names the copied label, using
     * the same `labelId` that was passed for the copy.
     */
    override fun setTextAt(labelId: Int, text: CharSequence) {
        clipboardDelegate.setTextAt(labelId, text)
        makeToastText(getString(R.string.copied_to_clipboard, getString(labelId)), true)
    }

    override fun initDependencies() {
        ProjectsApplication.getCoreComponent().createCalendarEventInjector(BodyRenderer())
                .inject(this)
    }

    /**
     * Registers this fragment as the `EventDetailPresenter` for `presenter` before
     * `initPresenters` runs, so restored presenters find their view already attached.
     */
    override fun restoreState(savedInstanceState: Bundle?) {
        registerDataSetPresenter(this, EventDetailPresenter::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    /**
     * Detail delegates are registered before section delegates; each call maps one model class to
     * the delegate that binds it.
     */
    override fun setupAdapter(adapter: TypedRecyclerAdapter) {
        registerDetailDelegates(adapter)
        registerSectionDelegates(adapter)
    }

    private fun registerSectionDelegates(adapter: TypedRecyclerAdapter) {
        // One factory instance serves all nine section types below. A row click forwards the item
        // to `presenter.onDetailItemClicked`, and the second listener forwards it to
        // `presenter.onDetailItemLongClicked`.
        val sectionAdapterFactory = DetailViewHolderFactory(SwipeableItemAdapter.OnItemEventListener { _: Int, item: DetailUiModel<*> ->
            presenter.onDetailItemClicked(item)
        }, SwipeableItemAdapter.OnBindListener { position: Int, item: DetailUiModel<*> ->
            presenter.onDetailItemLongClicked(item)
        })
        adapter.registerTypeAdapter(CalendarEventPrivacyUiModel::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(LocationDetail::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(DateDetail::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(StartDateDetail::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(EndDateDetail::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(EventTypeSection::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(EventTypeItem::class.java, sectionAdapterFactory)
        adapter.registerTypeAdapter(DateDetailModel::class.java, sectionAdapterFactory)
        // The base `DetailUiModel` class is also mapped to the same factory, next to its specific
        // subclasses.
        adapter.registerTypeAdapter(DetailUiModel::class.java, sectionAdapterFactory)
    }

    private fun registerDetailDelegates(adapter: TypedRecyclerAdapter) {
        // Comment rows are registered by the `CollapsibleListItem` type and bound by
        // `CommentsAdapterDelegate`.
        adapter.registerTypeAdapter(CollapsibleListItem::class.java, CommentsAdapterDelegate())

        adapter.registerTypeAdapter(RelativeTimeDetail::class.java, DatesDelegate())
        // Each row delegate gets a listener that ignores the index and model it receives and calls
        // one matching presenter method.
        adapter.registerTypeAdapter(CalendarEventHeaderUiModel::class.java,
                TitleDelegate(SwipeableItemAdapter.OnItemEventListener { index: Int, uiModel: CalendarEventHeaderUiModel ->
                    presenter.onTitleClick()
                }))
        adapter.registerTypeAdapter(AttendeesDetail::class.java, AttendeesDelegate(
                SwipeableItemAdapter.OnItemEventListener { index: Int, uiModel: AttendeesDetail ->
                    presenter.onAttendeesClick()
                }))
        // The description row needs the injected HTML adapter to render its body and the image
        // loader for images in it.
        adapter.registerTypeAdapter(DescriptionDetail::class.java, DescriptionDelegate(
                bodyMarkdownRenderer,
                imageDownloader,
                SwipeableItemAdapter.OnItemEventListener { index: Int, uiModel: DescriptionDetail ->
                    presenter.onDescriptionClick()
                }))
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        toolbar.setTitle(R.string.calendar_event_details_title)
    }

    /**
     * Alert results are told apart only by their tag, and `which` is passed on to the presenter
     * unchanged; a tag matching neither alert is ignored.
     */
    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        if (fragmentTag == PRIVACY_CHANGE_ALERT_TAG) {
            presenter.setVisibility(which)
        } else if (fragmentTag == DELETE_EVENT_DIALOG_TAG) {
            presenter.onCollapseChanged(which)
        }
    }

    override fun getLabel(): String {
        return "CalendarEvent"
    }

    /**
     * Requires the list adapter to exist already; if it is still null, `!!` throws.
     */
    override fun renderModel(uiModel: CalendarEventUiModel) {
        adapter!!.setItems(uiModel.getAllDetails())
    }

    /**
     * Closes the whole host activity, not just this fragment.
     */
    override fun onFinishRequested() {
        requireActivity().finish()
    }

    override fun initArguments(args: CalendarEventArguments) {
        presenter.setTimestamp(args.eventId)
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_entity_viewer_view, container, false)
    }

    /**
     * The presenter fills three more roles: copy-link handler, action handler and pagination
     * source.
     */
    override fun createCopyLinkDelegate(): ClickListener {
        return presenter
    }

    override fun getActionHandler(): ActionListener {
        return presenter
    }

    override fun getPaginationSource(): MentionsPresenter<*> {
        return presenter
    }

    /**
     * Date range and date-time requests differ only in which end the picker starts on: the first
     * opens at the start date, the second at the end date.
     */
    override fun showDateRangePicker(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(requestCode, DateTimeRangePickerDialogFragment.newStartDateInstance(arguments), PICKER_DIALOG_TAG)
    }

    override fun showDateTimePicker(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        showDialog(requestCode, DateTimeRangePickerDialogFragment.newEndDateInstance(arguments), PICKER_DIALOG_TAG)
    }

    /**
     * Editors are shown on `childFragmentManager` with no request code, unlike the alerts, which
     * use `parentFragmentManager` and a target fragment.
     */
    override fun showLocationEditor(eventId: Long, location: CharSequence) {
        CalendarEventLocationEditorFragment.newInstance(eventId, location).show(childFragmentManager, EDITOR_DIALOG_TAG)
    }

    override fun showTitleEditor(eventId: Long, title: CharSequence) {
        CalendarEventTitleEditorFragment.newInstance(eventId, title).show(childFragmentManager, EDITOR_DIALOG_TAG)
    }

    override fun showDescriptionEditor(eventId: Long, description: CharSequence) {
        CalendarEventDescriptionEditorFragment.newInstance(eventId, description).show(childFragmentManager, EDITOR_DIALOG_TAG)
    }

    override fun showAttendeePicker(
        requestCode: Int,
        eventId: Long,
        canEdit: Boolean,
        privacy: EventPrivacy,
        attendeeIds: List<Long>
    ) {
        // Builds the picker arguments from the attendees title, the privacy type, the currently
        // selected attendee ids, three empty lists, the edit flag, the privacy project id and the
        // event id.
        showDialog(requestCode, CalendarEventAvailablePeoplePickerFragment.newInstance(
            CalendarEventPeoplePickerArguments(
                getString(R.string.general_attendees),
                privacy.type,
                attendeeIds, emptyList(), emptyList(), emptyList(),
                canEdit,
                privacy.projectId,
                eventId)), PICKER_DIALOG_TAG)
    }

    override fun showPrivacyPicker(requestCode: Int, currentPrivacy: String, currentProjectId: Long) {
        // Bundles the localized title with the current privacy value and project id, so the picker
        // can open with the current selection.
        val privacyDetail = PrivacyDetail(getString(R.string.general_privacy),
            currentPrivacy, currentProjectId)
        showDialog(requestCode, CalendarEventPrivacyPickerDialogFragment.newInstance(privacyDetail), PICKER_DIALOG_TAG)
    }

    override fun showPrivacyChangeAlert() {
        // Has no header. It targets this fragment with request code 0, and its button result comes
        // back through `onButtonClick`, matched by `PRIVACY_CHANGE_ALERT_TAG`.
        val fragment = AlertDialogFragment.create(null,
                getString(R.string.event_change_privacy_to_company_text),
                getString(R.string.general_make_public),
                getString(R.string.general_cancel))
        fragment.setTargetFragment(this, 0)
        fragment.show(parentFragmentManager, PRIVACY_CHANGE_ALERT_TAG)
    }

    override fun showEventTypePicker(requestCode: Int, title: Int, selectedEventTypes: List<Long>) {
        // The title arrives as a string resource id and is resolved here; the selected type ids
        // are passed on unchanged.
        val pickerArguments = PickerBaseState(getString(title), selectedEventTypes)
        showDialog(requestCode, CalendarEventTypePickerDialogFragment.newInstance(pickerArguments),
            PICKER_DIALOG_TAG)
    }

    /**
     * Always reports unchecked.
     */
    override fun isChecked(): Boolean {
        return false
    }

    override fun showRecurringTypePicker(
        requestCode: Int,
        title: Int,
        initialRequestCode: Int,
        data: Intent,
        actionType: RecurringActionDetail.RecurringAction
    ) {
        // Packs the resolved title, the caller's `initialRequestCode`, its `Intent` and the action
        // type into one argument object, so the recurring picker can carry them along.
        val arguments = RecurringActionDetail(getString(title),
                initialRequestCode,
                data,
                actionType)
        showDialog(requestCode, CalendarEventRecurringPickerDialogFragment.newInstance(arguments), PICKER_DIALOG_TAG)
    }

    override fun showDeleteConfirmation(requestCode: Int) {
        val fragment = AlertDialogFragment.create(
            getString(R.string.calendar_event_delete_alert_header),
            getString(R.string.calendar_event_delete_alert_title),
            getString(R.string.general_delete),
            getString(R.string.general_cancel))
        // Unlike the privacy alert, this alert keeps the caller's request code on its target.
        fragment.setTargetFragment(this, requestCode)
        fragment.show(parentFragmentManager, DELETE_EVENT_DIALOG_TAG)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the presenter with their original request codes only after the superclass
        // has handled them, so the presenter can match each result to the `show*` call that opened
        // it.
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The renderer is configured only after super.onCreate, so requireContext() is valid here.
     * Callbacks are set before render runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        descriptionMarkdownConfigurator.setCallbacks(presenter)
        descriptionMarkdownConfigurator.render(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The event menu is added on top of whatever items the superclass already put in `menu`.
        inflater.inflate(R.menu.menu_calendar_event, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only `calendar_event_menu_action` is handled here and reported as consumed; any other
        // item falls through to the superclass.
        return if (item.itemId == R.id.calendar_event_menu_action) {
            presenter.onCollapseToggled()
            true
        } else super.onOptionsItemSelected(item)
    }
}
