package app.search2

import com.zalvalin.projects.business.entity.project.Project

enum class SearchResultType {
    TOP_RESULTS,
    TASK,
    MESSAGE,
    EVENT,
    COMMENT,
    TASKLIST,
    PROJECT,
    MILESTONE,
    FILE,
    NOTEBOOK,
    PERSON;

    /**
     * Exact negation of Project.isValidProjectId, whatever that accepts for null.
     */
    companion object {

        /**
         * Returns true when the given [id] is not a project id.
         */
        fun isNotProjectId(id: Long?) = !Project.isValidProjectId(id)
    }

    object ProjectIdValidator {

        fun isValid(id: Long?) = Project.isValidProjectId(id)

        fun isNoProject(id: Long?) = isNotProjectId(id)
    }
}
