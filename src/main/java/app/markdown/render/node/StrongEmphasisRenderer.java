package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;
import org.commonmark.node.Link;
import org.commonmark.node.Node;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


/**
 * Registered only when HTML is disabled: a link keeps its text but has no anchor tag.
 */
public class StrongEmphasisRenderer extends BaseNodeRenderer {
    public StrongEmphasisRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        Link link = (Link) n;

        renderChildren(link);
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(Link.class);
    }
}
