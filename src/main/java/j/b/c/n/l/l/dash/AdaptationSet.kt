/*
 * One DASH adaptation set as read by MpdParser, with its representations in document order.
 */
package j.b.c.n.l.l.dash

data class AdaptationSet(
    val contentType: String,
    val mimeType: String,
    val representations: List<Representation>
)
