/*
 * Downloads the resource at a URL into a "download" folder under the app's external files
 * directory, then passes the saved file to FileOpenUtils to open. Creating a DownloadTask starts
 * the work at once. An inner AsyncTask shows a cancelable progress dialog, copies the response
 * body to disk in the background, then closes the dialog and either opens the file through a
 * FileProvider URI or shows an error toast. The inner task reads and writes the owner's
 * progressDialog, downloadUrl and downloadFileName through its back reference, and a null
 * outputFile after the background step marks failure.
 */
package com.talriren.tyasuite.utility

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.util.Log
import android.widget.Toast
import androidx.core.content.FileProvider
import com.talriren.tyasuite.R
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

class DownloadTask(private val context: Context, private var downloadUrl: String) {
    private var downloadFileName: String = ""
    private var progressDialog: ProgressDialog? = null

    init {
        downloadFileName = downloadUrl.substring(downloadUrl.lastIndexOf('/'))
        Log.e(TAG, downloadFileName)
        // The file name must be set before this call, since the background work and the final open
        // both read it.
        DownloadingTask(this).execute() //Start Downloading Task
    }

    private class DownloadingTask(private val downloadTask: DownloadTask) : AsyncTask<Void, Void, Void>() {
        var outputFile: File? = null
        var apkStorage: File? = null

        override fun onPreExecute() {
            super.onPreExecute()
            downloadTask.progressDialog = ProgressDialog(downloadTask.context)
            downloadTask.progressDialog!!.setMessage("Downloading...")
            downloadTask.progressDialog!!.setCancelable(true)
            downloadTask.progressDialog!!.show()
        }

        override fun onPostExecute(result: Void?) {
            try {
                if (outputFile != null) {
                    downloadTask.progressDialog!!.dismiss()
                    // This rebuilds the same path written in doInBackground, the app's external
                    // files directory plus "/download" plus the name, for example
                    // ".../download/app.apk".
                    val file = File(
                        downloadTask.context.getExternalFilesDir(null)!!.absolutePath,
                        "/download" + downloadTask.downloadFileName
                    )
                    // The authority must match a FileProvider declared for the app; otherwise
                    // getUriForFile throws, and the catch below reports the download as failed.
                    val uri = FileProvider.getUriForFile(
                        downloadTask.context,
                        "com.google.android.datatransport.provider",
                        file
                    )
                    downloadTask.openFile(downloadTask.context, file, uri)
                } else {
                    downloadTask.progressDialog!!.dismiss()
                    UiUtils.showErrorToast(downloadTask.context, "Download Failed")
                    Log.e(TAG, "Download Failed")
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "Download Failed with Exception - " + e.localizedMessage)
                downloadTask.progressDialog!!.dismiss()
                UiUtils.showErrorToast(downloadTask.context, "Download Failed")
            }
            super.onPostExecute(result)
        }

        /**
         * Always returns null; success or failure reaches onPostExecute only through outputFile.
         */
        override fun doInBackground(vararg p0: Void?): Void? {
            try {
                val url = URL(downloadTask.downloadUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000
                connection.connect()
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    Log.e(TAG, "Server returned HTTP " + connection.responseCode + " " + connection.responseMessage)
                }
                if (CheckForSDCard().isSDCardPresent) {
                    apkStorage = File(
                        downloadTask.context.getExternalFilesDir(null)!!.absolutePath,
                        "/download"
                    )
                } else Toast.makeText(downloadTask.context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show()

                //If File is not present create directory
                if (!apkStorage!!.exists()) {
                    apkStorage!!.mkdir()
                    Log.e(TAG, "Directory Created.")
                }
                // A child name with a leading slash still resolves inside apkStorage, giving
                // ".../download/app.apk".
                outputFile = File(apkStorage, downloadTask.downloadFileName)  //Create Output file in Main File

                //Create New File if not present
                if (!outputFile!!.exists()) {
                    outputFile!!.createNewFile()
                    Log.e(TAG, "File Created")
                }
                // FileOutputStream truncates an existing file, so an earlier download with the
                // same name is overwritten.
                val fos = FileOutputStream(outputFile!!)
                val inputStream = connection.inputStream //Get InputStream for connection

                val buffer = ByteArray(1024) //Set buffer type
                var bufferLength: Int //init length
                // read returns the number of bytes filled, at most 1024, or -1 at end of stream,
                // and only that many bytes are written.
                while ((inputStream.read(buffer).also { bufferLength = it }) != -1) { //read buffer
                    fos.write(buffer, 0, bufferLength) //write buffer
                }

                fos.close()
                inputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                // Clearing outputFile sends onPostExecute down the failure branch, even if an
                // empty or partial file was already created.
                outputFile = null
                Log.e(TAG, "Download Error Exception " + e.message)
            }
            return null
        }

    }

    /**
     * The File parameter named url is the local file, and the URI comes from FileProvider.
     */
    fun openFile(context: Context, url: File, uri: Uri?) = FileOpenUtils.openFile(context, url, uri)

    companion object {
        private const val TAG = "Download Task"
    }
}
