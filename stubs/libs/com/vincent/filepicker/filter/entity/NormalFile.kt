// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.filter.entity

import android.os.Parcel
import android.os.Parcelable

/** A document picked by NormalFilePickActivity. */
class NormalFile() : BaseFile() {
    private constructor(source: Parcel) : this() {
        readFrom(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NormalFile> = object : Parcelable.Creator<NormalFile> {
            override fun createFromParcel(source: Parcel): NormalFile = NormalFile(source)
            override fun newArray(size: Int): Array<NormalFile?> = arrayOfNulls(size)
        }
    }
}
