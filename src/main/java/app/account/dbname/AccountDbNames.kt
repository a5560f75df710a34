package app.account.dbname

/**
 * Centralized naming conventions for account-aware resources.
 */
object AccountDbNames {

    /**
     * Colons become hyphens, so "org:acme" appears as "org-acme" in every name and path built
     * here.
     */
    private fun normalize(accountKey: String): String = accountKey.replace(':', '-')

    /**
     * Formats a DB name with the account suffix, or with none for an empty account key.
     * Example: ("acme", "prefix%s") gives "prefix_acme".
     */
    fun formatDbName(accountKey: String, dbName: String): String {
        return if (accountKey.isNotEmpty()) {
            // dbName should hold exactly one %s; "db%s.sqlite" with "a:b" gives "db_a-b.sqlite".
            String.format(dbName, "_" + normalize(accountKey))
        } else {
            // An empty key removes the placeholder, so "db%s.sqlite" gives "db.sqlite".
            String.format(dbName, "")
        }
    }

    /**
     * Builds a full path-based identifier by appending the account, or "_legacy" for an empty account key.
     * Example: "prefs_acme" or "prefs_legacy"
     */
    fun buildPrefixedPath(accountKey: String, pathPrefix: String): String {
        return if (accountKey.isNotEmpty()) {
            "${pathPrefix}_${normalize(accountKey)}"
        } else {
            "${pathPrefix}_legacy"
        }
    }
}
