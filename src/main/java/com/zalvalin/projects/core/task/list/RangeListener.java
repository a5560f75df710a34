package com.zalvalin.projects.core.task.list;

/**
 * A listener to be informed about range changes.
 */
public interface RangeListener {

    /**
     * Both bounds arrive together, so a listener sees one consistent range per call.
     */
    void onRangeChanged(long start, long end);

}
