/*
 * Builds the feedback creation payload from a DraftFeedback by copying its contact fields, details
 * and body one-to-one, and inherits its serialization behavior from SerializingBase.
 */
package app.feedback.payload

import app.text.SerializingBase
import com.zalvalin.projects.business.entity.feedback.creator.DraftFeedback

internal data class CreateFeedbackPayload(
    val email: String,
    val firstName: String,
    val lastName: String,
    val details: String,
    val message: String
) : SerializingBase() {
    companion object {
        /**
         * The draft body must be non-null, because the !! operator throws NullPointerException
         * when it is null.
         */
        fun fromDraft(draft: DraftFeedback): CreateFeedbackPayload {
            return CreateFeedbackPayload(
                email = draft.email,
                firstName = draft.firstName,
                lastName = draft.lastName,
                details = draft.details,
                message = draft.body!!
            )
        }
    }
}
