package app.markdown.render.node;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import l.a.d.o;
import l.a.d.s;
import l.a.f.b.e_2;

public class CodeBlockRenderer extends BaseNodeRenderer {
    public CodeBlockRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        o codeBlock = (o) n;

        renderCodeBlock(codeBlock.m(), codeBlock, Collections.emptyMap());
    }

    /**
     * Shared with FencedCodeBlockRenderer. The extra attrs apply only to the codeblock element;
     * pre gets the defaults alone.
     */
    void renderCodeBlock(String literal, s node, Map<String, String> attrs) {
        html.b(); // Newline

        html.e("pre", getAttributes(node, "pre"));
        html.e("codeblock", resolveAttributes(node, "codeblock", attrs));
        html.g(literal);

        html.d("/codeblock");
        html.d("/pre");
        html.b(); // Newline
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(o.class);
    }
}
