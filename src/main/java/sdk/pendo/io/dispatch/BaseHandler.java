package sdk.pendo.io.dispatch;

/**
 * The base (marker) interface for all dispatcher callback types:
 * {@link PairListener}, {@link ExtendedListener}, {@link ChannelListener} and {@link ResultListener}.
 */
public interface BaseHandler { }
