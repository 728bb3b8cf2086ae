package valmedex.cache

import com.kwai.framework.cache.CacheManager
import encoder.ValueEncoder
import app.service.ServiceLocator
import merger.ValueMerger
import java.io.Serializable

class CachePutTask<T : Serializable>(
    val key: String,
    val data: T,
    val clazz: Class<T>,
    val expireDelay: Long,
    val encoder: ValueEncoder<T>?,
    val merger: ValueMerger<T>?
) : CacheTask(key) {

    override fun execute() {
        // With no encoder, the data itself is the new value.
        val value = if (encoder != null) encoder.encode(data) else data
        // Merge the new value into the cached one; no merge result evicts the entry.
        val merged = if (merger != null) merger.merge(
            (ServiceLocator.get(1596841652) as CacheManager).get(key, clazz),
            value
        ) else value
        // With no merger, the new value is put as is. Expiry is absolute: now plus
        // expireDelay, e.g. 1000 + 60000 gives 61000 ms.
        if (merged != null)
            (ServiceLocator.get(1596841652) as CacheManager)
                .put(key, merged, clazz, System.currentTimeMillis() + expireDelay)
        else
            (ServiceLocator.get(1596841652) as CacheManager).remove(key)
    }
}
