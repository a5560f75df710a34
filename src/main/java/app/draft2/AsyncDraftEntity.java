/*
 * A DraftEntity that also reports whether it has async actions.
 */
package app.draft2;

import com.zalvalin.projects.business.entity.base.DraftEntity;

public interface AsyncDraftEntity extends DraftEntity {
  boolean hasAsyncActions();
}
