package entityid

/**
 * Holds the id of an entity, or the temporary id it goes by until the server has created it.
 */
interface EntityOrTemporaryIdHolder {
    val entityOrTemporaryId: Long
}
