// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.filter.entity

import android.os.Parcel
import android.os.Parcelable

/** An image picked by ImagePickActivity. */
class ImageFile() : BaseFile() {
    private constructor(source: Parcel) : this() {
        readFrom(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageFile> = object : Parcelable.Creator<ImageFile> {
            override fun createFromParcel(source: Parcel): ImageFile = ImageFile(source)
            override fun newArray(size: Int): Array<ImageFile?> = arrayOfNulls(size)
        }
    }
}
