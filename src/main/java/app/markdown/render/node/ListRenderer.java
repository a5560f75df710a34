/*
 * Renders each list item as plain text lines, since Html.fromHtml has limited list support. The
 * item is indented once for each enclosing list beyond the first, prefixed with a bullet or a
 * number or letter, followed by its children, and ended with a newline that later becomes <br />.
 */
package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;
import org.commonmark.node.BulletList;
import org.commonmark.node.ListItem;
import org.commonmark.node.Node;
import org.commonmark.node.OrderedList;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


public class ListRenderer extends BaseNodeRenderer {

    /**
     * Non-breaking spaces are used so Html.fromHtml does not collapse the indent into one space.
     */
    private static final String INDENT = NBSP + NBSP + NBSP + NBSP;
    private static final String INDENT_ALIAS = INDENT;

    private static final String BULLET_PREFIX = "•" + INDENT_ALIAS;
    private static final String NESTED_BULLET_PREFIX = "◦" + INDENT_ALIAS;

    public ListRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        ListItem li = (ListItem) n;
        boolean ordered = li.getParent() instanceof OrderedList;

        // Handle indent
        int parents = countParentLists(li);
        // One level of list adds no indent; an item two lists deep gets one INDENT.
        for (int i = 1; i < parents; i++) {
            html.raw(INDENT_ALIAS);
        }

        if (ordered) {
            renderOrdered(li, parents);
        } else {
            renderBullet(parents);
        }

        renderChildren(li);

        html.line(); // Newline
    }

    private void renderBullet(int indent) {
        if (indent == 1) {
            html.raw(BULLET_PREFIX);
        } else {
            html.raw(NESTED_BULLET_PREFIX);
        }
    }

    // Numbers on the top level, letters when nested
    private void renderOrdered(ListItem li, int indent) {
        // The position comes from counting preceding ListItem siblings, so the third item shows 3.
        int count = 1 + countPreviousItems(li);
        String str;
        if (indent == 1) {
            str = count + ". ";
        } else {
            // Nested ordered items use lowercase letters: count 1 gives char 97, "a. ", and count
            // 2 gives "b. ".
            str = ((char) (96 + count)) + ". ";
        }
        html.raw(str);
    }

    private static int countPreviousItems(ListItem li) {
        int itemCount = 0;
        Node sibling = li;
        // Only ListItem siblings are counted, so the first item gets 0.
        while ((sibling = sibling.getPrevious()) != null) {
            if (sibling instanceof ListItem) {
                itemCount++;
            }
        }

        return itemCount;
    }

    private static int countParentLists(ListItem li) {
        int count = 0;
        Node parent = li;

        // Walks every ancestor up to the root, counting OrderedList and BulletList nodes, so the result is at least
        // 1 inside a list.
        while ((parent = parent.getParent()) != null) {
            if (parent instanceof OrderedList || parent instanceof BulletList) {
                ++count;
            }
        }

        return count;
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(ListItem.class);
    }
}
