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
import com.zalvalin.projects.core.comment.people.AvailablePeoplePickerDialogFragment
import com.zalvalin.projects.core.attachment.AttachmentFilePicker
import com.zalvalin.projects.core.detail.comment.CommentListView
import com.zalvalin.projects.core.mention.SuggestionsView
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.picker.result.PickerState
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.selectedpeople.presenter.SelectedPeoplePresenter
import com.zalvalin.ui.components.fragment.BaseTeamworkFragment
import java.util.Locale

/**
 * Connects the comment composer layout to its presenters. It is usable only between bind() and
 * reset(). Both string resources can be overridden for other comment types.
 */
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

    /**
     * Every view method below reads these delegated values, so it assumes bind() has run and
     * reset() has not.
     */
    private var createCommentPresenter by createCommentPresenterProperty
    private var commentNotifiedPeoplePresenter by commentNotifiedPeoplePresenterProperty

    private var createCommentLayout by createCommentLayoutProperty
    private var parentFragment by parentFragmentProperty

    private var uploadAttachmentViewDelegate by uploadAttachmentViewDelegateProperty


    /**
     * Reads the layout, fragment and presenter, so it must run only after bind() has assigned all
     * three.
     */
    private fun setupLayout() {
        createCommentLayout.hint = parentFragment.getString(notifiedPeopleTitleRes)

        createCommentLayout.uiCallbacks = createCommentPresenter
        createCommentLayout.setCommentTextWatcher(createCommentTextWatcher())

        createCommentLayout.setOnPeopleMentionedChangedListener(createPeopleMentionListener())
    }

    private fun createCommentTextWatcher() = object : TextChangeListener() {

        override fun afterTextChanged(editable: Editable) {
            // The whole text goes to the presenter on every change, not just the edited part.
            createCommentPresenter.setText(editable.toString())
        }
    }

    private fun createPeopleMentionListener(): (CharSequence, PersonEntity) -> Unit {
        // Only the id of the newly mentioned person is passed on; the mention text is ignored.
        return { _, added ->
            createCommentPresenter.editComment(added.id)
        }
    }

    override fun setBillable(billable: Boolean) {
        // The whole composer is shown or hidden by the billable flag.
        createCommentLayout.setVisibleState(billable)
    }

    override fun onSaved() {
        createCommentLayout.resetComposer()
    }

    override fun setSelectedPeopleIds(selectedPeopleIds: List<Long>) {
        commentNotifiedPeoplePresenter.selectPeople(selectedPeopleIds)
    }

    override fun showDetails(groupId: Int, folderId: Long, parentType: String,
                             selectedPeopleIds: List<Long>, availablePeopleIds: List<Long>) {
        // The picker gets the folder, parent type, a localized title and both the selected and
        // available people ids.
        val state = PickerState(folderId, parentType, parentFragment.getString(R.string.comment_creator_notified_people), selectedPeopleIds, availablePeopleIds)
        // A fixed tag is used, so this dialog is always found under the same name.
        parentFragment.showDialog(groupId, AvailablePeoplePickerDialogFragment.newInstance(state), "notified_people_dialog")
    }

    override fun onPositionSelected(position: Int) {
        uploadAttachmentViewDelegate.onPositionSelected(position)
    }

    override fun hideSendButton() {
        createCommentLayout.hideSendButton()
    }

    override fun onCancel() {
        createCommentLayout.onCancel()
    }

    override fun setTitle(text: String) {
        createCommentLayout.text = text
    }

    override fun showFileName(title: String?) {
        uploadAttachmentViewDelegate.showFileName(title)
    }

    fun bind(createCommentPresenter: CommentListView,
             commentNotifiedPeoplePresenter: SelectedPeoplePresenter,
             createCommentLayout: CreateCommentLayout,
             parentFragment: BaseTeamworkFragment<*>) {

        this.createCommentPresenter = createCommentPresenter
        this.commentNotifiedPeoplePresenter = commentNotifiedPeoplePresenter

        this.createCommentLayout = createCommentLayout
        this.parentFragment = parentFragment

        // Each bind() creates a new delegate tied to the attachment button, the fragment and the
        // presenter. reset() releases it again.
        uploadAttachmentViewDelegate = AttachmentFilePicker().apply { bind(createCommentLayout.attachmentButton, parentFragment, createCommentPresenter) }

        // Runs last because it reads the values assigned above.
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
        createCommentLayout.setOnSendButtonAnimationCompletedListener(func)
    }

    override fun showSendAnimation() {
        createCommentLayout.showSendAnimation()
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        createCommentLayout.setSendButtonEnabled(enabled)
    }

    override fun onRetry() {
        createCommentLayout.onRetry()
    }

    override fun showSuggestions(mentionsPeople: List<PersonEntity>) {
        createCommentLayout.setAutoCompletePeople(mentionsPeople)
    }

    /**
     * The comment type is lower-cased in the device locale before it goes into the message. For
     * example, "Comment" becomes "comment".
     */
    override fun getErrorMessage() = parentFragment.getString(R.string.comment_private_error, parentFragment.getString(commentTypeRes).lowercase(Locale.getDefault()))

    override fun onButtonClick(fragmentTag: String, requestCode: Int, arguments: Bundle?) {
        uploadAttachmentViewDelegate.onButtonClick(fragmentTag, requestCode, arguments)
    }

    override fun showProfile(selectedPeopleUiModel: SelectedPeopleModel) {
        createCommentLayout.setNotifiedPeople(selectedPeopleUiModel)
    }

    /**
     * The loading flag is passed straight to showNotifiedPeople.
     */
    override fun setLoading(loading: Boolean) {
        createCommentLayout.showNotifiedPeople(loading)
    }

    fun reset() {
        createCommentPresenterProperty.reset()
        commentNotifiedPeoplePresenterProperty.reset()

        // Callbacks and autocomplete are detached while the layout is still reachable, so this
        // must come before its property is reset.
        createCommentLayout.uiCallbacks = null
        createCommentLayout.detachAutoComplete()

        createCommentLayoutProperty.reset()
        uploadAttachmentViewDelegateProperty.reset()

        // The fragment is released last, after everything that was bound to it.
        parentFragmentProperty.reset()
    }
}
