package app.account.base;

import app.account.data.SessionInfo;
import app.auth.Identity;
import com.zalvalin.data.api.network.adapter.BaseApiClient;
import com.zalvalin.data.api.network.adapter.ServiceHolder;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class ApiServiceRegistry<DataComponent> extends AccountSyncBase<DataComponent> {

    /**
     * Insertion order is kept, so registerApis and unregisterApis visit holders in the order they
     * were registered.
     */
    private final Map<Class<? extends ServiceHolder>, ApiServiceEntry<?, ?>> apiServices =
            Collections.synchronizedMap(new LinkedHashMap<>());

    public ApiServiceRegistry(Identity identity, SessionInfo sessionInfo) {
        super(identity, sessionInfo);
    }

    @Override
    protected void syncRemoteAccount() {
        BaseApiClient dataComponent = createDataComponent();
        // Retrofit must be initialised before registerApis asks the client for any service.
        dataComponent.initRetrofit();
        registerApis(dataComponent);
    }

    @Override
    protected void clearAccountData() {
        unregisterApis();
    }

    protected abstract BaseApiClient createDataComponent();

    /**
     * Register the API services for holders that are returned from getApiServices.
     */
    protected void registerApis(BaseApiClient dataComponent) {
        Map<Class<? extends ServiceHolder>, ApiServiceEntry<?, ?>> apiServices = getApiServices();

        for (Class<?> apiType : apiServices.keySet()) {
            // The holder comes from the base registry. It must have been registered there under
            // this type, which registerApi does.
            ServiceHolder apiService = (ServiceHolder) getConverter(apiType);
            ApiServiceEntry entry = apiServices.get(apiType);
            // Keys come from this same map, so a null here means a null value was stored for the
            // key.
            Objects.requireNonNull(entry);
            apiService.setService(
                    dataComponent.getService(((ApiServiceEntry<?, ?>) entry).serviceClass));
        }
    }

    /**
     * @return Mutable API service map.
     */
    public Map<Class<? extends ServiceHolder>, ApiServiceEntry<?, ?>> getApiServices() {
        return apiServices;
    }

    /**
     * Registers a holder together with the API service class that is set on it during
     * {@link #syncRemoteAccount()}.
     *
     * @param serviceType to register
     * @param service     to register to manage its lifecycle
     * @param <Api>       is the validation / accessor class that represents the API service and is returned by the
     *                    data component.
     */
    protected <ApiService, Api extends ServiceHolder<ApiService>> void registerApi(Class<Api> serviceType, Api service,
                                                                                   Class<ApiService> serviceClass) {
        registerConverter(serviceType, service);
        // Registering the same type again replaces its entry but keeps its original iteration
        // position.
        getApiServices().put(serviceType, new ApiServiceEntry<>(service, serviceClass));
    }

    /**
     * Unregister all services that were registered with {@link #registerApi}.
     */
    protected void unregisterApis() {
        Collection<ApiServiceEntry<?, ?>> apiServices = getApiServices().values();
        for (ApiServiceEntry<?, ?> apiServiceEntry : apiServices) {
            // Only the service is detached. The entries stay in the map, so the next
            // syncRemoteAccount sets services on the same holders again.
            apiServiceEntry.api.setService(null);
        }
    }

    private static class ApiServiceEntry<Api extends ServiceHolder<ApiService>, ApiService> {
        final Api api;
        final Class<ApiService> serviceClass;

        private ApiServiceEntry(Api api, Class<ApiService> serviceClass) {
            this.api = api;
            this.serviceClass = serviceClass;
        }
    }
}
