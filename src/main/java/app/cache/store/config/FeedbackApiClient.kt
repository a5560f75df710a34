/*
 * Implements FeedbackApi by forwarding each call to the service held by the inherited
 * ServiceHolder, so callers depend only on the interface.
 */
package app.cache.store.config

import com.zalvalin.data.api.network.adapter.ServiceHolder
import com.zalvalin.projects.data.feedback.api.request.PostFeedbackRequest
import com.zalvalin.projects.data.feedback.api.response.PostFeedbackResponse
import retrofit2.Call

class FeedbackApiClient : ServiceHolder<FeedbackApi>(), FeedbackApi {

    override fun postFeedback(request: PostFeedbackRequest): Call<PostFeedbackResponse> {
        return getService().postFeedback(request)
    }
}
