/*
 * Lazily creates one process-wide IapHelperHolder, using double-checked locking over a volatile
 * field.
 */
package app.iap

class IapHelperHolder {

    companion object {
        @Volatile
        private var instance: IapHelperHolder? = null

        fun getInstance(): IapHelperHolder {
            return instance ?: synchronized(this) {
                instance ?: IapHelperHolder().also { instance = it }
            }
        }
    }
}
