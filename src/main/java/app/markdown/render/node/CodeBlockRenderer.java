/*
 * Renders an indented code block as a codeblock element inside pre. The shared renderCodeBlock
 * method is also used by FencedCodeBlockRenderer.
 */
package app.markdown.render.node;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.node.Node;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class CodeBlockRenderer extends BaseNodeRenderer {
    public CodeBlockRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        IndentedCodeBlock codeBlock = (IndentedCodeBlock) n;

        renderCodeBlock(codeBlock.getLiteral(), codeBlock, Collections.emptyMap());
    }

    /**
     * The attrs map is merged only into the codeblock tag, while pre gets context attributes
     * alone. html.text escapes the literal, and html.line writes a newline only when the output
     * does not already end in one; these newlines later become <br /> tags.
     */
    void renderCodeBlock(String literal, Node node, Map<String, String> attrs) {
        html.line(); // Newline

        html.tag("pre", getAttributes(node, "pre"));
        html.tag("codeblock", resolveAttributes(node, "codeblock", attrs));
        html.text(literal);

        html.tag("/codeblock");
        html.tag("/pre");
        html.line(); // Newline
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(IndentedCodeBlock.class);
    }
}
