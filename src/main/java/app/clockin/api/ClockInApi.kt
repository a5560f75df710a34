/*
 * Declares Retrofit endpoints for the current user's clock-in: a GET for the summary wrapper and
 * two POSTs whose calls return no body.
 */
package app.clockin.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.clockin.api.response.ClockInSummaryResponse
import retrofit2.http.GET
import retrofit2.http.POST

interface ClockInApi {

    @GET("/me/clockins/summary.json")
    fun getClockInSummary(): TeamworkCall<ClockInSummaryResponse.Wrapper>

    @POST("/me/clockin.json")
    fun clockIn(): TeamworkCall<Unit>

    @POST("/me/clockout.json")
    fun clockOut(): TeamworkCall<Unit>

    companion object
}
