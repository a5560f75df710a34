package identity

/**
 * Something stored under a numeric id.
 */
interface Identifiable {
    val id: Long
}
