/*
 * Null-tolerant close helpers for Fresco: each closes a CloseableReference or DataSource when one
 * is given and does nothing for null, so callers can release without checking first.
 */
package app.image.gif;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.generic.RoundingParams;


public class Closeables {

  static {
    new RoundingParams().setRoundAsCircle(true);
  }

  public static void closeReference(CloseableReference<?> reference) {
    if (reference != null) {
      reference.close();
    }
  }

  public static void closeDataSource(DataSource<?> dataSource) {
    if (dataSource != null) {
      dataSource.close();
    }
  }
}
