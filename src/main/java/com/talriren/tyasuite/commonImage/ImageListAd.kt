/*
 * Binds CommonImageModel entries to tiles that show either the image at the path or a generic file
 * icon, with the name below. Each model's isEditButtonClicked flag picks what a tap does. In edit
 * mode, a tap marks the model for delete and numbers the tile in tap order. Otherwise, a tap opens
 * images in InspectImageActivity, downloads http(s) files when online, or opens local files. Bind
 * and click share deletePositionList and deleteCountToTextView. A caller swaps models in through
 * notifyCommonImageModelArrayList and later passes the whole list to a DeleteButtonListener
 * through triggerToGetDeletedPositions.
 */
package com.talriren.tyasuite.commonImage

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.DownloadTask
import com.talriren.tyasuite.utility.FileOpenUtils
import com.talriren.tyasuite.utility.UiUtils
import java.io.File

class ImageListAd(
    private val context: Context, private var commonImageModelArrayList: ArrayList<CommonImageModel>
) : RecyclerView.Adapter<ImageListAd.ImageListViewHolder>() {

    /**
     * Number the next selected tile shows. It starts at 1 and is recomputed from
     * deletePositionList on each edit-mode bind.
     */
    private var deleteCountToTextView = 1
    /**
     * Adapter positions in tap order; a position's index plus one is the number shown. For
     * example, tapping 4 then 1 gives [4, 1], so position 4 shows "1", position 1 shows "2", and
     * the counter is 3.
     */
    private var deletePositionList: MutableList<Int> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageListViewHolder {
        return ImageListViewHolder(
            LayoutInflater.from(context).inflate(R.layout.child_image_list, parent, false)
        )
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(holder: ImageListViewHolder, position: Int) {

        val commonImageModel = commonImageModelArrayList[position]

        // Non-image models never load their path; they always show the grey file drawable.
        if (commonImageModel.isTypeImage) {
            Glide.with(context).load(commonImageModel.path).apply(
                RequestOptions().placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
            ).into(holder.img)
        } else {
            Glide.with(context).load(R.drawable.ic_file_gray_100).apply(
                RequestOptions().placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image)
            ).into(holder.img)
        }
        holder.txtFileName.text = commonImageModel.name ?: ""
        if (commonImageModel.isEditButtonClicked) {
            holder.rpvImage.setRippleDuration(100)
            CommonFunction.renderView(holder.txtImgCount, true)
            // A model flagged as selected whose position is absent from the list shows an empty
            // count, as happens after clearDeletePositionList.
            val selectedIndex = deletePositionList.indexOf(position)
            holder.txtImgCount.text =
                if (commonImageModel.isAlreadySelectedForDelete && selectedIndex >= 0) (selectedIndex + 1).toString() else ""
            // The counter continues after the tiles already selected, so a rebind keeps tap order.
            deleteCountToTextView = deletePositionList.size + 1
        } else {
            holder.rpvImage.setRippleDuration(300)
            holder.txtImgCount.text = ""
            CommonFunction.renderView(holder.txtImgCount, false)
            // Any bind outside edit mode resets the counter and forgets every selected position,
            // though models keep isAlreadySelectedForDelete.
            deleteCountToTextView = 1
            deletePositionList.clear()
        }

        // The listener captures the bind-time position. In edit mode, selection only adds: tapping
        // an already selected tile changes nothing.
        holder.rpvImage.setOnRippleCompleteListener {

            if (commonImageModelArrayList[position].isEditButtonClicked) {

                if (!commonImageModelArrayList[position].isAlreadySelectedForDelete) {
                    commonImageModelArrayList[position].isAlreadySelectedForDelete = true
                    holder.txtImgCount.text = deleteCountToTextView.toString()
                    deleteCountToTextView++
                    deletePositionList.add(position)
                }
            } else {
                if (commonImageModelArrayList[position].isTypeImage) {
                    val intent = Intent(context, InspectImageActivity::class.java)
                    intent.putExtra("KEY_COMMON_IMAGE_DETAILS", commonImageModel.path)
                    context.startActivity(intent)
                } else {
                    if (!commonImageModelArrayList[position].isTypeImage) {
                        val path = commonImageModelArrayList[position].path

                        if (path != null) {
                            // Only these two prefixes count as remote; every other non-null path
                            // is opened as a local File. A null path does nothing.
                            if (path.startsWith("http://") || path.startsWith("https://")) {
                                if (CommonFunction.isNetworkConnected(context)) {
                                    // Constructing DownloadTask is the only call made for a remote
                                    // path.
                                    DownloadTask(context, path)
                                } else {
                                    UiUtils.showErrorToast(context, "Please check your Internet Connection")
                                }

                            } else {
                                val file = File(path)
                                FileOpenUtils.openFile(context, file)
                            }
                        }
                    }
                }

            }
        }

    }

    /**
     * Replaces only the position list. The counter and model flags stay, so the next edit-mode
     * bind restarts numbering at 1.
     */
    fun clearDeletePositionList() {
        if (deletePositionList.isNotEmpty()) {
            deletePositionList = ArrayList()
        }
    }

    override fun getItemCount(): Int {
        return if (commonImageModelArrayList.isNotEmpty()) commonImageModelArrayList.size else 0
    }

    inner class ImageListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder and reused across rebinds.
         */
        val rpvImage: RippleView = itemView.findViewById(R.id.rpvImage)
        val txtImgCount: AppCompatTextView = itemView.findViewById(R.id.txtImgCount)
        val txtFileName: AppCompatTextView = itemView.findViewById(R.id.txtFileName)
        val img: AppCompatImageView = itemView.findViewById(R.id.img)
    }

    /**
     * Swaps in the new list and redraws every row, which rebinds them and recomputes the selection
     * counter.
     */
    fun notifyCommonImageModelArrayList(commonImageModelArrayList: ArrayList<CommonImageModel>) {

        this.commonImageModelArrayList = commonImageModelArrayList
        notifyDataSetChanged()
    }

   /**
    * Hands over the entire model list, not positions. The receiver must filter on
    * isAlreadySelectedForDelete.
    */
   fun triggerToGetDeletedPositions(deleteButtonListener: DeleteButtonListener) {
        deleteButtonListener.deleteButtonClickedPosition(commonImageModelArrayList)
    }

    interface DeleteButtonListener {
        fun deleteButtonClickedPosition(commonImageModel: ArrayList<CommonImageModel>)
        fun deleteButtonClickedPositions(deletePositionList: ArrayList<Int>)
    }

}
