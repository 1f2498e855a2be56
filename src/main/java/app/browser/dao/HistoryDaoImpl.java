/*
 * Stores and reads browsing history rows of history_table as HistoryEntity objects through
 * coroutine-friendly calls. The constructor prepares an insert adapter and a shared statement that
 * empties the table, and each public method passes a Callable to CoroutinesRoom.execute. getAll
 * reads every row newest first, insert adds or replaces one row, and clearAll deletes all rows.
 * Writes run inside a transaction that commits only when setTransactionSuccessful is reached
 * before endTransaction.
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

import app.stats.model.HistoryEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class HistoryDaoImpl implements HistoryDao {
    /**
     * Held so that clearAll can reuse one compiled DELETE; each use must pair acquire with
     * release.
     */
    public final SharedSQLiteStatement clearStatement;
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HistoryEntity> insertAdapter;

    public HistoryDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Writes only url, title and time_stamp; OR REPLACE means a clash on a primary or unique
        // key replaces the old row instead of throwing.
        this.insertAdapter = new EntityInsertionAdapter<HistoryEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryEntity historyEntity) {
                // The entity's fields are read directly; null text is bound as SQL NULL because
                // bindString does not take null.
                String url = historyEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, url);
                }
                String title = historyEntity.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, title);
                }
                supportSQLiteStatement.bindLong(3, historyEntity.timeStamp);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history_table` (`url`,`title`,`time_stamp`) VALUES (?,?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<HistoryEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryEntity historyEntity) {
                String url = historyEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, url);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `history_table` WHERE `url` = ?";
            }
        };
        new EntityDeletionOrUpdateAdapter<HistoryEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, HistoryEntity historyEntity) {
                String url = historyEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, url);
                }
                String title = historyEntity.title;
                if (title == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, title);
                }
                supportSQLiteStatement.bindLong(3, historyEntity.timeStamp);
                String keyUrl = historyEntity.url;
                if (keyUrl == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, keyUrl);
                }
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `history_table` SET `url` = ?,`title` = ?,`time_stamp` = ? WHERE `url` = ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM history_table";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "UPDATE history_table SET url = ?, title = ?, time_stamp = ? WHERE url = ?";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<HistoryEntity>> continuation) {
        // The argument count is 0 since the SQL has no placeholders; ORDER BY time_stamp DESC puts
        // the latest visit first.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM history_table ORDER BY time_stamp DESC", 0);
        // A read with no transaction; the cancellation signal aborts the query if the calling
        // coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<HistoryEntity>>() {
            @Override
            public List<HistoryEntity> call() throws Exception {
                String url;
                String title;
                Cursor query = DBUtil.query(HistoryDaoImpl.this.database, acquire, false, null);
                try {
                    // Column positions are found by name because SELECT * fixes no order; a
                    // missing column throws instead of reading the wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "url");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "time_stamp");
                    // Presized to the row count; an empty table gives an empty list.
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
                        // Each row becomes a new entity built from the three columns, in cursor
                        // order, so the list keeps the newest-first order.
                        arrayList.add(new HistoryEntity(url, title, query.getLong(columnIndexOrThrow3)));
                    }
                    return arrayList;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even when reading
                    // throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object clearAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before the transaction begins and handed back only after
                // it ends, in the finally block.
                SupportSQLiteStatement acquire = HistoryDaoImpl.this.clearStatement.acquire();
                HistoryDaoImpl.this.database.beginTransaction();
                try {
                    // Deletes every row of history_table; the affected count is not returned, and
                    // callers get Unit.
                    acquire.executeUpdateDelete();
                    HistoryDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HistoryDaoImpl.this.database.endTransaction();
                    HistoryDaoImpl.this.clearStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final HistoryEntity historyEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                HistoryDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the rowid SQLite reports for the inserted or replacing row.
                    long insertAndReturnId = HistoryDaoImpl.this.insertAdapter.insertAndReturnId(historyEntity);
                    HistoryDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    HistoryDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
