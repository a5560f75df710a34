/*
 * Builds a compound pipeline in which messageProcessor is the primary stage producing the
 * MessageUiModel, and four secondary processors load author details, available people, notified
 * people and replies. Each secondary processor is registered under a ProcessorKey, and its
 * post-process callback writes the result back. Author and notified people go onto the message
 * model and replies go into its comments container. Available people go into messageProcessor
 * rather than the model. The constructor arguments are stored in init, and awaitLatch creates a
 * new CompoundProcessor from those fields on each call.
 */
package com.zalvalin.projects.core.message.convert

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.ProcessorKey
import app.processor.secondary.SecondaryProcessorInfo
import app.processor.secondary.processorFor
import com.zalvalin.projects.business.entity.comment.Comment
import com.zalvalin.projects.business.entity.message.Message
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.comment.processor.CommentProcessorKeys
import com.zalvalin.projects.core.comment.processor.CommentUiModel
import com.zalvalin.projects.core.mention.people.PersonEntity
import com.zalvalin.projects.core.mention.people.PersonListAdapter
import com.zalvalin.projects.core.message.detail.person.PersonUiModel
import com.zalvalin.projects.core.message.detail.person.PersonUiModelAdapter
import com.zalvalin.projects.business.entity.people.PersonInfo
import com.zalvalin.projects.core.selectedpeople.mapping.PersonInfoProcessor
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleListWrapper
import com.zalvalin.projects.core.selectedpeople.mapping.SelectedPeopleModel

/**
 * Loads a message together with its author details, available people, notified people and replies.
 */
public class MessageLoader(
  messageProcessor: MessageProcessor,
  authorDetailsDetailsProcessor: PersonUiModelAdapter,
  availablePeopleProcessor: PersonListAdapter,
  notifiedPeopleProcessor: PersonInfoProcessor,
  repliesProcessor: MessageRepliesProcessor,
) : CommentProcessorKeys<Message, MessageUiModel>() {
  /**
   * Declared without an initializer and assigned in init; it serves as the primary stage and also
   * receives the available people.
   */
  private val messageProcessor: MessageProcessor

  private val authorDetailsProcessor: PersonUiModelAdapter

  private val availablePeopleProcessor: PersonListAdapter

  private val notifiedPeopleProcessor: PersonInfoProcessor

  private val repliesProcessor: MessageRepliesProcessor

  /**
   * Overwrites the author built by MessageConverter with the detailed PersonUiModel returned by
   * the author details processor.
   */
  private fun updateAuthor(message: MessageUiModel, author: PersonUiModel) {
    message.author = author
  }

  protected override fun awaitLatch(): CompoundProcessor<Message, MessageUiModel> {
    // The message processor is the primary stage; every secondary processor below is added to this
    // builder.
    val builder: CompoundProcessor.Builder<Message, MessageUiModel> = CompoundProcessor.Builder(messageProcessor)

    val authorDetailsInfo: SecondaryProcessorInfo.Builder<MessageUiModel, Person, PersonUiModel> =
      SecondaryProcessorInfo.Builder(authorDetailsProcessor)
    authorDetailsInfo.withSettings(false)
    authorDetailsInfo.withProcessorKey(AUTHOR_DETAILS_KEY)
    authorDetailsInfo.withPostProcess { message, author ->
      updateAuthor(
          message,
          author
      )
    }
    builder.addProcessor(authorDetailsInfo.build())

    val availablePeopleInfo: SecondaryProcessorInfo.Builder<MessageUiModel, List<Person?>, List<PersonEntity>> =
      SecondaryProcessorInfo.Builder(availablePeopleProcessor)
    availablePeopleInfo.withSettings(false)
    // availablePeopleKey and commentsKey come from the base class, while the author and
    // notified-people keys are defined in the companion object.
    availablePeopleInfo.withProcessorKey(availablePeopleKey)
    // The message argument is ignored, and a null list is replaced by an empty one before it is
    // handed to messageProcessor.
    availablePeopleInfo.withPostProcess { _, availablePeople ->
      messageProcessor.updateAvailablePeople(
          availablePeople.orEmpty()
      )
    }
    builder.addProcessor(availablePeopleInfo.build())

    val notifiedPeopleInfo: SecondaryProcessorInfo.Builder<MessageUiModel, SelectedPeopleListWrapper<PersonInfo>, SelectedPeopleModel> =
      SecondaryProcessorInfo.Builder(notifiedPeopleProcessor)
    notifiedPeopleInfo.withSettings(false)
    notifiedPeopleInfo.withProcessorKey(NOTIFIED_PEOPLE_KEY)
    notifiedPeopleInfo.withPostProcess { message, notifiedPeople ->
      message.setNotifiedPeople(
          notifiedPeople
      )
    }
    builder.addProcessor(notifiedPeopleInfo.build())

    val repliesInfo: SecondaryProcessorInfo.Builder<MessageUiModel, List<Comment>, List<CommentUiModel>> =
      SecondaryProcessorInfo.Builder(repliesProcessor)
    repliesInfo.withSettings(false)
    repliesInfo.withProcessorKey(commentsKey)
    repliesInfo.withPostProcess { message, messageReplies ->
      message.commentsContainer.updateComments(
          messageReplies
      )
    }
    builder.addProcessor(repliesInfo.build())

    // The result holds the four secondary processors in the order they were added.
    return builder.build()
  }

  public companion object {
    @JvmField
    public val AUTHOR_DETAILS_KEY: ProcessorKey<Person> =
      "author_details".processorFor(Person::class)

    /**
     * A class literal cannot carry a generic argument, so the raw SelectedPeopleListWrapper class
     * is passed and the declared type supplies PersonInfo.
     */
    @JvmField
    public val NOTIFIED_PEOPLE_KEY: ProcessorKey<SelectedPeopleListWrapper<PersonInfo>> =
      "notified_people".processorFor(SelectedPeopleListWrapper::class)
  }

  init {
    // Fills the properties declared above without initializers; authorDetailsDetailsProcessor is
    // stored as authorDetailsProcessor.
    this.messageProcessor = messageProcessor
    authorDetailsProcessor = authorDetailsDetailsProcessor
    this.availablePeopleProcessor = availablePeopleProcessor
    this.notifiedPeopleProcessor = notifiedPeopleProcessor
    this.repliesProcessor = repliesProcessor
  }
}
