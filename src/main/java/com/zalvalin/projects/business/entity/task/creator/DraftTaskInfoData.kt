/*
 * Value carrier for DraftTaskInfo that Moshi reads and writes through
 * DraftTaskInfoDataJsonAdapter. parentTaskName is the only parameter with a default, so JSON may
 * omit it, while an absent non-null property makes parsing fail.
 */
package com.zalvalin.projects.business.entity.task.creator

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DraftTaskInfoData(
    override val parentTaskName: String? = null,
    override val taskListName: String,
    override val projectName: String,
    override val createdById: Long,
    override val createdByFirstName: String,
    override val createdByLastName: String,
    override val createdByAvatarUrl: String?,
    override val companyId: Long,
    override val companyName: String,
    override val isInOwnerCompany: Boolean?
) : DraftTaskInfo
