package com.zalvalin.projects.data.recent.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.recent.api.response.RecentItemsResponse
import retrofit2.http.GET

/** The items the signed-in user opened lately, newest first. */
interface RecentItemService {

    @GET("projects/api/v3/recents.json")
    fun getRecentItems(): TeamworkCall<RecentItemsResponse>
}
