/*
 * Shortcut tied to one project. It passes "lastUsedProject" and 3 to ShortcutType and keeps a
 * project id, and that id alone drives equality, hashing and the text form.
 */
package app.shortcut;

public final class LastUsedProjectShortcut extends ShortcutType {
   private final long projectId;

   public final long getProjectId() {
      return this.projectId;
   }

   public LastUsedProjectShortcut(long projectId) {
      super("lastUsedProject", 3);
      this.projectId = projectId;
   }

   @Override
   public String toString() {
      return "LastUsedProjectShortcutType(projectId=" + this.projectId + ")";
   }

   @Override
   public int hashCode() {
      // Long.hashCode folds the high and low 32 bits together, so an id of 42 hashes to 42.
      return Long.hashCode(this.projectId);
   }

   @Override
   public boolean equals(Object other) {
      // Equal only to another instance with the same projectId.
      if (this != other) {
         if (other instanceof LastUsedProjectShortcut) {
            LastUsedProjectShortcut that = (LastUsedProjectShortcut)other;
            return this.projectId == that.projectId;
         } else {
            return false;
         }
      } else {
         return true;
      }
   }
}
