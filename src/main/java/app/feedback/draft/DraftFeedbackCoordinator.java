/*
 * Supplies a list of DraftFeedback drafts through DraftListSource and adds no members of its own.
 */
package app.feedback.draft;

import app.core.draft.list.DraftListSource;

import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback;

public interface DraftFeedbackCoordinator extends DraftListSource<DraftFeedback> {}
