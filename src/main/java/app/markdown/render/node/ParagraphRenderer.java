/*
 * Renders bullet and ordered list blocks by writing their children between newlines, so a list
 * starts and ends on its own line. The items themselves are written by ListRenderer.
 */
package app.markdown.render.node;

import java.util.HashSet;
import java.util.Set;
import org.commonmark.node.BulletList;
import org.commonmark.node.ListBlock;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class ParagraphRenderer extends BaseNodeRenderer {
    public ParagraphRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        // Every type returned by g() must be castable to ListBlock, or this throws ClassCastException.
        ListBlock paragraph = (ListBlock) n;

        // html.line adds nothing if the output already ends in a newline, so a list right after
        // another block does not get a blank line.
        html.line(); // Newline
        renderChildren(paragraph);
        html.line(); // Newline
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        Set<Class<? extends Node>> nodes = new HashSet<>();
        nodes.add(BulletList.class);
        nodes.add(OrderedList.class);

        return nodes;
    }
}
