/*
 * Orders choices by song duration, shortest first, using compareValues.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortOAscComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o1.music.duration, o2.music.duration)
}
