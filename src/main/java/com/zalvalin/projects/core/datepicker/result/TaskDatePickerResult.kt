package com.zalvalin.projects.core.datepicker.result

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.common.datepicker.DateMillisSource
import java.util.Date

/**
 * The date result from the [DateTimePickerFragment]
 *
 * @property startDateTime The save state start date time
 * @property dueDateTime The save state due date time
 * @property dateTime The save state current date and time
 */
data class TaskDatePickerResult internal constructor(
        internal val startDateTime: Long?,
        internal val dueDateTime: Long?,
        internal val dateTime: Long,
) : DateMillisSource {

    override fun getMillis(): Long = dateTime

    /**
     * A null dateTime becomes -1, so dateTime stays non-null for callers of the DateMillisSource.
     */
    constructor(
            startDate: Date?,
            dueDate: Date?,
            @Suppress("LocalVariableName") dateTime: Date?
    ) : this(
            startDate?.time,
            dueDate?.time,
            dateTime?.time ?: -1L
    )

    /**
     * Builds a new Date on each read from the stored millis.
     */
    val startDate: Date?
        get() = startDateTime?.let { Date(it) }

    val dueDate: Date?
        get() = dueDateTime?.let { Date(it) }

    override fun describeContents(): Int = 0

    /**
     * Nullable fields are written as an int flag, then a long only when the flag is 1. dateTime is
     * never null, so it gets no flag. The order must match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // Start date time
            startDateTime?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            // Due date time
            dueDateTime?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            // Date time
            writeLong(dateTime)
        }
    }

    companion object {

        /**
         * The creator for writing and recreating the date object
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TaskDatePickerResult> = object : Parcelable.Creator<TaskDatePickerResult> {

            /**
             * Get the values from the parcel and create a [TaskDatePickerResult] instance with it
             * @param input The [Parcel] object to read from
             * @return A [TaskDatePickerResult] instance
             */
            override fun createFromParcel(input: Parcel): TaskDatePickerResult {
                // Reads in exactly the order writeToParcel wrote: start flag/value, due
                // flag/value, then dateTime.
                return input.run {
                    TaskDatePickerResult(
                            startDateTime = if (readInt() != 0) {
                                readLong()
                            } else {
                                null
                            },
                            dueDateTime = if (readInt() != 0) {
                                readLong()
                            } else {
                                null
                            },
                            dateTime = readLong()
                    )
                }
            }

            /**
             * Creates an array of a specific size
             * @param size The size to make the array
             * @return An array of [TaskDatePickerResult] instances
             */
            override fun newArray(size: Int): Array<TaskDatePickerResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
