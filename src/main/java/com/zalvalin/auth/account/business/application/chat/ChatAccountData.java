/*
 * Immutable holder for a chat account's company, owner company, account type and two nested value
 * groups: unread notification counts and notification settings. Every field is final and is copied
 * once from a Builder by the private constructor. The getters hand back those references
 * unchanged. The class also implements PageSource and AccountMarker, so an instance can be passed
 * wherever either type is expected.
 */
package com.zalvalin.auth.account.business.application.chat;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.paging.PageSource;

import com.zalvalin.data.api.model.Company;
import com.zalvalin.launchpad.entity.account.contract.AccountMarker;
import com.zalvalin.launchpad.entity.account.model.ProjectsAccountType;

/**
 * Immutable chat account data.
 */
@Keep
@Deprecated
public class ChatAccountData implements PageSource, AccountMarker {

    private final NotificationCounts notificationCounts;
    private final NotificationSettings notificationSettings;

    private final Company company;
    private final Company ownerCompany;

    @ProjectsAccountType
    @NonNull
    private final String accountType;

    public String getAccountType() {
        return accountType;
    }

    @Nullable
    public Company getCompany() {
        return company;
    }

    public NotificationCounts getNotificationCounts() {
        return notificationCounts;
    }

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }


    public Company getOwnerCompany() {
        return ownerCompany;
    }


    /**
     * Both settings are kept as raw strings, with no parsing or validation.
     */
    @Keep
    public static class NotificationSettings {

        private final String emailNotifications;
        private final String defaultNotificationNoisiness;

        public NotificationSettings(String emailNotifications, String defaultNotificationNoisiness) {
            this.emailNotifications = emailNotifications;
            this.defaultNotificationNoisiness = defaultNotificationNoisiness;
        }

        public String getDefaultNotificationNoisiness() {
            return defaultNotificationNoisiness;
        }

        public String getEmailNotifications() {
            return emailNotifications;
        }
    }

    /**
     * Counts are stored as given, with no range check, so negative values pass through unchanged.
     */
    @Keep
    public static class NotificationCounts {

        private final int unread;
        private final int importantUnread;

        public NotificationCounts(int unread, int importantUnread) {
            this.unread = unread;
            this.importantUnread = importantUnread;
        }

        public int getImportantUnread() {
            return this.importantUnread;
        }

        public int getUnread() {
            return this.unread;
        }
    }

    // Private constructor enforce Builder usage
    private ChatAccountData(ChatAccountData.Builder builder) {
        // No field is validated here, so anything left unset on the builder arrives as null,
        // accountType included.
        company = builder.company;
        ownerCompany = builder.ownerCompany;
        notificationSettings = builder.notificationSettings;
        notificationCounts = builder.notificationCounts;
        accountType = builder.accountType;
    }

    /**
     * ChatAccountData instance Builder.
     */
    public static class Builder {

        /**
         * These fields are private, but the enclosing class's constructor can still read them
         * because a nested class shares private access with it.
         */
        private Company company;
        private Company ownerCompany;

        private ChatAccountData.NotificationSettings notificationSettings;
        private ChatAccountData.NotificationCounts notificationCounts;
        @ProjectsAccountType
        private String accountType;
    }
}
