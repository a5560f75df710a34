package app.order.events;

import com.zalvalin.data.repository.request.DataRequestProcessor;

import app.cache.context.EntityEventDispatcher;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for OrderEventHandler. Each get call builds a new handler, pulling every
 * dependency fresh from its provider.
 */
public final class OrderingRepositoryFactory implements Factory<OrderEventHandler> {
    private final Provider<EntityEventDispatcher> dataStoreProvider;
    private final Provider<DataRequestProcessor> processorProvider;
    private final Provider<EntityPageOrderDao> orderDaoProvider;

    /**
     * The constructor parameter order is processor, dispatcher, DAO, which differs from the field
     * order. create and newInstance use the same parameter order.
     */
    public OrderingRepositoryFactory(Provider<DataRequestProcessor> processorProvider,
                                     Provider<EntityEventDispatcher> dataStoreProvider, Provider<EntityPageOrderDao> orderDaoProvider) {
        this.processorProvider = processorProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.orderDaoProvider = orderDaoProvider;
    }

    public static OrderingRepositoryFactory create(
            Provider<DataRequestProcessor> processorProvider, Provider<EntityEventDispatcher> dataStoreProvider, Provider<EntityPageOrderDao> orderDaoProvider) {
        return new OrderingRepositoryFactory(processorProvider, dataStoreProvider, orderDaoProvider);
    }

    public static OrderEventHandler newInstance(DataRequestProcessor processor, EntityEventDispatcher eventDispatcher,
                                                EntityPageOrderDao entityPageOrderDao) {
        return new OrderEventHandler(processor, eventDispatcher, entityPageOrderDao);
    }

    @Override
    public OrderEventHandler get() {
        // No instance is cached here, so any scoping has to come from the component.
        return newInstance(this.processorProvider.get(), this.dataStoreProvider.get(), this.orderDaoProvider.get());
    }
}
