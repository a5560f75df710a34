/*
 * Receives a Milestone list together with DataParams so the list can be sorted.
 */
package app.milestone.list;

import com.zalvalin.projects.business.entity.milestone.Milestone;

import app.interactor.params.DataParams;

import java.util.List;

public interface MilestoneSortListener {
    void sortMilestones(List<? extends Milestone> list, DataParams dataParams);
}
