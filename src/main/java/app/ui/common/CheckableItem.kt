package app.ui.common

/**
 * An item with a mutable checked state and a read-only enabled flag.
 */
interface CheckableItem<out T> {
    fun getItem(): T
    var isChecked: Boolean
    fun isEnabled(): Boolean
}
