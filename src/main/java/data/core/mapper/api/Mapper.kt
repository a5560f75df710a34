package data.core.mapper.api

/**
 * Maps a value of one type to another, such as an API response to a business entity.
 */
interface Mapper<in From, out To> {
    fun map(response: From): To
}
