// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.activity

import android.provider.MediaStore
import com.vincent.filepicker.filter.entity.NormalFile

/**
 * Lists the device's files (MediaStore.Files) whose extension is one of the "Suffix" extra
 * (case and a leading dot ignored; all files when it is missing) and returns the ticked ones
 * under "ResultPickFILE".
 */
class NormalFilePickActivity : BasePickActivity<NormalFile>() {
    override val resultKey = "ResultPickFILE"

    override fun loadFiles(): List<NormalFile> {
        val suffixes = intent.getStringArrayExtra("Suffix").orEmpty()
            .map { it.trim().removePrefix(".").lowercase() }.filter { it.isNotEmpty() }
        val selection = if (suffixes.isEmpty()) null else suffixes.joinToString(" OR ") { "_data LIKE ?" }
        val args = if (suffixes.isEmpty()) null else suffixes.map { "%.$it" }.toTypedArray()
        return query(MediaStore.Files.getContentUri("external"), selection, args) { NormalFile() }
            .filter { file -> suffixes.isEmpty() || file.path.substringAfterLast('.', "").lowercase() in suffixes }
    }
}
