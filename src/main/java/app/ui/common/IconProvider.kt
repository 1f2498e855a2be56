/*
 * Supplies an item together with an icon string that may be null.
 */
package app.ui.common

interface IconProvider<out T> {
    fun getItem(): T
    val icon: String?
}
