/*
 * Maps bookmark rows of favor_table to BookmarkEntity objects and back, for callers that use
 * coroutines. The constructor builds one Room statement wrapper per write: insert, delete and
 * update keyed by id, and an update keyed by url. Each public method hands a Callable to
 * CoroutinesRoom.execute, which suspends the caller while the database work runs. Reads acquire a
 * pooled RoomSQLiteQuery, walk the cursor and release both in a finally block. Writes wrap the
 * statement in beginTransaction, setTransactionSuccessful and endTransaction, so a thrown
 * exception rolls the change back.
 */
package app.browser.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdator.play.browser.data.BookmarkEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class BookmarkDaoImpl implements BookmarkDao {
    /**
     * Shared by every statement wrapper and by all of the methods; the adapters compile their SQL
     * against it and the transactions are opened on it.
     */
    public final RoomDatabase database;
    /**
     * Matches rows by id alone, so only the entity's id matters to a delete; the url and title are
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<BookmarkEntity> deleteAdapter;
    /**
     * Used by insert; because the SQL says OR REPLACE, a clash on a primary or unique key deletes
     * the old row first instead of failing.
     */
    public final EntityInsertionAdapter<BookmarkEntity> insertAdapter;
    /**
     * Reused by updateUrl; it matches rows by their stored url, not by id, so it can rename a
     * bookmark whose id the caller does not know.
     */
    public final SharedSQLiteStatement updateStatement;
    /**
     * Used by update; it rewrites every column of the row whose id equals the entity's id.
     */
    public final EntityDeletionOrUpdateAdapter<BookmarkEntity> updateAdapter;

    public BookmarkDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<BookmarkEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BookmarkEntity bookmarkEntity) {
                // bindString does not take null, so each nullable text field is bound as SQL NULL
                // instead; placeholders are numbered from 1 in the order of the column list in
                // createQuery.
                if (bookmarkEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bookmarkEntity.getUrl());
                }
                if (bookmarkEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bookmarkEntity.getTitle());
                }
                supportSQLiteStatement.bindLong(3, bookmarkEntity.getTimeStamp());
                // The id goes last so that it lines up with the nullif(?, 0) placeholder in the
                // query below.
                supportSQLiteStatement.bindLong(4, bookmarkEntity.getId());
            }

            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL so that SQLite assigns a new rowid; for
                // example an entity with id 0 gets the next free id, while one with id 7 replaces
                // row 7.
                return "INSERT OR REPLACE INTO `favor_table` (`url`,`title`,`time_stamp`,`id`) VALUES (?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BookmarkEntity bookmarkEntity) {
                // Only placeholder 1 exists in the DELETE, so binding the id is all this adapter
                // needs.
                supportSQLiteStatement.bindLong(1, bookmarkEntity.getId());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `favor_table` WHERE `id` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, BookmarkEntity bookmarkEntity) {
                if (bookmarkEntity.getUrl() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, bookmarkEntity.getUrl());
                }
                if (bookmarkEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, bookmarkEntity.getTitle());
                }
                supportSQLiteStatement.bindLong(3, bookmarkEntity.getTimeStamp());
                // The id is bound twice: placeholder 4 sets the id column to its own value, and
                // placeholder 5 is the WHERE key that picks the row; both must be the same id or
                // the row would be moved.
                supportSQLiteStatement.bindLong(4, bookmarkEntity.getId());
                supportSQLiteStatement.bindLong(5, bookmarkEntity.getId());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw; the transaction in update then ends
                // without being marked successful and the change is rolled back.
                return "UPDATE OR ABORT `favor_table` SET `url` = ?,`title` = ?,`time_stamp` = ?,`id` = ? WHERE `id` = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM favor_table";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE favor_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<BookmarkEntity>> continuation) {
        // The query has no arguments, hence 0 bind slots; newest time stamps come first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM favor_table ORDER BY time_stamp DESC", 0);
        // false means no transaction is opened for this read, and the cancellation signal lets a
        // cancelled coroutine stop the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<BookmarkEntity>>() {
            @Override
            public List<BookmarkEntity> call() throws Exception {
                String url;
                String title;
                Cursor query = DBUtil.query(BookmarkDaoImpl.this.database, acquire, false, null);
                try {
                    // SELECT * gives no fixed column order, so each index is looked up by name; a
                    // missing column throws rather than reading the wrong one.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // Sized by the row count so the list does not grow while filling; an empty
                    // table yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            url = null;
                        } else {
                            url = query.getString(columnIndexOrThrow);
                        }
                        if (query.isNull(columnIndexOrThrow2)) {
                            title = null;
                        } else {
                            title = query.getString(columnIndexOrThrow2);
                        }
                        BookmarkEntity bookmarkEntity = new BookmarkEntity(url, title, query.getLong(columnIndexOrThrow3));
                        // The entity constructor takes no id, so the id column is copied in
                        // afterwards; without it every entity would keep its default id and update
                        // or delete would miss the row.
                        bookmarkEntity.setId(query.getLong(columnIndexOrThrow4));
                        arrayList.add(bookmarkEntity);
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query returned to Room's pool even if reading
                    // throws; acquire must not be used after release.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUrl(String url, Continuation<? super BookmarkEntity> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * from favor_table WHERE url = ?", 1);
        // A null url is bound as NULL, and url = NULL is never true in SQL, so such a lookup finds
        // no row and yields null.
        if (url == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, url);
        }
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<BookmarkEntity>() {
            @Override
            public BookmarkEntity call() throws Exception {
                String rowUrl;
                String rowTitle;
                BookmarkEntity bookmarkEntity = null;
                Cursor query = DBUtil.query(BookmarkDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    // Only the first matching row is read; with no ORDER BY, which row comes first
                    // when several share the url is up to SQLite, and no match returns null.
                    if (query.moveToFirst()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            rowUrl = null;
                        } else {
                            rowUrl = query.getString(columnIndexOrThrow);
                        }
                        if (query.isNull(columnIndexOrThrow2)) {
                            rowTitle = null;
                        } else {
                            rowTitle = query.getString(columnIndexOrThrow2);
                        }
                        BookmarkEntity entity = new BookmarkEntity(rowUrl, rowTitle, query.getLong(columnIndexOrThrow3));
                        entity.setId(query.getLong(columnIndexOrThrow4));
                        bookmarkEntity = entity;
                    }
                    return bookmarkEntity;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateUrl(final String oldUrl, final String url, final String title, final long timeStamp, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // Rewrites url, title and time stamp of the row stored under oldUrl.
                SupportSQLiteStatement acquire = BookmarkDaoImpl.this.updateStatement.acquire();
                if (url == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, url);
                }
                if (title == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, title);
                }
                acquire.bindLong(3, timeStamp);
                // oldUrl feeds the WHERE clause; a null oldUrl binds NULL, which matches no row,
                // so the call returns 0.
                if (oldUrl == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, oldUrl);
                }
                // The transaction is opened after binding so that a failure in executeUpdateDelete
                // ends it unmarked and rolls back.
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the number of rows whose url equaled oldUrl; it can be more than 1
                    // if several bookmarks share that url, and 0 if none do.
                    Integer updated = acquire.executeUpdateDelete();
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return updated;
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                    // The shared statement is released only after the transaction ends, so another
                    // caller cannot take it while it is still in use.
                    BookmarkDaoImpl.this.updateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final BookmarkEntity bookmarkEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    // handle runs the bound UPDATE and returns how many rows it changed: 1 when
                    // the id exists, 0 when it does not.
                    int handle = BookmarkDaoImpl.this.updateAdapter.handle(bookmarkEntity) + 0;
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final BookmarkEntity bookmarkEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the rowid SQLite reports for the new row, which is the generated id
                    // when the entity's id was 0.
                    long insertAndReturnId = BookmarkDaoImpl.this.insertAdapter.insertAndReturnId(bookmarkEntity);
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final BookmarkEntity bookmarkEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                BookmarkDaoImpl.this.database.beginTransaction();
                try {
                    // Returns 1 when a row with the entity's id was removed and 0 when none
                    // existed.
                    int handle = BookmarkDaoImpl.this.deleteAdapter.handle(bookmarkEntity) + 0;
                    BookmarkDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    BookmarkDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
