/*
 * Runnable base class whose run just calls execute, which subclasses implement.
 */
package valmedex.cache

abstract class CacheTask(key: String) : Runnable {
    override fun run() {
        execute()
    }

    abstract fun execute()
}
