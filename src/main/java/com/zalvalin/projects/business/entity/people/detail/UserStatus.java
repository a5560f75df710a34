/*
 * Holds a user's deletion flag, invitation status and four timestamp strings, all fixed by the
 * constructor and read through getters. UserStatusBuilder collects the same values with chained
 * setters and passes them to the constructor in build. Any value never set reaches the object as
 * null, or as false for the deletion flag.
 */
package com.zalvalin.projects.business.entity.people.detail;

import androidx.annotation.Keep;

import app.core.paging.PageSource;

/**
 * Keep stops code shrinking from removing or renaming the class.
 */
@Keep
public class UserStatus implements PageSource {

    private final boolean isDeleted;

    private final String invitationStatus;

    /**
     * Timestamps stay as the strings they were given; nothing here parses or checks their format.
     */
    private final String createdAt;

    private final String lastActive;

    private final String lastLogin;

    private final String lastChangedOn;

    public UserStatus(final boolean isDeleted, final String invitationStatus,
        final String createdAt, final String lastActive, final String lastLogin, final String lastChangedOn) {

        this.isDeleted = isDeleted;
        this.invitationStatus = invitationStatus;
        this.createdAt = createdAt;
        this.lastActive = lastActive;
        this.lastLogin = lastLogin;
        this.lastChangedOn = lastChangedOn;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getInvitationStatus() {
        return invitationStatus;
    }

    public String getLastActive() {
        return lastActive;
    }

    public String getLastChangedOn() {
        return lastChangedOn;
    }

    public String getLastLogin() {
        return lastLogin;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public static class UserStatusBuilder {
        private boolean deleted;
        private String invitationStatus;
        private String createdAt;
        private String lastActive;
        private String lastLogin;
        private String lastChangedOn;

        /**
         * Each call makes a new UserStatus from the builder's current values. One builder can
         * therefore build several objects, and later setter calls do not change objects already
         * built.
         */
        public UserStatus build() {
            return new UserStatus(deleted, invitationStatus, createdAt, lastActive, lastLogin, lastChangedOn);
        }

        /**
         * Each setter stores its value and returns this, so calls can be chained before build.
         */
        public UserStatusBuilder setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public UserStatusBuilder setInvitationStatus(String invitationStatus) {
            this.invitationStatus = invitationStatus;
            return this;
        }

        public UserStatusBuilder setDeleted(boolean deleted) {
            this.deleted = deleted;
            return this;
        }

        public UserStatusBuilder setLastActive(String lastActive) {
            this.lastActive = lastActive;
            return this;
        }

        public UserStatusBuilder setLastChangedOn(String lastChangedOn) {
            this.lastChangedOn = lastChangedOn;
            return this;
        }

        public UserStatusBuilder setLastLogin(String lastLogin) {
            this.lastLogin = lastLogin;
            return this;
        }
    }
}
