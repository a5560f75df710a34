/*
 * Throws IllegalArgumentException unless both startPage and endPage are positive.
 */
package data.access.params

import app.cache.key2.PageKey

fun PageKey.validatePageParams() {
    require(startPage > 0 && endPage > 0) { "page and pageSize must be > 0" }
}
