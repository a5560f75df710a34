/*
 * Wraps a string map of task query options and reads its known keys as typed flags and an id. It
 * implements CacheKeyMarker, with equality and hashing based only on the map.
 */
package task

import app.cache.key2.CacheKeyMarker

class TaskFilterParams(
	val params: Map<String, String>
) : CacheKeyMarker {

	val isIncludeCompletedTasks: Boolean
		get() = params["includeCompletedTasks"] == "true"

	val isGetSubTasks: Boolean
		get() = params["getSubTasks"] == "true"

	val filterId: Long
		get() = params["filterId"]?.toLongOrNull() ?: -1L

	companion object Factory {
		private val EMPTY = TaskFilterParams(mapOf())

		val empty: TaskFilterParams
			get() = EMPTY

		fun ofFilterId(filterId: Long): TaskFilterParams {
			return TaskFilterParams(mapOf("filterId" to filterId.toString()))
		}

		/**
		 * Both keys are always written, so a result with both flags false is not equal to empty,
		 * even though its flags read the same.
		 */
		fun create(includeCompletedTasks: Boolean = false, getSubTasks: Boolean = false): TaskFilterParams {
			return TaskFilterParams(
				mapOf(
					"includeCompletedTasks" to includeCompletedTasks.toString(),
					"getSubTasks" to getSubTasks.toString(),
				)
			)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is TaskFilterParams) return false

		return params == other.params
	}

	override fun hashCode(): Int {
		return params.hashCode()
	}

	override fun toString(): String {
		return "TaskFilterParams(params=$params)"
	}
}
