package com.zalvalin.launchpad.entity.account.preferences

object AccountPreferenceNames {
    // An empty account key leaves the preference name unscoped
    fun buildPreferenceName(preferenceName: String, accountKey: String): String {
        // For example, ("theme", "abc") gives "theme_abc" and ("theme", "") gives "theme".
        return when (accountKey) {
            "" -> preferenceName
            else -> preferenceName + '_' + accountKey
        }
    }
}
