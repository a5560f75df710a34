package app.markdown.render.node;

import java.util.Collections;
import java.util.Set;
import org.commonmark.node.Image;
import org.commonmark.node.Node;
import org.commonmark.renderer.html.HtmlNodeRendererContext;


/**
 * Registered only when soft breaks are disabled; the image's destination is written as text.
 */
public class TextNodeRenderer extends BaseNodeRenderer {
    public TextNodeRenderer(HtmlNodeRendererContext context) {
        super(context);
    }

    @Override
    public void render(Node n) {
        Image node = (Image) n;

        html.text(node.getDestination());
    }

    @Override
    public Set<Class<? extends Node>> getNodeTypes() {
        return Collections.singleton(Image.class);
    }
}
