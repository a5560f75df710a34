/*
 * Declares a Retrofit GET endpoint for dashboard stats, which sends the given user id as the
 * responsible-party-ids query parameter.
 */
package com.zalvalin.projects.data.stats.api

import com.zalvalin.data.api.network.call.TeamworkCall
import retrofit2.http.GET
import retrofit2.http.Query
internal interface GlobalUserStatsApi {

  @GET("/stats.json?onlymyprojects=1&set=dashboard&onlyMyEvents=true&eventsInNext=1&getPermissions=true")
  fun fetchGlobalUserStats(
      @Query("responsible-party-ids") currentUserId: Long
  ): TeamworkCall<GlobalUserStatsResponse>
}
