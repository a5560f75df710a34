/*
 * Drives the message detail screen. Message data arrives through the paginated interactor and is
 * turned into a UI model by the processor delegate. Project, author, notified-people and reaction
 * data reach the screen through inner listener classes. attachView registers a comments delegate
 * as the load listener, and onViewDestroyed removes it. The listeners set in onInitViews are
 * cleared in onReleaseResources. Comment display and activity results are forwarded to the
 * comments presenter, and reactions are sent as "message" reactions through the interactor.
 */
package com.zalvalin.projects.core.message.detail.presenter

import android.app.Activity
import android.content.Intent
import app.loader.callback.DataCallback
import app.interactor.params.DataParams
import app.cache.holder.TickListener
import app.paging.listener.DataListener
import app.message.list.MessageList
import project.details.ProjectFeatureListener
import app.reaction.data.ReactionsDataSource
import app.ui.html.HtmlRenderer
import view.callback.DialogController
import app.property.createLazy
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.business.entity.project.Project
import com.zalvalin.projects.core.R
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerMenuResult
import com.zalvalin.projects.core.common.reaction.view.ReactionPickerResult
import com.zalvalin.projects.core.file.model.FileUiModel
import com.zalvalin.projects.core.message.view.MessageDetailsScreen
import com.zalvalin.projects.core.message.view.MessageDetailsView
import com.zalvalin.projects.core.message.convert.MessageLoader
import com.zalvalin.projects.core.message.convert.MessageUiModel
import com.zalvalin.projects.core.message.convert.MessageProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleListWrapper
import com.zalvalin.projects.business.entity.reaction.Reactions
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.listing.EntityLinkView.EntityLinkDefaults
import entity.repository.Repository
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.paging.ErrorHandlingPresenter
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail2.DetailView
import com.zalvalin.projects.core.comment.processor.CommentsScreenDelegate
import com.zalvalin.projects.core.listeners.impl.PaginatedPresenter
import com.zalvalin.projects.core.reaction.ReactionUiModel
import com.zalvalin.projects.core.util.getParcelableResult

class MessageDetailPresenter(
   private val interactor: MessageList,
   private val projectInteractor : ProjectFeatureListener,
   private val processorDelegate: MessageLoader,
   private val actionsPresenter: EntityLinkView,
   private val commentsPresenter: CommentView
) : PaginatedPresenter<MessageDetailsScreen>(), MessageDetailsView, DetailView, HtmlRenderer.TextSource {

    /**
     * Stays -1 until openMessage is called; MessageDataListener uses Project.isValidId on it to
     * decide whether to take the project from the loaded message.
     */
    var projectId: Long = -1L
         private set

    /**
     * Stays -2 until selectMessage stores a message id here.
     */
    var commentsCursor : Long = -2L
         private set

    /**
     * The primary processor must be a MessageProcessor, or the cast fails on first access.
     */
    private val messageProcessor: MessageProcessor by createLazy {
        processorDelegate.primary as MessageProcessor
    }
    /**
     * Both getters read the processor on every call, so they return null until the processor holds
     * a message.
     */
    private val message: Message? get() = messageProcessor.entity
    private val messageUiModel : MessageUiModel? get() = messageProcessor.current

   /**
    * These three registrations are undone in onReleaseResources, which passes null to the same
    * setters.
    */
   override fun onInitViews() {
          interactor.setPersonListener(PeopleListener())
         interactor.setPersonInfoListener(PersonInfoListDataSource())
         interactor.addListener(ReactionTypeListener())
   }

   override fun selectMessage(messageId: Long) {
       commentsCursor = messageId
       commentsPresenter.dismissAt(commentsCursor)
   }

    /**
     * Does nothing while no message is loaded; otherwise it passes request code 200, the code that
     * onActivityResult routes to the menu handler.
     */
    override fun refresh() {
        message?.let { messageData ->
            requireView().showReply(200, messageData.reactionsOwnerId, interactor.isEnabled, messageData.reactions?.ownReaction)
        }
    }

    override fun onViewDestroyed() {
       super.onViewDestroyed()
       // The load listener is removed before reset, so the delegate registered in attachView is
       // detached before the processor's state is cleared.
       processorDelegate.addLoadListener(null)
       processorDelegate.reset()
    }

   override fun setMessageId(messageId: Long) {
        interactor.setMessageId(messageId)
    }

   override fun onFileSelected(fileUiModel: FileUiModel) {
       requireView().onFileMoved(fileUiModel.id, fileUiModel.versionId)
   }

   override fun resetData() {
       commentsPresenter.onReady()
   }

   override fun onInitComponents() {
       registerPaginatedInteractor(interactor, MessageDataListener())
       bindInteractor(projectInteractor, ProjectDataListener())
   }

    override fun onReleaseResources() {
        interactor.setPersonListener(null)
        interactor.setPersonInfoListener(null)
        // The cast picks the ReactionsDataSource overload of addListener for the null argument.
        interactor.addListener(null as ReactionsDataSource?)
    }

    override fun openMessage(projectId: Long) {
       this.projectId = projectId
        projectInteractor.onProjectChanged(projectId)
    }

   override fun setAdapter(reactionUiModel: ReactionUiModel) {
       sendReaction(reactionUiModel.ownerId, reactionUiModel.type, reactionUiModel.selected)
   }

    override fun attachView(view: MessageDetailsScreen) {
        super.attachView(view) // attach screen to presenter
        // This presenter fills four of the delegate's roles, and commentsPresenter handles the
        // comment work.
        val detailsDelegate = CommentsScreenDelegate(this, this, this, this, commentsPresenter)
        @Suppress("UNCHECKED_CAST")
        processorDelegate.addLoadListener(detailsDelegate as Repository.LoadListener<MessageUiModel>)
        setEnabled(false)
    }

    override fun shouldRefreshOnResume(): Boolean = true

    override fun onClicked() {
        showActions()
    }

    /**
     * The comments presenter receives every result, including cancelled ones, before the reaction
     * handling below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        commentsPresenter.onActivityResult(requestCode, resultCode, data)
        if (data == null || resultCode == Activity.RESULT_CANCELED) return
        // The result code is checked first: a result with code 500 goes to handleReactionResult
        // for any request code, and that method ignores it unless the request code is 200. Any
        // other non-cancelled result with request code 200 goes to the menu handler.
        when {
            resultCode == 500 -> {
                val result = getParcelableResult<ReactionPickerResult>(data)
                handleReactionResult(requestCode, result)
            }
            requestCode == 200 -> {
                val result = getParcelableResult<ReactionPickerMenuResult>(data)
                handleReactionClick(result)
            }
        }
    }

    /**
     * The action and comment presenters are bound only after the base implementation has run.
     */
    override fun getLabel()  {
        super.getLabel()
        bindPresenter(actionsPresenter)
        bindPresenter(commentsPresenter)
    }

    private fun sendReaction(ownerId: Long, type: String, own: Boolean) {
       // own true means the user already has this reaction, so it is removed; otherwise it is
       // added.
       if (own) interactor.unreact(ownerId, "message", type)
       else interactor.react(ownerId, "message", type)
   }

    override fun getText(): String = commentsPresenter.text

    override fun showReply(uiModel: CommentUiModel) {
        commentsPresenter.showReply(uiModel)
    }

    override fun showComment(comment: CommentUiModel) {
        commentsPresenter.showComment(comment)
    }

    override fun showFile(file: FileUiModel) {
        commentsPresenter.showFile(file)
    }

   override fun showHeader(reactionUiModel: ReactionUiModel) {
       commentsPresenter.showHeader(reactionUiModel)
   }

    private fun showActions() {
        EntityLinkDefaults.copyEntityLink(actionsPresenter, message, 0, true, 2, null)
    }

   /**
    * Copy text shows the message body through the actions presenter, edit reply opens the same
    * actions as a click, and any other menu id is ignored.
    */
   private fun handleReactionClick(selectedItem: ReactionPickerMenuResult) {
       val itemId = selectedItem.selectedItemId
       if (itemId == R.id.menu_copy_text) {
            messageUiModel?.let { model ->
                 actionsPresenter.showEntities(model.body, StringIds.entity_link_title, true)
             }
       } else if (itemId == R.id.menu_edit_reply) {
           showActions()
       }
    }

   private fun handleReactionResult(requestCode: Int, result: ReactionPickerResult) {
       if(requestCode != 200) return
       val id = result.reactionsOwnerId
       val own = result.isOwn
       sendReaction(id, result.reactionType, own)
   }

   private inner class MessageDataListener : DataBinding<Message>(), DataListener<Message>, TickListener {
       override fun onData(data: Message, params: DataParams) {
           // When no project id was set before the message loaded (for example it is still -1),
           // the message's own project is opened and the project interactor is then disabled.
           if(!Project.isValidId(projectId)) {
               openMessage(data.projectId)
               projectInteractor.setEnabled(false)
           }
           // The processor delegate converts the message, and that result is passed on with the
           // request's forceRefresh flag.
           val model = processorDelegate.getKey(data)
           requireView().onToggled(true)
           onUploadProgress(model, params.forceRefresh)
       }

       override fun showErrorWithParams(isForegroundError: Boolean, params: DataParams) {
           super.showErrorWithParams(isForegroundError, params)
           // A load error also closes the comments presenter.
           commentsPresenter.close()
       }

       /**
        * Clears the processor, ends the loading state and shows the empty screen, in that order.
        */
       override fun onTick(errorRetryTicker: Long) {
           processorDelegate.reset()
           onLoadComplete()
           showEmptyScreen()
       }
   }

   private inner class ProjectDataListener : ProcessorBinding(), DataCallback<Project> {
       override fun onData(data: Project, params: DataParams) {
           requireView().setProjectName(data.name)
       }
   }

   /**
    * Routes loaded author data into the processor delegate under the author details key.
    */
   private inner class PeopleListener :
        SecondaryDelegateBinding<Person>(processorDelegate, MessageLoader.AUTHOR_DETAILS_KEY),
       MessageList.PersonListener

   private inner class PersonInfoListDataSource :
       DelegateBinding<List<PersonInfo>, SelectedPeopleListWrapper<PersonInfo>>(processorDelegate, MessageLoader.NOTIFIED_PEOPLE_KEY),
       MessageList.PersonInfoListListener {
           /**
            * Wraps the notified people list so the delegate can store it under the notified people
            * key.
            */
           override fun toSecondaryData(entity: List<PersonInfo>): SelectedPeopleListWrapper<PersonInfo> {
               return SelectedPeopleListWrapper(entity)
           }
   }

   private inner class ReactionTypeListener :
       ErrorHandlingPresenter<Long, Reactions>(this@MessageDetailPresenter, StringIds.reaction_type_error), ReactionsDataSource {

       override val presenter: DialogController
         get() = requireView()

       /**
        * Left empty on purpose, so draft updates have no effect in this presenter.
        */
       override fun updateDraft(id: Long, requestDelay: Long) {
           // No action needed
       }
   }
}
