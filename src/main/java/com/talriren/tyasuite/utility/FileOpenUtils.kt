/*
 * Picks a MIME type for a file from the text of its path and hands the file to whichever installed
 * app views that type. The one-argument form builds a content URI through the FileProvider and
 * passes it to the main form. The main form builds an ACTION_VIEW intent with a read grant, a type
 * and a new-task flag. Any failure while building or starting that intent is logged and shown to
 * the user as a generic error toast.
 */
package com.talriren.tyasuite.utility

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import com.talriren.tyasuite.R
import java.io.File

/** Opens a local or downloaded file in the platform's viewer for its type. */
object FileOpenUtils {

    /** The FileProvider of the manifest, which shares the app's files with the viewer. */
    const val AUTHORITY = "com.google.android.datatransport.provider"

    /**
     * getUriForFile runs here, before the try block of the main form. An exception it throws for a
     * file outside the provider's shared paths therefore reaches the caller instead of the error
     * toast.
     */
    fun openFile(context: Context, file: File) =
        openFile(context, file, FileProvider.getUriForFile(context, AUTHORITY, file))

    /**
     * Only the path text of the file is used to choose a type; the intent's data is the given uri.
     */
    fun openFile(context: Context, url: File, uri: Uri?) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // The viewer runs in another app and can only read the content URI through this grant.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // Branches are tested top to bottom with contains, so ".doc" also matches ".docx",
            // ".ppt" matches ".pptx" and ".xls" matches ".xlsx"; the later branches for those
            // names are reached only by paths lacking the shorter text. Reordering changes which
            // type wins.
            when {
                // contains searches the whole path, not just its ending, so a folder name or an
                // earlier extension can decide. For example, "notes.pdf.txt" takes the PDF branch
                // because that branch comes before the text one.
                url.toString().contains(".doc") -> {
                    // Word document
                    intent.setDataAndType(uri, "application/msword")
                }
                url.toString().contains(".docx") -> {
                    // Word document
                    intent.setDataAndType(uri, "application/msword")
                }
                url.toString().contains(".pdf") -> {
                    // PDF file
                    intent.setDataAndType(uri, "application/pdf")
                }
                url.toString().contains(".ppt") -> {
                    // Powerpoint file
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
                }
                url.toString().contains(".pptx") -> {
                    // Powerpoint file
                    intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
                }
                url.toString().contains(".xls") -> {
                    // Excel file
                    intent.setDataAndType(uri, "application/vnd.ms-excel")
                }
                url.toString().contains(".xlsx") -> {
                    // Excel file
                    intent.setDataAndType(uri, "application/vnd.ms-excel")
                }
                url.toString().contains(".zip") -> {
                    // ZIP file
                    intent.setDataAndType(uri, "application/zip")
                }
                url.toString().contains(".rar") -> {
                    // RAR file
                    intent.setDataAndType(uri, "application/zip")
                }
                url.toString().contains(".rtf") -> {
                    // RTF file
                    intent.setDataAndType(uri, "application/rtf")
                }
                url.toString().contains(".wav") -> {
                    // WAV audio file
                    intent.setDataAndType(uri, "audio/x-wav")
                }
                url.toString().contains(".mp3") -> {
                    // MP3 audio file
                    intent.setDataAndType(uri, "audio/x-wav")
                }
                url.toString().contains(".gif") -> {
                    // GIF file
                    intent.setDataAndType(uri, "image/gif")
                }
                // ".jpg" does not occur in ".jpeg", so a .jpeg file falls through to the next
                // branch.
                url.toString().contains(".jpg") -> {
                    // JPG file
                    intent.setDataAndType(uri, "image/jpeg")
                }
                url.toString().contains(".jpeg") -> {
                    // JPEG file
                    intent.setDataAndType(uri, "image/jpeg")
                }
                url.toString().contains(".png") -> {
                    // PNG file
                    intent.setDataAndType(uri, "image/jpeg")
                }
                url.toString().contains(".txt") -> {
                    // Text file
                    intent.setDataAndType(uri, "text/plain")
                }
                url.toString().contains(".3gp") -> {
                    // Video files
                    intent.setDataAndType(uri, "video/*")
                }
                // One branch serves several video extensions. ".mpe" already occurs within
                // ".mpeg", so either test finds those files.
                url.toString().contains(".mpg") ||
                        url.toString().contains(".mpeg") ||
                        url.toString().contains(".mpe") ||
                        url.toString().contains(".mp4") ||
                        url.toString().contains(".avi") -> {
                    // Video files
                    intent.setDataAndType(uri, "video/*")
                }
                else -> {
                    // Unknown extensions fall back to a wildcard type so the system chooser still
                    // lists apps.
                    intent.setDataAndType(uri, "*/*")
                }
            }
            // Required because startActivity may be called from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With no app for the type, this throws ActivityNotFoundException, which the catch
            // below turns into the error toast.
            context.startActivity(intent)

        } catch (e: Exception) {
            // Every exception is caught here, so callers of this form never see a failure.
            Log.d("FileOpenUtils", "openFile Error: " + e.localizedMessage)
            UiUtils.showErrorToast(context, context.getString(R.string.error_unknown))
        }
    }
}
