package app.api.query

import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import timber.log.Timber

/**
 * Converts the included responses that belong to the given IDs.
 *
 * @param includeIds The IDs to include (optional).
 * @return the included responses after the conversion operation.
 */
fun <R : Any, E : PageSource> ResponseMapper<R, E>.convertIncludedResponses(
    includeIds: List<Long>?,
    includedResponses: Map<String, R>?
): List<E> {
    return failSafeToEntities(includedResponses.valuesForIds(includeIds))
}

fun <E : PageSource, R : Any> ResponseMapper<R, E>.failSafeToEntities(
    responses: Collection<R>
): List<E> {
    return responses.mapNotNull { failSafeToEntity(it) }
}

fun <E : PageSource, R : Any> ResponseMapper<R, E>.failSafeToEntity(response: R): E? {
    // One failing response is logged and dropped instead of failing the whole list; Errors are not
    // caught.
    return try {
        mapEntity(response)
    } catch (exception: Exception) {
        Timber.w(exception, "Response conversion failed for '${response.javaClass.simpleName}'")
        null
    }
}

fun <R> Map<String, R>?.filterByIds(ids: List<Long>?): Map<String, R> {
    // Every key must parse as a Long, or toLong throws NumberFormatException. A null ids list
    // keeps nothing.
    return this?.filterKeys { ids?.contains(it.toLong()) == true }.orEmpty()
}

fun <R> Map<String, R>?.valuesForIds(ids: List<Long>?): List<R> {
    // Map keys are matched against the decimal string of each id. Results follow the order of ids,
    // missing ids are skipped, and duplicate ids repeat values.
    return ids?.mapNotNull { this?.get("$it") }.orEmpty()
}

/**
 * The conversions above for callers that name them through an object.
 */
object IncludedResponseConverter {
    @JvmStatic
    fun <R : Any, E : PageSource> convertIncludedResponses(
        mapper: ResponseMapper<R, E>,
        includeIds: List<Long>?,
        includedResponses: Map<String, R>?
    ): List<E> = mapper.failSafeToEntities(includedResponses.valuesForIds(includeIds))

    @JvmStatic
    fun <R : Any, E : PageSource> convertAllSafely(mapper: ResponseMapper<R, E>, responses: Collection<R>): List<E> =
        mapper.failSafeToEntities(responses)

    @JvmStatic
    fun <R> filterMapByIds(responses: Map<String, R>?, ids: List<Long>?): Map<String, R> = responses.filterByIds(ids)
}
