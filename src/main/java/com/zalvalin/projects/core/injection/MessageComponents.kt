/*
 * Builds the message composer's create and edit components, each from the CoreComponent2 and
 * base-fragment consumer held here plus the module the caller passes in.
 */
package com.zalvalin.projects.core.injection

import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import java.util.function.Consumer
import messagecreatormodule.CreateMessageComponent
import messagecreatormodule.CreateMessageModule
import messageeditormodule.EditMessageComponent
import messageeditormodule.EditMessageModule

/**
 * The message composer's components: one for a new message, one for editing a message.
 */
class MessageComponents(
    private val component: CoreComponent2,
    private val baseMembers: Consumer<BaseProjectsFragment>,
) {
    /**
     * Each call constructs a new component; nothing here caches it.
     */
    fun createMessageComponent(module: CreateMessageModule) = CreateMessageComponent(component, module, baseMembers)

    fun editMessageComponent(module: EditMessageModule) = EditMessageComponent(component, module, baseMembers)
}
