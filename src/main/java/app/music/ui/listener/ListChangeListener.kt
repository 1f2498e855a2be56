/*
 * Callbacks for a list being set wholesale or changed.
 */
package app.music.ui.listener

interface ListChangeListener<T> {

    fun onListSet(list: List<T>)

    fun onListChanged(list: List<T>)
}
