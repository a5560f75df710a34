/*
 * Carries two flags that tell which parts of the permissions changed, and can travel between
 * Android components as a Parcelable. writeToParcel writes each flag as an int, 1 or 0. CREATOR
 * reads the ints back in the same order, userTypeChanged first, so any reordering on one side must
 * be matched on the other. A missing flag defaults to false.
 */
package app.permissions.event

import android.os.Parcel
import android.os.Parcelable

class PermissionsUpdatedEvent(
    userTypeChanged: Boolean = false,
    canAccessCalendarChanged: Boolean = false
) : Parcelable {

    val userTypeChanged: Boolean = userTypeChanged

    val canAccessCalendarChanged: Boolean = canAccessCalendarChanged

    /**
     * Returns 0 because the parcel holds only two ints and no file descriptors.
     */
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is PermissionsUpdatedEvent -> {
                userTypeChanged == other.userTypeChanged
                    && canAccessCalendarChanged == other.canAccessCalendarChanged
            }
            else -> false
        }
    }

    /**
     * Maps true to 1 and false to 0, giving 0, 1, 31 or 32 for the four flag combinations, so
     * every combination hashes to a distinct value.
     */
    override fun hashCode(): Int {
        var result = if (userTypeChanged) 1 else 0
        result = 31 * result + (if (canAccessCalendarChanged) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PermissionsUpdatedEvent(" +
                "userTypeChanged=$userTypeChanged, " +
                "canAccessCalendarChanged=$canAccessCalendarChanged" +
                ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel.
        parcel.writeInt(if (userTypeChanged) 1 else 0)
        parcel.writeInt(if (canAccessCalendarChanged) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PermissionsUpdatedEvent> = object : Parcelable.Creator<PermissionsUpdatedEvent> {

            // Any nonzero int reads as true, not just the 1 that writeToParcel writes.
            override fun createFromParcel(`in`: Parcel): PermissionsUpdatedEvent {
                return PermissionsUpdatedEvent(
                    userTypeChanged = (`in`.readInt() != 0),
                    canAccessCalendarChanged = `in`.readInt() != 0
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<PermissionsUpdatedEvent?> {
                return arrayOfNulls(size)
            }

        }

    }

}
