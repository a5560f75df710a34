/*
 * Supplies the message-editing variant of the update screen. It injects its presenter through a
 * component built with a new EditMessageModule, labels itself "MessageEditor", and exposes a fixed
 * tag that UpdateMessageActivity uses to find it.
 */
package com.zalvalin.projects.core.message.update.editor.view

import navigation.BaseFragmentCompanion
import messageeditor.EditMessagePresenter
import messageeditormodule.EditMessageModule
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.message.update.common.view.BaseUpdateMessageFragment
import javax.inject.Inject

class EditMessageFragment : BaseUpdateMessageFragment<EditMessagePresenter>() {

    @Inject
    override lateinit var presenter: EditMessagePresenter

    /**
     * Unlike the creator, the editor reports the message body as focused.
     */
    override fun isBodyFocused() = true

    override fun initializeDependencies() {
        ProjectsApplication.getCoreComponent().messageComponents()
            .editMessageComponent(
                EditMessageModule()
            ).inject(this)
    }

    override fun getLabel(): String {
        return "MessageEditor"
    }

    companion object : BaseFragmentCompanion(EditMessageFragment::class) {
        /**
         * Resolves to
         * "TAG_com.zalvalin.projects.core.message.update.editor.view.EditMessageFragment".
         */
        private val fragmentTag = "TAG_" + EditMessageFragment::class.java.name

        fun getFragmentTag(): String {
            return fragmentTag
        }
    }
}
