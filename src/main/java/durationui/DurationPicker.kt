/*
 * Edits a duration in minutes through an hours field, a minutes field and one button per option.
 * The total lives in remembered state, and each field edit recombines the two parts.
 */
package durationui

import android.text.InputType
import android.widget.Button
import android.widget.EditText
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.widget.doAfterTextChanged

/**
 * Hours and minutes fields, with a button for each of the offered durations (all in minutes);
 * each change hands the whole duration to [onSelectionChange].
 */
@Composable
fun DurationPicker(
    selectedDuration: Long,
    options: List<Long>,
    modifier: Modifier,
    onSelectionChange: (Long) -> Unit,
    onStaticButtonClick: (Long) -> Unit,
) {
    // Remembered without a key, so a later selectedDuration from the caller does not replace what
    // is shown.
    var minutes by remember { mutableLongStateOf(selectedDuration) }
    val change = { value: Long -> if (value != minutes) { minutes = value; onSelectionChange(value) } }
    Column(modifier) {
        Row {
            // With 135 minutes the fields show 2 and 15; typing 3 in hours gives 3 * 60 + 15 =
            // 195.
            Field("h", minutes / 60) { change(it * 60 + minutes % 60) }
            Field("min", minutes % 60) { change(minutes / 60 * 60 + it) }
        }
        Row {
            // A button click sets minutes directly and calls only onStaticButtonClick, not
            // onSelectionChange. An option of 60 is labelled 1 h, and 90 stays 90 min.
            options.forEach { option ->
                AndroidView(factory = { Button(it) }, update = {
                    it.text = if (option % 60 == 0L) "${option / 60} h" else "$option min"
                    it.setOnClickListener { minutes = option; onStaticButtonClick(option) }
                })
            }
        }
    }
}

@Composable
private fun Field(hint: String, value: Long, onChange: (Long) -> Unit) = AndroidView(
    factory = { context ->
        EditText(context).apply {
            this.hint = hint
            inputType = InputType.TYPE_CLASS_NUMBER
            // Empty or non-numeric text counts as 0. A setText from update fires this again with
            // the same value, which change then ignores.
            doAfterTextChanged { text -> onChange(text.toString().toLongOrNull() ?: 0L) }
        }
    },
    update = { if ((it.text.toString().toLongOrNull() ?: 0L) != value) it.setText(value.toString()) },
)
