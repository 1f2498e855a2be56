/*
 * Track plus a mutable selection flag; equality is by instance identity.
 */
package app.playlist.model

import com.obdator.play.music.models.Music

class MusicChoice( var selected: Boolean, val music:Music)
