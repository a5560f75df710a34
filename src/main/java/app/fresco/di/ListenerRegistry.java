package app.fresco.di;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Copy-on-write list lets listeners be added while other threads iterate. Adding the same listener
 * twice stores it twice.
 */
public class ListenerRegistry implements g.b.d.a.b, g.b.d.a.a {

    private final CopyOnWriteArrayList<g.b.d.a.a> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void b(g.b.d.a.a imageListener) {
        listeners.add(imageListener);
    }
}
