/*
 * Describes the creation of a comment as a parcelable event carrying the new comment's id, an
 * optional last-modified value and the id and type of the entity the comment belongs to. The
 * Factory companion builds events in code and exposes CREATOR, which rebuilds them from a Parcel
 * written by writeToParcel, so the two must keep the same field order. Subscribers can call
 * matchesParent to keep only events for the parent they display.
 */
package app.comments.event

import android.os.Parcel
import android.os.Parcelable
import data.access.event.ProjectEntityEvent
import com.zalvalin.projects.business.entity.comment.Comment

class CommentCreatedEvent(
        override val entityId: Long,
        override val lastModifiedAt: String? = null,
        private val parentId: Long,
        private val parentType: String
) : ProjectEntityEvent<Comment>(entityId, Comment::class.java, lastModifiedAt = lastModifiedAt) {
    
    companion object Factory {

        @JvmField
        val CREATOR: Parcelable.Creator<CommentCreatedEvent> = Creator()
        
        /**
         * Leaves lastModifiedAt null, so an event made here equals a parceled one only if that one
         * also carried null.
         */
        fun create(entityId: Long, parentId: Long, parentType: String) =
                CommentCreatedEvent(entityId, parentId = parentId, parentType = parentType)
    }

    class Creator : Parcelable.Creator<CommentCreatedEvent> {
    
        // Reads the fields in the order written by writeToParcel
        override fun createFromParcel(source: Parcel) =
                CommentCreatedEvent(
                        source.readLong(),
                        source.readString(),
                        source.readLong(),
                        source.readString()!!
                )
    
        override fun newArray(size: Int) =
                arrayOfNulls<CommentCreatedEvent>(size)
    }
    
    fun matchesParent(
            parentId: Long,
            parentType: String
    ) = this.parentId == parentId && this.parentType == parentType
    
    override fun equals(other: Any?) =
            if (this === other) true
            else (other is CommentCreatedEvent && entityId == other.entityId &&
                    lastModifiedAt == other.lastModifiedAt && 
                    parentId == other.parentId && parentType == other.parentType)
    
    /**
     * Folds the same four fields equals compares with a 31 multiplier: entityId 1, null
     * lastModifiedAt and parentId 2 give ((1*31+0)*31+2)*31 = 29853 before parentType's hash is
     * added.
     */
    override fun hashCode() =
            (((((entityId.hashCode() * 31) + (lastModifiedAt?.hashCode() ?: 0)) * 31)
                    + parentId.hashCode()) * 31) + parentType.hashCode()
    
    override fun toString() = "CommentCreatedEvent(entityId=$entityId, " +
            "lastModifiedAt=$lastModifiedAt, " +
            "parentId=$parentId, parentType=$parentType)"
    
    /**
     * parentType is written last and is non-null by type, which is what lets createFromParcel read
     * it back with a non-null assertion.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(entityId)
        dest.writeString(lastModifiedAt)
        dest.writeLong(parentId)
        dest.writeString(parentType)
    }
}
