/*
 * Gives a last-modified value as a String, which may be null.
 */
package app.timestamp

interface LastModifiedAware {
    val lastModifiedAt: String?
}
