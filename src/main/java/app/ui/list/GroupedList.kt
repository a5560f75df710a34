/*
 * Splits a list into sections of adjacent items that share a classifier key, keeping input order.
 * group skips TextItem elements and passes the rest to add, which extends the last section or
 * opens a new one.
 */
package app.ui.list

class GroupedList<Key, Value> : Iterable<GroupedList.Section<Key, Value>> {

	companion object {
		@JvmStatic
		fun <Key, Value> group(items: List<Value>, classifier: (Value) -> Key) =
			GroupedList<Key, Value>().apply {
				items
					.asSequence()
					.filter(NotMarkerFilter::isNotMarker)
					.forEach {
						this.add(classifier(it), it)
					}
			}
	}

	private val sections = ArrayList<Section<Key, Value>>()
	private var currentSection: Section<Key, Value>? = null

	private fun startSection(key: Key, value: Value) {
		currentSection = Section(key, mutableListOf(value))
	}

	override fun iterator()= sections.iterator()

	fun add(key: Key, value: Value) {
		val section = currentSection
		when {
			// Only the last section is compared, so keys A, A, B, A give three sections, with A
			// appearing twice.
			section != null && section.key == key -> section.values.add(value)
			else -> {
				startSection(key, value)
				sections.add(currentSection!!)
			}
		}
	}

	/**
	 * Counts sections, not items.
	 */
	fun size()= sections.size

	data class Section<Key, Value>(override val key: Key, val values: MutableList<Value>) : Map.Entry<Key, MutableList<Value>> {

		override val value: MutableList<Value>
			get() = values

	}

	private object NotMarkerFilter {
		fun isNotMarker(it: Any?) = it !is TextItem
	}

}
