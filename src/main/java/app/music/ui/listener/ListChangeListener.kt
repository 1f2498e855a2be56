package app.music.ui.listener

/**
 * Both callbacks hand over the whole mutable list of T.
 */
interface ListChangeListener<T> {

    fun onListSet(list: MutableList<T>)

    fun onListChanged(list: MutableList<T>)
}
