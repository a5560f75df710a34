/*
 * A page source that also carries a project id as a Long.
 */
package app.itemid

import app.core.paging.PageSource

interface ProjectIdentifiable : PageSource {
    val projectId: Long
}
