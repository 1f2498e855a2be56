/*
 * An immutable track record that can be put in a Parcel. Two tracks are equal when their ids
 * match, so sets, maps and lookups key on id alone. isSameAs is the stricter content comparison.
 * writeToParcel and CREATOR.createFromParcel must keep the same field order and the same
 * presence-flag encoding for the nullable ids.
 */
package com.obdator.play.music.models

import android.os.Parcel
import android.os.Parcelable

data class Music(
    val id: Long, val title: String?, val displayName: String?,
    val artistId: Long?, val artist: String?, val albumId: Long?,
    val album: String?, val genreId: Long?, val genre: String?,
    val filePath: String?, val folderPath: String?, val duration: Long,
    val dateUpdate: Int, val size: Long, val mimeType: String?,
    val visibility: Boolean
) : Parcelable {
    /**
     * Builds an id-only placeholder with null text fields, zero numbers and visibility true.
     * Because equals compares only id, it matches any full Music with that id.
     */
    constructor(id: Long) : this(
        id, null, null, null, null, null, null, null, null, null, null,
        0, 0, 0, null, true
    )

    /**
     * Compares id plus the title, name, artist, album and path fields. Genre, duration, size,
     * date, mime type and visibility are ignored, so two tracks that differ only in those still
     * count as the same.
     */
    fun isSameAs(other: Any?): Boolean {
        return other is Music
                && other.id == id
                && other.title == title
                && other.displayName == displayName
                && other.artistId == artistId
                && other.artist == artist
                && other.albumId == albumId
                && other.album == album
                && other.filePath == filePath
    }

    /**
     * Cuts at the first dot, not the last, so "a.b.mp3" gives "a" and a name with no dot comes
     * back whole. A null displayName gives "".
     */
    fun getFileNameWithoutExtension(): String {
        var name = displayName ?: ""
        val extensionSeparatorIndex = name.indexOf(".")
        if (extensionSeparatorIndex != -1) {
            name = name.substring(0, extensionSeparatorIndex)
        }
        return name
    }

    /**
     * Overrides the data-class equals so that only id counts. hashCode below also uses only id,
     * which keeps the two consistent for hash-based collections.
     */
    override fun equals(other: Any?): Boolean {
        return other is Music && other.id == id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Each field is written in the exact order createFromParcel reads it back. Moving, adding or
     * removing one line here without the matching change there shifts every later field.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(title)
        out.writeString(displayName)
        // Nullable ids are written as a flag, 0 for null or 1 followed by the long, because Parcel
        // has no nullable long write. For example, artistId = 7 writes 1, 7, and null writes just
        // 0.
        if (artistId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(artistId)
        }
        out.writeString(artist)
        if (albumId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(albumId)
        }
        out.writeString(album)
        if (genreId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(genreId)
        }
        out.writeString(genre)
        out.writeString(filePath)
        out.writeString(folderPath)
        out.writeLong(duration)
        out.writeInt(dateUpdate)
        out.writeLong(size)
        out.writeString(mimeType)
        // The Boolean is stored as an int and read back as true for any value that is not 0.
        out.writeInt(if (visibility) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Music> {
        override fun createFromParcel(parcel: Parcel): Music {
            // Nullable ids are preceded by a presence flag
            return Music(
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        /**
         * Required by Parcelable.Creator so that typed arrays of Music can be unparcelled; the
         * slots start null.
         */
        override fun newArray(size: Int): Array<Music?> {
            return arrayOfNulls(size)
        }
    }
}
