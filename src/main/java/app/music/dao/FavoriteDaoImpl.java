/*
 * Room data-access implementation for the favorites table, which links a music id to a sort index
 * and a creation time. Each write hands a Callable to CoroutinesRoom.execute and wraps its
 * statement in begin, setTransactionSuccessful and end, so the change commits only if the
 * statement finishes without throwing. The constructor prepares an insert adapter, a delete
 * adapter, an index-update adapter and a shared delete-by-id statement, which the write methods
 * reuse. Reads come as a one-shot suspending lookup by id and as a LiveData list of visible music
 * joined to favorites, requeried when either table changes.
 */
package app.music.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.entity.Favorites;
import app.history.entity.FavoritesIndex;
import app.util.AppUtils;

import com.obdator.play.music.models.Music;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FavoriteDaoImpl implements FavoritesDao {
    /**
     * Database that every query and transaction here goes through; the adapters and the shared
     * statement are all bound to it.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Favorites> insertAdapter;
    public final EntityDeletionOrUpdateAdapter<Favorites> deleteAdapter;
    public final EntityDeletionOrUpdateAdapter<FavoritesIndex> updateAdapter;
    public final SharedSQLiteStatement deleteByIdStatement;
    
    public FavoriteDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = (EntityInsertionAdapter<Favorites>)new EntityInsertionAdapter<Favorites>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new row clashes with an existing row on a unique
                // constraint, the old row is deleted and the new one inserted. So inserting a
                // clashing row twice leaves one row holding the later values.
                return "INSERT OR REPLACE INTO `favorites` (`id`,`index`,`createDate`) VALUES (?,?,?)";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final Favorites value) {
                stmt.bindLong(1, value.id);
                // Placeholders 1 to 3 follow the column order in the SQL above. bindLong takes a
                // long, so the int index is widened without changing its value.
                stmt.bindLong(2, (long)value.index);
                stmt.bindLong(3, value.createDate);
            }
        };
        this.deleteAdapter = (EntityDeletionOrUpdateAdapter<Favorites>)new EntityDeletionOrUpdateAdapter<Favorites>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `favorites` WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final Favorites value) {
                // Only the id is bound, so a Favorites whose index or createDate differ from the
                // stored row still deletes that row.
                stmt.bindLong(1, value.id);
            }
        };
        this.updateAdapter = (EntityDeletionOrUpdateAdapter<FavoritesIndex>)new EntityDeletionOrUpdateAdapter<FavoritesIndex>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint failure abort the statement and throw. The
                // surrounding transaction is then never marked successful and is rolled back.
                return "UPDATE OR ABORT `favorites` SET `id` = ?,`index` = ? WHERE `id` = ?";
            }
            
            @Override
            public void bind(final SupportSQLiteStatement stmt, final FavoritesIndex value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, (long)value.index);
                // id is bound both as the new value (placeholder 1) and as the WHERE key
                // (placeholder 3), so it is rewritten to itself and only index changes. Example:
                // id 42 with index 3 runs SET id=42, index=3 WHERE id=42. An id with no row
                // updates nothing and is not an error.
                stmt.bindLong(3, value.id);
            }
        };
        this.deleteByIdStatement = (SharedSQLiteStatement)new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SharedSQLiteStatement reuses one compiled statement across calls, so each use
                // must pair acquire with release, as deleteById does.
                return "DELETE FROM favorites WHERE id=?";
            }
        };
    }
    
    /**
     * Deletes every favorite whose id is in ids. Returns what CoroutinesRoom.execute returns for
     * this suspending call: Unit once done, or the coroutine suspension marker while the block is
     * still running.
     */
    @Override
    public Object deleteByIds(final long[] ids, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM favorites WHERE id IN (");
                // The loop below binds ids[0] at index 1 through ids[n-1] at index n, so the built
                // SQL must hold exactly ids.length placeholders. For ids {5, 9}, 5 is bound at 1
                // and 9 at 2, which needs two placeholders inside the parentheses.
                final String _sql = AppUtils.appendPlaceholdersAndString(_stringBuilder, ids.length, ")");
                // The SQL text depends on the array length, so it is compiled afresh on each call
                // instead of coming from a shared statement.
                final SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                final long[] _ids = ids;
                for (long _item : _ids) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                // Binding happens before the transaction begins; only the execute call runs inside
                // it.
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows. That count is
                    // discarded, so ids with no matching row go unreported.
                    _stmt.executeUpdateDelete();
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Keeps only the listed ids and deletes every other favorite. For ids {5, 9}, rows 5 and 9
     * stay and all others go. SQL building and binding work as in deleteByIds.
     */
    @Override
    public Object deleteNotInIds(final long[] ids, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM favorites WHERE id NOT IN (");
                final String _sql = AppUtils.appendPlaceholdersAndString(_stringBuilder, ids.length, ")");
                final SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.database.compileStatement(_sql);
                int _argIndex = 1;
                final long[] _ids = ids;
                for (long _item : _ids) {
                    _stmt.bindLong(_argIndex, _item);
                    ++_argIndex;
                }
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Inserts or replaces one row through insertAdapter. If it throws, setTransactionSuccessful is
     * skipped and endTransaction in the finally block rolls the transaction back.
     */
    @Override
    public Object insert(final Favorites favorites, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    FavoriteDaoImpl.this.insertAdapter.insert(favorites);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Deletes each given Favorites by id in one transaction. handleMultiple runs the delete once
     * per element, so an empty list deletes nothing and a failure on any element rolls back all of
     * them.
     */
    @Override
    public Object delete(final List<Favorites> favorites, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    FavoriteDaoImpl.this.deleteAdapter.handleMultiple(favorites);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Single-id delete using the shared statement; for id 7 it runs DELETE FROM favorites WHERE
     * id=7.
     */
    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.deleteByIdStatement.acquire();
                _stmt.bindLong(1, id);
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                    // Releasing in finally, after endTransaction, hands the shared statement back
                    // even when the delete throws; without it the statement would stay checked
                    // out.
                    FavoriteDaoImpl.this.deleteByIdStatement.release(_stmt);
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Rewrites the index of each listed favorite in one transaction through updateAdapter; entries
     * whose id has no row change nothing.
     */
    @Override
    public Object update(final List<FavoritesIndex> favorites, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, (Callable)new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                FavoriteDaoImpl.this.database.beginTransaction();
                try {
                    FavoriteDaoImpl.this.updateAdapter.handleMultiple(favorites);
                    FavoriteDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                }
                finally {
                    FavoriteDaoImpl.this.database.endTransaction();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Suspending lookup of one favorite, returning null when no row has that id. The argument is
     * bound before execute, and the false flag runs the query outside a transaction. The
     * cancellation signal lets a cancelled coroutine stop the query.
     */
    @Override
    public Object getById(final long id, final Continuation<? super Favorites> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorites WHERE id=? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, (Callable)new Callable<Favorites>() {
            @Override
            public Favorites call() throws Exception {
                final Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);
                try {
                    // Columns are located by name, so the column order of SELECT * does not
                    // matter. A missing column throws rather than reading the wrong value.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    Favorites _result = null;
                    // moveToFirst is false on an empty result, which leaves _result null. With
                    // LIMIT 1, at most one row is read.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final int _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                        final long _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
                        _result = new Favorites(_tmpId, _tmpIndex, _tmpCreateDate);
                    }
                    return _result;
                }
                finally {
                    // The cursor is closed before the query object is released, on both the normal
                    // and the throwing path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, (Continuation)continuation);
    }
    
    /**
     * Observable list of music rows that are favorites, visible and longer than minDuration. The
     * query runs when the LiveData is observed and again whenever Room's invalidation tracker sees
     * a change to favorites or music.
     */
    @Override
    public LiveData<List<Music>> getFavoriteMusic(final long minDuration) {
        // duration > ? is strict: with minDuration 30000, a track of exactly 30000 is left out.
        // Rows sort by index ascending, then newest createDate first; two favorites with index 0
        // created at 100 and 200 come out as 200, then 100. The inner join drops any favorite
        // whose id has no music row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT music.* FROM favorites INNER JOIN music ON favorites.id = music.id WHERE visibility = 1 AND duration > ? ORDER BY `index` ASC, createDate DESC", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, minDuration);
        // The listed table names decide which changes trigger a requery; the false flag marks the
        // query as non-transactional.
        return this.database.getInvalidationTracker().createLiveData(new String[] { "favorites", "music" }, false, (Callable)new Callable<List<? extends Music>>() {
            @Override
            public void finalize() {
                // The same query object serves every requery, so it is released only when this
                // callable is finalized, not after each call.
                _statement.release();
            }
            
            @Override
            public List<? extends Music> call() throws Exception {
                final Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
                    final int _cursorIndexOfArtistId = CursorUtil.getColumnIndexOrThrow(_cursor, "artistId");
                    final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
                    final int _cursorIndexOfAlbumId = CursorUtil.getColumnIndexOrThrow(_cursor, "albumId");
                    final int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(_cursor, "album");
                    final int _cursorIndexOfGenreId = CursorUtil.getColumnIndexOrThrow(_cursor, "genreId");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
                    final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "folderPath");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfDateUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "dateUpdate");
                    final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
                    final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
                    // Sized to the cursor's row count up front, so the list does not grow while
                    // being filled.
                    final List<Music> _result = new ArrayList<Music>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        Long _tmpArtistId;
                        String _tmpArtist;
                        Long _tmpAlbumId;
                        String _tmpAlbum;
                        Long _tmpGenreId;
                        String _tmpGenre;
                        String _tmpFilePath;
                        String _tmpFolderPath;
                        String _tmpMimeType;
                        boolean _tmpVisibility;
                        // id, duration, dateUpdate and size are read without a null check, unlike
                        // the text and id columns below, which map SQL NULL to a null field.
                        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        }
                        else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        String _tmpDisplayName;
                        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
                            _tmpDisplayName = null;
                        }
                        else {
                            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        }
                        if (_cursor.isNull(_cursorIndexOfArtistId)) {
                            _tmpArtistId = null;
                        }
                        else {
                            _tmpArtistId = _cursor.getLong(_cursorIndexOfArtistId);
                        }
                        if (_cursor.isNull(_cursorIndexOfArtist)) {
                            _tmpArtist = null;
                        }
                        else {
                            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
                        }
                        if (_cursor.isNull(_cursorIndexOfAlbumId)) {
                            _tmpAlbumId = null;
                        }
                        else {
                            _tmpAlbumId = _cursor.getLong(_cursorIndexOfAlbumId);
                        }
                        if (_cursor.isNull(_cursorIndexOfAlbum)) {
                            _tmpAlbum = null;
                        }
                        else {
                            _tmpAlbum = _cursor.getString(_cursorIndexOfAlbum);
                        }
                        if (_cursor.isNull(_cursorIndexOfGenreId)) {
                            _tmpGenreId = null;
                        }
                        else {
                            _tmpGenreId = _cursor.getLong(_cursorIndexOfGenreId);
                        }
                        if (_cursor.isNull(_cursorIndexOfGenre)) {
                            _tmpGenre = null;
                        }
                        else {
                            _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        }
                        if (_cursor.isNull(_cursorIndexOfFilePath)) {
                            _tmpFilePath = null;
                        }
                        else {
                            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                        }
                        if (_cursor.isNull(_cursorIndexOfFolderPath)) {
                            _tmpFolderPath = null;
                        }
                        else {
                            _tmpFolderPath = _cursor.getString(_cursorIndexOfFolderPath);
                        }
                        final long _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
                        // dateUpdate is read as an int, unlike the other numeric columns, which
                        // are read as longs.
                        final int _tmpDateUpdate = _cursor.getInt(_cursorIndexOfDateUpdate);
                        final long _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        if (_cursor.isNull(_cursorIndexOfMimeType)) {
                            _tmpMimeType = null;
                        }
                        else {
                            _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
                        }
                        // Any nonzero stored value maps to true. The WHERE clause already keeps
                        // only visibility = 1, so every returned row gets true.
                        if (_cursor.getInt(_cursorIndexOfVisibility) != 0) {
                            _tmpVisibility = true;
                        }
                        else {
                            _tmpVisibility = false;
                        }
                        // Arguments follow the Music constructor's parameter order. Swapping two
                        // values of the same type, such as artist and album, would still compile
                        // but put data in the wrong field.
                        _result.add(new Music(_tmpId, _tmpTitle, _tmpDisplayName, _tmpArtistId, _tmpArtist, _tmpAlbumId, _tmpAlbum, _tmpGenreId, _tmpGenre, _tmpFilePath, _tmpFolderPath, _tmpDuration, _tmpDateUpdate, _tmpSize, _tmpMimeType, _tmpVisibility));
                    }
                    return _result;
                }
                finally {
                    // Only the cursor is closed here; the query stays open for the next requery.
                    _cursor.close();
                }
            }
        });
    }
}
