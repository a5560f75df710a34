package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;

import l.a.d.d_2;
import l.a.d.r;
import l.a.d.s;
import l.a.d.t;
import l.a.f.b.e_2;

public class ListRenderer extends BaseNodeRenderer {

    /**
     * Four non-breaking spaces so the indent is not collapsed by the HTML parser.
     */
    private static final String INDENT = NBSP + NBSP + NBSP + NBSP;
    private static final String INDENT_ALIAS = INDENT;

    private static final String BULLET_PREFIX = "•" + INDENT_ALIAS;
    private static final String NESTED_BULLET_PREFIX = "◦" + INDENT_ALIAS;

    public ListRenderer(e_2 context) {
        super(context);
    }

    @Override
    public void a(s n) {
        r li = (r) n;
        boolean ordered = li.f() instanceof t;

        // Handle indent
        int parents = countParentLists(li);
        // A top-level item counts one list and gets no indent; an item three lists deep gets two
        // indents, eight spaces.
        for (int i = 1; i < parents; i++) {
            html.c(INDENT_ALIAS);
        }

        if (ordered) {
            renderOrdered(li, parents);
        } else {
            renderBullet(parents);
        }

        renderChildren(li);

        html.b(); // Newline
    }

    private void renderBullet(int indent) {
        if (indent == 1) {
            html.c(BULLET_PREFIX);
        } else {
            html.c(NESTED_BULLET_PREFIX);
        }
    }

    // Numbers on the top level, letters when nested
    private void renderOrdered(r li, int indent) {
        // The position comes from counting preceding r siblings, so the third item shows 3.
        int count = 1 + countPreviousItems(li);
        String str;
        if (indent == 1) {
            str = count + ". ";
        } else {
            // Nested items use letters: count 1 gives "a. ", 2 gives "b. ".
            str = ((char) (96 + count)) + ". ";
        }
        html.c(str);
    }

    private static int countPreviousItems(r li) {
        int itemCount = 0;
        s sibling = li;
        while ((sibling = sibling.g()) != null) {
            if (sibling instanceof r) {
                itemCount++;
            }
        }

        return itemCount;
    }

    private static int countParentLists(r li) {
        int count = 0;
        s parent = li;

        // Walks every ancestor up to the root, counting t and d_2 nodes, so the result is at least
        // 1 inside a list.
        while ((parent = parent.f()) != null) {
            if (parent instanceof t || parent instanceof d_2) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public Set<Class<? extends s>> g() {
        return Collections.singleton(r.class);
    }
}
