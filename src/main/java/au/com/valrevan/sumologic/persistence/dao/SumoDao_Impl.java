/*
 * Implements the app_event data access on top of Room. It uses a prepared insert adapter, a
 * delete-by-id adapter and a shared delete-all statement, and each write runs inside its own
 * transaction. The three readers map SELECT * rows into AppEvent objects the same way, turning the
 * stored event_values text back into a map through GenericConverters. The one-shot readers return
 * a Single, and watchAppEventsWithLimit returns a Flowable that re-queries whenever app_event
 * changes.
 */
package au.com.valrevan.sumologic.persistence.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import au.com.valrevan.sumologic.persistence.converter.GenericConverters;
import au.com.valrevan.sumologic.persistence.entity.AppEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Flowable;
import io.reactivex.Single;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class SumoDao_Impl implements SumoDao {
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE statement, reused for every insertEvent call.
   */
  private final EntityInsertionAdapter<AppEvent> __insertionAdapterOfAppEvent;

  private final GenericConverters __genericConverters = new GenericConverters();

  private final EntityDeletionOrUpdateAdapter<AppEvent> __deletionAdapterOfAppEvent;

  /**
   * One statement shared across calls; it must be acquired and released in pairs.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAppEvents;

  public SumoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppEvent = new EntityInsertionAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh AUTOINCREMENT id. A
        // non-zero id such as 7 instead replaces the existing row 7.
        return "INSERT OR REPLACE INTO `app_event` (`event_timestamp`,`event_values`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEvent value) {
        if (value.getEventTimestamp() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getEventTimestamp());
        }
        final String _tmp;
        // The event map is stored as a single TEXT value, and a null conversion result is bound as
        // SQL NULL.
        _tmp = __genericConverters.toMap(value.getMap());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, value.getId());
      }
    };
    this.__deletionAdapterOfAppEvent = new EntityDeletionOrUpdateAdapter<AppEvent>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched only by id; the other fields of the passed event play no part.
        return "DELETE FROM `app_event` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEvent value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAllAppEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from app_event";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
			return Collections.emptyList();
		}

  @Override
  public void insertEvent(final AppEvent appEvents) {
    // This is Room's check that the blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppEvent.insert(appEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEvents(final List<AppEvent> appEvents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All given events are deleted in one transaction, so either every listed row goes or, on
      // failure, none do.
      __deletionAdapterOfAppEvent.handleMultiple(appEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllAppEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it returns to the shared slot even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAppEvents.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAppEvents.release(_stmt);
    }
  }

  @Override
  public Single<List<AppEvent>> getAllAppEvents() {
    // The query is built now but runs only when the Single is subscribed. An empty table yields an
    // empty list rather than an error, because the callable never returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_event", 0);
    return RxRoom.createSingle(new Callable<List<AppEvent>>() {
      @Override
      public List<AppEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the column order of SELECT * does not matter; a
          // missing column throws.
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
          final int _cursorIndexOfEventValues = CursorUtil.getColumnIndexOrThrow(_cursor, "event_values");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEvent _item;
            final String _tmpEventTimestamp;
            if (_cursor.isNull(_cursorIndexOfEventTimestamp)) {
              _tmpEventTimestamp = null;
            } else {
              _tmpEventTimestamp = _cursor.getString(_cursorIndexOfEventTimestamp);
            }
            final String _tmpEventValues;
            if (_cursor.isNull(_cursorIndexOfEventValues)) {
              _tmpEventValues = null;
            } else {
              _tmpEventValues = _cursor.getString(_cursorIndexOfEventValues);
            }
            final Map<String, String> _tmpMap;
            // A NULL event_values column reaches the converter as null, so the map it returns
            // decides what the event holds.
            _tmpMap = __genericConverters.fromMap(_tmpEventValues);
            _item = new AppEvent(_tmpEventTimestamp,_tmpMap);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            // The constructor takes only the timestamp and map, so the row id has to be set
            // afterwards.
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is finalized. Until then every
      // subscription re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<AppEvent>> getEvents(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_event LIMIT ?", 1);
    int _argIndex = 1;
    // The limit is bound as a parameter. SQLite returns no rows for 0 and treats a negative value
    // as no limit. Without an ORDER BY, which rows come back is not fixed.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<AppEvent>>() {
      @Override
      public List<AppEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
          final int _cursorIndexOfEventValues = CursorUtil.getColumnIndexOrThrow(_cursor, "event_values");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEvent _item;
            final String _tmpEventTimestamp;
            if (_cursor.isNull(_cursorIndexOfEventTimestamp)) {
              _tmpEventTimestamp = null;
            } else {
              _tmpEventTimestamp = _cursor.getString(_cursorIndexOfEventTimestamp);
            }
            final String _tmpEventValues;
            if (_cursor.isNull(_cursorIndexOfEventValues)) {
              _tmpEventValues = null;
            } else {
              _tmpEventValues = _cursor.getString(_cursorIndexOfEventValues);
            }
            final Map<String, String> _tmpMap;
            _tmpMap = __genericConverters.fromMap(_tmpEventValues);
            _item = new AppEvent(_tmpEventTimestamp,_tmpMap);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<AppEvent>> watchAppEventsWithLimit(final int limit) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from app_event LIMIT ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // RxRoom re-runs the callable and emits a new list each time the invalidation tracker reports
    // a change to app_event. The false argument means the query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"app_event"}, new Callable<List<AppEvent>>() {
      @Override
      public List<AppEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEventTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "event_timestamp");
          final int _cursorIndexOfEventValues = CursorUtil.getColumnIndexOrThrow(_cursor, "event_values");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<AppEvent> _result = new ArrayList<AppEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AppEvent _item;
            final String _tmpEventTimestamp;
            if (_cursor.isNull(_cursorIndexOfEventTimestamp)) {
              _tmpEventTimestamp = null;
            } else {
              _tmpEventTimestamp = _cursor.getString(_cursorIndexOfEventTimestamp);
            }
            final String _tmpEventValues;
            if (_cursor.isNull(_cursorIndexOfEventValues)) {
              _tmpEventValues = null;
            } else {
              _tmpEventValues = _cursor.getString(_cursorIndexOfEventValues);
            }
            final Map<String, String> _tmpMap;
            _tmpMap = __genericConverters.fromMap(_tmpEventValues);
            _item = new AppEvent(_tmpEventTimestamp,_tmpMap);
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
