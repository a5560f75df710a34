/*
 * Gives the project-id store its own key prefix string and exposes that store as the message
 * editor base.
 */
package app.di.config

import app.prefs.BaseProjectIdStore
import app.prefs.PrefsDefaultsRepo
import app.messages.edit.base.MessageEditorBase

class MessageDefaultsRepo internal constructor(userDefaultsRepo: PrefsDefaultsRepo)
    : BaseProjectIdStore(userDefaultsRepo), MessageEditorBase {
    override fun keyPrefix(): String = "message_defaults:"
}
