/*
 * Appends the second list's items into the first, which must be mutable.
 */
package app.processor.reactive

import io.reactivex.functions.BiConsumer

object ListAppender : BiConsumer<List<Any>, List<Any>> {
	override fun accept(list: List<Any>, items: List<Any>) {
		(list as MutableList<Any>).addAll(items)
	}
}
