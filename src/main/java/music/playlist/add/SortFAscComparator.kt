/*
 * Orders choices by displayName, smallest first; compareValues ranks a null name before any other.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortFAscComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o1.music.displayName, o2.music.displayName)
}
