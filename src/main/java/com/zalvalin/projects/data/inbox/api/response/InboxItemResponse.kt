/*
 * Models one inbox item as Moshi-decoded JSON, with nested types for the entity, company and
 * parent objects it embeds. Wrapper pairs an item with IncludedData, whose maps hold related
 * people and companies keyed by string. Wrapper also extends BaseWrapper, so code can read just
 * the item.
 */
package com.zalvalin.projects.data.inbox.api.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalvalin.projects.data.api.util.api.included.ResponseData
import com.zalvalin.projects.data.company.api.response.included.CompanyIncludedResponse
import com.zalvalin.projects.data.people.api.response.included.PersonIncludedResponse
import com.zalvalin.projects.data.project.api.response.included.ProjectNameIncludedResponse

@JsonClass(generateAdapter = true)
@Keep
data class InboxItemResponse(
    val id: Long,
    val userId: Long,
    val source: String,
    val isRead: Boolean,
    val isArchived: Boolean,
    val isDeleted: Boolean,
    val isPrivate: Boolean,
    val createdAt: String,
    val createdBy: Long,
    val deletedAt: String?,
    val deletedBy: Long?,
    val updatedAt: String,
    val updatedBy: Long,
    val entity: EntityInfoResponse,
    val company: CompanyInfoResponse,
    val project: ProjectNameIncludedResponse,
    val parent: ParentInfoResponse,
) {
    /**
     * The item is passed up to BaseWrapper and overridden here, so the base type and the
     * IncludedWrapper contract read the same value.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Wrapper(
        override val item: InboxItemResponse,
        override val included: IncludedData
    ): BaseWrapper(item), ResponseData.IncludedWrapper<IncludedData>

    @JsonClass(generateAdapter = true)
    @Keep
    data class EntityInfoResponse(
        val id: Long,
        val type: String,
        val action: String,
        val description: String,
        val link: String,
        val extra: ExtraInfo?,
    ) {
        /**
         * When extra is present, its description is required but its link may be null.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class ExtraInfo(
            val link: String?,
            val description: String,
        )
    }

    @JsonClass(generateAdapter = true)
    @Keep
    data class CompanyInfoResponse(
        val id: Long
    )

    /**
     * The parent object itself is required even though its id may be null.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ParentInfoResponse(
        val id: Long?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class IncludedData(
        val users: Map<String, PersonIncludedResponse>?,
        val companies: Map<String, CompanyIncludedResponse>?,
    ) : ResponseData.Included

    /**
     * Open so Wrapper can subclass it and override item.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    open class BaseWrapper(
        open val item: InboxItemResponse
    )
}
