/*
 * A page source that also carries an item's title, description and flags.
 */
package app.itemdetails

import app.core.paging.PageSource

interface ItemDetails : PageSource {

    val private: Boolean?

    val pinned: Boolean?

    val description: String?

    val title: String
}
