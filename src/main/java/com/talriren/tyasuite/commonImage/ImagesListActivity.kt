/*
 * initObject copies the passed list into images, which ImageListAd shows in a two-column grid; the
 * edit, delete, Done and back actions all work on that list. Select mode lives in each item's
 * editButtonClicked flag and the delete marks in isAlreadySelectedForDelete, so the items
 * themselves carry the screen's state.
 */
package com.talriren.tyasuite.commonImage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import kotlinx.android.synthetic.main.activity_images_list.*

/**
 * The attachments picked on a form, from the "KEY_COMMON_IMAGES_LIST_INTENT" bundle: tap one to
 * open it, or select some and delete them. Done or back gives the remaining list back in the same
 * bundle keys; the shared [attachmentList] is emptied first, as the forms add the returned list
 * to it.
 */
class ImagesListActivity : BaseActivity() {

    private lateinit var imageListAd: ImageListAd
    private var images = ArrayList<CommonImageModel>()

    companion object {
        /** The attachments of the form that is open. */
        @JvmStatic
        var attachmentList: ArrayList<CommonImageModel> = ArrayList()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_images_list)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_attachments)
        txtCompanyName.text = localSharedStorage.companyTitle
    }

    @Suppress("UNCHECKED_CAST")
    override fun initObject() {
        val bundle = intent.getBundleExtra("KEY_COMMON_IMAGES_LIST_INTENT")
        // A missing bundle, or a value of another type, gives an empty list; the copy is a new
        // ArrayList that holds the same item objects.
        images = ArrayList(bundle?.getSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE") as? ArrayList<CommonImageModel> ?: ArrayList())
        // Flags left from an earlier visit are cleared so the screen opens out of select mode.
        images.forEach { it.editButtonClicked = false; it.isAlreadySelectedForDelete = false }
        imageListAd = ImageListAd(mContext, images)
        rvImages.layoutManager = GridLayoutManager(mContext, 2)
        rvImages.adapter = imageListAd
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        rpvBack.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); returnImages() }
        rpvDone.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); returnImages() }
        rpvSwitchCompany.setOnRippleCompleteListener { CommonFunction.preventDoubleClick(it); switchCompany(mContext) }
        // Select mode numbers the tiles as they are tapped; Delete removes the numbered ones.
        rpvEdit.setOnRippleCompleteListener {
            // This toggles: if any item is already in select mode, it is turned off for all,
            // otherwise on for all; both ways clear the marks.
            val selecting = !images.any { image -> image.editButtonClicked }
            images.forEach { image -> image.editButtonClicked = selecting; image.isAlreadySelectedForDelete = false }
            // The Delete button is visible only in select mode.
            CommonFunction.showOrGone(rpvDelete, selecting)
            imageListAd.notifyCommonImageModelArrayList(images)
        }
        rpvDelete.setOnRippleCompleteListener {
            imageListAd.triggerToGetDeletedPositions(object : ImageListAd.DeleteButtonListener {
                override fun deleteButtonClickedPosition(commonImageModel: ArrayList<CommonImageModel>) {
                    // Drops the marked items from the list the adapter hands back and takes the
                    // remaining items out of select mode.
                    commonImageModel.removeAll { image -> image.isAlreadySelectedForDelete }
                    commonImageModel.forEach { image -> image.editButtonClicked = false }
                    imageListAd.clearDeletePositionList()
                    imageListAd.notifyCommonImageModelArrayList(commonImageModel)
                    CommonFunction.showOrGone(rpvDelete, false)
                }

                override fun deleteButtonClickedPositions(deletePositionList: ArrayList<Int>) {
                }
            })
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    // Back returns the list exactly as Done does, so leaving this screen never cancels the result.
    override fun onBackPressed() = returnImages()

    private fun returnImages() {
        attachmentList.clear()
        val bundle = Bundle()
        bundle.putSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE", images)
        // The result is always OK, even when nothing changed.
        setResult(Activity.RESULT_OK, Intent().putExtra("KEY_COMMON_IMAGES_LIST_INTENT", bundle))
        finish()
    }
}
