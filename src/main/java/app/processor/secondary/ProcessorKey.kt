/*
 * Identifies a processor by an id string plus a class. Two keys of the same kind are equal when
 * both fields match, so keys work in sets and as map keys. A list key never equals an item key,
 * even when the id and class match.
 */
package app.processor.secondary

interface ProcessorKey<in Entity> {
	val processorId: String

	// List processors (ModelCache) take lists of nullable entities, so a list key matches them as
	// well as processors of non-null lists.
	class ListKey<Entity>(
			override val processorId: String,
			private val entityType: Class<in Entity>) : ProcessorKey<List<Entity?>> {

		override fun equals(other: Any?): Boolean {
			return when {
				this === other -> true
				other !is ListKey<*> -> false
				processorId != other.processorId -> false
				entityType != other.entityType -> false
				else -> true
			}
		}

		/**
		 * Hashes the same two fields that equals compares, so equal keys hash alike: 31 times the
		 * id's hash plus the class's hash.
		 */
		override fun hashCode(): Int {
			var result = processorId.hashCode()
			result = 31 * result + entityType.hashCode()
			return result
		}

		override fun toString(): String {
			return "ListKey(processorId=$processorId, entityType=$entityType)"
		}
	}

	/**
	 * A Class object carries no type arguments, so keys built with the same raw class are equal
	 * whatever their generic parameter.
	 */
	class ItemKey<Entity>(
			override val processorId: String,
			private val entityType: Class<in Entity>) : ProcessorKey<Entity> {

		override fun equals(other: Any?): Boolean {
			return when {
				this === other -> true
				other !is ItemKey<*> -> false
				processorId != other.processorId -> false
				entityType != other.entityType -> false
				else -> true
			}
		}

		override fun hashCode(): Int {
			var result = processorId.hashCode()
			result = 31 * result + entityType.hashCode()
			return result
		}

		override fun toString(): String {
			return "ItemKey(processorId=$processorId, entityType=$entityType)"
		}
	}
}
