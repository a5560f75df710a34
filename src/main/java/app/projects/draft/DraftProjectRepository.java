/*
 * Fixes the generic draft repository to DraftProject and adds no methods of its own. Its static
 * field calls initHolder when the interface is initialised, which touches
 * DraftProjectRepositoryHolder so that its single instance is created.
 */
package app.projects.draft;

import com.zalvalin.projects.business.entity.project.draft.DraftProject;

import draft.DraftRepository;

public interface DraftProjectRepository extends DraftRepository<DraftProject> {
    boolean holderInitialized = initHolder();

    static boolean initHolder() {
        // Touches the holder so it is initialised together with the interface.
        DraftProjectRepositoryHolder holder = DraftProjectRepositoryHolder.INSTANCE;
        return true;
    }

    final class DraftProjectRepositoryHolder {
        static final DraftProjectRepositoryHolder INSTANCE = new DraftProjectRepositoryHolder();

        private DraftProjectRepositoryHolder() {
        }
    }
}
