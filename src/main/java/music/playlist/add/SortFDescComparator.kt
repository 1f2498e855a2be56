/*
 * Swaps the compareValues arguments to order choices by displayName, largest first.
 */
package music.playlist.add

import app.playlist.model.MusicChoice

class SortFDescComparator: Comparator<MusicChoice> {
    override fun compare(
        o1: MusicChoice,
        o2: MusicChoice
    ): Int = compareValues(o2.music.displayName,o1.music.displayName)
}
