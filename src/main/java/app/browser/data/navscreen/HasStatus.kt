/*
 * Lets a type expose an integer status through a read-only property.
 */
package app.browser.data.navscreen

interface HasStatus {
    val status: kotlin.Int
}
