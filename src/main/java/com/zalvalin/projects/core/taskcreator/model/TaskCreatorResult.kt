/*
 * Carries the created task's ID and its project ID back from the task creator. The new task ID is
 * also passed to the ResultKey constructor. Parceling writes just these two longs, and
 * ResultCreator rebuilds the object from them in the same order.
 */
package com.zalvalin.projects.core.taskcreator.model

import android.os.Parcel
import android.os.Parcelable
import com.zalvalin.projects.core.resultkey.ResultKey

/**
 * The result of the task creator.
 */
public class TaskCreatorResult public constructor(
  /**
   * The ID of the new task.
   */
  private val newTaskId: Long,
  /**
   * The project ID that the task was created under.
   */
  public val projectId: Long,
) : ResultKey(newTaskId) {
  /**
   * Two results are equal when both the new task ID and the project ID match, or when they are the
   * same reference.
   */
  public override fun equals(other: Any?): Boolean {
    if (this !== other) {
      if (other is TaskCreatorResult) {
        if (this.newTaskId == other.newTaskId) {
          if (this.projectId == other.projectId) {
            return true
          }
        }
      }
      return false
    }
    return true
  }

  /**
   * Built from the same two fields equals compares, so equal results hash alike.
   */
  public override fun hashCode(): Int {
    var result = newTaskId.hashCode()
    result = 31 * result + projectId.hashCode()
    return result
  }

  public override fun toString(): String =
      "TaskCreatorResult(newTaskId=$newTaskId, projectId=$projectId)"

  /**
   * Only the two constructor longs are written. Whatever ResultKey keeps is rebuilt by passing
   * newTaskId back through the constructor on read.
   */
  public override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(this.newTaskId)
    parcel.writeLong(this.projectId)
  }

  public class ResultCreator : Parcelable.Creator<TaskCreatorResult> {
    /**
     * Reads newTaskId first and projectId second, mirroring writeToParcel.
     */
    public override fun createFromParcel(parcel: Parcel): TaskCreatorResult =
        TaskCreatorResult(parcel.readLong(), parcel.readLong())

    public override fun newArray(size: Int): Array<TaskCreatorResult?> = arrayOfNulls(size)
  }

  public companion object {
    /**
     * Android finds the creator through this static field.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<TaskCreatorResult> = ResultCreator()
  }
}
