/*
 * Holds the name, description and privacy flag for creating a project. create builds it from a
 * DraftProject: the name is required, text fields are converted with toString, and a null
 * description stays null.
 */
package app.project.create

import app.property.requireValue
import app.text.SerializingBase
import com.zalvalin.projects.business.entity.project.draft.DraftProject

data class CreateProjectPayload(
    override val name: String,
    override val description: String?,
    override val isPrivate: Boolean?
) : SerializingBase(), ProjectSettings2 {

    companion object Factory {

        fun create(draftProject: DraftProject) =
            CreateProjectPayload(
                name = requireValue(draftProject::name).toString(),
                description = draftProject.description?.toString(),
                isPrivate = draftProject.isPrivate
            )
    }
}
