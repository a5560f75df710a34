/*
 * Gives access to an Android Resources object.
 */
package com.zalvalin.projects.core.resources;

import android.content.res.Resources;

public interface ResourcesHolder {

    Resources getResources();
}
