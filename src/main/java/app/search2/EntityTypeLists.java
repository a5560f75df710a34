/*
 * Keeps two fixed lists of SearchResultType, built once when the class loads: every value, and
 * every value except PROJECT. getTypes picks one of them, so all callers share the same list
 * objects.
 */
package app.search2;

import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;


public final class EntityTypeLists {
   public static final EntityTypeLists INSTANCE;
   private static final List<SearchResultType> allTypes;
   private static final List<SearchResultType> projectTypes;

   // Without project types, PROJECT itself is left out.
   public final List<SearchResultType> getTypes(boolean includeProjects) {
      return includeProjects ? allTypes : projectTypes;
   }

   private EntityTypeLists() {
   }

   static {
      INSTANCE = new EntityTypeLists();
      allTypes = ArraysKt.toList(SearchResultType.values());
      // subtract yields a set without PROJECT, and toList turns that set back into a list.
      projectTypes = CollectionsKt.toList(ArraysKt.subtract(SearchResultType.values(), CollectionsKt.listOf(SearchResultType.PROJECT)));
   }
}
