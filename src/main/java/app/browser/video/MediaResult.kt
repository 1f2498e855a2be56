/*
 * Holds the resources found for one page and starts loading each one's video details with the
 * page's parse type.
 */
package app.browser.video

data class MediaResult(
    val sourceUrl: String,
    val parseType: Int,
    val resources: Map<String, MediaInfo>
) {
    fun notifyResources() {
        resources.values.forEach { it.enqueueVideoLoads(parseType) }
    }

    override fun toString(): String {
        return "SniffVideoEntity(sourceUrl=$sourceUrl, parseType=$parseType, resources=$resources)"
    }
}
