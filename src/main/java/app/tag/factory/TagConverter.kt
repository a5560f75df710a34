/*
 * Maps a TagResponse to a Tag, copying id and name. The color is sanitized only when present, so a
 * null color stays null.
 */
package app.tag.factory

import app.network.mapper.ResponseMapper
import app.util.sanitizeColor
import com.zalvalin.projects.business.entity.tag.Tag
import com.zalvalin.projects.data.tag.api.response.TagResponse

class TagConverter : ResponseMapper<TagResponse, Tag>{

    override fun mapEntity(response: TagResponse): Tag {
        return Tag(response.id, response.name, response.color?.sanitizeColor())
    }
}
