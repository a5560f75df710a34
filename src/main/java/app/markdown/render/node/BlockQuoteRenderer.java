/*
 * Renders a BlockQuote node as a blockquote element with attributes from the renderer context,
 * writing its children between the opening and closing tags so nested content stays inside the
 * quote.
 */
package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;
import org.commonmark.node.BlockQuote;
import org.commonmark.node.Node;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class BlockQuoteRenderer extends BaseNodeRenderer {
    public BlockQuoteRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        BlockQuote blockQuote = (BlockQuote) n;

        html.tag("blockquote", getAttributes(blockQuote, "blockquote"));
        renderChildren(blockQuote);
        html.tag("/blockquote");
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(BlockQuote.class);
    }
}
