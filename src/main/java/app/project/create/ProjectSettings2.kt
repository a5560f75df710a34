/*
 * Exposes an optional description, name and privacy flag alongside PageSource paging values.
 */
package app.project.create

import app.core.paging.PageSource

interface ProjectSettings2 : PageSource {
    val description: String?

    val name: String?

    val isPrivate: Boolean?
}
