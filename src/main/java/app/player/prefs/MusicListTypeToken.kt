/*
 * Captures List<Music> as a Gson type token so a generic list can be deserialized.
 */
package app.player.prefs

import com.obdator.play.music.models.Music
import com.google.gson.reflect.TypeToken

internal class MusicListTypeToken : TypeToken<List<Music>>()
