/*
 * Callback that receives a name and its new value together as two strings.
 */
package com.zalvalin.projects.core.attachment;

public interface NameValueCallback {

    void onNameValueChanged(String name, String value);
}
