/*
 * Dagger factory that builds an OrderEventHandler from three providers. get() asks each provider
 * for a value on every call and passes the values to newInstance. Whether dependencies are shared
 * therefore depends on the providers' scoping. The static create and newInstance let callers build
 * the factory or a handler directly.
 */
package app.order.events;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.cache.context.EntityEventDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderingRepositoryFactory implements Factory<OrderEventHandler> {
    private final Provider<EntityEventDispatcher> entityEventDispatcherProvider;
    private final Provider<DataRequestProcessor> processorProvider;
    private final Provider<EntityPageOrderDao> orderDaoProvider;

    /**
     * Constructor parameters come in the order processor, dispatcher, DAO, which create and
     * newInstance also use and which newInstance passes on unchanged to OrderEventHandler.
     */
    public OrderingRepositoryFactory(Provider<DataRequestProcessor> processorProvider,
                                     Provider<EntityEventDispatcher> entityEventDispatcherProvider, Provider<EntityPageOrderDao> orderDaoProvider) {
        this.processorProvider = processorProvider;
        this.entityEventDispatcherProvider = entityEventDispatcherProvider;
        this.orderDaoProvider = orderDaoProvider;
    }

    public static OrderingRepositoryFactory create(
            Provider<DataRequestProcessor> processorProvider, Provider<EntityEventDispatcher> entityEventDispatcherProvider, Provider<EntityPageOrderDao> orderDaoProvider) {
        return new OrderingRepositoryFactory(processorProvider, entityEventDispatcherProvider, orderDaoProvider);
    }

    public static OrderEventHandler newInstance(DataRequestProcessor processor, EntityEventDispatcher eventDispatcher,
                                                EntityPageOrderDao entityPageOrderDao) {
        return new OrderEventHandler(processor, eventDispatcher, entityPageOrderDao);
    }

    @Override
    public OrderEventHandler get() {
        // Each call builds a new OrderEventHandler; this factory caches nothing.
        return newInstance(this.processorProvider.get(), this.entityEventDispatcherProvider.get(), this.orderDaoProvider.get());
    }
}
