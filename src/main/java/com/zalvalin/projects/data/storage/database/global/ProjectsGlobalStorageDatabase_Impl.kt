/*
 * Implements the abstract global storage database for Room. It supplies an open delegate that
 * creates, drops and validates the three tables, an invalidation tracker and a clear routine over
 * those same tables, the two automatic migrations, and lazily built DAO instances. Room calls
 * createOpenDelegate when it opens the file: createAllTables runs on a new file, onPreMigrate and
 * the migrations run on upgrade, and onValidateSchema then checks the live tables before onOpen
 * starts tracking. The three table names are repeated in createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables, so renaming or adding a table
 * means changing every one of them.
 */
package com.zalvalin.projects.data.storage.database.global

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import globalhome.GlobalHomeItemDao
import globalhome.GlobalHomeItemDao_Impl

import kotlin.reflect.KClass

import migration.FirstAutoMigration
import migration.SecondAutoMigration

import pendingtask.PendingTaskCreateActionDao
import pendingtask.PendingTaskCreateActionDao_Impl
import pendingtask.PendingTaskUpdateActionDao
import pendingtask.PendingTaskUpdateActionDao_Impl

@Suppress("CAST_NEVER_SUCCEEDS")
public class ProjectsGlobalStorageDatabase_Impl : ProjectsGlobalStorageDatabase() {
  /**
   * Each DAO is built on first use and then reused for the life of this database object. The
   * default synchronized lazy mode means concurrent first calls still share one instance.
   */
  private val _pendingTaskUpdateActionDao: Lazy<PendingTaskUpdateActionDao> = lazy {
    PendingTaskUpdateActionDao_Impl(this)
  }

  private val _pendingTaskCreateActionDao: Lazy<PendingTaskCreateActionDao> = lazy {
    PendingTaskCreateActionDao_Impl(this)
  }

  private val _globalHomeItemDao: Lazy<GlobalHomeItemDao> = lazy {
    GlobalHomeItemDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 5 and the two identity hashes let Room decide whether the stored schema
    // matches. The first hash is the same string that createAllTables writes into
    // room_master_table, so the two must change together.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(5,
        "f2e0fb9fe4b7e91b4c68677a6617985c", "6e314df8c3a28c0388ef8cf646c8e467") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Both entityId and temporaryEntityId are nullable here, while the create-actions table
        // below requires temporaryEntityId. Each id is a plain INTEGER primary key without
        // AUTOINCREMENT.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_task_update_actions` (`id` INTEGER NOT NULL, `accountKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `entityId` INTEGER, `temporaryEntityId` INTEGER, `pendingFieldUpdate` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `pending_task_create_actions` (`id` INTEGER NOT NULL, `accountKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `temporaryEntityId` INTEGER NOT NULL, `draft` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `global_home_items` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `displayOrder` INTEGER NOT NULL, `isActive` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // room_master_table holds the identity hash that Room reads on later opens. INSERT OR
        // REPLACE keeps a single row under the fixed id, so running creation again does not add
        // rows.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f2e0fb9fe4b7e91b4c68677a6617985c')")
      }

      // Drops only the three entity tables and leaves room_master_table in place. Room uses this
      // for destructive recreation and then rebuilds the tables with createAllTables.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `pending_task_update_actions`")
        connection.execSQL("DROP TABLE IF EXISTS `pending_task_create_actions`")
        connection.execSQL("DROP TABLE IF EXISTS `global_home_items`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Starts invalidation tracking on every open, so observers of the three tables are told
      // about writes.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Before any migration runs, removes FTS content sync triggers from the file so they cannot
      // interfere with table changes.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks the tables one after another and returns at the first mismatch, so the message
      // names only the first table that differs. Each check builds the expected TableInfo and
      // compares it with what read finds in the file, so these maps must agree exactly with the
      // CREATE statements above.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsPendingTaskUpdateActions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The Column arguments are the name, SQL type, not-null flag, primary key position,
        // default value and origin. Here id has position 1 and every other column has 0, so id is
        // the only key column.
        _columnsPendingTaskUpdateActions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskUpdateActions.put("accountKey", TableInfo.Column("accountKey", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskUpdateActions.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // entityId and temporaryEntityId have not-null set to false, matching their nullable
        // columns. Changing only one side makes validation fail.
        _columnsPendingTaskUpdateActions.put("entityId", TableInfo.Column("entityId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskUpdateActions.put("temporaryEntityId", TableInfo.Column(
            "temporaryEntityId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskUpdateActions.put("pendingFieldUpdate", TableInfo.Column(
            "pendingFieldUpdate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // These sets are empty because the table declares no foreign keys and no indices. An index
        // added to the file but not to this set would make equals fail.
        val _foreignKeysPendingTaskUpdateActions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingTaskUpdateActions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingTaskUpdateActions: TableInfo = TableInfo("pending_task_update_actions",
            _columnsPendingTaskUpdateActions, _foreignKeysPendingTaskUpdateActions,
            _indicesPendingTaskUpdateActions)
        val _existingPendingTaskUpdateActions: TableInfo =
            read(connection, "pending_task_update_actions")
        // A mismatch returns a failed result that holds both the expected and found layouts. Room
        // treats this as a failed open instead of using the table.
        if (!_infoPendingTaskUpdateActions.equals(_existingPendingTaskUpdateActions)) {
          return RoomOpenDelegate.ValidationResult(false,
              "pending_task_update_actions(com.zalvalin.projects.business.entity.pending.task.PendingTaskUpdateAction).\n Expected:\n${_infoPendingTaskUpdateActions}\n Found:\n${_existingPendingTaskUpdateActions}")
        }
        val _columnsPendingTaskCreateActions: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPendingTaskCreateActions.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskCreateActions.put("accountKey", TableInfo.Column("accountKey", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskCreateActions.put("createdAt", TableInfo.Column("createdAt", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // temporaryEntityId is required in this table, unlike in pending_task_update_actions.
        _columnsPendingTaskCreateActions.put("temporaryEntityId", TableInfo.Column(
            "temporaryEntityId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsPendingTaskCreateActions.put("draft", TableInfo.Column("draft", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysPendingTaskCreateActions: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesPendingTaskCreateActions: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPendingTaskCreateActions: TableInfo = TableInfo("pending_task_create_actions",
            _columnsPendingTaskCreateActions, _foreignKeysPendingTaskCreateActions,
            _indicesPendingTaskCreateActions)
        val _existingPendingTaskCreateActions: TableInfo =
            read(connection, "pending_task_create_actions")
        if (!_infoPendingTaskCreateActions.equals(_existingPendingTaskCreateActions)) {
          return RoomOpenDelegate.ValidationResult(false,
              "pending_task_create_actions(com.zalvalin.projects.business.entity.pending.task.PendingTaskCreateAction).\n Expected:\n${_infoPendingTaskCreateActions}\n Found:\n${_existingPendingTaskCreateActions}")
        }
        val _columnsGlobalHomeItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGlobalHomeItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalHomeItems.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalHomeItems.put("displayOrder", TableInfo.Column("displayOrder", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGlobalHomeItems.put("isActive", TableInfo.Column("isActive", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGlobalHomeItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGlobalHomeItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoGlobalHomeItems: TableInfo = TableInfo("global_home_items",
            _columnsGlobalHomeItems, _foreignKeysGlobalHomeItems, _indicesGlobalHomeItems)
        val _existingGlobalHomeItems: TableInfo = read(connection, "global_home_items")
        if (!_infoGlobalHomeItems.equals(_existingGlobalHomeItems)) {
          return RoomOpenDelegate.ValidationResult(false,
              "global_home_items(com.zalvalin.projects.business.entity.globalhome.GlobalHomeItem).\n Expected:\n${_infoGlobalHomeItems}\n Found:\n${_existingGlobalHomeItems}")
        }
        // Reached only when all three tables match.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Registers the three tables for change notification. The maps are empty because there are no
   * FTS shadow tables and no views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "pending_task_update_actions",
        "pending_task_create_actions", "global_home_items")
  }

  /**
   * Deletes the rows of all three tables. The false flag says no foreign keys need handling during
   * the clear, which matches the empty foreign key sets.
   */
  public override fun clearAllTables() {
    super.performClear(false, "pending_task_update_actions", "pending_task_create_actions",
        "global_home_items")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation needs, so Room can check
   * them against the converters supplied when the database is built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(PendingTaskUpdateActionDao::class,
        PendingTaskUpdateActionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(PendingTaskCreateActionDao::class,
        PendingTaskCreateActionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GlobalHomeItemDao::class, GlobalHomeItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set because neither automatic migration takes a spec, and for the same reason
   * createAutoMigrations never reads its map argument.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    _autoMigrations.add(FirstAutoMigration())
    _autoMigrations.add(SecondAutoMigration())
    return _autoMigrations
  }

  /**
   * Each accessor returns the same lazily built instance on every call.
   */
  public override fun pendingTaskUpdateActionDao(): PendingTaskUpdateActionDao =
      _pendingTaskUpdateActionDao.value

  public override fun pendingTaskCreateActionDao(): PendingTaskCreateActionDao =
      _pendingTaskCreateActionDao.value

  public override fun globalHomeItemDao(): GlobalHomeItemDao = _globalHomeItemDao.value
}
