package j.b.c.n.l.l.m3u8

data class M3U8Play(
    val url: String,
    val resolution: String
) {
    /** Width part of a "widthxheight" resolution, or 0 when there is none. */
    fun getWidth(): Int {
        if (resolution.isEmpty()) return 0
        // A resolution of "1280x720" splits into ["1280", "720"], giving a width of 1280.
        val split = resolution.split("x".toRegex())
        if (split.size < 2) return 0
        // Throws NumberFormatException when the part before "x" is not an integer.
        return split[0].toInt()
    }
}
