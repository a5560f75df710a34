/*
 * Marks an entity as private or not; TaskInfo extends it.
 */
package com.zalvalin.projects.business.entity.comment

interface PrivacyAware {
    val isPrivate: Boolean
}
