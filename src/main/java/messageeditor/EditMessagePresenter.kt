/*
 * Edits an existing message: it reads the message id from the screen's state and loads that
 * message. It fills the composer's subject and body from it, and sends the edited payload as an
 * update to that same message.
 */
package messageeditor

import app.message.creator.CreateMessagePayload
import app.message.params.MessageRepository
import com.zalvalin.projects.uploader.business.FileUploader
import messageupdate.EditMessageState
import messageupdate.UpdateMessagePresenter

/**
 * Loads the message into the composer and sends its changed subject and body back.
 */
class EditMessagePresenter(private val messagesRepo: MessageRepository, fileUploader: FileUploader) : UpdateMessagePresenter(fileUploader) {

    /**
     * Holds -1 until onInitComponents reads the id from the state.
     */
    private var messageId: Long = -1L

    override fun onInitComponents() {
        messageId = state<EditMessageState>().messageId
    }

    override fun onInitViews() {
        messagesRepo.getMessage(messageId)
            .useDefaultContext()
            .setSimpleSuccessCallback { message ->
                projectId = message.projectId
                tagIds = message.tags.map { it.id }
                view?.setSubject(message.details.title)
                view?.setBody(message.details.body)
                // Passing the loaded title through onSubjectChanged stores it and recomputes the
                // toolbar, so send turns on as soon as a non-blank title arrives.
                onSubjectChanged(message.details.title)
                // The body may be null; only a non-null body replaces the stored one, which
                // otherwise stays empty.
                message.details.body?.let(::onBodyChanged)
            }
            .execute()
    }

    override fun buildSendRequest(payload: CreateMessagePayload) = messagesRepo.updateMessage(messageId, payload)
}
