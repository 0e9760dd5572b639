/*
 * Implements VideoDao on a RoomDatabase. An insertion adapter binds a Record's ids, its Fields as
 * JSON text and its createdTime into an INSERT run inside a transaction. getMyData walks a cursor
 * over all rows and decodes the JSON back through the same DataConverter.
 */
package com.zalnenia.RajasthaniVideoStatus.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalnenia.RajasthaniVideoStatus.Fields;
import com.zalnenia.RajasthaniVideoStatus.Record;

import java.util.ArrayList;
import java.util.List;

public final class VideoDao_Impl implements VideoDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter __insertionAdapterOfRecord;
  private final DataConverter __dataConverter = new DataConverter();

  public VideoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertionAdapter<Record>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash abort the statement instead of replacing a row; the
        // three placeholders follow the bind order below.
        return "INSERT OR ABORT INTO `videoList`(`ids`,`fields`,`createdTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Record value) {
        // A null ids is bound as SQL NULL because bindLong takes a primitive, and unboxing a null
        // Integer would throw.
        if (value.getIds() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getIds());
        }
        final String _tmp;
        // Fields goes into the column as Gson JSON text from the shared converter.
        _tmp = __dataConverter.fieldsToJson(value.getFields());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getCreatedTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCreatedTime());
        }
      }
    };
  }

  @Override
  public void addData(final Record videoList) {
    // setTransactionSuccessful is reached only if insert returns, so an exception makes
    // endTransaction roll the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecord.insert(videoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Record> getMyData() {
    final String _sql = "select * from videoList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfIds = _cursor.getColumnIndexOrThrow("ids");
      final int _cursorIndexOfFields = _cursor.getColumnIndexOrThrow("fields");
      final int _cursorIndexOfCreatedTime = _cursor.getColumnIndexOrThrow("createdTime");
      // The list is presized to the row count, so an empty table yields an empty list rather than
      // null.
      final List<Record> _result = new ArrayList<Record>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Record _item;
        _item = new Record();
        final Integer _tmpIds;
        // isNull is checked first because getInt has no way to return NULL, and a null ids must
        // stay null.
        if (_cursor.isNull(_cursorIndexOfIds)) {
          _tmpIds = null;
        } else {
          _tmpIds = _cursor.getInt(_cursorIndexOfIds);
        }
        _item.setIds(_tmpIds);
        final String _tmp;
        // getString gives null for a NULL column, and jsonToFields then yields null Fields.
        _tmp = _cursor.getString(_cursorIndexOfFields);
        final Fields _tmpFields;
        _tmpFields = __dataConverter.jsonToFields(_tmp);
        _item.setFields(_tmpFields);
        final String _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getString(_cursorIndexOfCreatedTime);
        _item.setCreatedTime(_tmpCreatedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the acquired query are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
