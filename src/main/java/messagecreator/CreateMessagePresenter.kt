/*
 * Specialises the shared message update flow for a new message. It reads the target project from
 * the screen's CreateMessageState and sends the payload as a new post.
 */
package messagecreator

import app.message.creator.CreateMessagePayload
import app.message.params.MessageRepository
import com.zalvalin.projects.uploader.business.FileUploader
import messageupdate.CreateMessageState
import messageupdate.UpdateMessagePresenter

/**
 * Posts a new message to the project the screen was opened for.
 */
class CreateMessagePresenter(private val messagesRepo: MessageRepository, fileUploader: FileUploader) : UpdateMessagePresenter(fileUploader) {

    override fun onInitComponents() {
        // The project comes from the state the screen was started with.
        projectId = state<CreateMessageState>().projectId
    }

    override fun buildSendRequest(payload: CreateMessagePayload) = messagesRepo.postMessage(payload)
}
