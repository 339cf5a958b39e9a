// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.activity

import android.provider.MediaStore
import com.vincent.filepicker.filter.entity.ImageFile

/**
 * Lists the device's images (MediaStore.Images) and returns the ticked ones under
 * "ResultPickImage". The "IsNeedCamera" extra is not supported (this app always sends false).
 */
class ImagePickActivity : BasePickActivity<ImageFile>() {
    override val resultKey = "ResultPickImage"

    override fun loadFiles(): List<ImageFile> =
        query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null) { ImageFile() }
}
