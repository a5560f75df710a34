package dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zalvalin.projects.core.mention.MentionTokenizer
import com.zalvalin.projects.core.mention.people.PersonEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The mention drop-down of a comment editor: the people whose handle or names hold what follows the
 * '@' being typed, shown under the caret; a picked one is handed to the click callback.
 */
class DropdownState {

    private val filter = MentionTokenizer()
    private var people: List<PersonEntity> = emptyList()
    private var suggestions by mutableStateOf(emptyList<PersonEntity>())
    private var offsetX: StateFlow<Dp> = MutableStateFlow(0.dp)
    private var onItemClick: (PersonEntity) -> Unit = {}
    private var job: Job? = null

    fun setup(
        commentItems: Flow<List<PersonEntity>>,
        offsetX: StateFlow<Dp>,
        scope: CoroutineScope,
        onDropdownItemClick: (PersonEntity) -> Unit,
    ) {
        this.offsetX = offsetX
        onItemClick = onDropdownItemClick
        job?.cancel()
        job = scope.launch { commentItems.collect { people = it } }
    }

    /**
     * The query is the word after the last '@' that starts the text or follows a space, up to the
     * end of the text; any other text closes the drop-down.
     */
    fun onTextChanged(rawText: String) {
        val query = MENTION.find(rawText.trimEnd('\n'))?.groupValues?.get(1)
        suggestions = if (query == null) emptyList() else filter.filterList(query, people)
    }

    fun dismiss() {
        suggestions = emptyList()
    }

    fun clear() {
        dismiss()
        job?.cancel()
        people = emptyList()
    }

    @Composable
    fun Content() {
        val x by offsetX.collectAsState()
        if (suggestions.isEmpty()) return
        Column(Modifier.offset(x = x)) {
            suggestions.forEach { person ->
                Text(
                    "${person.highlightName(null)} ${filter.toText(person)}",
                    Modifier.clickable { dismiss(); onItemClick(person) }.padding(8.dp),
                )
            }
        }
    }

    private companion object {
        val MENTION = Regex("(?:^|\\s)@(\\S*)$")
    }
}
