/*
 * Receives a whole list of loaded items at once, then single items as each is added.
 */
package app.album.support

interface ListCallback<T> {
    fun onItemsLoaded(items: List<T>)

    fun onItemAdded(item: T)
}
