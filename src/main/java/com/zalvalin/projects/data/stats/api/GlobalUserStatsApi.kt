package com.zalvalin.projects.data.stats.api

import com.zalvalin.data.api.network.call.TeamworkCall
import m.a0.f_2
import m.a0.t

interface GlobalUserStatsApi {

  /**
   * Every flag is fixed in the path; only the user id varies.
   */
  @f_2("/stats.json?onlymyprojects=1&set=dashboard&onlyMyEvents=true&eventsInNext=1&getPermissions=true")
  fun fetchGlobalUserStats(
      @t("responsible-party-ids") currentUserId: Long
  ): TeamworkCall<GlobalUserStatsResponse>
}
