/*
 * Exposes a project's id and name as read-only properties.
 */
package com.zalvalin.projects.data.project.api.response.included

import androidx.annotation.Keep

@Keep
interface ProjectNameIncludedData {
    public val projectId: Long
    public val projectName: String
}
