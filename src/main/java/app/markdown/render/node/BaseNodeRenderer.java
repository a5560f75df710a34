package app.markdown.render.node;

import java.util.Collections;
import java.util.Map;

import l.a.d.q;
import l.a.d.s;
import l.a.d.u;
import l.a.f.b.e_2;
import l.a.f.b.h_2;

public abstract class BaseNodeRenderer implements l.a.f.a {
    /**
     * A non-breaking space survives Html.fromHtml, where runs of ordinary spaces collapse into
     * one.
     */
    protected static final String NBSP = String.valueOf('\u00A0');
    protected final e_2 context;
    protected final h_2 html;

    public BaseNodeRenderer(e_2 context) {
        this.context = context;
        this.html = context.b();
    }

    protected Map<String, String> getAttributes(s node, String tagName) {
        return resolveAttributes(node, tagName, Collections.emptyMap());
    }

    /**
     * Defaults are merged by the context, which yields the final attribute map for the tag.
     */
    protected Map<String, String> resolveAttributes(s node, String tagName, Map<String, String> defaultAttributes) {
        return context.c(node, tagName, defaultAttributes);
    }

    // True if the node's grandparent is a tight list
    protected boolean isTightListItem(u node) {
        // Returns false when the parent or grandparent is missing or the grandparent is not a q.
        s parent = node.f();
        if (parent != null) {
            s grandparent = parent.f();
            if (grandparent != null && grandparent instanceof q) {
                q grandList = (q) grandparent;

                return grandList.m();
            }
        }

        return false;
    }

    protected void renderChildren(s parent) {
        for (s node = parent.c(); node != null; ) {
            // Nodes may be modified as they are visited. We must make a copy of the next node
            // to be visited in case the current one is removed by visiting it.
            s next = node.e();
            context.a(node);
            node = next;
        }
    }
}
