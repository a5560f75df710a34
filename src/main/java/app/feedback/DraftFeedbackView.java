/*
 * Exposes a store for a DraftFeedback whose other type parameters are Unit, and lets callers set
 * the comment text.
 */
package app.feedback;

import app.cache.draft.DraftStore;
import app.cache.draft.listener.DraftListener;

import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback;

import kotlin.Unit;

public interface DraftFeedbackView extends
		DraftStore<DraftFeedback,
				Unit, Unit, DraftListener<DraftFeedback, Unit, Unit>> {

	void setComment(CharSequence comment);

}
