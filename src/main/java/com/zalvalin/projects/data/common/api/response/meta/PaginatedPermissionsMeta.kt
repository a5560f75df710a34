/*
 * Holds an optional map of permissions keyed by string and optional page info, exposed through the
 * MetaPermissions and MetaPage interfaces.
 */
package com.zalvalin.projects.data.common.api.response.meta

import androidx.annotation.Keep
import com.zalvalin.data.api.network.response.meta.MetaPage
import com.zalvalin.data.api.network.response.meta.MetaPermissions

@Keep
data class PaginatedPermissionsMeta<Permission> constructor(
    override val permissions: Map<String, Permission>?,
    override val page: MetaPage.Page?
) : MetaPermissions<Permission>, MetaPage
