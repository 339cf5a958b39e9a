// Stand-in for MultiType-FilePicker (com.vincent.filepicker) written for this app.
package com.vincent.filepicker.activity

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.vincent.filepicker.filter.entity.BaseFile
import java.io.File

/**
 * A list of files to tick, up to the "MaxNumber" extra (default 9). With "isNeedFolderList" a
 * spinner above the list narrows it to one folder. "Done" returns RESULT_OK with the ticked files
 * (possibly none), in the order ticked, as a Parcelable ArrayList under [resultKey]; Back cancels.
 * The UI is built in code; files are read from MediaStore on the main thread.
 */
abstract class BasePickActivity<T : BaseFile> : Activity() {

    protected abstract val resultKey: String

    /** The files to offer, newest first. */
    protected abstract fun loadFiles(): List<T>

    private var files: List<T> = emptyList()
    private var shown: List<T> = emptyList()
    private val selected = LinkedHashMap<String, T>()
    private var maxNumber = 9
    private lateinit var list: ListView
    private lateinit var done: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        maxNumber = intent.getIntExtra("MaxNumber", 9)
        // Without storage permission the list is simply empty. The library's pickers ask for that
        // permission at runtime.
        files = try {
            loadFiles()
        } catch (e: SecurityException) {
            emptyList()
        }

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val folders = files.map { it.bucketName }.distinct()
        if (intent.getBooleanExtra("isNeedFolderList", false) && folders.size > 1) {
            val spinner = Spinner(this)
            val folderAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, listOf(ALL_FOLDERS) + folders)
            folderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            spinner.adapter = folderAdapter
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    show(if (position == 0) null else folders[position - 1])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            root.addView(spinner, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
        list = ListView(this)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.setOnItemClickListener { _, _, position, _ -> toggle(position) }
        root.addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        val empty = TextView(this)
        empty.text = "No files found"
        empty.visibility = View.GONE
        root.addView(empty)
        list.emptyView = empty
        done = Button(this)
        done.setOnClickListener { finishWithSelection() }
        root.addView(done, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setContentView(root)
        show(null)
    }

    /** Lists the files of folder [bucketName], or all files for null, keeping the ticks. */
    private fun show(bucketName: String?) {
        shown = if (bucketName == null) files else files.filter { it.bucketName == bucketName }
        // This is a plain list of names, where the library's pickers show thumbnails or file
        // icons.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, shown.map { it.name })
        shown.forEachIndexed { i, file -> list.setItemChecked(i, selected.containsKey(file.path)) }
        updateDone()
    }

    private fun toggle(position: Int) {
        val file = shown.getOrNull(position) ?: return
        when {
            selected.remove(file.path) != null -> list.setItemChecked(position, false)
            selected.size >= maxNumber -> {
                list.setItemChecked(position, false)
                Toast.makeText(this, "You can pick up to $maxNumber", Toast.LENGTH_SHORT).show()
            }
            else -> {
                selected[file.path] = file
                list.setItemChecked(position, true)
            }
        }
        updateDone()
    }

    private fun updateDone() {
        done.text = "Done (${selected.size}/$maxNumber)"
    }

    private fun finishWithSelection() {
        val data = Intent()
        data.putParcelableArrayListExtra(resultKey, ArrayList(selected.values))
        setResult(RESULT_OK, data)
        finish()
    }

    /**
     * Reads the rows of [uri] into files made by [make]. Rows without a path are skipped; a
     * missing name or folder is taken from the path.
     */
    protected fun <F : BaseFile> query(
        uri: Uri, selection: String?, args: Array<String>?, make: () -> F
    ): List<F> {
        val result = ArrayList<F>()
        contentResolver.query(uri, null, selection, args, "date_added DESC")?.use { c ->
            while (c.moveToNext()) {
                val path = c.text("_data")
                if (path.isEmpty()) continue
                val parent = File(path).parentFile
                result.add(make().apply {
                    this.path = path
                    id = c.number("_id")
                    name = c.text("_display_name").ifEmpty { File(path).name }
                    size = c.number("_size")
                    date = c.number("date_added")
                    bucketId = c.text("bucket_id")
                        .ifEmpty { parent?.path?.lowercase()?.hashCode()?.toString() ?: "" }
                    bucketName = c.text("bucket_display_name").ifEmpty { parent?.name ?: "" }
                })
            }
        }
        return result
    }

    private fun Cursor.text(column: String): String {
        val i = getColumnIndex(column)
        return if (i < 0 || isNull(i)) "" else getString(i) ?: ""
    }

    private fun Cursor.number(column: String): Long {
        val i = getColumnIndex(column)
        return if (i < 0 || isNull(i)) 0L else getLong(i)
    }

    private companion object {
        const val ALL_FOLDERS = "All folders"
    }
}
