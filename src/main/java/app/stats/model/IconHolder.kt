/*
 * Wraps any non-null item with a mutable optional icon for IconProvider.
 */
package app.stats.model

import app.ui.common.IconProvider

class IconHolder<D : Any>(var value: D, override var icon: String? = null) :
    IconProvider<D> {
    override fun getItem(): D = value
}
