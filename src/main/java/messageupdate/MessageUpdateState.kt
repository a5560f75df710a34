package messageupdate

import java.io.Serializable

/**
 * What the message composer opens on: a new message in a project, or an existing message.
 */
sealed class MessageUpdateState : Serializable

class CreateMessageState(val projectId: Long) : MessageUpdateState()

class EditMessageState(val messageId: Long) : MessageUpdateState()
