package com.zalvalin.data.api.network.response.meta

import androidx.annotation.Keep

/**
 * Response metadata that carries the caller's permissions, keyed by entity id.
 */
@Keep
interface MetaPermissions<Permission> {
    val permissions: Map<String, Permission>?
}
