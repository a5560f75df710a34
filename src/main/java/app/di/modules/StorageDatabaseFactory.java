package app.di.modules;

import android.content.Context;

import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase;

/**
 * Opens ProjectsStorageDatabase, which is separate from ProjectsCacheDatabase and is opened
 * without a migration callback.
 */
public final class StorageDatabaseFactory implements h.b.c<ProjectsStorageDatabase> {
  private final i.a.a<Context> contextProvider;

  private final i.a.a<String> nameProvider;

  public StorageDatabaseFactory(i.a.a<Context> contextProvider, i.a.a<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  /**
   * Calls openStorageDatabase on every call; no earlier result is reused here.
   */
  @Override
  public ProjectsStorageDatabase get() {
    return provideStorageDatabase(contextProvider.get(), nameProvider.get());
  }

  public static StorageDatabaseFactory create(i.a.a<Context> contextProvider,
      i.a.a<String> nameProvider) {
    return new StorageDatabaseFactory(contextProvider, nameProvider);
  }

  public static ProjectsStorageDatabase provideStorageDatabase(Context context, String name) {
    ProjectsStorageDatabase database = DatabaseModule.INSTANCE.openStorageDatabase(context, name);
    h.b.e_2.d(database);
    return database;
  }
}
