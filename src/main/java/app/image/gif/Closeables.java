package app.image.gif;

import g.b.g.g.e_2;

public class Closeables {

  static {
    // Runs once when the class is first initialised, before either close method can run.
    new e_2().q(true);
  }

  /**
   * Null is ignored, so fields that were never assigned can be passed.
   */
  public static void closeReference(g.b.d.h.a<?> reference) {
    if (reference != null) {
      reference.close();
    }
  }

  public static void closeDataSource(g.b.e.c<?> dataSource) {
    if (dataSource != null) {
      dataSource.close();
    }
  }
}
