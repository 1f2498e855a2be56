/*
 * Parses the page source with the site strategy, or falls back to showing the sniffed results.
 */
package app.browser.video

suspend fun SnifferItemMapper.parseSource(url: String, source: String?) {
    sourceParser.strategy?.parseVideo(url, source)?.let {
        currentEntity = it
        it.notifyResources()
        status.setValue(2)
    } ?: showResults(url, false, null)
}
