/*
 * Parcelable holder for a list of Long pairs, with equality and hash taken from the list alone. A
 * parcel stores the pair count and then each pair serialized in list order. The creator reads them
 * back in that same order.
 */
package app.account.interactor

import android.os.Parcel
import android.os.Parcelable

class TeamworkAccountPairs(val accountPairs: List<Pair<Long, Long>>) : Parcelable {

    override fun toString() = "TeamworkAccountPairs(accountPairs=$accountPairs)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal when they hold equal pairs in the same order.
        return other is TeamworkAccountPairs && accountPairs == other.accountPairs
    }

    override fun hashCode(): Int {
        return accountPairs.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many pairs to read.
        dest.writeInt(accountPairs.size)
        // Kotlin's Pair implements Serializable, so each pair is written whole.
        accountPairs.forEach { dest.writeSerializable(it) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TeamworkAccountPairs> {

        override fun createFromParcel(source: Parcel): TeamworkAccountPairs {
            val size = source.readInt()
            @Suppress("UNCHECKED_CAST")
            val accountPairs = MutableList(size) { source.readSerializable() as Pair<Long, Long> }
            return TeamworkAccountPairs(accountPairs)
        }

        override fun newArray(size: Int): Array<TeamworkAccountPairs?> = arrayOfNulls(size)
    }
}
