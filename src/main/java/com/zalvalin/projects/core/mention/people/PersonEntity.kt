/*
 * Person entry for mention lists. It can return its full name or its handle with the matched query
 * highlighted through Highlighter.
 */
package com.zalvalin.projects.core.mention.people

import android.text.TextUtils
import text.Highlighter
import com.zalvalin.projects.core.badge.model.PersonHandleModel
import com.zalvalin.projects.core.util.PeopleTextUtils

class PersonEntity(id:Long, firstName: String?, lastName:String?, handle:String, companyName:String, avatarUrl:String?): PersonHandleModel(id, firstName, lastName, handle, companyName, avatarUrl) {

    private val fullName by lazy { PeopleTextUtils.combineNames(firstName, lastName) }

    override fun isTracked(other: Any): Boolean {

        // An object of any other type is never treated as the same item, even if the parent check
        // would pass.
        if (other !is PersonEntity) return false

        return super.isTracked(other)
    }

    private fun highlightMatch(text: String, match:CharSequence?): CharSequence = if (TextUtils.isEmpty(match)) text else Highlighter.highlight(text, match!!)

    fun highlightName(match:CharSequence?) = highlightMatch(fullName, match)

    /**
     * A null prefix yields the bare handle, and an empty or null match returns the text
     * unhighlighted.
     */
    fun highlightHandle(match:CharSequence?, handlePrefix:Char?) = highlightMatch((handlePrefix?.toString() ?: "") + handle, match)


}
