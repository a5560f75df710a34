/*
 * Parcelable result key that hands a time log id to ResultKey.
 */
package com.zalvalin.projects.core.timelog.editor.result

import com.zalvalin.projects.core.resultkey.ResultKey
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TimeLogEditorResult(private val timeLogId: Long) : ResultKey(timeLogId)
