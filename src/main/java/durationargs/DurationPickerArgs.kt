package durationargs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the duration picker opens with: its screen name and dialog title, the duration it starts
 * on, in minutes, and its [config].
 */
@Parcelize
data class DurationPickerArgs(
    val title: String,
    val titleResId: Int,
    val selectedDuration: Long,
    val config: DurationPickerConfig = DurationPickerConfig(),
) : Parcelable

/**
 * The durations, in minutes, that the picker offers as one-tap buttons.
 */
@Parcelize
data class DurationPickerConfig(val options: List<Long> = listOf(15L, 30L, 60L)) : Parcelable

/**
 * The picked duration in minutes, as the picker hands it to its target.
 */
@Parcelize
data class DurationPickerResult(val minutes: Long) : Parcelable
