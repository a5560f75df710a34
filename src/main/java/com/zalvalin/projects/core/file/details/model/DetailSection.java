package com.zalvalin.projects.core.file.details.model;

public enum DetailSection {
    THUMBNAIL,
    SUMMARY,
    COMMENTS_SECTION;
    
    /**
     * Codes count down by ordinal: THUMBNAIL is -56475732, SUMMARY -56475733 and COMMENTS_SECTION
     * -56475734. Reordering the constants changes their codes.
     */
    private final long code = (-56475732 - ((long) ordinal()));

    public final long getCode() {
        return this.code;
    }
}
