/*
 * Maps API response items to entities one at a time through a ResponseMapper and drops any item
 * whose conversion throws. mapItems calls convertSafely for each item, and convertSafely calls
 * mapEntity. If that throws, it calls onConversionFailed, whose default logs a warning and returns
 * null, so the item is skipped.
 */
package app.paging.fetch.impl

import app.cache.source.repository.query.fetch.ItemMapper
import app.core.paging.PageSource
import app.network.mapper.ResponseMapper
import timber.log.Timber

/**
 * Converts a REST API response model to a database entity model.
 * Restricted to 1:1 conversion API model -> Database Entity.
 */
open class EntityConverter<Response : Any, Entity: PageSource>(
	responseConverter: ResponseMapper<Response, Entity>
) : ItemMapper<Response, Entity> {

	protected open val converter: ResponseMapper<Response, Entity> = responseConverter

	protected open fun onConversionFailed(exception: Exception, response: Response): Entity? {
		Timber.w(exception, "Response conversion failed for '${response::class.java.name}'")
		return null
	}

	private fun convertSafely(it: Response): Entity? = try {
		mapEntity(it)
	} catch (ex: Exception) {
		onConversionFailed(ex, it)
	}

	/**
	 * Input order is kept and failed items leave no gap. An empty list gives an empty result.
	 */
	override fun mapItems(responseModels: List<Response>): List<Entity> {
		val result = mutableListOf<Entity>()
		for (response in responseModels) {
			val localItem = convertSafely(response)
			if (localItem != null) {
				result.add(localItem)
			}
		}
		return result
	}

	override fun mapEntity(response: Response): Entity {
		return converter.mapEntity(response)
	}
}
