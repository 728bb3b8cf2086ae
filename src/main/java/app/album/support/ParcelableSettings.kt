/*
 * Carries four album options, whether images and videos are allowed, a selection limit and whether
 * the camera is shown, across Parcel boundaries. writeToParcel writes them as four ints in a fixed
 * order, and SettingsCreator, exposed as CREATOR, reads them back in that same order. A Builder's
 * fields can be copied in through the secondary constructor.
 */
package app.album.support

import android.os.Parcel
import android.os.Parcelable

class ParcelableSettings(
    val allowImage: Boolean,
    val maxSelection: Int,
    val allowVideo: Boolean,
    val showCamera: Boolean
) : Parcelable {
    constructor(builder: Builder) : this(
        builder.allowImage,
        builder.maxSelection,
        builder.allowVideo,
        builder.showCamera
    )

    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel exactly; each boolean is written as 1 or 0, and
     * any nonzero int reads back as true.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (allowImage) 1 else 0)
        parcel.writeInt(maxSelection)
        parcel.writeInt(if (allowVideo) 1 else 0)
        parcel.writeInt(if (showCamera) 1 else 0)
    }

    class Builder {
        var allowImage: Boolean = false
        val maxSelection: Int = -1
        var allowVideo: Boolean = false
        var showCamera: Boolean = false
    }

    class SettingsCreator : Parcelable.Creator<ParcelableSettings> {
        override fun createFromParcel(source: Parcel): ParcelableSettings = ParcelableSettings(
            source.readInt() != 0,
            source.readInt(),
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int): Array<ParcelableSettings?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSettings> = SettingsCreator()
    }
}
