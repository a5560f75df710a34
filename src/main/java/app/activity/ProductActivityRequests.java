/*
 * Declares the builders for product activity requests, both taking ProductActivityParams: one
 * yields a plain List of ProductActivity and one yields an ActivityPage. The interface is also
 * Clearable.
 */
package app.activity;

import com.zalvalin.data.repository.request.DataRequest.DataRequestBuilder;
import com.zalvalin.projects.business.entity.activity.ProductActivity;
import com.zalvalin.projects.business.entity.activity.ActivityPage;

import app.cache.Clearable;

import java.util.List;

public interface ProductActivityRequests extends Clearable {
    /**
     * Implicitly public static final. Its value comes from a method call, so it is not a
     * compile-time constant, and reading it initializes the interface, which runs initialize.
     */
    boolean initialized = initialize();

    DataRequestBuilder<List<ProductActivity>> listProductActivity(
            ProductActivityParams params
    );

    DataRequestBuilder<ActivityPage> getProductActivity(
            ProductActivityParams params
    );

    static boolean initialize() {
        // Loads Holder together with the interface
        Holder holder = Holder.instance;
        return true;
    }

    /**
     * The private constructor leaves instance as the only Holder object.
     */
    final class Holder {
        static final Holder instance = new Holder();
        private Holder() {}
    }
}
