/*
 * Drives a status text editor screen with a remaining-characters counter and a send button, backed
 * by an injected presenter. Each edit is forwarded to presenter.setHeader, and the presenter
 * answers through the view methods. These set the text and counter, toggle the send button, switch
 * the window's soft input mode and back, and close the screen by popping the back stack. The view
 * binding is only valid between onCreateView and onDestroyView, and the getters built on it throw
 * outside that window. An optional target fragment that implements StatusCreatorListener is told
 * when the view is ready and when it is destroyed.
 */
package com.zalvalin.projects.core.status.creator.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.ResourceIdConstants
import com.zalvalin.projects.core.common.creator.view.CreatorFragment
import com.zalvalin.projects.core.common.view.android.views.ProjectsSendButton
import com.zalvalin.projects.core.common.view.delegate.ParentViewEnabler
import com.zalvalin.projects.core.databinding.StatusCreatorBinding
import com.zalvalin.projects.core.list.TaskListItemView
import com.zalvalin.projects.core.list.TaskListView
import com.zalvalin.projects.core.util.isViewCreated
import app.ui.util.KeyboardUtils
import app.ui.util.TextChangeListener
import app.ui.util.ThemeUtils
import java.util.Locale

class StatusCreatorFragment : CreatorFragment<TaskListView>(), TaskListItemView {
    override lateinit var presenter: TaskListView

    override fun getContainerId() = ResourceIdConstants.statusCreatorContainer

    /**
     * Throws if used while no view exists, since viewBinding is null then.
     */
    override val sendButton: ProjectsSendButton
        get() = viewBinding!!.sendButton

    private val remainingCharsView: TextView
        get() = viewBinding!!.remainingCharacters

    private val bodyEditText: EditText
        get() = viewBinding!!.statusBody

    private var viewBinding: StatusCreatorBinding? = null

    /**
     * Holds the soft input mode captured by hideEmpty so hideProgress can restore it; null when
     * nothing is captured.
     */
    private var savedSoftInputMode: Int? = null

    private val hostListener: StatusCreatorListener?
        get() = targetFragment?.takeIf { it is StatusCreatorListener && it.isViewCreated } as StatusCreatorListener?

    override fun showEmpty() {
       KeyboardUtils.showKeyboard(bodyEditText)
    }

    override fun hideEmpty() {
        requireActivity().window.apply {
            // The current mode is stored before it is replaced with ADJUST_RESIZE, which resizes
            // the window around the keyboard.
            savedSoftInputMode = attributes.softInputMode
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    private inner class CommentEditorWatcher : TextChangeListener() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Every change reaches the presenter, including text set through setLabel, because
            // setText also fires this watcher.
            presenter.setHeader(text)
        }
    }

    override fun getLabel(): String {
        return "StatusCreator"
    }

    override fun setColumnCount(colorAttr: Int) {
        // colorAttr is a theme attribute, resolved to a color through the current context's theme.
        remainingCharsView.setTextColor(ThemeUtils.resolveAttrValue(getContextOrThrow().theme, colorAttr))
    }

    override fun showProgress() {
        setSendButtonEnabled(false)
    }

    override fun setPosition(remaining: Int) {
        // Formatting with the default locale keeps the digits consistent with the user's locale.
        remainingCharsView.text = String.format(Locale.getDefault(), "%d", remaining)
    }

    override fun refresh() {
        // Popping after state is saved throws, and parentFragmentManager needs the fragment to be
        // added, so both cases skip closing.
        if (!isStateSaved && isAdded) {
            val tag = "BACKSTACK_TAG_STATUS_CREATOR"
            KeyboardUtils.hideKeyboard(requireView())
            // Flag 1 is FragmentManager's inclusive pop, so it removes the tagged entry along with
            // everything above it.
            parentFragmentManager.popBackStack(tag, 1)
        }
    }

    override fun setLabel(statusText: String) {
        bodyEditText.setText(statusText)
        // Puts the cursor at the end; for example, "hi" gives selection 2.
        bodyEditText.setSelection(statusText.length)
    }

    override fun hideProgress() {
        requireActivity().window.apply {
            // With nothing saved it reapplies the current mode, leaving the window unchanged;
            // clearing afterwards lets the next hideEmpty capture afresh.
            setSoftInputMode(savedSoftInputMode ?: attributes.softInputMode)
            savedSoftInputMode = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before bindView reads it.
        ProjectsApplication.getCoreComponent().injectStatusCreatorFragment(this)
        super.onCreate(savedInstanceState)
        // Runs after injection and super.onCreate, so the presenter passed here is set.
        bindView(this, TaskListItemView::class.java, presenter)
        initPresenters(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return StatusCreatorBinding.inflate(inflater, container, false).also {
            setContentDelegate(ParentViewEnabler(it.root))
            viewBinding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // From here on, the binding getters throw until the next onCreateView.
        viewBinding = null
        hostListener?.onCreatorViewDestroyed()
    }

    override fun clearItems() {
        // Re-enables sending, undoing the disabled state left by showProgress.
        setSendButtonEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Added on each view creation, so every new EditText gets exactly one watcher.
        bodyEditText.addTextChangedListener(CommentEditorWatcher())
        hostListener?.onCreatorViewReady()
    }

    companion object {
        /**
         * The bounds make any non-null target both a Fragment and a listener; passing null leaves
         * no target, so hostListener stays null.
         */
        fun <T> newInstance(fragment: T?): StatusCreatorFragment where T : Fragment?, T : StatusCreatorListener? {
            return StatusCreatorFragment().also { creator ->
                if (fragment != null) {
                    creator.setTargetFragment(fragment, 0)
                }
            }
        }
    }

     interface StatusCreatorListener {
        fun onCreatorViewReady()
        fun onCreatorViewDestroyed()
    }
}
