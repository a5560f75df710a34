package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;

import l.a.d.n_2;
import l.a.d.s;
import l.a.f.b.e_2;

/**
 * Registered only when soft breaks are disabled; the node's literal is written as text.
 */
public class TextNodeRenderer extends BaseNodeRenderer {
    public TextNodeRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        n_2 node = (n_2) n;

        html.g(node.l());
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(n_2.class);
    }
}
