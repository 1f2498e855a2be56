/*
 * Wraps a value with selected and enabled flags for CheckableItem lists; equality and hash depend
 * only on the value, so the flags do not affect matching.
 */
package app.player.ui

import app.ui.common.CheckableItem

class SelectableItem<T>(var value: T?, var selected: Boolean = false, var enabled: Boolean = true) : CheckableItem<T> {
    @Suppress("UNCHECKED_CAST")
    override val item: T
        get() = this.value as T

    override fun setChecked(checked: Boolean) {
        this.selected = checked
    }

    override fun isChecked(): Boolean {
        return selected
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun equals(other: Any?): Boolean {
        // A null value never equals anything, including another item whose value is null.
        return if (other is CheckableItem<*>) value != null && value == other.item
        else false
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }
}
