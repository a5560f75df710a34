/*
 * Fixes the generic DraftRepository to DraftFeedback and declares nothing more.
 */
package app.feedback.draft2;

import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback;

import draft.DraftRepository;

public interface FeedbackDraftEditor extends DraftRepository<DraftFeedback> { }
