/*
 * Blocks until the observable emits its first value, then returns it cast to a list.
 */
package app.processor.reactive

import io.reactivex.Observable
import io.reactivex.functions.Function

object ListExtractor : Function<Observable<Any>, List<Any>> {
	@Suppress("UNCHECKED_CAST")
	override fun apply(it: Observable<Any>): List<Any> {
		return it.blockingFirst() as List<Any>
	}
}
