package encoder

/** Turns a value into the form it is cached in. */
interface ValueEncoder<T> {
    fun encode(value: T): T?
}
