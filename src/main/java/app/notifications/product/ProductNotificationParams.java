/*
 * Carries a page number and page size as the key for a notification summary request. Both values
 * go to PageKey and are also kept here, and equals, hashCode and toString use only these two
 * copies.
 */
package app.notifications.product;

import app.cache.key2.PageKey;

public final class ProductNotificationParams extends PageKey {
    private final int page;
    private final int pageSize;

    public ProductNotificationParams(int page, int pageSize) {
        super(page, pageSize);
        this.page = page;
        this.pageSize = pageSize;
    }

    public int getPage() {
        return this.page;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise any object that is not a
        // ProductNotificationParams, including null, is unequal.
        if (this != obj) {
            if (obj instanceof ProductNotificationParams) {
                ProductNotificationParams productNotificationParams = (ProductNotificationParams) obj;
                if (getPage() == productNotificationParams.getPage() && getPageSize() == productNotificationParams.getPageSize()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Page 2 with size 20 gives 2*31+20 = 82. Params that are equal share both fields and so
        // share the hash.
        return (getPage() * 31) + getPageSize();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProductNotificationParams(page=");
        sb.append(getPage());
        sb.append(", pageSize=");
        sb.append(getPageSize());
        sb.append(")");
        return sb.toString();
    }
}
