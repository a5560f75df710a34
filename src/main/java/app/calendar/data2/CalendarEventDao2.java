/*
 * Stores calendar events in the calendar_events table and reads them back as CalendarEvent objects
 * with their creator attached. Writes bind an event's 24 flattened columns (details, permissions
 * with privacy, and optional repeats) through one binder that both the INSERT OR IGNORE adapter
 * and the UPDATE adapter use. Each write runs in its own transaction, and the public insert
 * methods wrap the superclass's work in an outer transaction that the inner ones join. Every event
 * read goes through rawQuery, which collects the distinct owner ids, loads their people_info rows
 * in batches, and fails if any owner has none. The attendee and notified-person link tables are
 * written and cleared separately from the events.
 */
package app.calendar.data2;

import android.database.Cursor;
import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.zalvalin.projects.business.entity.calendar.BaseCalendarEvent;
import com.zalvalin.projects.business.entity.calendar.CalendarEvent;
import com.zalvalin.projects.business.entity.calendar.detail.EventDetails;
import com.zalvalin.projects.business.entity.calendar.detail.EventPermissions;
import com.zalvalin.projects.business.entity.calendar.detail.EventPrivacy;
import com.zalvalin.projects.business.entity.calendar.detail.EventRepeats;
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventAttendee;
import com.zalvalin.projects.business.entity.calendar.people.CalendarEventNotifiedPerson;
import com.zalvalin.projects.business.entity.people.PersonInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Room implementation of CalendarEventDao: the calendar_events table with the
 * calendar_event_attendees and calendar_event_notified_people rows of each event; an event's
 * creator is read from people_info by ownerId.
 */
public final class CalendarEventDao2 extends CalendarEventDao {
  /**
   * Every statement and transaction goes through this database. Its begin and end transaction
   * calls nest, so a write made inside insert's outer transaction commits only when that outer one
   * does.
   */
  private final RoomDatabase __db;

  /**
   * Leaves a conflicting stored event unchanged. Its bind and the update adapter's bind both go
   * through __bindEvent, so both fill placeholders 1–24 the same way.
   */
  private final EntityInsertionAdapter<BaseCalendarEvent> __insertionAdapterOfBaseCalendarEvent;
  /**
   * Link rows use INSERT OR REPLACE, so writing a pair that conflicts with a stored row replaces
   * that row instead of throwing.
   */
  private final EntityInsertionAdapter<CalendarEventAttendee> __insertionAdapterOfCalendarEventAttendee;
  /**
   * Uses the same conflict rule as the attendee adapter, applied to the notified-person link rows.
   */
  private final EntityInsertionAdapter<CalendarEventNotifiedPerson> __insertionAdapterOfCalendarEventNotifiedPerson;
  /**
   * With UPDATE OR ABORT, a constraint violation aborts the statement and throws.
   * setTransactionSuccessful is then never reached, so the surrounding transaction rolls back.
   */
  private final EntityDeletionOrUpdateAdapter<BaseCalendarEvent> __updateAdapterOfBaseCalendarEvent;
  /**
   * Reused across calls through acquire and release in __executeDelete; clear binds nothing to it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;
  /**
   * Has one placeholder, the event id, which __executeDelete binds.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  /**
   * Only creates the adapters and shared statements. Each one's SQL comes from its createQuery and
   * is compiled by Room when that adapter or statement is first used.
   */
  public CalendarEventDao2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBaseCalendarEvent = new EntityInsertionAdapter<BaseCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes that __bindEvent uses: ownerId is 1, id is 6,
        // the detail_ columns are 7–12, the permissions_ columns 13–19 and the repeats_ columns
        // 20–24.
        return "INSERT OR IGNORE INTO `calendar_events` (`ownerId`,`status`,`createdAt`,`lastChangedOn`,`typeId`,`id`,`detail_title`,`detail_description`,`detail_location`,`detail_isAllDayEvent`,`detail_startDateTime`,`detail_endDateTime`,`permissions_canUserEditEvent`,`permissions_canAttendeesEditEvent`,`permissions_canProjectUsersEditEvent`,`permissions_isUnavailable`,`permissions_showUserAsBusy`,`permissions_privacy_type`,`permissions_privacy_projectId`,`repeats_sequenceId`,`repeats_frequency`,`repeats_hasEndDate`,`repeats_endDate`,`repeats_selectedDaysList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseCalendarEvent entity) {
        __bindEvent(statement, entity);
      }
    };
    this.__insertionAdapterOfCalendarEventAttendee = new EntityInsertionAdapter<CalendarEventAttendee>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is eventId and placeholder 2 is attendeeId, matching the bind below.
        return "INSERT OR REPLACE INTO `calendar_event_attendees` (`eventId`,`attendeeId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CalendarEventAttendee entity) {
        statement.bindLong(1, entity.getEventId());
        statement.bindLong(2, entity.getAttendeeId());
      }
    };
    this.__insertionAdapterOfCalendarEventNotifiedPerson = new EntityInsertionAdapter<CalendarEventNotifiedPerson>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is eventId and placeholder 2 is notifiedPersonId.
        return "INSERT OR REPLACE INTO `calendar_event_notified_people` (`eventId`,`notifiedPersonId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CalendarEventNotifiedPerson entity) {
        statement.bindLong(1, entity.getEventId());
        statement.bindLong(2, entity.getNotifiedPersonId());
      }
    };
    this.__updateAdapterOfBaseCalendarEvent = new EntityDeletionOrUpdateAdapter<BaseCalendarEvent>(__db) {
      @Override
      public String createQuery() {
        // The SET list keeps the insert column order, so __bindEvent fills placeholders 1–24 here
        // too, and the WHERE id is placeholder 25. The id is also rewritten in SET, with the same
        // value.
        return "UPDATE OR ABORT `calendar_events` SET `ownerId` = ?,`status` = ?,`createdAt` = ?,`lastChangedOn` = ?,`typeId` = ?,`id` = ?,`detail_title` = ?,`detail_description` = ?,`detail_location` = ?,`detail_isAllDayEvent` = ?,`detail_startDateTime` = ?,`detail_endDateTime` = ?,`permissions_canUserEditEvent` = ?,`permissions_canAttendeesEditEvent` = ?,`permissions_canProjectUsersEditEvent` = ?,`permissions_isUnavailable` = ?,`permissions_showUserAsBusy` = ?,`permissions_privacy_type` = ?,`permissions_privacy_projectId` = ?,`repeats_sequenceId` = ?,`repeats_frequency` = ?,`repeats_hasEndDate` = ?,`repeats_endDate` = ?,`repeats_selectedDaysList` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, BaseCalendarEvent entity) {
        __bindEvent(statement, entity);
        // Binds the WHERE id, which equals the id bound at 6, so the matched row keeps its key. An
        // id with no stored row matches nothing, and the update changes zero rows.
        statement.bindLong(25, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every event row; this statement does not name the attendee or notified-person
        // tables.
        return "DELETE FROM calendar_events";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM calendar_events WHERE id=?";
      }
    };
  }

  /**
   * bindString does not accept null, so a nullable text column is bound as SQL NULL instead.
   * rawQuery then reads those columns back as null.
   */
  private static void __bindString(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /**
   * Fills placeholders 1–24 for both the insert and the update statement. The details, permissions
   * and privacy objects are dereferenced directly, so they must be non-null. Status, createdAt,
   * lastChangedOn, the start and end times, the privacy type and the repeats frequency go through
   * bindString, so they must be non-null as well. Title, description, location, the repeats end
   * date and the selected days may be null.
   */
  private static void __bindEvent(SupportSQLiteStatement statement, BaseCalendarEvent entity) {
    statement.bindLong(1, entity.getOwnerId());
    statement.bindString(2, entity.getStatus());
    statement.bindString(3, entity.getCreatedAt());
    statement.bindString(4, entity.getLastChangedOn());
    // A null typeId is stored as SQL NULL, and rawQuery reads it back as null through isNull
    // rather than as 0.
    if (entity.getTypeId() == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.getTypeId());
    }
    statement.bindLong(6, entity.getId());
    final EventDetails _tmpDetails = entity.getDetails();
    __bindString(statement, 7, _tmpDetails.getTitle());
    __bindString(statement, 8, _tmpDetails.getDescription());
    __bindString(statement, 9, _tmpDetails.getLocation());
    // Booleans are stored as 1 or 0; rawQuery reads any non-zero value back as true.
    statement.bindLong(10, _tmpDetails.isAllDayEvent() ? 1 : 0);
    statement.bindString(11, _tmpDetails.getStartDateTime());
    statement.bindString(12, _tmpDetails.getEndDateTime());
    final EventPermissions _tmpPermissions = entity.getPermissions();
    statement.bindLong(13, _tmpPermissions.getCanUserEditEvent() ? 1 : 0);
    statement.bindLong(14, _tmpPermissions.getCanAttendeesEditEvent() ? 1 : 0);
    statement.bindLong(15, _tmpPermissions.getCanProjectUsersEditEvent() ? 1 : 0);
    statement.bindLong(16, _tmpPermissions.isUnavailable() ? 1 : 0);
    statement.bindLong(17, _tmpPermissions.getShowUserAsBusy() ? 1 : 0);
    final EventPrivacy _tmpPrivacy = _tmpPermissions.getPrivacy();
    statement.bindString(18, _tmpPrivacy.getType());
    // Same null handling as typeId: a missing project id becomes SQL NULL and reads back as null.
    if (_tmpPrivacy.getProjectId() == null) {
      statement.bindNull(19);
    } else {
      statement.bindLong(19, _tmpPrivacy.getProjectId());
    }
    final EventRepeats _tmpRepeats = entity.getRepeats();
    // With no repeats, all five repeats_ columns get NULL. rawQuery turns a row whose five columns
    // are all NULL back into null repeats, so a non-repeating event round-trips unchanged.
    if (_tmpRepeats != null) {
      statement.bindLong(20, _tmpRepeats.getSequenceId());
      statement.bindString(21, _tmpRepeats.getFrequency());
      statement.bindLong(22, _tmpRepeats.getHasEndDate() ? 1 : 0);
      __bindString(statement, 23, _tmpRepeats.getEndDate());
      __bindString(statement, 24, _tmpRepeats.getSelectedDaysList());
    } else {
      statement.bindNull(20);
      statement.bindNull(21);
      statement.bindNull(22);
      statement.bindNull(23);
      statement.bindNull(24);
    }
  }

  /**
   * Runs one shared delete statement in its own transaction and returns the number of rows
   * removed. clear passes a null id because its SQL has no placeholder; deleteById passes the id
   * to bind at index 1.
   */
  private int __executeDelete(SharedSQLiteStatement _preparedStmt, Long id) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    if (id != null) {
      _stmt.bindLong(1, id);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction in the same finally, so the statement goes back for reuse
      // even when executeUpdateDelete throws and the transaction rolls back.
      _preparedStmt.release(_stmt);
    }
  }

  /**
   * Runs a one-placeholder COUNT query and returns the first column of the first row; an empty
   * cursor yields 0. The pooled query object and the cursor are both released in the finally, even
   * when reading fails.
   */
  private int __queryCount(String _sql, long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    __db.assertNotSuspendingTransaction();
    // false reads the cursor as returned instead of copying it into memory, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unlike the shared deletes, this compiles a new statement on every call and closes it
   * afterwards. The close sits in its own try, so a failure there does not replace the result or
   * an exception thrown by the delete.
   */
  private int __deleteByEvent(String _sql, long eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    _stmt.bindLong(1, eventId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      try {
        _stmt.close();
      } catch (Exception ignored) {
      }
    }
  }

  @Override
  public int deleteAttendeesForEvent(long eventId) {
    // Removes only the event's attendee link rows and returns how many were removed; the event row
    // stays. An event with no attendees gives 0.
    return __deleteByEvent("DELETE FROM calendar_event_attendees WHERE eventId=?", eventId);
  }

  @Override
  public int deleteNotifiedPersonsForEvent(long eventId) {
    // Same as deleteAttendeesForEvent, for the notified-person link rows.
    return __deleteByEvent("DELETE FROM calendar_event_notified_people WHERE eventId=?", eventId);
  }

  @Override
  public int clear() {
    // Removes every event row and returns the count; the shared statement needs no id.
    return __executeDelete(__preparedStmtOfClear, null);
  }

  @Override
  public int deleteById(Long id) {
    // A null id returns 0 without touching the database.
    if (id == null) {
      return 0;
    }
    return __executeDelete(__preparedStmtOfDeleteById, id);
  }

  @Override
  public void insertAttendees(Collection<CalendarEventAttendee> attendee) {
    // The whole collection is inserted in one transaction. If any row's insert throws,
    // endTransaction in the finally runs without setTransactionSuccessful, and none of the call's
    // rows are kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEventAttendee.insert(attendee);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotifiedPersons(Collection<CalendarEventNotifiedPerson> notifiedPeople) {
    // Same all-or-nothing transaction as insertAttendees.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarEventNotifiedPerson.insert(notifiedPeople);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * INSERT OR IGNORE: the new row id, or -1 when an event with this id is stored already.
   */
  @Override
  protected long findRowId(BaseCalendarEvent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfBaseCalendarEvent.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected List<Long> findRowIds(Collection<? extends BaseCalendarEvent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per item, in the collection's order, with -1 for each item ignored because
      // its id is already stored. For example, one new event followed by one stored event gives
      // the new row id, then -1.
      final List<Long> _result = __insertionAdapterOfBaseCalendarEvent.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the stored row of the item's id.
   */
  @Override
  protected void insertItem(BaseCalendarEvent item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the changed-row count, which is dropped here. An item whose id is not
      // stored changes nothing and gives no sign of it.
      __updateAdapterOfBaseCalendarEvent.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertItems(Collection<? extends BaseCalendarEvent> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are updated in one transaction. An ABORT on any of them rolls back the updates
      // this call already made.
      __updateAdapterOfBaseCalendarEvent.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAllIfAbsent(Collection<BaseCalendarEvent> items) {
    // The superclass's writes for the whole collection run inside this transaction, which commits
    // only if super returns normally.
    __db.beginTransaction();
    try {
      super.insertAllIfAbsent(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertIfAbsent(BaseCalendarEvent item) {
    // Same wrapping as insertAllIfAbsent, for a single item.
    __db.beginTransaction();
    try {
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Stores the event: a new row, or the stored row of its id updated.
   */
  @Override
  public void insert(BaseCalendarEvent item) {
    __db.beginTransaction();
    try {
      // Goes through the superclass's insertIfAbsent, the same call that insertIfAbsent above
      // makes, inside its own transaction.
      super.insertIfAbsent(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Events of a user's calendar: the events the user attends.
   */
  @Override
  public int countByCalendar(long calendarId) {
    // Counts attendee link rows whose attendeeId equals the given id; the calendar id is compared
    // with attendee ids directly.
    return __queryCount("SELECT COUNT(*) FROM calendar_event_attendees WHERE attendeeId=?", calendarId);
  }

  /**
   * The attendee ids of one event, as replaceAttendees wrote them.
   */
  @Override
  public List<Long> getAttendeeIds(long eventId) {
    // The query has no ORDER BY, so the order is whatever SQLite returns. An event with no
    // attendee rows gives an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT attendeeId FROM calendar_event_attendees WHERE eventId=?", 1);
    _statement.bindLong(1, eventId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the list does not grow while it is filled.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The attendees of one event.
   */
  @Override
  public int countByEvent(long eventId) {
    // Gives 0 both when the event has no attendee rows and when no such event exists.
    return __queryCount("SELECT COUNT(*) FROM calendar_event_attendees WHERE eventId=?", eventId);
  }

  @Override
  public int countByOwner(long ownerId) {
    // Counts the event rows whose ownerId matches.
    return __queryCount("SELECT COUNT(*) FROM calendar_events WHERE ownerId=?", ownerId);
  }

  @Override
  public int countByType(long typeId) {
    // A NULL typeId never equals the argument, so events without a type are never counted here.
    return __queryCount("SELECT COUNT(*) FROM calendar_events WHERE typeId=?", typeId);
  }

  @Override
  public int countFor(Long id) {
    // A null id gives 0 without running a query.
    return id == null ? 0 : __queryCount("SELECT COUNT(*) FROM calendar_events WHERE id=?", id);
  }

  /**
   * Events that overlap the range from startDate to endDate, earliest first; page is the offset
   * and start the number of rows, in the order CalendarEventCache passes them.
   */
  @Override
  public List<CalendarEvent> findByRange(int page, int start, String startDate, String endDate) {
    // An event overlaps when it starts no later than the range end and ends no earlier than the
    // range start. The columns are text, so this works only if the stored strings sort in time
    // order. For a range "c" to "e", an event from "b" to "d" matches because "b" <= "e" and "d"
    // >= "c"; one from "f" to "g" does not.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calendar_events WHERE detail_startDateTime<=? AND detail_endDateTime>=? ORDER BY detail_startDateTime LIMIT ?,?", 4);
    // The first placeholder is compared with the start column, so it takes endDate; the second
    // placeholder takes startDate.
    _statement.bindString(1, endDate);
    _statement.bindString(2, startDate);
    // SQLite reads LIMIT a,b as offset a and count b. With page 20 and start 10, rows 21 to 30 of
    // the ordered result come back.
    _statement.bindLong(3, page);
    _statement.bindLong(4, start);
    try {
      // rawQuery closes its own cursor; this finally only returns the pooled query object.
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public List<CalendarEvent> findByRangeAndOwner(int page, int start, String startDate, String endDate, long ownerId) {
    // Same overlap test and paging as findByRange, narrowed to one owner. Placeholder 3 is the
    // owner, and the LIMIT values move to 4 and 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calendar_events WHERE detail_startDateTime<=? AND detail_endDateTime>=? AND ownerId=? ORDER BY detail_startDateTime LIMIT ?,?", 5);
    _statement.bindString(1, endDate);
    _statement.bindString(2, startDate);
    _statement.bindLong(3, ownerId);
    _statement.bindLong(4, page);
    _statement.bindLong(5, start);
    try {
      return rawQuery(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  public CalendarEvent getById(Long id) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM calendar_events WHERE id=? LIMIT 1", 1);
    // A null id binds NULL, and id=NULL is never true in SQL, so the call returns null, just as
    // for an unknown id.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, id);
    }
    try {
      final List<CalendarEvent> _result = rawQuery(_statement);
      // LIMIT 1 keeps the list to at most one event; an empty list gives null.
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public CalendarEvent getRelation(Long id) {
    // Same lookup as getById, including the null case.
    return getById(id);
  }

  @Override
  public List<CalendarEvent> listRelations() {
    // Returns every stored event with its creator, in no set order. A single missing creator makes
    // the whole call throw.
    return rawQuery(new SimpleSQLiteQuery("SELECT * FROM calendar_events"));
  }

  /**
   * Works on any query that returns all calendar_events columns by name. getColumnIndexOrThrow
   * throws when a column is missing, so a projection with fewer columns fails before any row is
   * read. The cursor is walked twice, first for owner ids and then to build events. The event read
   * and the people_info reads run inside one transaction.
   */
  @Override
  public List<CalendarEvent> rawQuery(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, query, false, null);
      try {
        final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "ownerId");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfLastChangedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedOn");
        final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeId");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDetailTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_title");
        final int _cursorIndexOfDetailDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_description");
        final int _cursorIndexOfDetailLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_location");
        final int _cursorIndexOfDetailIsAllDayEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_isAllDayEvent");
        final int _cursorIndexOfDetailStartDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_startDateTime");
        final int _cursorIndexOfDetailEndDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_endDateTime");
        final int _cursorIndexOfCanUserEditEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canUserEditEvent");
        final int _cursorIndexOfCanAttendeesEditEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canAttendeesEditEvent");
        final int _cursorIndexOfCanProjectUsersEditEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_canProjectUsersEditEvent");
        final int _cursorIndexOfIsUnavailable = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_isUnavailable");
        final int _cursorIndexOfShowUserAsBusy = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_showUserAsBusy");
        final int _cursorIndexOfPrivacyType = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_privacy_type");
        final int _cursorIndexOfPrivacyProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_privacy_projectId");
        final int _cursorIndexOfRepeatsSequenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats_sequenceId");
        final int _cursorIndexOfRepeatsFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats_frequency");
        final int _cursorIndexOfRepeatsHasEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats_hasEndDate");
        final int _cursorIndexOfRepeatsEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats_endDate");
        final int _cursorIndexOfRepeatsSelectedDaysList = CursorUtil.getColumnIndexOrThrow(_cursor, "repeats_selectedDaysList");
        // Keys are the owner ids in the result; values start as null and are filled by
        // __fetchRelationshippeopleInfo.
        final LongSparseArray<PersonInfo> _collectionEventCreator = new LongSparseArray<PersonInfo>();
        // Repeated owner ids collapse into one key, so each creator is fetched once, however many
        // events they own.
        while (_cursor.moveToNext()) {
          _collectionEventCreator.put(_cursor.getLong(_cursorIndexOfOwnerId), null);
        }
        // Position -1 is before the first row, so the next moveToNext starts again at row 0.
        _cursor.moveToPosition(-1);
        __fetchRelationshippeopleInfo(_collectionEventCreator);
        final List<CalendarEvent> _result = new ArrayList<CalendarEvent>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final EventDetails _tmpDetails = new EventDetails(_cursor.getString(_cursorIndexOfDetailTitle), _cursor.getString(_cursorIndexOfDetailDescription), _cursor.getString(_cursorIndexOfDetailLocation), _cursor.getInt(_cursorIndexOfDetailIsAllDayEvent) != 0, _cursor.getString(_cursorIndexOfDetailStartDateTime), _cursor.getString(_cursorIndexOfDetailEndDateTime));
          final EventPrivacy _tmpPrivacy = new EventPrivacy(_cursor.getString(_cursorIndexOfPrivacyType), _cursor.isNull(_cursorIndexOfPrivacyProjectId) ? null : _cursor.getLong(_cursorIndexOfPrivacyProjectId));
          final EventPermissions _tmpPermissions = new EventPermissions(_tmpPrivacy, _cursor.getInt(_cursorIndexOfCanUserEditEvent) != 0, _cursor.getInt(_cursorIndexOfCanAttendeesEditEvent) != 0, _cursor.getInt(_cursorIndexOfCanProjectUsersEditEvent) != 0, _cursor.getInt(_cursorIndexOfIsUnavailable) != 0, _cursor.getInt(_cursorIndexOfShowUserAsBusy) != 0);
          final EventRepeats _tmpRepeats;
          // Repeats are null only when all five columns are NULL. If any one is set, the object is
          // built, with NULL numbers read as 0 and NULL flags as false. A row with only a
          // frequency gives sequence id 0 and hasEndDate false.
          if (!(_cursor.isNull(_cursorIndexOfRepeatsSequenceId) && _cursor.isNull(_cursorIndexOfRepeatsFrequency) && _cursor.isNull(_cursorIndexOfRepeatsHasEndDate) && _cursor.isNull(_cursorIndexOfRepeatsEndDate) && _cursor.isNull(_cursorIndexOfRepeatsSelectedDaysList))) {
            _tmpRepeats = new EventRepeats(_cursor.getLong(_cursorIndexOfRepeatsSequenceId), _cursor.getString(_cursorIndexOfRepeatsFrequency), _cursor.getInt(_cursorIndexOfRepeatsHasEndDate) != 0, _cursor.getString(_cursorIndexOfRepeatsEndDate), _cursor.getString(_cursorIndexOfRepeatsSelectedDaysList));
          } else {
            _tmpRepeats = null;
          }
          final long _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
          // The key is always present, but its value is still null when people_info has no row for
          // this owner, and the check below then throws for the whole call.
          final PersonInfo _tmpEventCreator = _collectionEventCreator.get(_tmpOwnerId);
          if (_tmpEventCreator == null) {
            throw new IllegalStateException("Relationship item 'eventCreator' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'ownerId' and entityColumn named 'id'.");
          }
          final Long _tmpTypeId = _cursor.isNull(_cursorIndexOfTypeId) ? null : _cursor.getLong(_cursorIndexOfTypeId);
          _result.add(new CalendarEvent(_cursor.getLong(_cursorIndexOfId), _tmpOwnerId, _cursor.getString(_cursorIndexOfStatus), _cursor.getString(_cursorIndexOfCreatedAt), _cursor.getString(_cursorIndexOfLastChangedOn), _tmpDetails, _tmpTypeId, _tmpPermissions, _tmpRepeats, _tmpEventCreator));
        }
        // Marks success only after every row has been built. A throw above skips this, and
        // endTransaction ends the transaction unsuccessfully.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Fills the map's values in place with a PersonInfo for each key; keys without a people_info row
   * keep null. An empty map runs no query. More keys than Room's bind-parameter limit are split
   * into batches of at most that limit, each fetched by a recursive call and copied back.
   */
  private void __fetchRelationshippeopleInfo(final LongSparseArray<PersonInfo> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      LongSparseArray<PersonInfo> _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      for (int _mapIndex = 0; _mapIndex < _map.size(); _mapIndex++) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        // A batch is sent when it is full or at the last key. With a limit of N and 2N+1 keys, the
        // batches hold N, N and 1 keys.
        if (_tmpInnerMap.size() == RoomDatabase.MAX_BIND_PARAMETER_CNT || _mapIndex == _map.size() - 1) {
          __fetchRelationshippeopleInfo(_tmpInnerMap);
          // Copies the batch's values, found or still null, back over the same keys in the
          // caller's map.
          _map.putAll(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<PersonInfo>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
        }
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // This column order puts id at index 3 and the two names and the avatar at 0 to 2, as the
    // reads below expect.
    _stringBuilder.append("SELECT `firstName`,`lastName`,`avatarUrl`,`id` FROM `people_info` WHERE `id` IN (");
    final int _inputSize = _map.size();
    // Adds one ? per key, comma-separated: 3 keys give ?,?,?.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    for (int i = 0; i < _inputSize; i++) {
      // Placeholders are 1-based, and keyAt walks the keys in ascending order.
      _stmt.bindLong(i + 1, _map.keyAt(i));
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final long _key = _cursor.getLong(3);
        // Rows whose id was not asked for are skipped.
        if (_map.containsKey(_key)) {
          // Built as id, first name, last name and avatar url, from columns 3, 0, 1 and 2.
          _map.put(_key, new PersonInfo(_key, _cursor.getString(0), _cursor.getString(1), _cursor.getString(2)));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }
}
