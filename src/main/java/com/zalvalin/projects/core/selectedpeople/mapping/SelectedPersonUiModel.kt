/*
 * Holds one shown person and equals another when both name and avatar match. A null avatar adds 0
 * to the hash, which keeps the hash consistent with equals.
 */
package com.zalvalin.projects.core.selectedpeople.mapping

class SelectedPersonUiModel(val fullName: String, val avatar: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedPersonUiModel) return false
        return fullName == other.fullName && avatar == other.avatar
    }

    override fun hashCode(): Int = 31 * fullName.hashCode() + (avatar?.hashCode() ?: 0)

    override fun toString(): String = "SelectedPersonUiModel(fullName=$fullName, avatar=$avatar)"
}
