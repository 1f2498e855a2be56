/*
 * Orders choices by size, largest first; used for sort type 2 descending.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortQDescComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o2.music.size, o1.music.size)
}
