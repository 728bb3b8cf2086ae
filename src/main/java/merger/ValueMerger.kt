package merger

/** Joins a new value with the one already cached; null means nothing is to be kept. */
interface ValueMerger<T> {
    fun merge(cached: T?, value: T?): T?
}
