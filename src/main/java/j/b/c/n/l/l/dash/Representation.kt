/*
 * One representation's BaseURL text and its raw height and width strings, empty when absent.
 */
package j.b.c.n.l.l.dash

data class Representation(
    val baseUrl: String,
    val height: String,
    val width: String
)
