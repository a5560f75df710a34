/*
 * Carries a result id through an Intent as a Parcelable extra. Only resultId is written and read,
 * so createFromParcel always builds a plain ResultKey, whatever subclass was written.
 */
package com.zalvalin.projects.core.resultkey

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

open class ResultKey(val resultId: Long): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeLong(resultId)
        }
    }

    class ResultKeyCreator: Parcelable.Creator<ResultKey>{
        override fun createFromParcel(parcel: Parcel): ResultKey {
            with(parcel){
                return ResultKey(readLong())
            }
        }

        override fun newArray(size: Int): Array<ResultKey?> = arrayOfNulls(size)
    }

    fun toIntent(intent: Intent = Intent()): Intent {
        // Uses the same extra key that fromIntent reads, and the cast selects the Parcelable
        // overload of putExtra.
        intent.putExtra("creator_result", this as Parcelable)
        return intent
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ResultKey> = ResultKeyCreator()

        fun <T: ResultKey> fromIntent(intent: Intent): T {
            // Throws NullPointerException when the extra is absent, and the cast to T is
            // unchecked.
            return intent.getParcelableExtra<ResultKey>("creator_result")!!.let {
                @Suppress("UNCHECKED_CAST")
                (it as T)
            }
        }
    }
}
