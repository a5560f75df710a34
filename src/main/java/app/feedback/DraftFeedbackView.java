package app.feedback;

import app.cache.draft.DraftView;

import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback;

import kotlin.Unit;

public interface DraftFeedbackView extends
		DraftView<DraftFeedback,
				Unit, Unit, Object> {

	/**
	 * Takes a CharSequence, so styled text can be passed as is.
	 */
	void setComment(CharSequence comment);

}
