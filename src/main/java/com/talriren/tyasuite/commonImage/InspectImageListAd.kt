/*
 * Binds a list of CommonImageModel entries into grid cells of child_image_list, each showing a
 * thumbnail from the entry's path for images or a generic file icon otherwise, plus the entry
 * name. Tapping a cell routes by type and path: images open InspectImageActivity with the path as
 * an extra, local file paths go to FileOpenUtils, and http or https paths start a DownloadTask
 * when the network is up. The whole list can be swapped through notifyCommonImageModelArrayList,
 * which redraws every row.
 */
package com.talriren.tyasuite.commonImage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.DownloadTask
import com.talriren.tyasuite.utility.FileOpenUtils
import com.talriren.tyasuite.utility.UiUtils
import java.io.File

class InspectImageListAd(
    private val context: Context,
    private val activity: Activity,
    private var commonImageModelArrayList: ArrayList<CommonImageModel>
) : RecyclerView.Adapter<InspectImageListAd.ImageListViewHolder>() {

    private var deleteCountToTextView = 1

    inner class ImageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val img: AppCompatImageView = itemView.findViewById(R.id.img)
        val cdImage: CardView = itemView.findViewById(R.id.cdImage)
        val rpvImage: RippleView = itemView.findViewById(R.id.rpvImage)
        val txtImgCount: AppCompatTextView = itemView.findViewById(R.id.txtImgCount)
        val txtFileName: AppCompatTextView = itemView.findViewById(R.id.txtFileName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.child_image_list, parent, false)
        return ImageListViewHolder(
            view
        )
    }

    /**
     * For images, a null path is passed to CommonFunction.setURLImageToUI as an empty string, so
     * what the cell then shows is decided there.
     */
    override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) {
        val commonImageModel = commonImageModelArrayList[position]

        if (commonImageModel.isTypeImage) {
            CommonFunction.setURLImageToUI(
                context, commonImageModel.path ?: "", holder.img
            )
        } else {
            CommonFunction.setDrawableImageToUI(
                context,
                ContextCompat.getDrawable(context, R.drawable.ic_file_gray_100),
                holder.img
            )
        }

        holder.txtFileName.text = commonImageModel.name ?: ""

        // For a non-image entry, a tap falls through the checks below in order: empty path, local
        // file, then network download.
        holder.rpvImage.setOnRippleCompleteListener {
            if (commonImageModelArrayList[position].isTypeImage) {
                val intent = Intent(context, InspectImageActivity::class.java)
                intent.putExtra(
                    "KEY_COMMON_IMAGE_DETAILS",
                    commonImageModel.path ?: ""
                )
                context.startActivity(intent)
            } else {
                if (commonImageModelArrayList[position].isTypeImage) {
                    return@setOnRippleCompleteListener
                }

                // Null or empty paths end the tap here, so the non-null assertions below never see
                // null.
                if (commonImageModelArrayList[position].path.isNullOrEmpty()) {
                    return@setOnRippleCompleteListener
                }

                if (!commonImageModelArrayList[position].path!!.startsWith("http://") &&
                    !commonImageModelArrayList[position].path!!.startsWith("https://")
                ) {
                    // open file

                    val file = File(commonImageModelArrayList[position].path ?: "")
                    FileOpenUtils.openFile(context, file)
                    return@setOnRippleCompleteListener
                }

                // A download is only started when CommonFunction.isNetworkConnected reports a
                // connection; otherwise the user gets an error toast and no DownloadTask is
                // created.
                if (CommonFunction.isNetworkConnected(context)) {
                    DownloadTask(
                        context,
                        commonImageModelArrayList[position].path ?: ""
                    ) // download file here
                } else {
                    UiUtils.showErrorToast(
                        context,
                        "Please check your Internet Connection"
                    )
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return commonImageModelArrayList.size
    }

    /**
     * Stores the passed list by reference rather than copying it, so later changes to that list
     * show on the next redraw. notifyDataSetChanged rebinds every visible row.
     */
    fun notifyCommonImageModelArrayList(commonImageModelArrayList: ArrayList<CommonImageModel>) {
        this.commonImageModelArrayList = commonImageModelArrayList
        notifyDataSetChanged()
    }

}
