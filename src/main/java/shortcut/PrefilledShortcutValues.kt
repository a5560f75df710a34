package shortcut

import android.os.Parcelable
import java.io.Serializable
import kotlinx.android.parcel.Parcelize

/** What a new shortcut to a project starts with. */
@Parcelize
data class PrefilledShortcutValues(val projectId: Long, val name: String) : Parcelable, Serializable
