/*
 * Dependency-free Dagger factory for ProductKeyProvider; a single lazily created factory instance
 * is shared, while each get() constructs a new ProductKeyProvider.
 */
package app.launchpad.login.product;

import dagger.internal.Factory;

public final class ProductSessionFactory implements Factory<ProductKeyProvider> {
    public static ProductSessionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ProductKeyProvider newInstance() {
        return new ProductKeyProvider();
    }

    @Override
    public ProductKeyProvider get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        private static final ProductSessionFactory INSTANCE = new ProductSessionFactory();
    }
}
