/*
 * Stores and reads a play-history table, music_history, on a Room database through suspend-style
 * methods; each takes a Continuation and returns whatever CoroutinesRoom.execute returns. The
 * constructor builds one insertion adapter and three reusable delete statements against the shared
 * database. Writes acquire one of these, bind their arguments and run it inside a transaction.
 * Reads bind a pooled query, run it on a background executor and map each cursor row into a
 * MusicHistoryEntity. Ordering by playTime links the methods: reads page newest-first and trimming
 * deletes oldest-first.
 */
package com.dz.business.music.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MusicHistoryDaoImpl implements MusicHistoryDao {
  /**
   * Shared by the adapter, every statement and every query below; transactions and cursors are all
   * opened through it.
   */
  public final RoomDatabase database;

  /**
   * Binds one entity into the ten-placeholder insert and is reused for every insertEntity call.
   */
  public final EntityInsertionAdapter<MusicHistoryEntity> insertionAdapter;

  /**
   * Each shared statement is compiled once and then reused; every acquire must be matched by a
   * release, as the methods below do in finally.
   */
  public final SharedSQLiteStatement deleteOldestStatement;

  public final SharedSQLiteStatement deleteBySongIdStatement;

  public final SharedSQLiteStatement deleteAllStatement;

  public MusicHistoryDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<MusicHistoryEntity>(database) {
      @Override
      public void bind(final SupportSQLiteStatement statement,
          final MusicHistoryEntity entity) {
        // Placeholders 1 to 10 follow the column order in createQuery; a null field binds SQL NULL
        // instead of failing.
        if (entity.getSongId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSongId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getSingerName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSingerName());
        }
        if (entity.getAlbumName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAlbumName());
        }
        if (entity.getCoverUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCoverUrl());
        }
        // duration is bound with no null check, so the row written here never has NULL in that
        // column.
        statement.bindLong(6, entity.getDuration());
        if (entity.getLyricUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLyricUrl());
        }
        // playTime and expireTime are nullable longs. A NULL playTime sorts first in the ascending
        // trim query and last in newest-first paging.
        if (entity.getPlayTime() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPlayTime());
        }
        if (entity.getPlayUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPlayUrl());
        }
        if (entity.getExpireTime() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getExpireTime());
        }
      }

      @Override
      public String createQuery() {
        // On a clash with a unique or primary-key constraint, SQLite deletes the existing row and
        // inserts this one, so a repeat entry overwrites the old row instead of raising a
        // constraint error.
        return "INSERT OR REPLACE INTO `music_history` (`songId`,`name`,`singerName`,`albumName`,`coverUrl`,`duration`,`lyricUrl`,`playTime`,`playUrl`,`expireTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.deleteOldestStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The subquery picks the ? rows with the smallest playTime, and the outer delete removes
        // every row whose songId is among them. With playTimes 5, 9 and 12 and ? = 2, the rows at
        // 5 and 9 go. NULL playTimes sort first and are removed before any timed row. In SQLite,
        // LIMIT 0 deletes nothing and a negative limit means no limit, so every row goes.
        final String _query = "\n"
                + "        DELETE FROM music_history WHERE songId IN (\n"
                + "            SELECT songId FROM music_history ORDER BY playTime ASC LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
    this.deleteBySongIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // In SQL, songId = NULL never matches, so a null argument deletes nothing.
        final String _query = "DELETE FROM music_history WHERE songId = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM music_history";
        return _query;
      }
    };
  }

  @Override
  public Object insertEntity(final MusicHistoryEntity entity, final Continuation<? super Unit> $completion) {
    // Passing true marks this as a write that CoroutinesRoom runs in a transaction context. The
    // explicit begin and end below nest inside it, and the continuation resumes with Unit once the
    // row is written.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      // Instrumentation handle. preRunMethod and sufRunMethod bracket each call body, with the
      // suffix in finally so it also runs when the body throws.
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public Unit call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        // setTransactionSuccessful must be reached before endTransaction. If insert throws,
        // endTransaction in finally rolls back and the exception reaches the caller's coroutine.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOldestEntries(final int deleteCount, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public Unit call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        // acquire hands out the shared compiled statement. It is released in finally so the next
        // caller can reuse it even when the delete fails.
        final SupportSQLiteStatement _stmt = deleteOldestStatement.acquire();
        int _argIndex = 1;
        // Binds the subquery's LIMIT; for example, deleteCount 3 removes the three rows with the
        // earliest playTime.
        _stmt.bindLong(_argIndex, deleteCount);
        database.beginTransaction();
        try {
          // The number of removed rows is discarded; the caller learns only of completion or an
          // exception.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOldestStatement.release(_stmt);
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteBySongId(final String songId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public Unit call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        final SupportSQLiteStatement _stmt = deleteBySongIdStatement.acquire();
        int _argIndex = 1;
        // Same rule as the statement's query: a null songId binds NULL, which matches no row, so
        // the call completes having deleted nothing.
        if (songId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, songId);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteBySongIdStatement.release(_stmt);
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  @Override
  public Object getRecentHistory(final int limit, final int offset,
      final Continuation<? super List<MusicHistoryEntity>> $completion) {
    final String _sql = "SELECT * FROM music_history ORDER BY playTime DESC LIMIT ? OFFSET ?";
    // Two placeholders are reserved in the pooled query. It is bound here on the calling thread,
    // read inside call on the executor, and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // For example, limit 20 with offset 40 returns the 41st to 60th most recent plays. Rows with
    // NULL playTime come last in DESC order.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, offset);
    // The signal lets cancelling the coroutine abort a query that is still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Passing false runs this read without wrapping it in a transaction.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<MusicHistoryEntity>>() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public List<MusicHistoryEntity> call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Indices are looked up by name once per query, because SELECT * follows the table's
          // column order. A missing column throws instead of reading the wrong slot.
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricUrl");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          // Presized from getCount. An empty table, or an offset past the end, yields an empty
          // list and never null.
          final List<MusicHistoryEntity> _result = new ArrayList<MusicHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MusicHistoryEntity _item;
            final String _tmpSongId;
            // Each nullable column is checked with isNull first, because getLong on a NULL cell
            // returns 0 rather than null.
            if (_cursor.isNull(_cursorIndexOfSongId)) {
              _tmpSongId = null;
            } else {
              _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final String _tmpAlbumName;
            if (_cursor.isNull(_cursorIndexOfAlbumName)) {
              _tmpAlbumName = null;
            } else {
              _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
            }
            final String _tmpCoverUrl;
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            }
            final int _tmpDuration;
            // duration is read with no isNull check, so a NULL stored there would come back as 0.
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpLyricUrl;
            if (_cursor.isNull(_cursorIndexOfLyricUrl)) {
              _tmpLyricUrl = null;
            } else {
              _tmpLyricUrl = _cursor.getString(_cursorIndexOfLyricUrl);
            }
            final Long _tmpPlayTime;
            if (_cursor.isNull(_cursorIndexOfPlayTime)) {
              _tmpPlayTime = null;
            } else {
              _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
            }
            final String _tmpPlayUrl;
            if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
              _tmpPlayUrl = null;
            } else {
              _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
            }
            final Long _tmpExpireTime;
            if (_cursor.isNull(_cursorIndexOfExpireTime)) {
              _tmpExpireTime = null;
            } else {
              _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            }
            // Constructor arguments follow the same column order that the insert binds, so a row
            // read back matches the entity that wrote it.
            _item = new MusicHistoryEntity(_tmpSongId,_tmpName,_tmpSingerName,_tmpAlbumName,_tmpCoverUrl,_tmpDuration,_tmpLyricUrl,_tmpPlayTime,_tmpPlayUrl,_tmpExpireTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and then releasing the query returns the pooled statement for
          // reuse; both happen even when mapping throws.
          _cursor.close();
          _statement.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  @Override
  public Object countHistory(final Continuation<? super Integer> $completion) {
    // COUNT(*) always returns exactly one non-null row, so the result is the number of rows, and 0
    // for an empty table. The null branches below apply only if no row comes back.
    final String _sql = "SELECT COUNT(*) FROM music_history";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Integer>() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public Integer call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  @Override
  public Object findBySongId(final String songId, final Continuation<? super MusicHistoryEntity> $completion) {
    // LIMIT 1 stops at the first match. With a null songId, songId = NULL matches no row and the
    // result is null.
    final String _sql = "SELECT * FROM music_history WHERE songId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (songId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, songId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<MusicHistoryEntity>() {
      public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

      @Override
      public MusicHistoryEntity call() throws Exception {
        NBSRunnableInstrumentation.preRunMethod(this);
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfSongId = CursorUtil.getColumnIndexOrThrow(_cursor, "songId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSingerName = CursorUtil.getColumnIndexOrThrow(_cursor, "singerName");
          final int _cursorIndexOfAlbumName = CursorUtil.getColumnIndexOrThrow(_cursor, "albumName");
          final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfLyricUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lyricUrl");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfPlayUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "playUrl");
          final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expireTime");
          final MusicHistoryEntity _result;
          // moveToFirst is false when nothing matches, which yields null rather than an exception.
          // Otherwise only the first row is mapped.
          if (_cursor.moveToFirst()) {
            final String _tmpSongId;
            if (_cursor.isNull(_cursorIndexOfSongId)) {
              _tmpSongId = null;
            } else {
              _tmpSongId = _cursor.getString(_cursorIndexOfSongId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSingerName;
            if (_cursor.isNull(_cursorIndexOfSingerName)) {
              _tmpSingerName = null;
            } else {
              _tmpSingerName = _cursor.getString(_cursorIndexOfSingerName);
            }
            final String _tmpAlbumName;
            if (_cursor.isNull(_cursorIndexOfAlbumName)) {
              _tmpAlbumName = null;
            } else {
              _tmpAlbumName = _cursor.getString(_cursorIndexOfAlbumName);
            }
            final String _tmpCoverUrl;
            if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
              _tmpCoverUrl = null;
            } else {
              _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
            }
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final String _tmpLyricUrl;
            if (_cursor.isNull(_cursorIndexOfLyricUrl)) {
              _tmpLyricUrl = null;
            } else {
              _tmpLyricUrl = _cursor.getString(_cursorIndexOfLyricUrl);
            }
            final Long _tmpPlayTime;
            if (_cursor.isNull(_cursorIndexOfPlayTime)) {
              _tmpPlayTime = null;
            } else {
              _tmpPlayTime = _cursor.getLong(_cursorIndexOfPlayTime);
            }
            final String _tmpPlayUrl;
            if (_cursor.isNull(_cursorIndexOfPlayUrl)) {
              _tmpPlayUrl = null;
            } else {
              _tmpPlayUrl = _cursor.getString(_cursorIndexOfPlayUrl);
            }
            final Long _tmpExpireTime;
            if (_cursor.isNull(_cursorIndexOfExpireTime)) {
              _tmpExpireTime = null;
            } else {
              _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            }
            _result = new MusicHistoryEntity(_tmpSongId,_tmpName,_tmpSingerName,_tmpAlbumName,_tmpCoverUrl,_tmpDuration,_tmpLyricUrl,_tmpPlayTime,_tmpPlayUrl,_tmpExpireTime);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
          NBSRunnableInstrumentation.sufRunMethod(this);
        }
      }
    }, $completion);
  }

  /**
   * Returns an empty list, since every column maps directly to String, int or Long and needs no
   * type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
