/*
 * Submits feedback, supplies diagnostic info, and adds the Clearable contract.
 */
package app.feedback.repository;

import app.cache.Clearable;
import app.feedback.payload.CreateFeedbackPayload;

import com.zalvalin.data.repository.request.DataRequest;
import com.zalvalin.projects.business.entity.feedback.creator.DiagnosticInfo;

import kotlin.Unit;

public interface FeedbackRepository extends Clearable {

    /**
     * The builder is typed Unit, so a submission carries no result value.
     */
    DataRequest.DataRequestBuilder<Unit> submitFeedback(CreateFeedbackPayload form);

    DiagnosticInfo getDiagnosticInfo();
}
