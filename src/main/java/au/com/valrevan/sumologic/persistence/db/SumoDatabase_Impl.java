/*
 * Builds the Room database that holds the single app_event table, at schema version 5. The open
 * helper creates the table and Room's master table, runs the registered callbacks on create, open
 * and destructive migration, and checks the live schema against the expected columns. The same
 * instance supplies the invalidation tracker used by the DAO's Flowable queries and lazily creates
 * one shared SumoDao_Impl.
 */
package au.com.valrevan.sumologic.persistence.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import au.com.valrevan.sumologic.persistence.dao.SumoDao;
import au.com.valrevan.sumologic.persistence.dao.SumoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class SumoDatabase_Impl extends SumoDatabase {
  /**
   * volatile lets the unsynchronized first check in sumoDao see a fully built DAO published by
   * another thread.
   */
  private volatile SumoDao _sumoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 5 is the schema version Room compares against the version stored in the file to decide
    // whether migrations are needed.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_event` (`event_timestamp` TEXT NOT NULL, `event_values` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash written here is what Room reads back on open to tell whether the
        // stored schema matches this code.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a882cd5ca9becf346150cfeae0554437')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `app_event`");
        // Listeners are told after the table is dropped, so they see the emptied database.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored and the tracker initialised before user callbacks run, so those
        // callbacks can already query through this instance.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsAppEvent = new HashMap<String, TableInfo.Column>(3);
        _columnsAppEvent.put("event_timestamp", new TableInfo.Column("event_timestamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvent.put("event_values", new TableInfo.Column("event_values", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppEvent = new TableInfo("app_event", _columnsAppEvent, _foreignKeysAppEvent, _indicesAppEvent);
        final TableInfo _existingAppEvent = TableInfo.read(db, "app_event");
        // TableInfo compares column names, types, not-null flags, primary key positions, foreign
        // keys and indices. Any difference fails validation, and the message shows both the
        // expected and the found table.
        if (! _infoAppEvent.equals(_existingAppEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "app_event(au.com.valrevan.sumologic.persistence.entity.AppEvent).\n"
                  + " Expected:\n" + _infoAppEvent + "\n"
                  + " Found:\n" + _existingAppEvent);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a882cd5ca9becf346150cfeae0554437", "570d60a15235af9f9e021b8c89d9caf1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only app_event is watched, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_event");
  }

  @Override
  public void clearAllTables() {
    // Clearing is blocking work, so it is refused on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `app_event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The WAL checkpoint moves committed pages into the main file before VACUUM reclaims the
      // freed space. VACUUM is skipped if an outer transaction is still open, because SQLite
      // cannot vacuum inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no converters through this map, so an empty list is registered for it.
    _typeConvertersMap.put(SumoDao.class, SumoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SumoDao sumoDao() {
    if (_sumoDao != null) {
      return _sumoDao;
    } else {
      // Double-checked locking: the second null test inside the lock stops two threads that both
      // passed the first check from each creating a DAO.
      synchronized(this) {
        if(_sumoDao == null) {
          _sumoDao = new SumoDao_Impl(this);
        }
        return _sumoDao;
      }
    }
  }
}
