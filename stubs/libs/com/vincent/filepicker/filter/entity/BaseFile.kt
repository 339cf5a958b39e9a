// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.filter.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * A picked file: its MediaStore [id], display [name], absolute [path], [size] in bytes, folder
 * ([bucketId], [bucketName]) and [date] added (seconds since the epoch).
 */
abstract class BaseFile : Parcelable {
    var id: Long = 0
    var name: String = ""
    var path: String = ""
    var size: Long = 0
    var bucketId: String = ""
    var bucketName: String = ""
    var date: Long = 0

    protected fun readFrom(source: Parcel) {
        id = source.readLong()
        name = source.readString() ?: ""
        path = source.readString() ?: ""
        size = source.readLong()
        bucketId = source.readString() ?: ""
        bucketName = source.readString() ?: ""
        date = source.readLong()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeLong(size)
        dest.writeString(bucketId)
        dest.writeString(bucketName)
        dest.writeLong(date)
    }

    override fun describeContents(): Int = 0
}
