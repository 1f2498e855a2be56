package app.video.xnxx

import app.browser.video.VideoInfo2

/**
 * 质量比较器
 */
class ResolutionComparator : Comparator<VideoInfo2> {
    override fun compare(o1: VideoInfo2, o2: VideoInfo2): Int {
        // The arguments are swapped, so higher resolutions sort first.
        return compareValues(o2.height, o1.height)
    }
}
