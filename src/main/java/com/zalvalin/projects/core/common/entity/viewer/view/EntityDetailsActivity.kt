/*
 * Declares an abstract activity base for entity detail screens that keeps SingleFragmentActivity's
 * typed-argument handling.
 */
package com.zalvalin.projects.core.common.entity.viewer.view

import android.os.Parcelable
import com.zalvalin.projects.core.common.view.activity.SingleFragmentActivity

abstract class EntityDetailsActivity<ArgumentsType : Parcelable> :
    SingleFragmentActivity<ArgumentsType>()
