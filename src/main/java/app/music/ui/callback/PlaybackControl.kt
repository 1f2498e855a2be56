/*
 * Contract to query playing and prepared state, seek, and set the progress range.
 */
package app.music.ui.callback

interface PlaybackControl {
    fun isPlaying(): Boolean

    fun seekTo(position: Int)

    fun isPrepared(): Boolean

    fun setProgressRange(duration: Int, position: Int)
}
