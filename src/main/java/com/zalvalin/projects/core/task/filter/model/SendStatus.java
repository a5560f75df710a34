package com.zalvalin.projects.core.task.filter.model;

/**
 * The send status of an item.
 */
public enum SendStatus {
    /**
     * Declared order is DRAFT, SENDING, SENT, and ordinal() and compareTo follow it.
     */
    DRAFT,
    SENDING,
    SENT
}
