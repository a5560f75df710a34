/*
 * Renders a fenced code block through the inherited renderCodeBlock, adding a language class taken
 * from the fence's info string.
 */
package app.markdown.render.node;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;
import org.commonmark.node.FencedCodeBlock;
import org.commonmark.node.Node;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class FencedCodeBlockRenderer extends CodeBlockRenderer {
    public FencedCodeBlockRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        FencedCodeBlock fencedCodeBlock = (FencedCodeBlock) n;

        String literal = fencedCodeBlock.getLiteral();

        LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        String info = fencedCodeBlock.getInfo();

        // The first word of the info string names the language: "kotlin title=x" gives class
        // "language-kotlin". Null or empty info leaves the map empty, so no class is added.
        if (info != null && !info.isEmpty()) {
            int space = info.indexOf(" ");
            String language;

            if (space == -1) {
                language = info;
            } else {
                language = info.substring(0, space);
            }

            attributes.put("class", "language-" + language);
        }

        renderCodeBlock(literal, fencedCodeBlock, attributes);
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(FencedCodeBlock.class);
    }
}
