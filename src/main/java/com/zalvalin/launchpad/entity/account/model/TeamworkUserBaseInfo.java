/*
 * Immutable holder of a user's email, handle, avatar URL, first and last name, and title, built
 * through the nested Builder because the constructor is package-private. Neither the builder nor
 * the constructor checks anything, so any field not set stays null, including email, which
 * TeamworkAccount.validate later rejects.
 */
package com.zalvalin.launchpad.entity.account.model;

import androidx.annotation.Keep;

/**
 * An object which holds the basic info about a user
 */
@Keep
public class TeamworkUserBaseInfo {
    private final String email;
    private final String handle;
    private final String avatarUrl;
    private final String firstName;
    private final String lastName;
    private final String title;

    /**
     * Copies each builder field at build time, so later changes to the builder do not affect this
     * instance.
     */
    TeamworkUserBaseInfo(Builder builder) {
        this.email = builder.email;
        this.handle = builder.handle;
        this.avatarUrl = builder.avatarUrl;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.title = builder.title;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHandle() {
        return handle;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The builder can be reused. Each build call creates a new instance holding the values set at
     * that moment, and setting a field again overwrites the earlier value.
     */
    public static class Builder {
        private String email;
        private String handle;
        private String avatarUrl;
        private String firstName;
        private String lastName;
        private String title;

        /**
         * Performs no validation, so a builder with nothing set yields an instance whose fields
         * are all null.
         */
        public TeamworkUserBaseInfo build() {
            return new TeamworkUserBaseInfo(this);
        }

        public Builder avatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder handle(String handle) {
            this.handle = handle;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }
    }
}
