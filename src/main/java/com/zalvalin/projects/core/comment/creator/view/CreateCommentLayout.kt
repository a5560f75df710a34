/*
 * A comment composer view: it inflates the add-comment layout, turns '@' tokens typed in the text
 * field into person mentions through a MultiAutoComplete presenter and a MentionWatcher, and
 * routes clicks on its icons to a UiCallbacks instance. Focus on the field decides whether the
 * comment controls group is shown. Two exceptions apply: while a notified-people update is
 * pending, a focus change only puts focus back on the field, and while onCancel has locked the
 * controls they cannot be hidden. Hosts must set uiCallbacks before clicks reach anything, and
 * call detachAutoComplete to unhook the presenter, watchers and send button.
 */
package com.zalvalin.projects.core.comment.creator.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.Group
import app.ui.autocomplete.MultiAutoComplete
import app.ui.autocomplete.adapter.AutoCompleteTypeAdapter
import app.ui.autocomplete.adapter.TokensChangedListener
import app.ui.util.KeyboardUtils
import app.ui.util.TextChangeListener
import app.ui.util.ThemeUtils
import app.ui.util.setVisibleState
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.ThemeAttrs
import com.zalvalin.projects.core.common.autocomplete.people.view.PersonAutoCompleteAdapter
import com.zalvalin.projects.core.common.autocomplete.people.view.ProjectsMultiAutoCompleteEditText
import com.zalvalin.projects.core.common.view.android.views.AttachmentIconView
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler
import com.zalvalin.projects.core.detail.comment.CommentEditorView
import com.zalvalin.projects.core.compose.SendButtonView
import com.zalvalin.projects.core.mention.MentionTokenizer
import com.zalvalin.projects.core.mention.MentionWatcher
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.mention.token.CharTokenFinder
import com.zalvalin.projects.core.person.common.selected.view.SelectedPeopleLayout
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel
import com.zalvalin.projects.core.util.bind
import com.zalvalin.projects.core.util.getColorFromAttr
import com.zalvalin.ui.components.view.ImeMultiAutoCompleteEditText

class CreateCommentLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), SendButtonView {

    /**
     * These lateinit fields are assigned in setupAutoComplete, which the init block calls, so they
     * are set before any public method can run.
     */
    private lateinit var peoplePresenter: MultiAutoComplete
    private lateinit var peopleAdapter: AutoCompleteTypeAdapter<PersonEntity>
    private lateinit var mentionsWatcher: MentionWatcher
    private var commentTextWatcher: TextChangeListener? = null

    /**
     * Set by onCancel and cleared by onRetry; while it is true, setCommentControlsVisible ignores
     * requests to hide, so the controls can only stay as they are or be shown.
     */
    private var commentControlsLocked = false

    /**
     * Control variable between controlling focus state when not being called by other listeners or adapters, and flag for those listeners for executing or not their logic.
     */
    private var notifiedPending = false

    /**
     * Clears the pending flag and gives the focus back to the add comment field.
     */
    private fun clearNotifiedAndFocus() {
        notifiedPending = false
        addCommentField.requestFocus()
    }

    private val addCommentField by bind<ProjectsMultiAutoCompleteEditText>(R.id.projects_add_comment_field)
    private val commentControls by bind<Group>(R.id.comment_controls_group)
    private val sendButton by bind<ProjectsSendButton>(R.id.send_button)
    private val notifyPeopleIcon by bind<View>(R.id.notify_people_icon)
    private val notifiedPeople by bind<SelectedPeopleLayout>(R.id.notified_people)
    val attachmentButton by bind<AttachmentIconView>(R.id.attachment_icon)
    private val privacyButton by bind<View>(R.id.privacy_icon)

    private val viewDelegate: ParentViewEnabler

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the bound views
     * above already have their delegates when setupAutoComplete reads them.
     * hideCommentControlsTask is declared further down and is not yet initialized at this point.
     */
    init {
        val rootView = inflate(context, R.layout.projects_view_add_comment, this)
        viewDelegate = ParentViewEnabler(rootView as ViewGroup)
        setupAutoComplete()

        // set state initially to be disabled and will only be enabled when appropriate
        setSendButtonEnabled(false)
    }

    var hint: CharSequence?
        get() = addCommentField.hint
        set(value) {
            addCommentField.hint = value
        }

    /**
     * The setter goes through setText, so the text watchers on the field, mentionsWatcher and any
     * comment watcher, see the new value.
     */
    var text: CharSequence
        get() = addCommentField.text
        set(value) {
            addCommentField.setText(value)
        }

    /**
     * Every assignment replaces the click listeners on all five views with new ones that hold the
     * new value, and assigning null leaves listeners that do nothing. The focus listener instead
     * reads this property afresh at each focus change.
     */
    var uiCallbacks: UiCallbacks? = null
        set(value) {
            field = value

            sendButton.setOnClickListener(SendClickListener(value))
            notifyPeopleIcon.setOnClickListener(NotifyPeopleClickListener(value))
            notifiedPeople.setOnClickListener(NotifiedPeopleClickListener(value))
            attachmentButton.setOnClickListener(AttachmentClickListener(value))
            privacyButton.setOnClickListener(PrivacyClickListener(value))
        }

    /**
     * Each of these listeners keeps the callbacks captured when uiCallbacks was set and forwards
     * its click to one method: send to reload, the notify icon and the notified list to
     * onEditStart, attachment to hideLoading and privacy to onEditEnd.
     */
    private class SendClickListener(private val uiCallbacks: UiCallbacks?) : OnClickListener {
        override fun onClick(view: View?) {
            uiCallbacks?.reload()
        }
    }

    private class NotifyPeopleClickListener(private val uiCallbacks: UiCallbacks?) : OnClickListener {
        override fun onClick(view: View?) {
            uiCallbacks?.onEditStart()
        }
    }

    private class NotifiedPeopleClickListener(private val uiCallbacks: UiCallbacks?) : OnClickListener {
        override fun onClick(view: View?) {
            uiCallbacks?.onEditStart()
        }
    }

    private class AttachmentClickListener(private val uiCallbacks: UiCallbacks?) : OnClickListener {
        override fun onClick(view: View?) {
            uiCallbacks?.hideLoading()
        }
    }

    private class PrivacyClickListener(private val uiCallbacks: UiCallbacks?) : OnClickListener {
        override fun onClick(view: View?) {
            uiCallbacks?.onEditEnd()
        }
    }

    /**
     * When the keyboard's back is pressed, this drops focus from the field and asks to hide the
     * controls, which is still refused while they are locked; it always answers false.
     */
    private class ImeBackListener(
        private val text: ProjectsMultiAutoCompleteEditText,
        private val layout: CreateCommentLayout
    ) : ImeMultiAutoCompleteEditText.OnImeBackPressedListener {

        override fun onImeBackPressed(): Boolean {
            text.clearFocus()
            layout.setCommentControlsVisible(false)
            return false
        }
    }

    /**
     * Only additions are forwarded to the callback; removing a mention token from the text
     * produces no call.
     */
    private class PeopleMentionedListener(private val callback: (CharSequence, PersonEntity) -> Unit) :
        TokensChangedListener<PersonEntity> {
        override fun onTokenAdded(text: CharSequence, person: PersonEntity) {
            callback(text, person)
        }

        override fun onTokenRemoved(text: CharSequence, person: PersonEntity) {
            // no-op
        }
    }

    /**
     * Every query waits the same 250 ms, whatever its text or length.
     */
    private object TypingDelayProvider : MultiAutoComplete.DelayProvider {
        override fun getDelayMillis(query: CharSequence?): Long = 250
    }

    /**
     * Sets the field's threshold to one character and builds a presenter that finds tokens
     * starting at '@', waits TypingDelayProvider's delay and offers people from peopleAdapter.
     */
    private fun setupAutoComplete() {
        addCommentField.threshold = 1

        // The adapter is kept in a field because setAutoCompletePeople,
        // setOnPeopleMentionedChangedListener and detachAutoComplete use it after the presenter is
        // built.
        peopleAdapter = AutoCompleteTypeAdapter.Factory.create(PersonAutoCompleteAdapter(), MentionTokenizer())
        val builder = MultiAutoComplete.Builder()
        builder.setTokenFinder(CharTokenFinder('@'))
        builder.setDelayProvider(TypingDelayProvider)
        builder.addTypeAdapter(peopleAdapter)
        peoplePresenter = builder.build()
        peoplePresenter.attach(addCommentField)

        // When no update is pending, gaining focus shows the controls and losing it hides them,
        // unless they are locked, and onCommentFocusChanged gets the same flag. When an update is
        // pending, neither happens: the flag is cleared and focus is requested back, so any
        // resulting focus gain runs the normal branch.
        addCommentField.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                // While notified people are being updated, only the focus is restored
                if (notifiedPending) {
                    clearNotifiedAndFocus()
                } else {
                    setCommentControlsVisible(hasFocus)

                    uiCallbacks?.onCommentFocusChanged(hasFocus)
                }
            }

        }

        addCommentField.setOnImeBackPressedListener(ImeBackListener(addCommentField, this))

        // Mentions take their colors from the theme's colorPrimary and colorMention and use its
        // medium font; if the theme does not resolve fontFamilyMedium, the !! throws during
        // construction.
        mentionsWatcher = MentionWatcher(
            addCommentField.context.theme.getColorFromAttr(android.R.attr.colorPrimary),
            addCommentField.context.theme.getColorFromAttr(ThemeAttrs.colorMention),
            ThemeUtils.loadFontFromAttr(addCommentField.context, ThemeAttrs.fontFamilyMedium)!!
        )
        addCommentField.addTextChangedListener(mentionsWatcher)
    }

    interface UiCallbacks : CommentEditorView {

        /**
         * Called when the add comment field's focusable state changes
         */
        fun onCommentFocusChanged(isOpened: Boolean)
    }

    /**
     * Showing always goes through, but hiding is refused while commentControlsLocked is true; for
     * example, after onCancel a focus loss leaves the controls visible until onRetry.
     */
    private fun setCommentControlsVisible(isVisible: Boolean) {
        if (!isVisible && commentControlsLocked) {
            return
        }
        commentControls.setVisibleState(isVisible)
    }

    override fun hideSendButton() {
        sendButton.resetState()
    }

    /**
     * The lock is set before the cancel is passed to the view delegate.
     */
    override fun onCancel() {
        commentControlsLocked = true
        viewDelegate.onCancel()
    }

    /**
     * Unlocking first lets the next focus loss hide the controls again.
     */
    override fun onRetry() {
        commentControlsLocked = false
        viewDelegate.onRetry()
    }

    /**
     * The explicit hide after clearFocus covers the case where clearing focus caused no focus
     * change; it is still skipped while the controls are locked.
     */
    fun resetComposer() {
        addCommentField.setText(null)
        addCommentField.clearFocus()

        // Drops a not-yet-run reset of notifiedPending posted by setNotifiedPeople.
        addCommentField.removeCallbacks(hideCommentControlsTask)
        setCommentControlsVisible(false)
        KeyboardUtils.hideKeyboard(this)
    }

    /**
     * Shows either the notified-people list or the notify icon, never both. With show = true the
     * list becomes visible and clickable while the icon is hidden and unclickable; false does the
     * reverse.
     */
    fun showNotifiedPeople(show: Boolean) {
        notifiedPeople.setVisibleState(show)
        notifiedPeople.isClickable = show

        notifyPeopleIcon.setVisibleState(!show)
        notifyPeopleIcon.isClickable = !show
    }

    /**
     * Unhooks the token listener, presenter, mention watcher and both text watchers and releases
     * the send button; the comment watcher reference is then dropped.
     */
    fun detachAutoComplete() {
        peopleAdapter.setOnTokensChangedListener(null)
        peoplePresenter.detach()
        mentionsWatcher.dispose()
        sendButton.release()
        addCommentField.removeTextChangedListener(mentionsWatcher)
        addCommentField.removeTextChangedListener(commentTextWatcher)
        commentTextWatcher = null
    }

    fun setAutoCompletePeople(people: List<PersonEntity>) {
        mentionsWatcher.setHandleOwners(people)
        peopleAdapter.setItems(people)
        // call to update visible tokens
        mentionsWatcher.onTextChanged(text, 0, text.length, text.length)
    }

    /**
     * The reference is kept for detachAutoComplete, which removes only the most recently set
     * watcher.
     */
    fun setCommentTextWatcher(textWatcher: TextChangeListener) {
        commentTextWatcher = textWatcher
        addCommentField.addTextChangedListener(textWatcher)
    }

    fun setNotifiedPeople(uiModel: SelectedPeopleModel) {
        notifiedPeople.showProfile(uiModel)
        notifiedPending = true

        // For 100 ms after the profile is shown, notifiedPending stays true. A focus change in
        // that window only returns focus to the field; it does not toggle the controls or notify
        // uiCallbacks.
        addCommentField.postDelayed(hideCommentControlsTask, 100L)
    }

    /**
     * Clears the pending flag set while the notified people are updated.
     */
    private val hideCommentControlsTask = object : Runnable {
        override fun run() {
            notifiedPending = false
        }
    }

    /**
     * This replaces any earlier token listener on the adapter; detachAutoComplete later sets it to
     * null.
     */
    fun setOnPeopleMentionedChangedListener(callback: (CharSequence, PersonEntity) -> Unit) {
        peopleAdapter.setOnTokensChangedListener(PeopleMentionedListener(callback))
    }

    override fun setOnSendButtonAnimationCompletedListener(func: () -> Unit) {
        sendButton.setOnIntroAnimationCompletedListener(func)
    }

    override fun showSendAnimation() {
        sendButton.startIntroAnimation()
    }

    override fun setSendButtonEnabled(isEnabled: Boolean) {
        sendButton.isEnabled = isEnabled
    }

}
