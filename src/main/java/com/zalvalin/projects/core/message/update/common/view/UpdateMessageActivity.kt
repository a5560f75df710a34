/*
 * Hosts either the message creator or the message editor in a bottom sheet, choosing between them
 * from the MessageUpdateState carried in the launch arguments. The same state type decides both
 * the fragment tag and which fragment createFragment builds. The screen name reuses that tag.
 */
package com.zalvalin.projects.core.message.update.common.view

import messageupdate.CreateMessageState
import messageupdate.EditMessageState
import messageupdate.MessageUpdateState
import navigation.BaseScreenCompanion
import navigation.MessageArgsReader
import android.os.Bundle
import com.zalvalin.projects.core.common.bottomsheet.view.BottomSheetActivity
import com.zalvalin.projects.core.message.update.creator.view.CreateMessageFragment
import com.zalvalin.projects.core.message.update.editor.view.EditMessageFragment
import timber.log.Timber as Logger

class UpdateMessageActivity : BottomSheetActivity<BaseUpdateMessageFragment<*>>() {

    companion object : BaseScreenCompanion(UpdateMessageActivity::class)

    override fun getFragmentTag(): String {
        return if (intent != null) {
            // A CreateMessageState yields CreateMessageFragment's tag and an EditMessageState
            // yields EditMessageFragment's, so the tag matches the fragment createFragment builds
            // for the same state.
            when (MessageArgsReader.lazyArgs<MessageUpdateState>(this).value) {
                is CreateMessageState -> {
                    CreateMessageFragment.getFragmentTag()
                }
                is EditMessageState -> {
                    EditMessageFragment.getFragmentTag()
                }
            }
        } else {
            Logger.w(
                IllegalStateException("Received intent was null"),
                "Expected a non null intent."
            )
            // Without an intent the state cannot be read, so after the warning is logged a fixed
            // tag, "UpdateMessageActivity:main_fragment", is used.
            UpdateMessageActivity::class.java.simpleName + ":main_fragment"
        }
    }

    override fun createFragment(arguments: Bundle?): BaseUpdateMessageFragment<*> {
        // The arguments bundle must be non-null here, or the non-null assertion throws before the
        // state is read.
        return when (val state = MessageArgsReader.readArgs<MessageUpdateState>(arguments!!)) {
            is CreateMessageState -> CreateMessageFragment.newInstance(state)
            is EditMessageState -> EditMessageFragment.newInstance(state)
        }
    }

    // The tag depends on the intent, so it is resolved on first access
    private val screenNameLazy = lazy { getFragmentTag() }

    override fun getScreenName(): String {
        return screenNameLazy.value
    }
}
