/*
 * Dagger factory that opens ProjectsStorageDatabase through DatabaseModule.openStorageDatabase,
 * given a Context and a database name. StorageQueryFactory takes this database type as its input.
 */
package app.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import com.zalvalin.projects.data.storage.database.ProjectsStorageDatabase;

public final class StorageDatabaseFactory implements Factory<ProjectsStorageDatabase> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the name that openStorageDatabase receives for the database.
   */
  private final Provider<String> nameProvider;

  public StorageDatabaseFactory(Provider<Context> contextProvider, Provider<String> nameProvider) {
    this.contextProvider = contextProvider;
    this.nameProvider = nameProvider;
  }

  @Override
  public ProjectsStorageDatabase get() {
    // Each get calls openStorageDatabase again; keeping one open database relies on how this
    // binding is scoped, since this class stores nothing.
    return provideStorageDatabase(contextProvider.get(), nameProvider.get());
  }

  public static StorageDatabaseFactory create(Provider<Context> contextProvider,
      Provider<String> nameProvider) {
    return new StorageDatabaseFactory(contextProvider, nameProvider);
  }

  public static ProjectsStorageDatabase provideStorageDatabase(Context context, String name) {
    ProjectsStorageDatabase database = DatabaseModule.INSTANCE.openStorageDatabase(context, name);
    // A null database from the module throws NullPointerException here.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}
