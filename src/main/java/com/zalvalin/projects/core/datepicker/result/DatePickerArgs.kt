package com.zalvalin.projects.core.datepicker.result

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.common.datepicker.DatePickerValue
import com.zalvalin.projects.core.tasks.detail.picker.date.DatePickerContract
import java.util.Date

/**
 * The arguments passed to the date and time picker. The dates are stored as millis.
 */
class DatePickerArgs internal constructor(
        private val startDateMillis: Long?,
        private val endDateMillis: Long?,
        private val dayOfMonth: Int?,
        private var dateTime: Long,
        val dateType: DatePickerContract.DateField,
): DatePickerValue {

    /**
     * A null dateTime is stored as -1, so millis reports -1 instead of null for an unset date.
     */
    constructor(
            startDate: Date?,
            endDate: Date?,
            dayOfMonth: Int?,
            @Suppress("LocalVariableName") dateTime: Date?,
            dateType: DatePickerContract.DateField
    ) : this(
            startDate?.time,
            endDate?.time,
            dayOfMonth,
            dateTime?.time ?: -1L,
            dateType
    )

    /**
     * Builds a new Date on each read, so changing the returned Date leaves the stored millis
     * unchanged.
     */
    val startDate: Date?
        get() = startDateMillis?.let { Date(it) }

    val endDate: Date?
        get() = endDateMillis?.let { Date(it) }

    /**
     * Gives -1 when the instance was built with a null dateTime.
     */
    override fun getMillis(): Long = dateTime

    override fun getDayOfMonth(): Int? = dayOfMonth

    /**
     * Null for an unset date (millis -1).
     */
    override fun getDate(): Date? = DatePickerValue.DatePickerValueHelper.toDate(this)

    companion object {

        /**
         * A class for creating a parcel of [DatePickerArgs]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DatePickerArgs> = object : Parcelable.Creator<DatePickerArgs> {

            /**
             * Use the parcel to construct a [DatePickerArgs] instance
             * @param input The parcel to use to create the instance with
             * @return A [DatePickerArgs] instance from the parcel
             */
            override fun createFromParcel(input: Parcel): DatePickerArgs {
                // The read order must match writeToParcel. Each nullable value is an int flag (0
                // for null) that is followed by its value only when the flag is not 0. Then come
                // dateTime and the DateField name.
                return input.run {
                    // valueOf throws unless the string read is the exact name of a DateField
                    // constant.
                    DatePickerArgs(
                            startDateMillis = if (input.readInt() != 0) {
                                input.readLong()
                            } else {
                                null
                            },
                            endDateMillis = if (input.readInt() != 0) {
                                input.readLong()
                            } else {
                                null
                            },
                            dayOfMonth = if (input.readInt() != 0) {
                                input.readInt()
                            } else {
                                null
                            },
                            dateTime = input.readLong(),
                            dateType = DatePickerContract.DateField.valueOf(input.readString())
                    )
                }
            }

            /**
             * Creates an array of [DatePickerArgs] objects
             * @param size The size of the array to create
             * @return An array of [DatePickerArgs] objects
             */
            override fun newArray(size: Int): Array<DatePickerArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Describes the content to the parcel
     * @return Always 0
     */
    override fun describeContents(): Int = 0

    /**
     * Write the current instance of [DatePickerArgs] to the parcel for our [CREATOR]
     * to use to reconstruct this class in [CREATOR.createFromParcel]
     *
     * @param parcel The calling instance of the [Parcel]object
     * @param flags A [Int] value to describe the flags for the parcel to be written to
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout: flag+start, flag+end, flag+dayOfMonth, dateTime, dateType name. Flag 1 is
        // followed by the value and flag 0 by nothing. Reordering a step breaks createFromParcel.
        parcel.run {
            // Start date
            startDateMillis?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            // End Date
            endDateMillis?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            // Day of month
            dayOfMonth?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)

            // Date/Time millis
            writeLong(dateTime)

            // Date Type
            writeString(dateType.name)
        }
    }
}
