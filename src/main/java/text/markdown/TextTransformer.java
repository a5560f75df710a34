/*
 * Text renderer that passes raw text through Emoji.replaceAscii with the EmojiSource given at
 * construction; the model argument is not used.
 */
package text.markdown;

import app.emoji.Emoji;
import app.emoji.font.EmojiSource;
import app.ui.html.HtmlAdapter;

public class TextTransformer<UiModel> implements HtmlAdapter.TextRenderer<UiModel> {
    private final EmojiSource delegate;

    public TextTransformer(EmojiSource delegate) {
        this.delegate = delegate;
    }

    @Override
    public String render(UiModel model, String text) {
        return Emoji.replaceAscii(delegate, text);
    }
}
