/*
 * Pairs the URL that RedditParseStrategy passes in with the adaptation sets that MpdParser
 * returned.
 */
package j.b.c.n.l.l.dash

data class MPDList(
    val hostUrl: String,
    val adaptationSets: List<AdaptationSet>
)
