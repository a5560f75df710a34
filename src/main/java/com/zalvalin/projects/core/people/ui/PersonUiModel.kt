/*
 * Holds a person's display data as a picker item that is also Named and a ContactView, so both
 * ItemNameComparator and PeopleComparators can sort it. The title is derived lazily from the
 * names, and the subtitle is normalised to null when it is empty.
 */
package com.zalvalin.projects.core.people.ui

import app.identity.Named
import com.zalvalin.projects.core.badge.model.ContactView
import com.zalvalin.projects.core.util.PeopleTextUtils.combineNames
import com.zalvalin.projects.core.picker.result.BasePickerItem

open class PersonUiModel(
    id: Long, override val firstName: String, override val lastName: String,
    override val companyName: String, private val isCompany: Boolean, private val rawSubtitle: String?,
    private val labelName: String?, val isCurrentUser: Boolean
) : BasePickerItem(id), Named, ContactView {

    /**
     * Copies all eight constructor values; PersonIconUiModel builds itself from an existing model
     * through this constructor.
     */
    constructor(uiModel: PersonUiModel) : this(
        uiModel.id, uiModel.firstName, uiModel.lastName, uiModel.companyName, uiModel.isCompany,
        uiModel.rawSubtitle, uiModel.labelName, uiModel.isCurrentUser
    )

    // the current user can also be found by searching for "me"
    override fun getFilterText(): String {
        return if (isCurrentUser) super.getFilterText() + " me" else super.getFilterText()
    }

    /**
     * An empty subtitle becomes null, so subtitle is never "".
     */
    override val subtitle: String? = rawSubtitle.let {
        if (it.isNullOrEmpty()) null else it
    }

    /**
     * combineNames runs on the first access to title or getName and is cached after that.
     */
    private val titleLazy: String by lazy {
        combineNames(firstName, lastName)
    }

    /**
     * Returns the combined title rather than firstName, so name-based comparators sort by the full
     * combined name.
     */
    override fun getName(): String = title

    override val title: String
        get() = titleLazy

    override val label: String?
        get() = labelName

    override fun isCompany(): Boolean = isCompany

    /**
     * The raw subtitle is compared rather than the normalised one, so a null raw subtitle and ""
     * are not tracked-equal, even though both give a null subtitle.
     */
    override fun isTracked(other: Any): Boolean = if (other !is PersonUiModel) false else super.isTracked(other) && id == other.id && rawSubtitle == other.rawSubtitle && labelName == other.labelName && isCurrentUser == other.isCurrentUser && companyName == other.companyName && isCompany == other.isCompany

}
