package app.markdown.render.node;

import java.util.Collections;
import java.util.Map;
import org.commonmark.node.ListBlock;
import org.commonmark.node.Node;
import org.commonmark.node.Paragraph;
import org.commonmark.renderer.NodeRenderer;
import org.commonmark.renderer.html.HtmlNodeRendererContext;
import org.commonmark.renderer.html.HtmlWriter;


public abstract class BaseNodeRenderer implements NodeRenderer {
    /**
     * A non-breaking space survives Html.fromHtml, where runs of ordinary spaces collapse into
     * one.
     */
    protected static final String NBSP = String.valueOf('\u00A0');
    protected final HtmlNodeRendererContext context;
    protected final HtmlWriter html;

    public BaseNodeRenderer(HtmlNodeRendererContext context) {
        this.context = context;
        this.html = context.getWriter();
    }

    protected Map<String, String> getAttributes(Node node, String tagName) {
        return resolveAttributes(node, tagName, Collections.emptyMap());
    }

    /**
     * Defaults are merged by the context, which yields the final attribute map for the tag.
     */
    protected Map<String, String> resolveAttributes(Node node, String tagName, Map<String, String> defaultAttributes) {
        return context.extendAttributes(node, tagName, defaultAttributes);
    }

    // True if the node's grandparent is a tight list
    protected boolean isTightListItem(Paragraph node) {
        // Returns false when the parent or grandparent is missing or the grandparent is not a ListBlock.
        Node parent = node.getParent();
        if (parent != null) {
            Node grandparent = parent.getParent();
            if (grandparent != null && grandparent instanceof ListBlock) {
                ListBlock grandList = (ListBlock) grandparent;

                return grandList.isTight();
            }
        }

        return false;
    }

    protected void renderChildren(Node parent) {
        for (Node node = parent.getFirstChild(); node != null; ) {
            // Nodes may be modified as they are visited. We must make a copy of the next node
            // to be visited in case the current one is removed by visiting it.
            Node next = node.getNext();
            context.render(node);
            node = next;
        }
    }
}
