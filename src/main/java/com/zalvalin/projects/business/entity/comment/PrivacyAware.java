package com.zalvalin.projects.business.entity.comment;

/**
 * Implemented by types that can report whether they are private.
 */
public interface PrivacyAware {
    boolean isPrivate();
}
