/*
 * Pairs a playlist URL with its M3U8Play entries; toString prints both fields.
 */
package j.b.c.n.l.l.m3u8

data class M3U8List(
    val listUrl: String,
    val m3u8Plays: List<M3U8Play>
) {
    override fun toString(): String {
        return "M3U8List(listUrl=$listUrl, m3u8Plays=$m3u8Plays)"
    }
}
