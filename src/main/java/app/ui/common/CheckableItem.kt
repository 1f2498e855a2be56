/*
 * Pairs an item with checked and enabled state that implementers expose and update.
 */
package app.ui.common

interface CheckableItem<out T> {
    val item: T
    fun isChecked(): Boolean
    fun setChecked(checked: Boolean)
    fun isEnabled(): Boolean
}
