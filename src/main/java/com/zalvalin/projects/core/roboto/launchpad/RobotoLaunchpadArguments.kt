/*
 * Parcelable pair of username and password, so both can travel together in one Bundle.
 */
package com.zalvalin.projects.core.roboto.launchpad

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RobotoLaunchpadArguments(val username: String,
                                    val password: String) : Parcelable
