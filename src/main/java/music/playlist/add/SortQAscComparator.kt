/*
 * Orders choices by size, smallest first; used for sort type 2 ascending.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortQAscComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o1.music.size, o2.music.size)
}
