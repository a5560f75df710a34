/*
 * Supplies the message-creation variant of the update screen. It injects its presenter through a
 * component built from the core component with a new CreateMessageModule, labels itself
 * "MessageCreator", and exposes a fixed tag that UpdateMessageActivity uses to find it.
 */
package com.zalvalin.projects.core.message.update.creator.view

import messagecreator.CreateMessagePresenter
import messagecreatormodule.CreateMessageModule
import navigation.BaseFragmentCompanion
import com.zalvalin.projects.core.ProjectsApplication
import com.zalvalin.projects.core.message.update.common.view.BaseUpdateMessageFragment
import javax.inject.Inject

class CreateMessageFragment : BaseUpdateMessageFragment<CreateMessagePresenter>() {

    @Inject
    override lateinit var presenter: CreateMessagePresenter

    override fun initializeDependencies() {
        ProjectsApplication.getCoreComponent().messageComponents()
            .createMessageComponent(CreateMessageModule())
            .inject(this)
    }

    override fun getLabel(): String {
        return "MessageCreator"
    }

    companion object : BaseFragmentCompanion(CreateMessageFragment::class) {
        /**
         * Gives "TAG_" followed by the fully qualified class name, the same value on every call.
         */
        private val fragmentTag = "TAG_" + CreateMessageFragment::class.java.name

        fun getFragmentTag(): String {
            return fragmentTag
        }
    }
}
