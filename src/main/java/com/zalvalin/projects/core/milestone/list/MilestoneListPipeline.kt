/*
 * Builds the list pipeline that turns Milestone entities into MilestoneUiModel items through
 * MilestoneProcessor, then fills each item's responsible people from a cached person source. The
 * people step runs as a post-process over the whole converted list: it looks up each model's
 * responsiblePeopleIds in the map it receives and assigns a new badge model. awaitLatch builds a
 * fresh processor through createDelegate on every call.
 */
package com.zalvalin.projects.core.milestone.list

import app.processor.secondary.CompoundProcessor
import app.processor.secondary.listProcessorFor
import app.ui.model.processor.delegate.ListUiModelProcessor
import app.ui.model.processor.delegate.lazy.LazyListProcessorDelegate
import app.processor.secondary.SecondaryProcessorInfo
import com.zalvalin.projects.business.entity.milestone.Milestone
import com.zalvalin.projects.business.entity.people.Person
import com.zalvalin.projects.core.badge.model.PeopleBadgeModel
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.people.source.PersonCachedSource

class MilestoneListPipeline(
    private val milestoneItemsProcessor: MilestoneProcessor,
    private val peopleProcessor: PersonCachedSource,
) : LazyListProcessorDelegate<Milestone, MilestoneUiModel>() {

    override fun createDelegate(): ListUiModelProcessor<Milestone, MilestoneUiModel> {
        val builder = ListUiModelProcessor.Wrapper<Milestone, MilestoneUiModel>(milestoneItemsProcessor)
        val peopleBuilder = SecondaryProcessorInfo.Builder<List<MilestoneUiModel>, _, _>(peopleProcessor)
        peopleBuilder.withProcessorKey(peopleKey)
        peopleBuilder.withSettings(true, false)
        // Receives the full converted list and the resolved id-to-person map, and changes the
        // models in place.
        peopleBuilder.withPostProcess { milestones: List<MilestoneUiModel>, people: Map<Long, PersonHandleModel> ->
            milestones.forEach { milestone ->
                attachPeople(milestone, people)
            }
        }
        builder.addProcessor(peopleBuilder.build())
        return builder.withSecondaryProcessors()
    }

    fun attachPeople(uiModel: MilestoneUiModel, people: Map<Long, PersonHandleModel>) {
        // Ids missing from the map are dropped, and order follows responsiblePeopleIds. For
        // example, ids [3, 7] with only 7 resolved yield a badge holding one person.
        val milestonePeople = uiModel.responsiblePeopleIds
            .mapNotNull(people::get)
        // Replaces the whole badge through the model's observable responsiblePeople property.
        uiModel.responsiblePeople = PeopleBadgeModel(uiModel.id, null, milestonePeople)
    }

    override fun awaitLatch(): CompoundProcessor<List<Milestone>, List<MilestoneUiModel>> = createDelegate()

    companion object {
        // Key built from the "people" name and the Person type, and handed to the people step
        // through withProcessorKey.
        val peopleKey = "people".listProcessorFor(Person::class)
    }
}
