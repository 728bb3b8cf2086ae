/*
 * Keeps a sticker's type and a JSON string of extra data, and turns objects into compact JSON. The
 * extraData property parses that string on first read and caches the result, and its setter writes
 * both the cache and the string so the two stay in step. serialize and toJson send Gson's output
 * through NullSkippingWriter, which writes zero, false and empty values as null.
 */
package sticker.info

import com.google.gson.stream.JsonWriter
import com.velbeno.gifshow.util.LogUtil
import com.google.gson.annotations.SerializedName
import json.JsonUtils as GsonUtils
import java.io.Serializable
import java.io.StringWriter
import java.io.Writer
import java.lang.reflect.Type

abstract class BaseStickerInfo : Serializable {

    @serialization.StickerTypeMarker
    var stickerType: Int = 0

    @SerializedName("extra")
    var extra: String? = null

    @Transient
    private var _extraData: StickerExtraData? = null
    var extraData: StickerExtraData?
        get() {
            // Parses only on the first read. A failed parse is logged and leaves the cache null,
            // so the next read tries again.
            if (_extraData == null && extra != null) {
                try {
                    _extraData = GsonUtils.gson.fromJson(extra, StickerExtraData::class.java)
                } catch (e: Exception) {
                    LogUtil.error("BaseStickerInfo","getStickerInfo: type=$stickerType", e)
                }
            }
            return _extraData
        }
        set(value) {
            // Null is rejected: the !! throws before either field changes.
            val extraData = value!!
            _extraData = extraData
            extra = serialize(extraData, StickerExtraData::class.java)
        }

    fun serialize(src: Any?, type: Type?): String {
        val stringWriter = StringWriter()
        // Gson writes every primitive through this writer, so its overrides decide how zero, false
        // and empty values come out in the string.
        val jsonWriter = NullSkippingWriter(stringWriter)
        jsonWriter.setSerializeNulls(false)
        GsonUtils.gson.toJson(src, type, jsonWriter)
        return stringWriter.toString()
    }

    fun toJson(): String {
        // Uses the runtime class, so subclass fields are written too. Under Gson's default rules
        // the transient cache is skipped, so extra data goes out only as the extra string.
        return serialize(this, javaClass)
    }

    // Writes zero, false and empty values as null.
    inner class NullSkippingWriter(writer: Writer) : JsonWriter(writer) {

        override fun value(value: Number?): JsonWriter {
            // Compares as a double, so 0, 0L and 0.0f all become null, while 0.5 is kept.
            if (value != null && value.toDouble() != 0.0) {
                return super.value(value)
            }
            nullValue()
            return this
        }

        override fun value(value: Double): JsonWriter {
            if (value != 0.0) {
                super.value(value)
            } else {
                nullValue()
            }
            return this
        }

        override fun value(value: Long): JsonWriter {
            if (value != 0L) {
                super.value(value)
            } else {
                nullValue()
            }
            return this
        }

        override fun value(value: Boolean?): JsonWriter {
            if (value != null && value != false) {
                // Only true gets here, since null and false go to nullValue(). The smart-cast
                // non-null value picks the non-null Boolean overload.
                value(value)
            } else {
                nullValue()
            }
            return this
        }

        override fun value(value: String?): JsonWriter {
            // An empty string is treated like null, so "" is written as null.
            if (value != null && value.isNotEmpty()) {
                return super.value(value)
            }
            nullValue()
            return this
        }
    }
}
