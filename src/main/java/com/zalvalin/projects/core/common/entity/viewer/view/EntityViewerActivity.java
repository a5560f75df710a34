/*
 * Abstract launcher base that adds nothing and only fixes BaseLauncher's argument type to a
 * Parcelable.
 */
package com.zalvalin.projects.core.common.entity.viewer.view;

import android.os.Parcelable;

import com.zalvalin.projects.core.common.view.activity.BaseLauncher;

public abstract class EntityViewerActivity<ArgumentType extends Parcelable> extends BaseLauncher<ArgumentType> {

}
