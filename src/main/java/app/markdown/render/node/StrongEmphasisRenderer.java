package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;

import l.a.d.p;
import l.a.d.s;
import l.a.f.b.e_2;

/**
 * Registered only when HTML is disabled: emphasis keeps its text but has no wrapping tags.
 */
public class StrongEmphasisRenderer extends BaseNodeRenderer {
    public StrongEmphasisRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        p emphasis = (p) n;

        renderChildren(emphasis);
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(p.class);
    }
}
