package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;

import l.a.d.c;
import l.a.d.s;
import l.a.f.b.e_2;

public class BlockQuoteRenderer extends BaseNodeRenderer {
    public BlockQuoteRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        c blockQuote = (c) n;

        // Children render between the open and close tags, so nested blocks end up inside the
        // quote.
        html.e("blockquote", getAttributes(blockQuote, "blockquote"));
        renderChildren(blockQuote);
        html.d("/blockquote");
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(c.class);
    }
}
