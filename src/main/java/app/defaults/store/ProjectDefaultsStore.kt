/*
 * Binds ProjectDefaultsResolver to MessageEditorBase and adds MessageOptionsView. It passes the
 * event dispatcher and both repositories through unchanged and adds no members of its own.
 */
package app.defaults.store

import app.broadcast.BroadcastDispatcher
import app.core.mapping.ProjectDefaultsResolver
import app.events.AppEventType
import app.messages.edit.base.MessageEditorBase
import app.projects.selection.ProjectSelection

class ProjectDefaultsStore(
    eventManager: BroadcastDispatcher<AppEventType>,
    defaultsRepo: MessageEditorBase,
    projectDefaultsRepo: ProjectSelection
) : ProjectDefaultsResolver<MessageEditorBase>(
    eventManager = eventManager,
    defaultsRepo = defaultsRepo,
    projectDefaultsRepo = projectDefaultsRepo
),
    MessageOptionsView
