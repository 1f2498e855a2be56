package app.history.entity

import androidx.room.Entity

/**
 * Target table for the partial inserts and updates in MusicDao.
 */
@Entity(tableName = "music")
class MusicEntity
