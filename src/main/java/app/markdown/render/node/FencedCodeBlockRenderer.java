package app.markdown.render.node;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Set;

import l.a.d.i_2;
import l.a.d.s;
import l.a.f.b.e_2;

public class FencedCodeBlockRenderer extends CodeBlockRenderer {
    public FencedCodeBlockRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        i_2 fencedCodeBlock = (i_2) n;

        String literal = fencedCodeBlock.q();

        // Insertion-ordered so attributes are written in the order they are added.
        LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
        String info = fencedCodeBlock.p();

        // Only the first word of the info string is used: "java title=x" gives class
        // "language-java". A null or empty info string adds no class.
        if (info != null && !info.isEmpty()) {
            int space = info.indexOf(" ");
            String language;

            if (space == -1) {
                language = info;
            } else {
                language = info.substring(0, space);
            }

            attributes.put("class", "language-" + language);
        }

        renderCodeBlock(literal, fencedCodeBlock, attributes);
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(i_2.class);
    }
}
