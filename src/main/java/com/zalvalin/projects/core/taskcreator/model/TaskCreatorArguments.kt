/*
 * Holds the starting values for the task creator: project, tasklist, board column and an optional
 * description. They are carried as a Parcelable. Equality and hashing cover all four fields by
 * value. writeToParcel stores the three longs and then the description, and ArgumentsCreator reads
 * them back in that same order into the constructor.
 */
package com.zalvalin.projects.core.taskcreator.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Defaults are -1 for project and tasklist but 0 for board column, so an unset column and an unset
 * project are marked by different numbers.
 */
public class TaskCreatorArguments public constructor(
  /**
   * The initial project ID to set.
   */
  public val projectId: Long = -1L,
  /**
   * The initial tasklist ID to set.
   */
  public val taskListId: Long = -1L,
  /**
   * The initial board column ID to set.
   */
  public val boardColumnId: Long = 0L,
  /**
   * The initial task description to set.
   */
  public val description: CharSequence? = null,
) : Parcelable {
  public override fun describeContents(): Int = 0

  /**
   * Identical references return true at once. Otherwise all four fields must match. The
   * description uses CharSequence equals, so a String and a spanned text with the same characters
   * may not compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this !== other) {
      if (other is TaskCreatorArguments) {
        if (this.projectId == other.projectId) {
          if (this.taskListId == other.taskListId) {
            if (this.boardColumnId == other.boardColumnId) {
              if (this.description == other.description) {
                return true
              }
            }
          }
        }
      }
      return false
    }
    return true
  }

  /**
   * Combines fields with the usual multiply-by-31 scheme. A null description adds 0, which keeps
   * it consistent with equals treating two nulls as equal.
   */
  public override fun hashCode(): Int {
    var result = projectId.hashCode()
    result = 31 * result + taskListId.hashCode()
    result = 31 * result + boardColumnId.hashCode()
    result = 31 * result + (description?.hashCode() ?: 0)
    return result
  }

  public override fun toString(): String =
      "TaskCreatorArguments(projectId=$projectId, taskListId=$taskListId, boardColumnId=$boardColumnId, description=$description)"

  /**
   * The write order must match createFromParcel exactly. TextUtils.writeToParcel accepts a null
   * description and keeps its spans.
   */
  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(this.projectId)
    parcel.writeLong(this.taskListId)
    parcel.writeLong(this.boardColumnId)
    TextUtils.writeToParcel(this.description, parcel, 0)
  }

  public class ArgumentsCreator : Parcelable.Creator<TaskCreatorArguments> {
    /**
     * Reads the three longs in write order. CHAR_SEQUENCE_CREATOR yields null when a null
     * description was written.
     */
    public override fun createFromParcel(parcel: Parcel): TaskCreatorArguments =
        TaskCreatorArguments(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
    )

    public override fun newArray(size: Int): Array<TaskCreatorArguments?> = arrayOfNulls(size)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<TaskCreatorArguments> = ArgumentsCreator()
  }
}
