/*
 * Declares the Retrofit feedback endpoint: a single POST of the request body to an absolute URL,
 * which Retrofit uses in place of the service's base URL.
 */
package app.cache.store.config

import com.zalvalin.projects.data.feedback.api.request.PostFeedbackRequest
import com.zalvalin.projects.data.feedback.api.response.PostFeedbackResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface FeedbackApi {

    @POST("https://hooks.zapier.com/hooks/catch/ZAPIER_ACCOUNT_ID/ZAPIER_HOOK_ID")
    fun postFeedback(@Body request: PostFeedbackRequest): Call<PostFeedbackResponse>

    companion object
}
