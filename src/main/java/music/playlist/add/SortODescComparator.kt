/*
 * Orders choices by song duration, longest first, by swapping the compareValues arguments.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortODescComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o2.music.duration, o1.music.duration)
}
