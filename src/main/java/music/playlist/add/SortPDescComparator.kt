/*
 * Orders choices by dateUpdate, largest value first; used for sort type 0 descending.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortPDescComparator : Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int =
        compareValues(o2.music.dateUpdate, o1.music.dateUpdate)
}
