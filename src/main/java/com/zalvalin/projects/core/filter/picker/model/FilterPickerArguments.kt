package com.zalvalin.projects.core.filter.picker.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.picker.result.PickerBaseState

/**
 * An argument holder that defines which filter picker scenario will be executed.
 */
@Suppress("PublicApiImplicitType")
open class FilterPickerArguments(

	/**
	 * ID of the project that should be used to search for its related saved filters.
	 *
	 * This must not be `null` when a picker is executed in **Project Tasks** mode.
	 */
	private val projectId: Long?,

	/**
	 * A resource identifier that indicates where the picker is triggered from.
	 *
	 * In other words, this defines the type of filters that the picker
	 * is showing, ie. `projectTasks`.
	 */
	val section: String,

	/**
	 * A title for the presented screen.
	 */
	private val title: String?,

	/**
	 * A selected entity ID to indicate which item should be `checked` at initial data load.
	 */
	private val selectedId: Long?,
	private val canEdit: Boolean

) : PickerBaseState(title, listOfNotNull(selectedId), emptyList(), canEdit) {

	override val isEnabled: Boolean
		get() = canEdit

	override val parentKey: String?
		get() = title

	override fun writeToParcel(
		parcel: Parcel,
		flags: Int
	) = parcel.run {

		// Nullable longs are written as a presence flag (1 or 0), then the value only when
		// present, so a null takes one int in the parcel.
		projectId?.let {
			writeInt(1)
			writeLong(it)
		} ?: writeInt(0)

		// The write order must match createFromParcel: projectId, section, title, selectedId,
		// canEdit.
		writeString(section)

		writeString(title)

		selectedId?.let {
			writeInt(1)
			writeLong(it)
		} ?: writeInt(0)

		// Booleans are sent as an int; the reader treats any nonzero value as true.
		writeInt(if (canEdit) 1 else 0)
	}

	class FilterPickerArgumentsCreator : Parcelable.Creator<FilterPickerArguments> {

		override fun createFromParcel(`in`: Parcel): FilterPickerArguments {

			return `in`.run {
				// Named arguments are evaluated in source order, which keeps these reads aligned
				// with writeToParcel.
				FilterPickerArguments(
					projectId = if (readInt() != 0) readLong() else null,
					section = readString(),
					title = readString(),
					selectedId = if (readInt() != 0) readLong() else null,
					canEdit = readInt() != 0
				)
			}
		}

		override fun newArray(size: Int): Array<FilterPickerArguments?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		@JvmField
		val CREATOR = FilterPickerArgumentsCreator()
	}
}
