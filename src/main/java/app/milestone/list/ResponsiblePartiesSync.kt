/*
 * Gathers the responsible party IDs of a batch of milestones into one deduplicated list of valid
 * IDs. Whenever sortMilestones is called, it hands that list, with an enabled flag, to the people
 * list interactor.
 */
package app.milestone.list

import app.people.PeopleListView
import app.interactor.params.DataParams
import com.zalvalin.projects.business.entity.base.BusinessIdEntity
import com.zalvalin.projects.business.entity.milestone.Milestone

class ResponsiblePartiesSync(
    private val responsiblePeopleInteractor: PeopleListView
) : MilestoneSortListener {

    /**
     * Extract the valid IDs from the responsible parties on the milestones
     */
    private fun collectValidPersonIds(milestones: List<Milestone>): List<Long> {
        // The set merges duplicates across milestones, so [1, 2] and [2, 3] give 1, 2, 3; the
        // result follows set order, not milestone order.
        val ids = HashSet<Long>()
        for (milestone in milestones) {
            ids.addAll(milestone.responsiblePartyIds)
        }
        val validIds: MutableList<Long> = ArrayList()
        for (id in ids) {
            if (BusinessIdEntity.isValidId(id)) {
                validIds.add(id)
            }
        }
        return validIds
    }

    private fun saveResponsibleParties(personIds: List<Long>, enabled: Boolean) {
        responsiblePeopleInteractor.setSelectedIds(personIds)
        responsiblePeopleInteractor.setEnabled(enabled)
    }

    override fun sortMilestones(
        milestones: List<Milestone>,
        dataParams: DataParams
    ) {
        val personIds = collectValidPersonIds(milestones)
        // forceRefresh is used as the enabled flag.
        saveResponsibleParties(personIds, dataParams.forceRefresh)
    }
}
