/*
 * Drives the comment composer on a task detail screen by forwarding presenter calls to a bound
 * CreateCommentLayout, to an AttachmentFilePicker for attachments, and, once bound, to a rich
 * CommentInputView. bind with the presenters, layout and fragment must run first, since nearly
 * every method reads those through resettable delegates. The composer bind comes second. Edits
 * flow back to the presenter through the layout's text watcher and mention listener, or through
 * InputCallbacks for the composer. Suggested people reach the composer through a shared state
 * flow, and reset drops every binding.
 */
package com.zalvalin.projects.core.comment.ui

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import androidx.annotation.StringRes
import app.property.ResettableProperty
import app.property.ObservableDelegates
import app.ui.util.TextChangeListener
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.detail.TaskDetailView
import com.zalvalin.projects.core.comment.creator.view.CreateCommentLayout
import com.zalvalin.projects.core.comment.update.common.view.CommentInputView
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.attachment.AttachmentFilePicker
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.mention.SuggestionsView
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.picker.result.PickerState
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import commentstate.CommentControlsState
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CreateCommentController(
        @StringRes
        private val commentTypeRes: Int = R.string.comment,
        @StringRes
        private val notifiedPeopleTitleRes: Int = R.string.comment_creator_hint
) : TaskDetailView, SuggestionsView {

    // Held separately so that reset() can clear the bound values.
    private val createCommentPresenterProperty: ResettableProperty<Any, CommentListView> = ObservableDelegates.create()
    private val commentNotifiedPeoplePresenterProperty: ResettableProperty<Any, SelectedPeoplePresenter> = ObservableDelegates.create()
    private val createCommentLayoutProperty: ResettableProperty<Any, CreateCommentLayout> = ObservableDelegates.create()
    private val parentFragmentProperty: ResettableProperty<Any, BaseTeamworkFragment<*>> = ObservableDelegates.create()
    private val uploadAttachmentViewDelegateProperty: ResettableProperty<Any, AttachmentFilePicker> = ObservableDelegates.create()

    private var createCommentPresenter by createCommentPresenterProperty
    private var commentNotifiedPeoplePresenter by commentNotifiedPeoplePresenterProperty

    private var createCommentLayout by createCommentLayoutProperty
    private var parentFragment by parentFragmentProperty

    private var uploadAttachmentViewDelegate by uploadAttachmentViewDelegateProperty

    /**
     * The rich composer, where the screen's comment bar is one; it then takes the text, the send
     * and the mentions from the layout, which stays bound but hidden.
     */
    private var commentInputView: CommentInputView? = null
    /**
     * The state the rich composer observes through InputCallbacks; showSuggestions replaces the
     * mentionablePeople in it, and every other field keeps its default unless changed elsewhere.
     */
    private val commentControlsStates = MutableStateFlow(CommentControlsState())


    private fun setupLayout() {
        // The hint comes from notifiedPeopleTitleRes, which defaults to
        // R.string.comment_creator_hint.
        createCommentLayout.hint = parentFragment.getString(notifiedPeopleTitleRes)

        // The presenter becomes the layout's UI callback target, so layout events reach the same
        // presenter that drives this controller.
        createCommentLayout.uiCallbacks = createCommentPresenter
        createCommentLayout.setCommentTextWatcher(createCommentTextWatcher())

        createCommentLayout.setOnPeopleMentionedChangedListener(createPeopleMentionListener())
    }

    /**
     * Every edit pushes the whole current text to the presenter, not just the change.
     */
    private fun createCommentTextWatcher() = object : TextChangeListener() {

        override fun afterTextChanged(editable: Editable) {
            createCommentPresenter.setText(editable.toString())
        }
    }

    /**
     * The mention listener ignores the text argument and passes only the added person's id to
     * editComment; the composer reports mentions the same way through onPersonMentioned.
     */
    private fun createPeopleMentionListener(): (CharSequence, PersonEntity) -> Unit {
        return { _, added ->
            createCommentPresenter.editComment(added.id)
        }
    }

    override fun setBillable(billable: Boolean) {
        // The elvis branch runs only when no composer is bound, so after the composer bind only
        // the composer is shown or hidden and the layout stays hidden.
        commentInputView?.setVisibleState(billable) ?: createCommentLayout.setVisibleState(billable)
    }

    /**
     * Both inputs are cleared after a save; the layout is cleared even when hidden behind the
     * composer.
     */
    override fun onSaved() {
        createCommentLayout.resetComposer()
        commentInputView?.reset()
    }

    override fun setSelectedPeopleIds(selectedPeopleIds: List<Long>) {
        commentNotifiedPeoplePresenter.selectPeople(selectedPeopleIds)
    }

    override fun showDetails(groupId: Int, folderId: Long, parentType: String,
                             selectedPeopleIds: List<Long>, availablePeopleIds: List<Long>) {
        // The picker gets the folder, the parent type, a localized title, and the selected and
        // available person ids unchanged.
        val state = PickerState(folderId, parentType, parentFragment.getString(R.string.comment_creator_notified_people), selectedPeopleIds, availablePeopleIds)
        // Shown through the parent fragment under groupId with a fixed tag.
        parentFragment.showDialog(groupId, AvailablePeoplePickerDialogFragment.newInstance(state), "notified_people_dialog")
    }

    override fun onPositionSelected(position: Int) {
        uploadAttachmentViewDelegate.onPositionSelected(position)
    }

    /**
     * Both inputs are updated, so the hidden layout keeps the same send state if the composer is
     * later released.
     */
    override fun hideSendButton() {
        createCommentLayout.hideSendButton()
        commentInputView?.hideSendButton()
    }

    override fun onCancel() {
        createCommentLayout.onCancel()
    }

    /**
     * The saved draft comes back after each typed change; text the field already holds is left as
     * it is, so the cursor stays where typing left it and the '@' being typed keeps its
     * suggestions.
     */
    override fun setTitle(text: String) {
        if (createCommentLayout.text.toString() != text) createCommentLayout.text = text
        commentInputView?.let { if (it.getText().orEmpty() != text) it.setText(text) }
    }

    override fun showFileName(title: String?) {
        uploadAttachmentViewDelegate.showFileName(title)
    }

    fun bind(createCommentPresenter: CommentListView,
             commentNotifiedPeoplePresenter: SelectedPeoplePresenter,
             createCommentLayout: CreateCommentLayout,
             parentFragment: BaseTeamworkFragment<*>) {

        // The fields are assigned before the picker and setupLayout run, because both read them
        // back through the delegates.
        this.createCommentPresenter = createCommentPresenter
        this.commentNotifiedPeoplePresenter = commentNotifiedPeoplePresenter

        this.createCommentLayout = createCommentLayout
        this.parentFragment = parentFragment

        // A new picker is made on each bind and wired to the layout's attachment button, the
        // fragment and the presenter; attachment calls later in the class go to it.
        uploadAttachmentViewDelegate = AttachmentFilePicker().apply { bind(createCommentLayout.attachmentButton, parentFragment, createCommentPresenter) }

        setupLayout()
    }

    override fun createFileItem(fileUri: Uri) = uploadAttachmentViewDelegate.createFileItem(fileUri)

    override fun setOnUriSelected(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.setOnUriSelected(uriListener)
    }

    override fun setOnUriCancelled(uriListener: (Uri) -> Unit) {
        uploadAttachmentViewDelegate.setOnUriCancelled(uriListener)
    }

    override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) {
        // Only one target gets the listener: the composer when it is bound, otherwise the layout.
        commentInputView?.setOnSendButtonAnimationCompletedListener(func) ?: createCommentLayout.setOnSendButtonAnimationCompletedListener(func)
    }

    override fun showSendAnimation() {
        commentInputView?.startSendAnimation() ?: createCommentLayout.showSendAnimation()
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        createCommentLayout.setSendButtonEnabled(enabled)
        commentInputView?.setSendButtonEnabled(enabled)
    }

    override fun onRetry() {
        createCommentLayout.onRetry()
    }

    override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
        createCommentLayout.setAutoCompletePeople(mentionsPeople)
        // The copy keeps the rest of the controls state and swaps in the new people, so the
        // composer's mention list follows the layout's autocomplete list.
        commentControlsStates.value = commentControlsStates.value.copy(mentionablePeople = mentionsPeople)
    }

    /**
     * For example, if commentTypeRes resolves to "Comment", "comment" is inserted into
     * comment_private_error; the lowercasing uses the device's default locale.
     */
    override fun getErrorMessage() = parentFragment.getString(R.string.comment_private_error, parentFragment.getString(commentTypeRes).lowercase(Locale.getDefault()))

    override fun onButtonClick(fragmentTag: String, requestCode: Int, arguments: Bundle?) {
        uploadAttachmentViewDelegate.onButtonClick(fragmentTag, requestCode, arguments)
    }

    override fun showProfile(selectedPeopleUiModel: SelectedPeopleModel) {
        createCommentLayout.setNotifiedPeople(selectedPeopleUiModel)
    }

    override fun setLoading(loading: Boolean) {
        createCommentLayout.showNotifiedPeople(loading)
    }

    /**
     * Makes the rich composer the comment bar in the bound layout's place; it sends through the same
     * presenter. Runs after bind().
     */
    fun bind(commentInputView: CommentInputView) {
        // Reads the layout, fragment and presenter set by the first bind, so calling it earlier
        // fails on the unset delegates.
        this.commentInputView = commentInputView
        // The layout is hidden rather than unbound: it still receives text, send-state and mention
        // updates.
        createCommentLayout.setVisibleState(false)
        commentInputView.setHint(parentFragment.getString(notifiedPeopleTitleRes))
        commentInputView.setUiCallbacks(InputCallbacks(createCommentPresenter, commentControlsStates))
    }

    /**
     * The rich composer's reports, on the presenter's names for the layout's: the body is sent as
     * the composer's HTML, the mention button picks the people to notify.
     */
    private class InputCallbacks(
        private val presenter: CommentListView,
        private val states: Flow<CommentControlsState>,
    ) : CommentInputView.UiCallbacks {
        override fun commentControlsStates() = states
        /**
         * Only the HTML form reaches the presenter; rawText is dropped.
         */
        override fun onCommentTextChanged(html: String, rawText: String) = presenter.setText(html)
        override fun onSendClicked() = presenter.reload()
        override fun onAttachmentClicked() = presenter.hideLoading()
        override fun onMentionClick() = presenter.onEditStart()
        /**
         * Emoji taps and touch blocking are not acted on here: the emoji callback does nothing and
         * touches are never blocked.
         */
        override fun onEmojiClick() = Unit
        override fun onPersonMentioned(personId: Long) = presenter.editComment(personId)
        override fun shouldBlockTouch() = false
        /**
         * A change in the composer's controls visibility is reported to the presenter as a focus
         * change.
         */
        override fun onControlsVisibilityChanged(isVisible: Boolean) = presenter.onCommentFocusChanged(isVisible)
    }

    fun reset() {
        // The composer's callbacks are cleared before it is released, so it holds no reference to
        // the presenter or the state flow.
        commentInputView?.run { setUiCallbacks(null); release() }
        commentInputView = null
        createCommentPresenterProperty.reset()
        commentNotifiedPeoplePresenterProperty.reset()

        // The layout's callbacks and autocomplete are detached while the layout delegate is still
        // set; after createCommentLayoutProperty.reset() the layout can no longer be reached here.
        createCommentLayout.uiCallbacks = null
        createCommentLayout.detachAutoComplete()

        createCommentLayoutProperty.reset()
        uploadAttachmentViewDelegateProperty.reset()

        // The fragment is cleared last; nothing above reads it.
        parentFragmentProperty.reset()
    }
}
