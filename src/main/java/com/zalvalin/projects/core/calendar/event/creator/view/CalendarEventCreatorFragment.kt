/*
 * Hosts the bottom sheet for creating a calendar event as a passive view. Text edits, taps on
 * badges, dividers and detail rows, dialog buttons and activity results are all forwarded to the
 * injected presenter. The presenter calls back through EventDetailViewContract to fill in the
 * title, description, dates, badges, attendees and detail rows, or to open a picker dialog with a
 * request code of its choosing. Setup order matters: onCreate injects the presenter and
 * initializes it with the fragment's typed arguments, then onViewCreated assigns the view
 * references before setUpView wires the listeners to them. Detail rows are inflated once, on the
 * first showDetails call, and kept by section so later calls only rebind them.
 */
package com.zalvalin.projects.core.calendar.event.creator.view

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventAvailablePeoplePickerFragment
import com.zalvalin.projects.core.calendar.event.picker.people.CalendarEventPeoplePickerArguments
import com.zalvalin.projects.core.calendar.event.picker.people.alternative.CalendarEventPeopleToNotifyFragment
import com.zalvalin.projects.core.calendar.event.picker.privacy.view.CalendarEventPrivacyPickerDialogFragment
import com.zalvalin.projects.core.calendar.event.picker.type.view.CalendarEventTypePickerDialogFragment
import com.zalvalin.projects.core.calendarevent.detail.contract.EventDetailPresenterContract
import com.zalvalin.projects.core.calendarevent.detail.contract.EventDetailViewContract
import com.zalvalin.projects.core.calendar.event.item.CalendarEventCreatorArguments
import com.zalvalin.projects.core.calendar.event.item.CalendarEventItem
import com.zalvalin.projects.core.calendar.event.detail.section.CalendarEventPrivacyUiModel
import com.zalvalin.projects.core.calendar.event.detail.section.EventDetailSection
import com.zalvalin.projects.core.calendar.detail.date.EndDateDetail
import com.zalvalin.projects.core.calendar.detail.date.LocationDetail
import com.zalvalin.projects.core.calendar.detail.date.StartDateDetail
import com.zalvalin.projects.core.calendar.privacy.PrivacyDetail
import com.zalvalin.projects.core.common.creator.view.BottomSheetCreatorFragment
import com.zalvalin.projects.core.common.datetimerangepicker.view.DateTimeRangePickerDialogFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.arguments.TypedFragmentArguments
import com.zalvalin.projects.core.common.view.lifecycle.viewBound
import com.zalvalin.projects.core.databinding.EventCreatorBottomButtonsBinding
import com.zalvalin.projects.core.databinding.EventCreatorPeekLayoutBinding
import com.zalvalin.projects.core.picker.result.PickerBaseState
import com.zalvalin.projects.core.resultkey.ResultKey
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.util.configureSingleLineWithLineWrapping
import com.zalvalin.projects.core.util.setTextWithCaretOnEnd
import com.zalvalin.projects.core.viewer.detail.item.DetailUiModel
import com.zalvalin.projects.core.viewer.detail.item.DetailViewHolder
import com.zalvalin.projects.core.viewer.detail.item.DetailViewHolderFactory
import com.zalvalin.projects.core.daterange.model.DateTimeRangePickerArguments
import com.zalvalin.ui.components.dialog.AlertDialogFragment
import app.ui.util.TextChangeListener
import app.ui.util.setVisibleState
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Bottom sheet for creating a calendar event.
 */
class CalendarEventCreatorFragment : BottomSheetCreatorFragment<EventDetailPresenterContract, ResultKey>(),
    EventDetailViewContract, AlertDialogFragment.ClickListener {

    /**
     * Set by the core component in onCreate, before any line that reads it; reading this lateinit
     * property earlier throws.
     */
    @Inject
    override lateinit var presenter: EventDetailPresenterContract

    /**
     * Assigned in onViewCreated from the included peek layout; every peekBinding access in
     * setUpView and the show methods relies on that assignment having run.
     */
    private var peekBinding: EventCreatorPeekLayoutBinding by viewBound()
    private var bottomBinding: EventCreatorBottomButtonsBinding by viewBound()
    private var descriptionView: EditText by viewBound()
    private var detailsContainer: ViewGroup by viewBound()

    /**
     * Forwards each title edit to the presenter. Because TextView.setText notifies attached
     * watchers, setTitle also triggers this once the watcher is bound.
     */
    private val titleWatcher: TextChangeListener = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable) {
            presenter.onTitleChanged(editable)
        }
    }

    /**
     * Same forwarding for the description; setDescription also passes through here after
     * bindTextWatchers has run.
     */
    private val descriptionWatcher: TextChangeListener = object : TextChangeListener() {
        override fun afterTextChanged(editable: Editable) {
            presenter.onDescriptionChanged(editable)
        }
    }

    /**
     * Fragment arguments read lazily; attachPresenter is the point where they are first resolved
     * and handed to the presenter.
     */
    private val presenterLazy: Lazy<CalendarEventCreatorArguments> = typedArguments()

    fun providePresenter(): EventDetailPresenterContract {
        return presenter
    }

    /**
     * One listener instance serves both the attendees avatar row and the first badge, so both taps
     * reach presenter.onSharedClick.
     */
    private val sharedClickListener = View.OnClickListener { presenter.onSharedClick() }

    /**
     * Privacy change confirmation dialog, kept to read its target request code.
     */
    private var privacySwitchAlert: AlertDialogFragment by viewBound()

    /**
     * Called from setUpView, after onViewCreated has assigned peekBinding and descriptionView.
     */
    private fun bindTextWatchers() {
        peekBinding.creatorTitle.addTextChangedListener(titleWatcher)
        descriptionView.addTextChangedListener(descriptionWatcher)
    }

    /**
     * Routes taps as follows: event-type icon to onEventTypeClicked, first badge and attendees to
     * onSharedClick, second badge to onPeopleClicked, third badge to onDateClicked. In the date
     * selector, the second divider goes to onPrivacyClicked and the first divider to
     * onLocationClicked.
     */
    private fun bindClickListeners() = with(peekBinding) {
        eventType.setOnClickListener { presenter.onEventTypeClicked() }
        attendees.setOnClickListener(sharedClickListener)

        with(bottomBinding) {
            firstBadgeView.setOnClickListener(sharedClickListener)
            secondBadgeView.setOnClickListener { presenter.onPeopleClicked() }
            thirdBadgeView.setOnClickListener { presenter.onDateClicked() }
        }

        with(dateSelectorContainer) {
            secondDivider.setOnClickListener {
                presenter.onPrivacyClicked()
            }

            firstDivider.setOnClickListener {
                presenter.onLocationClicked()
            }
        }
    }

    private fun setUpView() {
        bindClickListeners()
        bindTextWatchers()

        // The avatar row starts hidden; only showAttendees can make it visible again.
        peekBinding.attendees.setVisibleState(false)
        with(peekBinding.creatorTitle) {
            configureSingleLineWithLineWrapping(null)
            // Pressing the keyboard action on the title expands the sheet. Returning false leaves
            // the event unconsumed, so the default editor action still runs.
            setOnEditorActionListener { _, _, _ ->
                expandSheet()
                false
            }
        }

        (parentFragmentManager.findFragmentByTag(PRIVACY_DIALOG) as? AlertDialogFragment)?.let {
            privacySwitchAlert = it
        }
    }

    /**
     * The tint is replaced only when iconTint is non-null; with null the icon changes but the
     * previous tint list stays.
     */
    private fun setEventIcon(@DrawableRes icon: Int, @ColorInt iconTint: Int?) = with(peekBinding.eventType) {
        setImageResource(icon)
        iconTint?.let { imageTintList = ColorStateList.valueOf(it) }
    }

    /**
     * Shared by the attendee and remind pickers, which differ only in title. The selected ids are
     * preselected, and the result is tied to requestCode.
     */
    private fun showPeoplePicker(requestCode: Int, projectId: Long, privacyType: String, selectedIds: List<Long>,
                                 @StringRes titleRes: Int) {
        val title = getString(titleRes)
        val args = CalendarEventPeoplePickerArguments(title, privacyType, selectedIds = selectedIds,
                projectId = projectId, selectable = true)
        showDialog(requestCode, CalendarEventAvailablePeoplePickerFragment.newInstance(args),
                CALENDAR_EVENT_PERSON_PICKER_TAG)
    }

    /**
     * Holders for inflated detail rows keyed by section; filled only by addDetailViews and read
     * through getDetailView.
     */
    private val detailViews = HashMap<EventDetailSection, DetailViewHolder>()

    /**
     * Inflates one row per item, in list order, with the factory's single layout. It attaches each
     * row to detailsContainer and records its holder. Each row's click reports its own section to
     * the presenter. If a section appears twice, two rows are added, but the map keeps only the
     * later holder.
     */
    private fun addDetailViews(items: List<DetailUiModel<EventDetailSection>>) {
        val inflater = layoutInflater
        val factory = DetailViewHolderFactory(null, null)
        for (item in items) {
            val type = item.detailType
            val view = inflater.inflate(factory.layoutRes, detailsContainer, false)
            view.setOnClickListener { presenter.onDetailClicked(type) }
            val holder = factory.createViewHolder(view)
            detailsContainer.addView(view)
            detailViews[type] = holder
        }
    }

    /**
     * The section must have been in the list given to the first showDetails call; otherwise there
     * is no holder and the !! throws NullPointerException.
     */
    private fun getDetailView(detailType: EventDetailSection): DetailViewHolder {
        return detailViews[detailType]!!
    }

    /**
     * Sets the text and leaves the caret at its end; the title watcher also sees this change.
     */
    override fun setTitle(title: CharSequence?) {
        peekBinding.creatorTitle.setTextWithCaretOnEnd(title)
    }

    override val collapsedHeight: Int
        get() = R.layout.event_creator_bottom_buttons

    override val contentLayoutId: Int
        get() = R.layout.event_creator_content

    override val detailsLayoutId: Int
        get() = R.layout.event_creator_peek_layout

    override val sendButton: ProjectsSendButton
        get() = bottomBinding.sendButton

    override fun showEventTypePicker(requestCode: Int, @StringRes title: Int, selectedEventTypes: List<Long>) {
        val args = PickerBaseState(getString(title), selectedEventTypes)
        val pickerFragment = CalendarEventTypePickerDialogFragment.newInstance(args)
        showDialog(requestCode, pickerFragment, CALENDAR_EVENT_TYPE_PICKER_TAG)
    }

    override fun showLocationPicker(requestCode: Int, currentLocation: CharSequence?) {
        showDialog(requestCode, CalendarEventCreatorLocationFragment.newInstance(currentLocation),
                CALENDAR_EVENT_LOCATION_EDITOR_TAG)
    }

    /**
     * The alert is remembered in privacySwitchAlert so onButtonClick can recover the request code
     * the presenter supplied here.
     */
    override fun showPrivacyAlert(requestCode: Int) {
        val privacyAlert = AlertDialogFragment.newInstance(
                "",
                getString(R.string.event_privacy_to_company_text),
                getString(R.string.general_make_public),
                getString(R.string.general_cancel)
        )
        // The target request code set here is what onButtonClick passes back to the
        // presenter.
        privacyAlert.setTargetFragment(this, requestCode)
        privacyAlert.show(parentFragmentManager, PRIVACY_DIALOG)
        privacySwitchAlert = privacyAlert
    }

    /**
     * Handle the button click in a dialog.
     *
     * @param which the constant value for the button.
     */
    override fun onButtonClick(fragmentTag: String, which: Int, extraBundle: Bundle?) {
        // fragmentTag and extraBundle are ignored: every button click is treated as an answer to
        // the privacy alert. This requires privacySwitchAlert to have been set by showPrivacyAlert
        // or restored in setUpView.
        presenter.onDialogButtonClick(privacySwitchAlert.targetRequestCode, which)
    }

    override fun onDialogCancelled(requestCode: Int) {
        // No-op
    }

    /**
     * The attendee ids go in as alternativeSelectionIds, next to the people-to-notify selection.
     * This differs from showPeoplePicker, which passes a single list.
     */
    override fun showPeopleToNotifyPicker(requestCode: Int, projectId: Long, privacyType: String,
                                          selectedPeopleToNotifyIds: List<Long>,
                                          selectedPeopleToAttendIds: List<Long>) {
        val title = getString(R.string.calendar_event_people_to_notify)
        val args = CalendarEventPeoplePickerArguments(title, privacyType,
                selectedIds = selectedPeopleToNotifyIds,
                alternativeSelectionIds = selectedPeopleToAttendIds, projectId = projectId, selectable = true)
        showDialog(requestCode, CalendarEventPeopleToNotifyFragment.newInstance(args),
                CALENDAR_EVENT_PERSON_PICKER_TAG)
    }

    /**
     * Opens the range picker in start-date mode; showDateTimePicker opens the same dialog class in
     * end-date mode under the same tag.
     */
    override fun showDateRangePicker(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        val pickerFragment = DateTimeRangePickerDialogFragment.newStartDateInstance(arguments)
        showDialog(requestCode, pickerFragment, CALENDAR_EVENT_DATE_TIME_PICKER_TAG)
    }

    override fun showDateTimePicker(requestCode: Int, arguments: DateTimeRangePickerArguments) {
        val pickerFragment = DateTimeRangePickerDialogFragment.newEndDateInstance(arguments)
        showDialog(requestCode, pickerFragment, CALENDAR_EVENT_DATE_TIME_PICKER_TAG)
    }

    override fun showPrivacyPicker(requestCode: Int, privacy: EventPrivacy) {
        val title = getString(R.string.general_privacy)
        showDialog(requestCode, CalendarEventPrivacyPickerDialogFragment.newInstance(PrivacyDetail(title, privacy)),
                CALENDAR_EVENT_PRIVACY_PICKER_TAG)
    }

    /**
     * Like setTitle, this fires descriptionWatcher, so the presenter receives the value it just
     * set.
     */
    override fun setDescription(description: CharSequence?) {
        descriptionView.setText(description)
    }

    override fun setStartDate(startDateUiModel: StartDateDetail) {
        peekBinding.dateSelectorContainer.startDate.text = startDateUiModel.formatValue(resources)
    }

    override fun setEndDate(endDateUiModel: EndDateDetail) {
        peekBinding.dateSelectorContainer.endDate.text = endDateUiModel.formatValue(resources)
    }

    /**
     * Must run after injection in onCreate; it forces presenterLazy and passes the arguments to
     * presenter.initialize.
     */
    private fun attachPresenter() {
        presenter.initialize(presenterLazy.value)
    }

    /**
     * Badge mapping: third badge shows the remind count, second shows the add-button count, and
     * first shows the attendee total from showAttendees.
     */
    override fun setRemindBadge(count: Int) {
        bottomBinding.thirdBadgeView.badgeNumber = count
    }

    override fun setAddButtonBadge(count: Int) {
        bottomBinding.secondBadgeView.badgeNumber = count
    }

    override fun getLabel(): String = "CalendarEventCreator"

    /**
     * showAvatarsRow controls only the avatar row. The first badge is updated with totalCount
     * either way, e.g. 3 attendees with the row hidden still shows 3.
     */
    override fun showAttendees(attendees: SelectedPeopleModel, showAvatarsRow: Boolean) {
        with(peekBinding.attendees) {
            showProfile(attendees)
            setVisibleState(showAvatarsRow)
        }

        bottomBinding.firstBadgeView.badgeNumber = attendees.totalCount
    }

    /**
     * The first call builds the rows, for example PRIVACY and LOCATION. Later calls skip inflation
     * and rebind by section, so later lists may only contain sections from the first one.
     */
    override fun showDetails(items: List<DetailUiModel<EventDetailSection>>) {
        if (detailViews.isEmpty()) {
            addDetailViews(items)
        }

        for (x in items) {
            getDetailView(x.detailType).bind(x)
        }
    }

    override fun showEventType(eventTypeUiModel: CalendarEventItem) {
        setEventIcon(eventTypeUiModel.iconRes, eventTypeUiModel.color)
    }

    /**
     * Depends on DETAIL_PRIVACY having been built by an earlier showDetails call; see
     * getDetailView.
     */
    override fun showPrivacy(privacyUiModel: CalendarEventPrivacyUiModel) {
        getDetailView(EventDetailSection.DETAIL_PRIVACY).bind(privacyUiModel)
    }

    override fun showPeopleToAttendPicker(
            requestCode: Int,
            projectId: Long,
            privacyType: String,
            selectedAttendeesIds: List<Long>
    ) = showPeoplePicker(
            requestCode = requestCode,
            projectId = projectId,
            privacyType = privacyType,
            selectedIds = selectedAttendeesIds,
            titleRes = R.string.calendar_event_attendees_section_title
    )

    override fun showPeopleToRemindPicker(
            requestCode: Int,
            projectId: Long,
            privacyType: String,
            selectedPeopleToRemindIds: List<Long>
    ) = showPeoplePicker(
            requestCode = requestCode,
            projectId = projectId,
            privacyType = privacyType,
            selectedIds = selectedPeopleToRemindIds,
            titleRes = R.string.calendar_event_people_to_remind_section_title
    )

    /**
     * Depends on DETAIL_LOCATION having been built by an earlier showDetails call, like
     * showPrivacy.
     */
    override fun showLocation(locationUiModel: LocationDetail) {
        getDetailView(EventDetailSection.DETAIL_LOCATION).bind(locationUiModel)
    }

    /**
     * Every result is passed unfiltered to the presenter after the base class handles it, so the
     * presenter is responsible for matching requestCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onActivityResult(requestCode, resultCode, data)
    }

    /*** Lifecycle section ***/

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate and before bindView, initPresenters and
        // attachPresenter, all of which read the presenter.
        ProjectsApplication.getCoreComponent().injectCalendarEventCreatorFragment(this)
        super.onCreate(savedInstanceState)
        bindView(this, EventDetailViewContract::class.java, presenter)
        initPresenters(savedInstanceState)
        attachPresenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All four references are set before super.onViewCreated and setUpView, both of which may
        // reach them, for example through sendButton or the listener binding.
        peekBinding = EventCreatorPeekLayoutBinding.bind(view.findViewById(R.id.event_creator_peek_layout))
        bottomBinding = EventCreatorBottomButtonsBinding.bind(view.findViewById(R.id.event_creator_bottom_layout))
        descriptionView = view.findViewById(R.id.description)
        detailsContainer = view.findViewById(R.id.details_container)
        super.onViewCreated(view, savedInstanceState)
        setUpView()
    }

    companion object : TypedFragmentArguments<CalendarEventCreatorFragment, CalendarEventCreatorArguments>() {

        private const val PRIVACY_DIALOG = "privacy_dialog"

        /**
         * Public tag derived from the fully qualified class name.
         */
        val TAG: String = "TAG_" + CalendarEventCreatorFragment::class.java.name

        override val fragmentKClass: KClass<CalendarEventCreatorFragment> = CalendarEventCreatorFragment::class

        /**
         * Tags passed to showDialog. The person, type, privacy and date-time pickers share one
         * value, and the location editor uses another.
         */
        private const val CALENDAR_EVENT_PERSON_PICKER_TAG = "tag_picker"
        private const val CALENDAR_EVENT_TYPE_PICKER_TAG = "tag_picker"
        private const val CALENDAR_EVENT_PRIVACY_PICKER_TAG = "tag_picker"
        private const val CALENDAR_EVENT_LOCATION_EDITOR_TAG = "tag_editor"
        private const val CALENDAR_EVENT_DATE_TIME_PICKER_TAG = "tag_picker"
    }
}
