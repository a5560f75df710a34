/*
 * Opens a bottom-sheet reaction and menu picker for a comment when onReplyChanged fires. The
 * picker targets a fragment, so its result comes back with the given request code. The host must
 * call setFragmentProviders first, because the lateinit providers are read on every open.
 * setScreenName changes the name passed in the arguments of later opens.
 */
package com.zalvalin.projects.core.comment.ui

import androidx.annotation.MenuRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.detail2.ReplyListener
import com.zalvalin.projects.core.common.reaction.picker.ReactionMenuPickerArguments
import com.zalvalin.projects.core.common.reaction.view.BottomSheetReactionMenuPickerDialogFragment
import com.zalvalin.projects.core.common.view.message.MessageListener

/**
 * An open class, so subclasses can change the dialog tag; the screen name is set through setScreenName.
 */
open class CommentOptionsMenu(
        private var screenName: String,
        @MenuRes
        private val menuType: Int = R.menu.comment_options
) : ReplyListener, MessageListener {

    /**
     * Built once per instance from its hash code, so separate menus normally show their dialogs
     * under separate tags.
     */
    protected open val dialogTag by lazy { "comment_options_dialog:${hashCode()}" }

    override fun onReplyChanged(requestCode: Int, reactionsOwnerId: Long,
                                reactionsEnabled: Boolean, selectedReaction: String?) {
        // The providers are invoked at open time, so the fragment and manager current at that
        // moment are used; the current screenName and menuType go into the arguments.
        BottomSheetReactionMenuPickerDialogFragment
                .newInstance(ReactionMenuPickerArguments(menuType, reactionsOwnerId, reactionsEnabled, selectedReaction, screenName))
                .also { it.setTargetFragment(targetFragmentProvider(), requestCode) }
                .show(fragmentManagerProvider(), dialogTag)
    }

    override fun setScreenName(screenName: String) {
        this.screenName = screenName
    }

    /**
     * lateinit: if onReplyChanged reads either provider before setFragmentProviders has run, it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var targetFragmentProvider: () -> Fragment
    private lateinit var fragmentManagerProvider: () -> FragmentManager

    fun setFragmentProviders(targetFragmentProvider: () -> Fragment,
                             fragmentManagerProvider: () -> FragmentManager) {
        this.targetFragmentProvider = targetFragmentProvider
        this.fragmentManagerProvider = fragmentManagerProvider
    }
}
