package app.milestone.params;

import app.cache.Clearable;
import app.milestone.update.UpdateMilestonePayload;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.milestone.Milestone;
import com.zalvalin.projects.business.entity.milestone.MilestonePage;

import java.util.List;

public interface MilestoneRepository extends Clearable {

    DataRequest.DataRequestBuilder<MilestonePage> getMilestonePage(MilestoneParams params);

    DataRequest.DataRequestBuilder<Milestone> completeMilestone(long milestoneId);

    /**
     * Get and complete return the Milestone rather than an id.
     */
    DataRequest.DataRequestBuilder<Milestone> getMilestone(long milestoneId);

    DataRequest.DataRequestBuilder<Milestone> uncompleteMilestone(long milestoneId);

    DataRequest.DataRequestBuilder<List<Milestone>> listMilestones(MilestoneParams params);

    /**
     * changeId names the changed field and is not sent; milestoneId is passed separately from the
     * payload.
     */
    DataRequest.DataRequestBuilder<Long> updateMilestone(long milestoneId, UpdateMilestonePayload payload, String changeId);


    /**
     * First read initializes the interface and its holder; always true.
     */
    boolean initialized = initialize();

    // Loads the holder class together with the interface.
    static boolean initialize() {
        MilestoneRepositoryHolder holder = MilestoneRepositoryHolder.INSTANCE;
        return true;
    }

    public static final class MilestoneRepositoryHolder {
        static final MilestoneRepositoryHolder INSTANCE = new MilestoneRepositoryHolder();

        private MilestoneRepositoryHolder() {
        }
    }
}
