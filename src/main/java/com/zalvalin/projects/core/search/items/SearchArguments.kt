/*
 * Parcelable holder for a project id and an optional search term; the creator reads them back in
 * the order they were written.
 */
package com.zalvalin.projects.core.search.items

import android.os.Parcel
import android.os.Parcelable

data class SearchArguments constructor(
    val projectId: Long,
    val searchTerm: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        // createFromParcel reads a long and then a string in this same order, so both sides must
        // change together.
        parcel.writeLong(projectId)
        parcel.writeString(searchTerm)
    }

    class SearchArgumentsCreator : Parcelable.Creator<SearchArguments> {

        override fun createFromParcel(`in`: Parcel) = SearchArguments(
            projectId = `in`.readLong(),
            searchTerm = `in`.readString()
        )

        /**
         * Returns an array whose entries are all null.
         */
        override fun newArray(size: Int) = arrayOfNulls<SearchArguments?>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchArguments> = SearchArgumentsCreator()
    }
}
