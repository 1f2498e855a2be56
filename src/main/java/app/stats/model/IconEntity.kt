/*
 * Room row mapping each domain, its primary key, to an optional icon string.
 */
package app.stats.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "icon_table")
data class IconEntity(@PrimaryKey val domain: String, val icon: String?)
