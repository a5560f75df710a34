/*
 * Rewrites list markers indented by one to three spaces after a newline, such as -, *, + or
 * numbered items like 1., so that their first indent space becomes a tab.
 */
package text.markdown;

import app.ui.html.HtmlAdapter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ListIndentNormalizer<UiModel> implements HtmlAdapter.TextRenderer<UiModel> {
    private static final Pattern LIST_INDENT_PATTERN = Pattern.compile("(.*)(\\n+)( {1,3})(([*+-]+)|(\\d+\\.))");

    @Override
    public String render(UiModel model, String text) {
        StringBuilder result = new StringBuilder(text);
        Matcher matcher = LIST_INDENT_PATTERN.matcher(text);
        // E.g. for "a", a newline and "  - b", group 3 starts at index 2 and the result is "a",
        // newline, tab, " - b"; matches never overlap, so each marker is handled once.
        while (matcher.find()) {
            int start = matcher.start(3);
            // Replacing one character keeps the offsets of later matches valid
            result.replace(start, start + 1, "\t");
        }
        return result.toString();
    }
}
