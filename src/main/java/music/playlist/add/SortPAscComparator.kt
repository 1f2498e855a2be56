/*
 * Orders choices by dateUpdate, smallest value first; used for sort type 0 ascending.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortPAscComparator : Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int =
        compareValues(o1.music.dateUpdate, o2.music.dateUpdate)
}
