/*
 * Maps an account type string to the database table that holds that account's data; each release
 * type and its debug variant share one table.
 */
package com.zalvalin.auth.accountmanager;

import androidx.annotation.NonNull;

public final class AccountTableNames {

    public static String getTableName(@NonNull String accountType) {
        switch (accountType) {
            case AccountType.CHAT:
            case AccountType.CHAT_DEBUG: {
                return "tw_account_chat_data";
            }

            case AccountType.CRM:
            case AccountType.CRM_DEBUG: {
                return "tw_account_crm_data";
            }

            case AccountType.PROJECTS:
            case AccountType.PROJECTS_DEBUG: {
                return "tw_account_projects_data";
            }

            case AccountType.TEMPUS:
            case AccountType.TEMPUS_DEBUG: {
                return "tw_account_tempus_data";
            }

            // Any unlisted string throws IllegalArgumentException. A null argument fails earlier,
            // with a NullPointerException from the string switch.
            default:
                throw new IllegalArgumentException("Invalid account type " + accountType);
        }
    }
}
