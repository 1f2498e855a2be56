/*
 * Stores and reads the play history, where each row holds a music id and its playDate in the
 * play_history table. insert, deleteNotInIds and deleteByIds are suspending calls run through
 * CoroutinesRoom.execute, and each runs its statement inside a transaction that commits only if
 * the statement succeeds. clear is blocking and runs on the caller's thread. observeRecent joins
 * the history to the music table and returns a LiveData of up to 200 recently played visible
 * tracks, which Room re-queries whenever either table changes. The insert and delete-all
 * statements are built once in the constructor and reused for every call.
 */
package app.music.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.entity.PlayHistory;
import app.util.AppUtils;

import com.obdator.play.music.models.Music;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlayHistoryDao2 implements PlayHistoryDao {

    public final RoomDatabase database;
    /**
     * Writes with INSERT OR REPLACE, so a row that hits a constraint conflict replaces the
     * existing row instead of making the insert fail.
     */
    public final EntityInsertionAdapter<PlayHistory> insertAdapter;
    /**
     * Compiled once and lent out through acquire/release; only clear uses it.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public PlayHistoryDao2(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PlayHistory>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `play_history` (`id`,`playDate`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayHistory value) {
                // Bind positions are 1-based and follow the column order in createQuery: 1 is id,
                // 2 is playDate.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getPlayDate());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM play_history";
            }
        };
    }

    @Override
    public Object insert(PlayHistory playHistory, Continuation<? super Unit> continuation) {
        // Passing true runs the callable as a transaction on Room's executor and resumes the
        // continuation with Unit when it finishes.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the insert back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(playHistory);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteNotInIds(long[] musicIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The query gets one placeholder for each id, closed by ")", so only rows whose id
                // is in the array survive; ids {5, 9} delete every row except 5 and 9.
                String query = AppUtils.appendPlaceholdersAndString(StringUtil.newStringBuilder()
                        .append("DELETE FROM play_history WHERE id NOT IN ("), musicIds.length, ")");
                // A new statement is compiled on every call because the number of placeholders
                // depends on the array length, so one shared statement cannot serve all calls.
                SupportSQLiteStatement statement = database.compileStatement(query);
                // The ids are bound in array order from position 1, matching the placeholders one
                // to one.
                int index = 1;
                for (long musicId : musicIds) {
                    statement.bindLong(index, musicId);
                    index++;
                }
                // Only the execution runs inside the transaction; the query is built and bound
                // before it begins.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByIds(long[] musicIds, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same placeholder rule as deleteNotInIds: two ids give "IN (?,?)", and every
                // slot is bound below.
                String query = AppUtils.appendPlaceholdersAndString(StringUtil.newStringBuilder()
                        .append("DELETE FROM play_history WHERE id IN ("), musicIds.length, ")");
                // This is the reverse filter of deleteNotInIds: exactly the listed ids are
                // removed, and the rest of the history is left as it was.
                SupportSQLiteStatement statement = database.compileStatement(query);
                int index = 1;
                for (long musicId : musicIds) {
                    statement.bindLong(index, musicId);
                    index++;
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void clear() {
        // Throws if this blocking method is called inside a transaction that a suspending call has
        // opened.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release sits in finally, so the shared statement goes back for reuse even when
            // the delete throws.
            deleteAllStatement.release(statement);
        }
    }

    @Override
    public LiveData<List<Music>> observeRecent(long duration) {
        // Keeps only visible tracks (visibility = 1) longer than the duration argument, newest
        // playDate first. For example, passing 30000 drops every track whose stored duration is
        // 30000 or less.
        String query = "SELECT music.* FROM play_history INNER JOIN music ON play_history.id = music.id WHERE visibility = 1 AND duration > ? ORDER BY playDate DESC LIMIT 200";
        // The query has one argument slot. It is bound once here and reused each time the LiveData
        // runs the query again.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire(query, 1);
        sqliteQuery.bindLong(1, duration);
        // Both table names are watched, so a change to either the history or the music table runs
        // the query again; false means the query is not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"play_history", "music"}, false, new Callable<List<Music>>() {
            @Override
            public void finalize() {
                sqliteQuery.release();
            }

            @Override
            public List<Music> call() throws Exception {
                Cursor cursor = DBUtil.query(database, sqliteQuery, false, null);
                try {
                    // Column positions are looked up once per run, and the lookup throws if the
                    // joined result lacks any of these music columns.
                    int columnId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int columnTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                    int columnDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
                    int columnArtistId = CursorUtil.getColumnIndexOrThrow(cursor, "artistId");
                    int columnArtist = CursorUtil.getColumnIndexOrThrow(cursor, "artist");
                    int columnAlbumId = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int columnAlbum = CursorUtil.getColumnIndexOrThrow(cursor, "album");
                    int columnGenreId = CursorUtil.getColumnIndexOrThrow(cursor, "genreId");
                    int columnGenre = CursorUtil.getColumnIndexOrThrow(cursor, "genre");
                    int columnFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int columnFolderPath = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int columnDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int columnDateUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "dateUpdate");
                    int columnSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                    int columnMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                    int columnVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
                    // The list is sized to the row count up front, so it does not grow while it
                    // fills.
                    List<Music> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(columnId);
                        // Nullable columns are checked with isNull so that SQL NULL becomes null
                        // rather than 0 or an empty value; id, duration, dateUpdate, size and
                        // visibility are read directly.
                        String title = cursor.isNull(columnTitle) ? null : cursor.getString(columnTitle);
                        String displayName = cursor.isNull(columnDisplayName) ? null : cursor.getString(columnDisplayName);
                        Long artistId = cursor.isNull(columnArtistId) ? null : cursor.getLong(columnArtistId);
                        String artist = cursor.isNull(columnArtist) ? null : cursor.getString(columnArtist);
                        Long albumId = cursor.isNull(columnAlbumId) ? null : cursor.getLong(columnAlbumId);
                        String album = cursor.isNull(columnAlbum) ? null : cursor.getString(columnAlbum);
                        Long genreId = cursor.isNull(columnGenreId) ? null : cursor.getLong(columnGenreId);
                        String genre = cursor.isNull(columnGenre) ? null : cursor.getString(columnGenre);
                        String filePath = cursor.isNull(columnFilePath) ? null : cursor.getString(columnFilePath);
                        String folderPath = cursor.isNull(columnFolderPath) ? null : cursor.getString(columnFolderPath);
                        long musicDuration = cursor.getLong(columnDuration);
                        int dateUpdate = cursor.getInt(columnDateUpdate);
                        long size = cursor.getLong(columnSize);
                        String mimeType = cursor.isNull(columnMimeType) ? null : cursor.getString(columnMimeType);
                        // Visibility is stored as an integer, and any non-zero value reads as
                        // true.
                        boolean visibility = cursor.getInt(columnVisibility) != 0;
                        Music music = new Music(id, title, displayName, artistId, artist, albumId, album, genreId, genre, filePath, folderPath, musicDuration, dateUpdate, size, mimeType, visibility);
                        result.add(music);
                    }
                    return result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    cursor.close();
                }
            }
        });
    }

}
