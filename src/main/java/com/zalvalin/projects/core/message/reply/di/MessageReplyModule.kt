/*
 * Wires the message reply screen. The markdown renderers and interactors are fetched through
 * LazyArgumentSingletons keyed by a CoreComponent2. The presenters, loader and adapters are built
 * fresh from their arguments. The create comment interactor comes from
 * CreateCommentInteractorHolder, and the same DraftCommentView type feeds both the reply presenter
 * and the attachment presenter.
 */
package com.zalvalin.projects.core.message.reply.di

import app.account.preferences.UserSessionLabels
import app.comment.draft.DraftCommentView
import app.message.list.MessageList
import app.emoji.font.EmojiSource
import com.zalvalin.projects.core.listing.EntityLinkView
import com.zalvalin.projects.core.attachment.AttachmentView
import com.zalvalin.projects.core.file.convert.ProjectsFileConverterAdapter
import com.zalvalin.projects.core.file.attachment.AttachmentUploadPresenter
import com.zalvalin.projects.core.comment.presenter.CommentPresenter
import com.zalvalin.projects.core.detail2.CommentView
import com.zalvalin.projects.core.detail.adapter.ItemsAdapter
import com.zalvalin.projects.core.content.RichText
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.formatting.ItemScrollPresenter
import com.zalvalin.projects.core.comment.interactor.CreateCommentInteractorHolder
import com.zalvalin.projects.core.injection.CoreComponent2
import com.zalvalin.projects.core.message.convert.MessageLoader
import com.zalvalin.projects.core.message.convert.MessageProcessor
import com.zalvalin.projects.core.message.convert.MessageRepliesProcessor
import com.zalvalin.projects.core.message.detail.person.PersonUiModelAdapter
import com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor
import app.ui.html.HtmlAdapter
import app.ui.html.HtmlRenderer
import app.observable.Identifiable
import app.property.LazyArgumentSingletons

class MessageReplyModule: CreateCommentInteractorHolder()
{
	/**
	 * These three are read by indexing with the CoreComponent2, not by calling the component
	 * directly in each provider.
	 */
	private val bodyMarkdownRenderer by LazyArgumentSingletons.create { component: CoreComponent2 -> component.messageBodyMarkdownRenderer() }
	private val replyMarkdownRenderer by LazyArgumentSingletons.create { component: CoreComponent2 -> component.messageReplyMarkdownRenderer() }
	private val messageInteractor by LazyArgumentSingletons.create { component: CoreComponent2 -> component.messageInteractor() }

	/**
	 * Returns the value held for this component, which the lambda builds from
	 * messageBodyMarkdownRenderer.
	 */
	fun provideBodyMarkdownRenderer(component: CoreComponent2): HtmlAdapter<RichText> = bodyMarkdownRenderer.get(component)

	/**
	 * Passes its arguments to CommentPresenter in order and sets the item type to MESSAGE_REPLY,
	 * so this presenter handles message replies.
	 */
	fun createMessageReplyPresenter(
			interactor: MessageList, createCommentInteractor: DraftCommentView, activeAccountSettingsInteractor: UserSessionLabels, processorDelegate: MessageLoader,
			entityActionsPresenter: EntityLinkView, scrollToItemHelper: ItemScrollPresenter<Identifiable>, currentUserHandleProvider: HtmlRenderer.TextSource
	): CommentView =
			CommentPresenter(
					interactor, createCommentInteractor, activeAccountSettingsInteractor, processorDelegate, entityActionsPresenter,
					scrollToItemHelper, currentUserHandleProvider, CommentView.ItemType.MESSAGE_REPLY
			)

	/**
	 * createCommentInteractor is declared in the CreateCommentInteractorHolder base class, not
	 * here.
	 */
	fun provideCreateCommentInteractor(component: CoreComponent2): DraftCommentView = createCommentInteractor.get(component)

	fun provideMessageInteractor(component: CoreComponent2): MessageList = messageInteractor.get(component)

	/**
	 * Builds a new MessageLoader from the message, author details, available people, notified
	 * people and replies processors.
	 */
	fun createMessageProcessor(
			messageProcessor: MessageProcessor, authorDetailsProcessor: PersonUiModelAdapter, availablePeopleProcessor: PersonListAdapter,
			notifiedPeopleProcessor: PersonInfoProcessor, repliesProcessor: MessageRepliesProcessor, filesProcessor: ProjectsFileConverterAdapter
	): MessageLoader =
			MessageLoader(messageProcessor, authorDetailsProcessor, availablePeopleProcessor, notifiedPeopleProcessor, repliesProcessor)

	/**
	 * Builds a new ItemsAdapter from the given renderer and emoji source.
	 */
	fun createEmojiPresenter(renderer: HtmlAdapter<RichText>, emojiTheme: EmojiSource): ItemsAdapter =
			ItemsAdapter(renderer, emojiTheme)

	/**
	 * Returns the replies renderer, which is held separately from the body renderer for the same
	 * component.
	 */
	fun provideReplyMarkdownRenderer(component: CoreComponent2): HtmlAdapter<RichText> = replyMarkdownRenderer.get(component)

	/**
	 * The attachment presenter wraps the draft comment interactor it is given.
	 */
	fun createFilesPresenter(createCommentInteractor: DraftCommentView): AttachmentView =
			AttachmentUploadPresenter(createCommentInteractor)
}
