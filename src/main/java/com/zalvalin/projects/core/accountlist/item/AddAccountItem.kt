/*
 * Defines the fixed "add account" entry of the account list, with a constant id, an icon resource
 * and a title read from string resources.
 */
package com.zalvalin.projects.core.accountlist.item

import android.content.res.Resources
import com.zalvalin.projects.core.ResourceIds
import com.zalvalin.projects.core.StringIds
import com.zalvalin.projects.core.people.ui.BaseTitleItem

class AddAccountItem : BaseTitleItem(-5609834) {

    override fun getTitleLabel(): (Resources) -> String {
        return AddAccountTitleResolver
    }

    override fun getLabelId(): Int {
        return ResourceIds.addAccount
    }

    /**
     * A stateless singleton, so every call returns the same resolver instance.
     */
    private object AddAccountTitleResolver : (Resources) -> String {

        override fun invoke(resources: Resources): String {
            return resources.getString(StringIds.accountListAddAccount)
        }
    }
}
