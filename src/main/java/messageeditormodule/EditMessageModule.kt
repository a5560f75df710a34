/*
 * Wires the message editor. The component first injects the fragment's base members, then gives it
 * a presenter built from the core component's message repository and the process-wide file
 * uploader.
 */
package messageeditormodule

import app.component.projects.ProcessComponent
import app.message.params.MessageRepository
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.message.update.editor.view.EditMessageFragment
import messageeditor.EditMessagePresenter
import com.zalvalin.projects.uploader.business.FileUploader
import java.util.function.Consumer

/**
 * Builds the message editor's presenter.
 */
class EditMessageModule {
    fun providePresenter(messagesRepo: MessageRepository, fileUploader: FileUploader) = EditMessagePresenter(messagesRepo, fileUploader)
}

class EditMessageComponent(private val component: CoreComponent2, private val module: EditMessageModule,
    private val baseMembers: Consumer<BaseProjectsFragment>) {
    fun inject(fragment: EditMessageFragment) {
        baseMembers.accept(fragment)
        // The uploader is fetched from ProcessComponent.holder2 on each injection, not from the
        // core component.
        fragment.presenter = module.providePresenter(component.getMessageRepository(), ProcessComponent.holder2.get().fileUploader())
    }
}
