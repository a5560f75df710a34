/*
 * Wires the new-message composer by hand. The component first applies the base fragment's
 * injection, then builds the presenter from the core component's message repository and the
 * process-wide uploader, and sets it on the fragment.
 */
package messagecreatormodule

import app.component.projects.ProcessComponent
import app.message.params.MessageRepository
import com.zalvalin.projects.core.common.view.BaseProjectsFragment
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.message.update.creator.view.CreateMessageFragment
import messagecreator.CreateMessagePresenter
import com.zalvalin.projects.uploader.business.FileUploader
import java.util.function.Consumer

/**
 * Builds the new-message composer's presenter.
 */
class CreateMessageModule {
    /**
     * Each call builds a new presenter, so each injected fragment gets its own.
     */
    fun providePresenter(messagesRepo: MessageRepository, fileUploader: FileUploader) = CreateMessagePresenter(messagesRepo, fileUploader)
}

class CreateMessageComponent(private val component: CoreComponent2, private val module: CreateMessageModule,
    private val baseMembers: Consumer<BaseProjectsFragment>) {
    fun inject(fragment: CreateMessageFragment) {
        // The base fragment's members are filled in before the presenter is set.
        baseMembers.accept(fragment)
        // The uploader comes from ProcessComponent's shared holder, not from the core component
        // passed in.
        fragment.presenter = module.providePresenter(component.getMessageRepository(), ProcessComponent.holder2.get().fileUploader())
    }
}
