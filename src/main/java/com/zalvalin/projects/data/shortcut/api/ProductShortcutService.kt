/*
 * Retrofit turns these methods into calls on the v3 shortcuts endpoints, each returning a
 * TeamworkCall over the parsed body: list all, fetch one, create, and update. Create and update
 * send the same ProductShortcutRequest body.
 */
package com.zalvalin.projects.data.shortcut.api

import com.zalvalin.data.api.network.call.TeamworkCall
import com.zalvalin.projects.data.shortcut.api.request.ProductShortcutRequest
import com.zalvalin.projects.data.shortcut.api.response.PostShortcutResponse
import com.zalvalin.projects.data.shortcut.api.response.ProductShortcutResponse
import com.zalvalin.projects.data.shortcut.api.response.ProductShortcutsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/** The signed-in user's product shortcuts. */
interface ProductShortcutService {

    @GET("projects/api/v3/shortcuts.json")
    fun getShortcuts(): TeamworkCall<ProductShortcutsResponse>

    /**
     * shortcutId fills the path placeholder, and the single shortcut comes back inside
     * ProductShortcutResponse.Wrapper.
     */
    @GET("projects/api/v3/shortcuts/{shortcutId}.json")
    fun getShortcut(@Path("shortcutId") shortcutId: Long): TeamworkCall<ProductShortcutResponse.Wrapper>

    @POST("projects/api/v3/shortcuts.json")
    fun createShortcut(@Body request: ProductShortcutRequest): TeamworkCall<PostShortcutResponse>

    /**
     * Update returns the changed shortcut in the same wrapper as getShortcut, while create returns
     * only a PostShortcutResponse.
     */
    @PUT("projects/api/v3/shortcuts/{shortcutId}.json")
    fun updateShortcut(
        @Path("shortcutId") shortcutId: Long,
        @Body request: ProductShortcutRequest
    ): TeamworkCall<ProductShortcutResponse.Wrapper>
}
