/*
 * Caches one icon string per domain in icon_table and reads it back as IconEntity through
 * coroutine calls. The constructor prepares an insert adapter and an update adapter keyed by
 * domain, which insert and update use. getByDomain binds the domain into a pooled query and
 * returns the first matching row or null. Each write runs through CoroutinesRoom.execute inside a
 * transaction that rolls back if the statement throws.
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

import app.stats.model.IconEntity;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class IconDaoImpl implements IconDao {
    public final RoomDatabase database;
    /**
     * Used by insert; OR REPLACE means a row clashing on a primary or unique key is replaced, so
     * storing a new icon for a known domain does not throw.
     */
    public final EntityInsertionAdapter<IconEntity> insertAdapter;
    /**
     * Used by update; the row is found by domain and both columns are rewritten.
     */
    public final EntityDeletionOrUpdateAdapter<IconEntity> updateAdapter;

    public IconDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<IconEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IconEntity iconEntity) {
                // Null fields are bound as SQL NULL because bindString does not take null;
                // placeholder numbers follow the column list in the SQL.
                String domain = iconEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, domain);
                }
                String icon = iconEntity.icon;
                if (icon == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, icon);
                }
            }

            @Override
            public String createQuery() {
                // Only domain and icon exist in this table, so the adapter binds two placeholders.
                return "INSERT OR REPLACE INTO `icon_table` (`domain`,`icon`) VALUES (?,?)";
            }
        };
        new EntityDeletionOrUpdateAdapter<IconEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IconEntity iconEntity) {
                String domain = iconEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, domain);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `icon_table` WHERE `domain` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<IconEntity>(roomDatabase) {
            public void bind(SupportSQLiteStatement supportSQLiteStatement, IconEntity iconEntity) {
                String domain = iconEntity.domain;
                if (domain == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, domain);
                }
                String icon = iconEntity.icon;
                if (icon == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, icon);
                }
                // The domain is bound a second time as the WHERE key; with the same value in SET
                // and WHERE only the icon actually changes.
                String keyDomain = iconEntity.domain;
                if (keyDomain == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, keyDomain);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw, which leaves the surrounding
                // transaction unmarked so it rolls back.
                return "UPDATE OR ABORT `icon_table` SET `domain` = ?,`icon` = ? WHERE `domain` = ?";
            }
        };
        new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM icon_table";
            }
        };
    }

    @Override
    public Object update(final IconEntity iconEntity, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                IconDaoImpl.this.database.beginTransaction();
                try {
                    // handle returns the number of rows changed: 1 when the domain already has a
                    // row, 0 when it does not, in which case nothing is written.
                    int handle = IconDaoImpl.this.updateAdapter.handle(iconEntity) + 0;
                    IconDaoImpl.this.database.setTransactionSuccessful();
                    return Integer.valueOf(handle);
                } finally {
                    IconDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByDomain(String domain, Continuation<? super IconEntity> continuation) {
        // The query has one placeholder, so the pooled query is acquired with one bind slot.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT  * from icon_table WHERE domain = ?", 1);
        // A null domain is bound as NULL, and domain = NULL never matches in SQL, so the result is
        // null.
        if (domain == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, domain);
        }
        // No transaction is opened for this read; cancelling the caller's coroutine cancels the
        // query through the signal.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<IconEntity>() {
            @Override
            public IconEntity call() throws Exception {
                String rowDomain;
                String rowIcon;
                IconEntity iconEntity = null;
                Cursor query = DBUtil.query(IconDaoImpl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "domain");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "icon");
                    // Only the first row is read; no row at all leaves iconEntity null, and that
                    // null is what the caller gets.
                    if (query.moveToFirst()) {
                        if (query.isNull(columnIndexOrThrow)) {
                            rowDomain = null;
                        } else {
                            rowDomain = query.getString(columnIndexOrThrow);
                        }
                        if (query.isNull(columnIndexOrThrow2)) {
                            rowIcon = null;
                        } else {
                            rowIcon = query.getString(columnIndexOrThrow2);
                        }
                        // Text columns may hold NULL, so either field of the returned entity can
                        // be null even when a row was found.
                        iconEntity = new IconEntity(rowDomain, rowIcon);
                    }
                    return iconEntity;
                } finally {
                    // The cursor is closed and the query returned to the pool even if reading
                    // throws.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final IconEntity iconEntity, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                IconDaoImpl.this.database.beginTransaction();
                try {
                    // Returns the rowid SQLite reports for the inserted or replacing row.
                    long insertAndReturnId = IconDaoImpl.this.insertAdapter.insertAndReturnId(iconEntity);
                    IconDaoImpl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    IconDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
