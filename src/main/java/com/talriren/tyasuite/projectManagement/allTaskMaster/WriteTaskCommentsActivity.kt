/*
 * Collects a comment and optional attachments for a task and sends them. Task ids, name and code
 * arrive in the "TASK_COMMENTS_BUNDLE" extra. Files picked from the gallery, camera or document
 * picker become base64 data URIs held in the static ImagesListActivity.attachmentList, which this
 * screen clears on start and which also drives the attachment button's label. Submitting checks
 * the description, shows progress, uploads attachments one at a time through WriteTaskCommentsVm
 * while collecting the returned URLs, then posts the comment and finishes with RESULT_OK on
 * success.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonAttachmentRequest
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.CommonResponse
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.writeTaskCommentsRequestPayload.AttachmentsItem
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.writeTaskCommentsRequestPayload.WriteTaskCommentsRequest
import com.talriren.tyasuite.projectManagement.allTaskMaster.vm.WriteTaskCommentsVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile
import java.io.File
import java.io.IOException
import kotlinx.android.synthetic.main.activity_write_task_comments.*

class WriteTaskCommentsActivity : BaseActivity(), CustomBottomSheetDialogFragment.ClickListener {

    // These bundle values identify the task. The name and code only fill the read-only fields,
    // while the ids and the project company id go into the save request.
    private var taskIDFromIntent: String? = null
    private var idFromIntent: String? = null
    private var taskCodeFromIntent: String? = null
    private var projectCompanyID: String? = null
    private var taskNameFromIntent: String? = null

    // Holds the last chooser sheet shown, so a successful picker or camera result can dismiss it.
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null

    // Assigned in initObject. It owns the progress LiveData and both network calls.
    private lateinit var writeTaskCommentsVm: WriteTaskCommentsVm

    // Filled with one AttachmentsItem per successful upload and sent as the comment's attachments.
    // It is never cleared, so it only grows while this activity lives.
    private var attachmentsItemArrayList: ArrayList<AttachmentsItem>? = null

    // The layout is set before super.onCreate, so views exist if the base class touches them
    // during its own onCreate. getInitIntent runs afterwards and writes into edtTaskName and
    // edtTaskCode.
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_write_task_comments)
        super.onCreate(savedInstanceState)
        getInitIntent()
    }

    override fun initView() {
        txtHeading.text = getString(R.string.hd_write_comments)
        txtCompanyName.text = getLocalSharedStorage().companyTitle
    }

    override fun initObject() {
        // Scoped to this activity, so the same ViewModel instance serves every request made from
        // this screen.
        writeTaskCommentsVm = ViewModelProvider(this).get(WriteTaskCommentsVm::class.java)
        attachmentsItemArrayList = ArrayList()
    }

    // Each handler first calls preventDoubleClick on its own ripple view, so a quick second tap
    // does not start the action twice.
    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(rpvSwitchCompany)
            switchCompany(mContext)
        }

        rpvBack.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(rpvBack)
            finish()
        }

        // The counter refreshed from COMMON_IMAGE_LIST_INTENT_REQ reads the same static list that
        // ImagesListActivity can edit.
        rpvUploadedFile.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(rpvUploadedFile)

            // With nothing attached yet the source chooser opens directly. Otherwise the list
            // screen opens so existing attachments can be viewed or removed, and its result
            // (COMMON_IMAGE_LIST_INTENT_REQ) refreshes the counter.
            if (CommonFunction.checkEmptyArrayList(ImagesListActivity.attachmentList)) {
                showChooserBottomSheet()
            } else {
                val intent = Intent(activity, ImagesListActivity::class.java)
                startActivityForResult(intent, RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ)
            }
        }

        // Always opens the source chooser, adding to whatever is already attached.
        rpvUploadFile.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(rpvUploadFile)
            showChooserBottomSheet()
        }

        rpvSubmitComments.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(rpvSubmitComments)
            // startSaveFlow returns early with a warning when the description is empty.
            startSaveFlow()
            // Reading this property registers the progress observer as a side effect of the
            // getter.
            getProgress
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    // Intentionally left empty; click handling lives in monitorClicks.
    override fun initClicks() {

    }

    // Action 1 is the gallery (result 256), 2 is the camera or cropper (result CAMERA_PIC_REQUEST)
    // and 3 is the document picker (result 1024). If permission is denied, the settings dialog
    // appears only when a permission was permanently denied. Otherwise nothing happens.
    override fun getAction(actionType: Int) {
        when (actionType) {
            1 -> Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        // Only when every requested permission is granted does the picker start.
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                val intent = Intent(mContext, ImagePickActivity::class.java)
                                intent.putExtra("IsNeedCamera", false)
                                // MaxNumber limits a single pick to nine images. Camera capture is
                                // turned off inside this picker and the folder list is hidden.
                                intent.putExtra("MaxNumber", 9)
                                intent.putExtra("isNeedFolderList", false)
                                startActivityForResult(intent, 256)
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    startSettingIntent()
                                }
                            }
                        }

                        // Continuing the token lets the system permission prompt show without a
                        // custom rationale screen. The same holds in the other two branches.
                        override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>,
                                token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    }).onSameThread().check()
            2 -> Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // The extras ask ImagePickerActivity for a 1:1 locked aspect ratio
                                // and a bitmap no larger than 1000 by 1000. The result comes back
                                // as a CommonImageModel.
                                val intent = Intent(activity, ImagePickerActivity::class.java)
                                intent.putExtra(
                                        "image_picker_option",
                                        0
                                )
                                intent.putExtra(
                                        "lock_aspect_ratio",
                                        true
                                )
                                intent.putExtra(
                                        "aspect_ratio_x",
                                        1
                                )
                                intent.putExtra(
                                        "aspect_ratio_Y",
                                        1
                                )
                                intent.putExtra(
                                        "set_bitmap_max_width_height",
                                        true
                                )
                                intent.putExtra(
                                        "max_width",
                                        1000
                                )
                                intent.putExtra(
                                        "max_height",
                                        1000
                                )
                                startActivityForResult(intent, RequestCodeConstants.CAMERA_PIC_REQUEST)
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    startSettingIntent()
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>,
                                token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    }).onSameThread().check()
            3 -> Dexter.withActivity(activity)
                    .withPermissions(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                            // check if all permissions are granted
                            if (report.areAllPermissionsGranted()) {
                                // Allows up to nine documents with the folder list shown.
                                val intent = Intent(mContext, NormalFilePickActivity::class.java)
                                intent.putExtra("MaxNumber", 9)
                                intent.putExtra("isNeedFolderList", true)
                                // Only files with these suffixes are offered. Matching depends on
                                // the picker library's comparison, and one entry is written in
                                // mixed case.
                                intent.putExtra(
                                        "Suffix",
                                        arrayOf("xlsx", "xls", "doc", "dOcX", "ppt", "pptx", "pdf")
                                )
                                startActivityForResult(intent, 1024)
                            } else {
                                if (report.isAnyPermissionPermanentlyDenied) {
                                    startSettingIntent()
                                }
                            }
                        }

                        override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest>,
                                token: PermissionToken
                        ) {
                            token.continuePermissionRequest()
                        }
                    }).onSameThread().check()
        }
    }

    // Every branch acts only on RESULT_OK, so a cancelled picker leaves the sheet open and the
    // list unchanged.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RequestCodeConstants.CAMERA_PIC_REQUEST -> {
                if (resultCode == RESULT_OK) {
                    bottomSheetDialogFragment?.dismiss()
                    if (data != null) {
                        val extras = data.extras
                        if (extras != null) {
                            // The cast assumes the picker put a CommonImageModel under
                            // "KEY_COMMON_IMAGE_DETAILS". A different type or a missing value
                            // there would throw here.
                            val model = extras.get("KEY_COMMON_IMAGE_DETAILS") as CommonImageModel
                            val base64 = model.base64
                            val memeType = model.memeType
                            val name = model.name
                            val attachment = model.attachment
                            // The image is added only when base64, memeType, name and attachment
                            // are all non-empty. Otherwise it is dropped and an error toast shown.
                            if (!base64.isNullOrEmpty() && !memeType.isNullOrEmpty() && !name.isNullOrEmpty() && !attachment.isNullOrEmpty()) {
                                ImagesListActivity.attachmentList?.add(model)
                                initCardViewIndicators()
                            } else {
                                UiUtils.showErrorToast(
                                        mContext,
                                        getString(R.string.error_captured_image_not_support)
                                )
                            }
                        }
                    }
                }
            }
            // The bundle is only checked for null. The label is then recomputed from the static
            // list, which ImagesListActivity may have shortened.
            RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ -> {
                if (resultCode == RESULT_OK && data != null) {
                    // The fresh Bundle is replaced on the next line, so a missing extra leaves
                    // bundle null and the label is not refreshed.
                    bundle = Bundle()
                    bundle = data.getBundleExtra("KEY_COMMON_IMAGES_LIST_INTENT")
                    if (bundle != null) {
                        initCardViewIndicators()
                    }
                }
            }
            256 -> {
                if (resultCode == RESULT_OK) {
                    bottomSheetDialogFragment?.dismiss()
                    if (data != null) {
                        // "ResultPickImage" holds the ImageFile entries picked in the gallery.
                        val imagesList =
                                data.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
                        if (imagesList != null && imagesList.size > 0) {
                            // Images converted before an IOException stay in the list. Only the
                            // rest of the batch is abandoned, with a toast.
                            try {
                                setSelectedImagesToCommonArrayList(imagesList)
                            } catch (ex: IOException) {
                                Log.d(
                                        TAG,
                                        "Error When Iterating Selected file from Gallery: " + ex.localizedMessage
                                )
                                UiUtils.showErrorToast(
                                        mContext,
                                        getString(R.string.error_image_not_support)
                                )
                            }
                        }
                    }
                }
            }
            // Document results arrive as NormalFile entries under "ResultPickFILE" and are
            // converted without an IOException guard.
            1024 -> {
                if (resultCode == RESULT_OK) {
                    bottomSheetDialogFragment?.dismiss()
                    if (data != null) {
                        val fileList =
                                data.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")
                        if (fileList != null && fileList.size > 0) {
                            setSelectedFilesToCommonArrayList(
                                fileList
                        )
                        }
                    }
                }
            }
        }
    }

    // Reads the launch bundle. If it is missing the activity is finished, but the method does not
    // return, so the second null check keeps the reads from running.
    private fun getInitIntent() {
        // Immediately overwritten by getBundleExtra, which can return null.
        bundle = Bundle() //set by default not null
        bundle = intent.getBundleExtra("TASK_COMMENTS_BUNDLE")
        if (bundle == null) {
            finish()
        }

        if (bundle != null) {
            taskIDFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_ID")
            idFromIntent = bundle!!.getString("TASK_COMMENTS_ID")
            taskNameFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_NAME")
            taskCodeFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_CODE")
            projectCompanyID = bundle!!.getString("TASK_PROJECT_COMPANY_ID")
            edtTaskName.setText(taskNameFromIntent)
            edtTaskCode.setText(taskCodeFromIntent)
            // The static list may still hold attachments from an earlier screen. Clearing it here
            // makes sure only files picked on this screen are uploaded.
            ImagesListActivity.attachmentList!!.clear()
        }
    }

    // Any exception while showing the sheet is printed and swallowed, so a failed show leaves the
    // previous sheet reference unchanged.
    private fun showChooserBottomSheet() {
        try {
            val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment(true, true, true)
            customBottomSheetDialogFragment.setListener(this)
            // the tag comes from the previously shown sheet, if any
            customBottomSheetDialogFragment.show(
                    supportFragmentManager,
                    bottomSheetDialogFragment?.tag ?: ""
            )
            // Stored only after show succeeds, so onActivityResult dismisses the sheet that is
            // currently open.
            bottomSheetDialogFragment = customBottomSheetDialogFragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Used only after a permission is permanently denied. The positive button opens the app's
    // system settings page and the negative button just closes the dialog.
    private fun startSettingIntent() {
        CommonFunction.showPermissionDialog(
                mContext,
                "Go to settings and enable necessary permissions",
                DialogInterface.OnClickListener { dialog, action ->
                    when (action) {
                        DialogInterface.BUTTON_NEGATIVE -> dialog.cancel()
                        DialogInterface.BUTTON_POSITIVE -> {
                            dialog.cancel()
                            CommonFunction.startIntentToSettings(activity)
                        }
                    }
                }
        )
    }

    // Converts each picked gallery image into a CommonImageModel and appends it to the static
    // list, refreshing the label after every item.
    @Throws(IOException::class)
    private fun setSelectedImagesToCommonArrayList(selectedImagePaths: ArrayList<ImageFile>) {
        // Stops at the first image whose fields come out empty. Images already added in this batch
        // stay in the list.
        for (photo in selectedImagePaths) {
            val commonImageModel = CommonImageModel()
            val uriFromFile = Uri.fromFile(File(photo.path))
            // Decodes the full image through the content resolver. The resize call is then passed
            // 500 before base64 encoding.
            val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, uriFromFile)
            val resized = CommonFunction.getResizedBitmap(bitmap, 500)
            val imageBase64 = CommonFunction.getStringImage(resized)
            val strImageUri = uriFromFile.toString()
            commonImageModel.setId(photo.id)
            commonImageModel.setBucketId(photo.bucketId)
            commonImageModel.setBucketName(photo.bucketName)
            commonImageModel.setDate(photo.date)
            commonImageModel.setName(CommonFunction.getStringFileOrImageName(photo.name))
            commonImageModel.setPath(strImageUri)
            commonImageModel.setSize(photo.size)
            commonImageModel.setSelected(true)
            commonImageModel.setEditButtonClicked(false)
            commonImageModel.setTypeImage(true)
            // The name is the last "/" segment of the file URI and the type is the text after its
            // last dot. ".../IMG_01.jpg" gives attachment "IMG_01.jpg" and memeType "jpg".
            val fileInArray = strImageUri.split("/").toTypedArray() //to split selected img pth
            var strProjectImageName = ""
            if (fileInArray.isNotEmpty()) {
                strProjectImageName = fileInArray[fileInArray.size - 1]
            }
            val index = strProjectImageName.lastIndexOf(".")
            var imageType = strProjectImageName.substring(index)
            imageType = imageType.replace(".", "")
            commonImageModel.setAttachment(strProjectImageName)
            // The field is memeType and it holds only the extension. The data-URI prefix below is
            // built from that same extension.
            commonImageModel.setMemeType(imageType)

            //to set base64 with memetype
            commonImageModel.setBase64("data:image/$imageType;base64,$imageBase64")
            val base64 = commonImageModel.base64
            val memeType = commonImageModel.memeType
            val name = commonImageModel.name
            val attachment = commonImageModel.attachment
            // Same four-field check as for camera results. Failing it shows an error and ends the
            // loop.
            if (!base64.isNullOrEmpty() && !memeType.isNullOrEmpty() && !name.isNullOrEmpty() && !attachment.isNullOrEmpty()) {
                ImagesListActivity.attachmentList!!.add(commonImageModel)
                initCardViewIndicators()
            } else {
                UiUtils.showErrorToast(mContext, getString(R.string.error_image_not_support))
                break
            }
        }
    }

    // Works like the image converter, but encodes the raw file bytes without decoding or resizing
    // and marks the item as not an image.
    private fun setSelectedFilesToCommonArrayList(selectedImagePaths: ArrayList<NormalFile>) {
        for (photo in selectedImagePaths) {
            val mediaModel = CommonImageModel()
            val strFilePath = photo.path
            val file = File(strFilePath)
            // The whole file is read into memory and base64-encoded before any check on its name
            // or type.
            val strBase64Path = CommonFunction.encodeFileToBase64Binary(file)
            val fileInArray = strFilePath.split("/").toTypedArray() //to split selected img pth
            var strProjectImageName = ""
            mediaModel.setId(photo.id)
            mediaModel.setBucketId(photo.bucketId)
            mediaModel.setBucketName(photo.bucketName)
            mediaModel.setDate(photo.date)
            mediaModel.setName(CommonFunction.getStringFileOrImageName(photo.name))

            mediaModel.setPath(photo.path)
            mediaModel.setSize(photo.size)
            mediaModel.setSelected(true)
            mediaModel.setEditButtonClicked(false)
            mediaModel.setTypeImage(false)

            if (fileInArray.isNotEmpty()) strProjectImageName =
                fileInArray[fileInArray.size - 1]
            // The attachment name is the file name from the path. For "/docs/report.pdf" it is
            // "report.pdf" and the type is "pdf".
            mediaModel.setAttachment(strProjectImageName)
            if (fileInArray.isNotEmpty()) strProjectImageName =
                fileInArray[fileInArray.size - 1]
            val index = strProjectImageName.lastIndexOf(".")
            var imageType = strProjectImageName.substring(index)
            imageType = imageType.replace(".", "")
            mediaModel.setMemeType(imageType)
            // Every document gets the application/ media type built from its extension, so
            // "report.pdf" becomes "data:application/pdf;base64,...".
            mediaModel.setBase64("data:application/$imageType;base64,$strBase64Path")
            val base64 = mediaModel.base64
            val memeType = mediaModel.memeType
            val name = mediaModel.name
            val attachment = mediaModel.attachment
            if (!base64.isNullOrEmpty() && !memeType.isNullOrEmpty() && !name.isNullOrEmpty() && !attachment.isNullOrEmpty()) {
                ImagesListActivity.attachmentList!!.add(mediaModel)
                initCardViewIndicators()
            } else {
                UiUtils.showErrorToast(mContext, getString(R.string.error_file_not_support))
                // The first file that fails the check ends the batch after the files before it
                // have been added.
                break
            }
        }
    }

    // Shows the plain upload label when the static list is null or empty. Otherwise it shows the
    // view label followed by the count, so three attachments give "(3)" appended to that label.
    private fun initCardViewIndicators() {
        val value2: String?
        val arrImages = ImagesListActivity.attachmentList
        if (arrImages == null || arrImages.isEmpty()) {
            txtUploadedFile.text = getString(R.string.txt_upload_file)
        } else {
            stringBuilder = StringBuilder()
            stringBuilder?.append(activity.getString(R.string.txt_view_file))
            // Inside this branch the list is already known to be non-empty, so the empty-string
            // alternative is never taken.
            value2 = if (arrImages != null && arrImages.isNotEmpty()) {
                "(" + arrImages.size + ")"
            } else {
                ""
            }
            stringBuilder?.append(value2)
            txtUploadedFile.text = stringBuilder.toString()
        }
    }

    // Starting point of submission. It validates the description, turns progress on, then either
    // saves directly or uploads first.
    private fun startSaveFlow() {

        // An empty description stops submission with a warning before progress is shown or any
        // request is made.
        if (CommonFunction
                        .getTextFromEditText(edtTaskDescription).length == 0
        ) {
            UiUtils.showWarningToast(mContext, resources.getString(R.string.war_empty_description))
            return
        }
        // Progress is turned off later by the save or upload observers, never here.
        writeTaskCommentsVm.progressBar.value = true

        // With no attachments the comment is saved straight away. Otherwise uploadAttachments
        // saves it once the upload chain finishes.
        if (ImagesListActivity.attachmentList == null || ImagesListActivity.attachmentList!!.isEmpty()) {
            saveTaskComment()
        } else {
            uploadAttachments()
        }
    }

    // Builds the save request from storage, the bundle values, the description text and the URLs
    // gathered during upload, then observes the response.
    private fun saveTaskComment() {
        val writeTaskCommentsRequest = WriteTaskCommentsRequest()
        // companyId is stored as a string and converted with toInt, so a non-numeric value throws
        // here.
        writeTaskCommentsRequest.companyId =
                getLocalSharedStorage().companyId.toInt()
        writeTaskCommentsRequest.updatedBy = getLocalSharedStorage().userId
        writeTaskCommentsRequest.addedBy = getLocalSharedStorage().userId
        writeTaskCommentsRequest.userId = getLocalSharedStorage().userId
        writeTaskCommentsRequest.projectCompanyId = projectCompanyID

        //default blank
        writeTaskCommentsRequest.projectId = ""
        // The id and taskId come from the launch bundle, with "" when either is missing.
        writeTaskCommentsRequest.uniqueProjectId = ""
        //first fetched value
        writeTaskCommentsRequest.id = idFromIntent ?: ""
        writeTaskCommentsRequest.taskId = taskIDFromIntent ?: ""
        writeTaskCommentsRequest.comment = CommonFunction
                .getTextFromEditText(edtTaskDescription)
        writeTaskCommentsRequest.isVendor = getLocalSharedStorage().isVendor
        // Holds whatever uploadAttachments collected. It is empty when nothing was attached.
        writeTaskCommentsRequest.attachments = attachmentsItemArrayList
        val jsonObjectForRequest =
                CommonFunction.getJSONObjectForRequest(writeTaskCommentsRequest)
        // If the request cannot be converted to JSON, nothing is sent and progress stays on.
        if (jsonObjectForRequest != null) {
            jsonObjectForRequest.put(
                    "device_info",
                    getDeviceInfoJSON
            )
            // The ViewModel may return null, in which case no observer is attached and progress
            // stays on.
            writeTaskCommentsVm.getSaveCommentsResponse(
                    jsonObjectForRequest,
                    apiHeader
            )?.observe(
                    this,
                    object : Observer<CommonResponse?> {
                        override fun onChanged(saveCommentsResponse: CommonResponse?) {
                            writeTaskCommentsVm.progressBar.value = false
                            // A true status shows the server message and finishes with RESULT_OK.
                            // A false status shows it as an info toast and leaves the screen open
                            // so the user can retry.
                            if (saveCommentsResponse!!.status) {
                                UiUtils.showSuccessToast(
                                        mContext,
                                        saveCommentsResponse.message
                                )
                                val intent = Intent(mContext, WriteTaskCommentsActivity::class.java)
                                setResult(RESULT_OK, intent)
                                finish()
                            } else {
                                UiUtils.showInfoToast(mContext, saveCommentsResponse.message)
                            }
                        }
                    }
            )
        }
    }

    // Uploads one attachment per call, always the head of the shared list, and calls itself again
    // from the response observer. The list shrinks by one on each successful response, and the
    // comment is saved once it is empty; a failed upload stops the chain and saves nothing. With
    // three attachments that is three upload requests followed by one save request.
    private fun uploadAttachments() {
        // This check also ends the recursion: once every attachment is removed, the next call
        // saves the comment.
        if (ImagesListActivity.attachmentList == null || ImagesListActivity.attachmentList!!.isEmpty()) {
            saveTaskComment()
        } else {
            // Only the head of the static list is sent, with its data URI, name, attachment name
            // and type. Empty strings replace missing values.
            val commonAttachmentRequest = CommonAttachmentRequest()
            commonAttachmentRequest.companyId =
                    getLocalSharedStorage().companyId.toInt()
            commonAttachmentRequest.userId = getLocalSharedStorage().userId
            commonAttachmentRequest.isVendor = getLocalSharedStorage().isVendor
            commonAttachmentRequest.base64 =
                    ImagesListActivity.attachmentList!![0].base64 ?: ""
            commonAttachmentRequest.fileName =
                    ImagesListActivity.attachmentList!![0].name ?: ""
            commonAttachmentRequest.attachment =
                    if (CommonFunction.checkEmptyString(
                                    ImagesListActivity.attachmentList!![0].attachment
                            )
                    ) "" else ImagesListActivity.attachmentList!![0].attachment
            commonAttachmentRequest.fileType =
                    if (!CommonFunction
                                    .checkEmptyString(ImagesListActivity.attachmentList!![0].memeType)
                    ) ImagesListActivity.attachmentList!![0].memeType else ""
            val jsonObjectForRequest =
                    CommonFunction.getJSONObjectForRequest(commonAttachmentRequest)
            if (jsonObjectForRequest != null) {
                jsonObjectForRequest.put(
                        "device_info",
                        getDeviceInfoJSON
                )
                // Each call registers a new observer on whatever LiveData getAttachmentResponse
                // returns.
                writeTaskCommentsVm.getAttachmentResponse(jsonObjectForRequest, apiHeader)
                        ?.observe(this, object : Observer<CommonAttachmentResponse?> {
                            override fun onChanged(attachmentResponse: CommonAttachmentResponse?) {
                                // On success the head's attachment name, display name and the
                                // returned URL become one AttachmentsItem. A missing URL becomes
                                // "".
                                if (attachmentResponse!!.isStatus) {
                                    val attachmentsItem = AttachmentsItem()
                                    attachmentsItem.attachment =
                                            ImagesListActivity.attachmentList!![0].attachment
                                    attachmentsItem.attachmentName =
                                            ImagesListActivity.attachmentList!![0].name
                                    attachmentsItem.attachmentUrl =
                                            attachmentResponse.url ?: ""
                                    commonAttachmentRequest.fileType =
                                            ImagesListActivity.attachmentList!![0].memeType
                                    // Must happen before the head is removed below, because the
                                    // head supplies these values.
                                    attachmentsItemArrayList!!.add(attachmentsItem)
                                } else {
                                    Log.d(TAG, "False in Method uploadAttachments")
                                    // A failed upload stops the chain. Items uploaded earlier stay
                                    // in attachmentsItemArrayList and are removed from the static
                                    // list, so a retry sends only the rest.
                                    writeTaskCommentsVm.progressBar.value = false
                                    UiUtils.showErrorToast(
                                            mContext,
                                            "Attachment upload failed, please try again"
                                    )
                                    return
                                }

                                //remove selected base64 after upload fro selected attachments...
                                val common = ImagesListActivity.attachmentList!![0]
                                // Removes the item just uploaded, so the recursive call below
                                // uploads the next head or saves when none is left.
                                ImagesListActivity.attachmentList?.remove(common)
                                uploadAttachments()
                            }
                        })
            }
        }
    }

    // A property of type Unit whose getter registers an observer. Each access adds another
    // observer tied to this activity's lifecycle.
    private val getProgress: Unit
        get() {
            writeTaskCommentsVm.progressBar.observe(
                    this,
                    object : Observer<Boolean?> {
                        override fun onChanged(aBoolean: Boolean?) {
                            // The card and spinner are looked up on every change instead of being
                            // cached.
                            val cardView = findViewById<CardView>(R.id.cdProgressBar)
                            val rotateLoading =
                                    findViewById<RotateLoading>(R.id.rlProgressBar)
                            // The value is unwrapped with !!, so progressBar must never be set to
                            // null.
                            if (aBoolean!!) {
                                startProgress(cardView, rotateLoading)
                            } else {
                                stopProgress(cardView, rotateLoading)
                            }
                        }
                    }
            )
        }
}
