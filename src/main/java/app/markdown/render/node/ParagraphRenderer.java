package app.markdown.render.node;

import java.util.HashSet;
import java.util.Set;

import l.a.d.d_2;
import l.a.d.q;
import l.a.d.s;
import l.a.d.t;
import l.a.f.b.e_2;

public class ParagraphRenderer extends BaseNodeRenderer {
    public ParagraphRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        // Every type returned by g() must be castable to q, or this throws ClassCastException.
        q paragraph = (q) n;

        // The surrounding breaks put the block on its own lines.
        html.b(); // Newline
        renderChildren(paragraph);
        html.b(); // Newline
    }

    @Override
    public Set<Class<? extends s>> g() {
        Set<Class<? extends s>> nodes = new HashSet<>();
        nodes.add(d_2.class);
        nodes.add(t.class);

        return nodes;
    }
}
