package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class LineBreakRenderer extends BaseNodeRenderer {
    public LineBreakRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    // Don't render breaks inside paragraphs in tight lists
    @Override
    public void render(Node n) {
        Paragraph node = (Paragraph) n;
        if (!isTightListItem(node)) {
            // Separate this node from a preceding node of the same type
            boolean grandIsBreak = node.getPrevious() instanceof Paragraph;
            if (grandIsBreak) {
                html.raw(context.getSoftbreak());
            }
        }
        // Children are rendered in either case; only the separator depends on the tight-list
        // check.
        renderChildren(node);
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(Paragraph.class);
    }
}
