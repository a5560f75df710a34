package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;

import l.a.d.s;
import l.a.d.u;
import l.a.f.b.e_2;

public class LineBreakRenderer extends BaseNodeRenderer {
    public LineBreakRenderer(e_2 context) {
        super(context);
    }

    // Don't render breaks inside paragraphs in tight lists
    @Override
    public void a(s n) {
        u node = (u) n;
        if (!isTightListItem(node)) {
            // Separate this node from a preceding node of the same type
            boolean grandIsBreak = node.g() instanceof u;
            if (grandIsBreak) {
                html.c(context.e());
            }
        }
        // Children are rendered in either case; only the separator depends on the tight-list
        // check.
        renderChildren(node);
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(u.class);
    }
}
