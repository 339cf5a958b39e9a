/*
 * Lets a user write a comment with file attachments on a task, or view an existing comment
 * read-only, depending on the flow passed in the opening bundle. The view flow fills a locked form
 * from the passed comment and turns its attachments into list entries for display. The normal flow
 * prefills task name and code. Files come from gallery, camera or document pickers behind a
 * permission check and are kept in commonImageModelArrayList as entries carrying a base64 data
 * URI. On submit, pending files are uploaded one at a time, each returned URL is gathered into
 * attachmentsItemArrayList, and a single save request then sends the comment with those
 * attachments, closing the screen with RESULT_OK on success.
 */
package com.talriren.tyasuite.projectManagement.createTask

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import com.andexert.library.RippleView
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
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.projectManagement.createTask.model.CommonResponse
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comment_attachments
import com.talriren.tyasuite.projectManagement.createTask.model.inspectTask.Task_comments
import com.talriren.tyasuite.projectManagement.createTask.model.writeTaskCommentsRequestPayload.AttachmentsItem
import com.talriren.tyasuite.projectManagement.createTask.model.writeTaskCommentsRequestPayload.WriteTaskCommentsRequest
import com.talriren.tyasuite.projectManagement.createTask.vm.WriteTaskCommentsVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile
import java.io.File
import java.io.IOException
import java.util.ArrayList

/**
 * Implements the sheet's ClickListener, so the option picked in the chooser sheet comes back
 * through getAction.
 */
class WriteTaskCommentsActivity : BaseActivity(), CustomBottomSheetDialogFragment.ClickListener {
    private lateinit var writeTaskCommentsVm: WriteTaskCommentsVm
    /**
     * The last chooser sheet shown. Picker results use it to dismiss the sheet, and
     * showChooserBottomSheet reuses its tag for the next sheet. It is null until the first sheet
     * opens.
     */
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    /**
     * Attachments on this screen. In the normal flow these are pending files, each with a base64
     * data URI, removed one by one as uploads succeed. In the view flow they are the existing
     * comment's attachments. The list is created in initObject and is asserted non-null in several
     * places.
     */
    private var commonImageModelArrayList: ArrayList<CommonImageModel>? = null
    private var taskIDFromIntent: String? = null
    /**
     * Sent as request.id on save. An empty string is sent when the bundle lacks it.
     */
    private var idFromIntent: String? = null
    private var taskNameFromIntent: String? = null
    private var taskCodeFromIntent: String? = null
    /**
     * NORMAL_FLOW or VIEW_FLOW selects the screen mode. Any other value skips both mode-specific
     * branches, so the heading stays as set in initView and the uploaded-file button does nothing.
     */
    private var flowChange: String? = null
    /**
     * Comment shown read-only in the view flow. When it is null, startViewFlow fills nothing.
     */
    private var taskComments: Task_comments? = null
    /**
     * Server results of successful uploads, in upload order, sent as the attachments of the save
     * request. The list is never cleared, so a retry after a failed upload keeps the earlier
     * successes.
     */
    private var attachmentsItemArrayList: ArrayList<AttachmentsItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, and getInitIntent runs after both, so every
        // findViewById in getInitIntent and startViewFlow finds the inflated views.
        setContentView(R.layout.activity_write_task_comments)
        super.onCreate(savedInstanceState)
        getInitIntent()
    }

    override fun initObject() {
        // Scoped to this activity. Its progressBar value is set by the save chain and read by
        // getGetProgress.
        writeTaskCommentsVm =
            ViewModelProvider(this).get(WriteTaskCommentsVm::class.java)
        // Both lists must exist before getInitIntent runs the view flow or any picker result
        // arrives, because those paths add to them through non-null assertions.
        commonImageModelArrayList = ArrayList()
        attachmentsItemArrayList = ArrayList()
    }

    override fun initView() {
        // Default heading. getInitIntent overwrites it for either known flow.
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(R.string.hd_write_comments)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            localSharedStorage.getCompanyTitle()
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById(R.id.rpvSwitchCompany))
    }

    override fun initClicks() {
    }

    override fun monitorClicks() {
        // Each click handler first passes its ripple view to preventDoubleClick before acting.
        findViewById<RippleView>(R.id.rpvSwitchCompany)
            .setOnRippleCompleteListener { rippleView ->
                CommonFunction.preventDoubleClick(rippleView)
                switchCompany(mContext)
            }
        findViewById<RippleView>(R.id.rpvBack)
            .setOnRippleCompleteListener { rippleView ->
                CommonFunction.preventDoubleClick(rippleView)
                finish()
            }
        findViewById<RippleView>(R.id.rpvUploadedFile)
            .setOnRippleCompleteListener { rippleView ->
                CommonFunction.preventDoubleClick(rippleView)
                // In the normal flow, an empty list opens the chooser to add files. Otherwise the
                // list editor opens for a result, and onActivityResult replaces the list with what
                // it returns.
                if (flowChange == "NORMAL_FLOW") {
                    if (CommonFunction.checkEmptyArrayList(commonImageModelArrayList)) {
                        showChooserBottomSheet()
                    } else {
                        val intent =
                            Intent(activity as Context, ImagesListActivity::class.java)
                        bundle = Bundle()
                        bundle?.putSerializable(
                            "KEY_COMMON_IMAGES_LIST_BUNDLE",
                            commonImageModelArrayList
                        )
                        intent.putExtra("KEY_COMMON_IMAGES_LIST_INTENT", bundle)
                        startActivityForResult(intent, RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ)
                    }
                } else if (flowChange == "VIEW_FLOW") {
                    // The view flow opens the existing attachments for display only. No result is
                    // requested, so the list never changes here.
                    val intent =
                        Intent(activity as Context, InspectImagesListActivity::class.java)
                    bundle = Bundle()
                    bundle?.putSerializable(
                        "KEY_COMMON_IMAGES_LIST_BUNDLE",
                        commonImageModelArrayList
                    )
                    intent.putExtra("KEY_COMMON_IMAGES_LIST_INTENT", bundle)
                    startActivity(intent)
                }
            }
        // Opens the chooser and adds to any files already picked. startViewFlow disables this
        // button in the view flow.
        findViewById<RippleView>(R.id.rpvUploadFile).setOnRippleCompleteListener { rippleView ->
            CommonFunction.preventDoubleClick(rippleView)
            showChooserBottomSheet()
        }
        findViewById<RippleView>(R.id.rpvSubmitComments).setOnRippleCompleteListener { rippleView ->
            CommonFunction.preventDoubleClick(rippleView)
            // The spinner observer is attached after startSaveFlow has already set progressBar to
            // true for a filled description.
            startSaveFlow()
            getGetProgress()
        }
    }

    /**
     * Called by the chooser sheet with the picked option: 1 for gallery images, 2 for the image
     * picker activity, 3 for documents. Each path requests its permissions first and opens the
     * picker only when all are granted. If some are denied but none permanently, nothing happens.
     */
    override fun getAction(action_type: Int) {
        if (action_type == 1) {
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) { // check if all permissions are granted
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // Gallery picker with no camera tile and no folder list, allowing at
                            // most 9 images. Its result returns under request code 256.
                            val intent = Intent(mContext, ImagePickActivity::class.java)
                            intent.putExtra(
                                "IsNeedCamera", false
                            )
                            intent.putExtra("MaxNumber", 9)
                            intent.putExtra(
                                "isNeedFolderList", false
                            )
                            startActivityForResult(intent, 256)
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) { // show alert dialog navigating to Settings
                            startSettingIntent()
                        }
                    }

                    // The request continues without showing any explanation to the user.
                    override fun onPermissionRationaleShouldBeShown(
                        list: List<PermissionRequest>,
                        permissionToken: PermissionToken
                    ) {
                        permissionToken.continuePermissionRequest()
                    }
                }).onSameThread().check()
        } else if (action_type == 2) {
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) { // check if all permissions are granted
                        if (multiplePermissionsReport.areAllPermissionsGranted()) { // open camera activity
                            // Started with image_picker_option 0, a locked 1:1 aspect ratio and a
                            // 1000 by 1000 size cap. Its result, read under CAMERA_PIC_REQUEST, is
                            // a ready CommonImageModel in the KEY_COMMON_IMAGE_DETAILS extra.
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra(
                                "image_picker_option",
                                0
                            )
                            // setting aspect ratio
                            intent.putExtra("lock_aspect_ratio", true)
                            intent.putExtra(
                                "aspect_ratio_x", 1
                            )
                            intent.putExtra(
                                "aspect_ratio_Y", 1
                            )
                            intent.putExtra(
                                "set_bitmap_max_width_height",
                                true
                            )
                            intent.putExtra("max_width", 1000)
                            intent.putExtra("max_height", 1000)
                            startActivityForResult(intent, RequestCodeConstants.CAMERA_PIC_REQUEST)
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) { // show alert dialog navigating to Settings
                            startSettingIntent()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        list: List<PermissionRequest>,
                        permissionToken: PermissionToken
                    ) {
                        permissionToken.continuePermissionRequest()
                    }
                }).onSameThread().check()
        } else if (action_type == 3) {
            Dexter.withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) { // check if all permissions are granted
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            // Document picker with a folder list, allowing at most 9 files
                            // filtered by the suffix list. Results return under request code 1024.
                            val intent = Intent(mContext, NormalFilePickActivity::class.java)
                            intent.putExtra("MaxNumber", 9)
                            intent.putExtra(
                                "isNeedFolderList", true
                            )
                            intent.putExtra(
                                "Suffix",
                                arrayOf(
                                    "xlsx",
                                    "xls",
                                    "doc",
                                    "dOcX",
                                    "ppt",
                                    ".pptx",
                                    "pdf"
                                )
                            )
                            startActivityForResult(intent, 1024)
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied) { // show alert dialog navigating to Settings
                            startSettingIntent()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        list: List<PermissionRequest>,
                        permissionToken: PermissionToken
                    ) {
                        permissionToken.continuePermissionRequest()
                    }
                }).onSameThread().check()
        }
    }

    /**
     * Dispatches on request code. Every branch ignores results other than RESULT_OK, so the list
     * changes only when a picker or the list editor succeeds.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                bundle = Bundle()
                // The returned bundle replaces the whole list rather than merging with it, so
                // entries removed in ImagesListActivity disappear here. A missing bundle leaves
                // the list as it was.
                bundle = data.getBundleExtra(
                    "KEY_COMMON_IMAGES_LIST_INTENT"
                )
                if (bundle != null) {
                    commonImageModelArrayList = ArrayList()
                    commonImageModelArrayList!!.addAll(
                        bundle!!.getSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE") as ArrayList<CommonImageModel>
                    )
                    initCardViewIndicators()
                }
            }
        } else if (requestCode == RequestCodeConstants.CAMERA_PIC_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // The sheet is dismissed only on a successful result. After a cancel it stays open
                // for another choice.
                if (bottomSheetDialogFragment != null) {
                    bottomSheetDialogFragment!!.dismiss()
                }
                if (data != null && data.extras != null) {
                    val capturedImageModel =
                        data.extras!!["KEY_COMMON_IMAGE_DETAILS"] as CommonImageModel
                    // All four fields must be non-empty for the capture to be kept, which is the
                    // same check the gallery and document paths use. A capture that fails it only
                    // shows a toast.
                    if (capturedImageModel.base64.isNullOrEmpty() ||
                        capturedImageModel.memeType.isNullOrEmpty() ||
                        capturedImageModel.name.isNullOrEmpty() ||
                        capturedImageModel.attachment.isNullOrEmpty()
                    ) {
                        UiUtils.showErrorToast(
                            mContext,
                            activity.getString(R.string.error_captured_image_not_support)
                        )
                    } else {
                        commonImageModelArrayList?.add(capturedImageModel)
                        initCardViewIndicators()
                    }
                }
            }
        } else if (requestCode == 256) {
            if (resultCode == Activity.RESULT_OK) {
                // The safe call tolerates a missing sheet reference, as after recreation. The
                // gallery is only launched from the sheet's action.
                bottomSheetDialogFragment?.dismiss()
                if (data != null) {
                    val images =
                        data.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
                    // A missing or empty list is ignored. If decoding one image throws
                    // IOException, images converted before it stay in the list and the rest are
                    // skipped.
                    if (images != null && images.isNotEmpty()) {
                        try {
                            setSelectedImagesToCommonArrayList(images)
                        } catch (e: IOException) {
                            Log.d(
                                TAG,
                                "Error When Iterating Selected file from Gallery: " + e.localizedMessage
                            )
                            UiUtils.showErrorToast(
                                mContext,
                                activity.getString(R.string.error_image_not_support)
                            )
                        }
                    }
                }
            }
        } else if (requestCode == 1024) {
            if (resultCode == Activity.RESULT_OK) {
                // The safe call is used as for the gallery result: the document picker is
                // reached only through the chooser sheet.
                bottomSheetDialogFragment?.dismiss()
                if (data != null) {
                    val documents =
                        data.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")
                    if (documents != null && documents.isNotEmpty()) {
                        // Documents are converted without a try block, unlike gallery images.
                        setSelectedFilesToCommonArrayList(documents)
                    }
                }
            }
        }
    }

    private fun getInitIntent() {
        // When the bundle is missing, finish() only schedules the close and the method keeps
        // running. That is why the second check guards every read.
        bundle = Bundle()
        bundle = intent.getBundleExtra("TASK_COMMENTS_BUNDLE")
        if (bundle == null) {
            finish()
        }
        if (bundle != null) {
            taskIDFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_ID")
            idFromIntent = bundle!!.getString("TASK_COMMENTS_ID")
            taskNameFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_NAME")
            taskCodeFromIntent = bundle!!.getString("TASK_COMMENTS_TASK_CODE")
            flowChange = bundle!!.getString("FLOW_CHANGE")
            // Only the view flow uses this value. In the normal flow it may be absent and then
            // stays null.
            taskComments = bundle!!.getSerializable("SELECTED_TASK_COMMENT") as Task_comments?
            if (flowChange == "VIEW_FLOW") {
                findViewById<AppCompatTextView>(R.id.txtHeading).text =
                    resources.getString(R.string.hd_comment_details)
                // The view flow replaces the heading and fills the locked form from taskComments.
                startViewFlow()
            } else if (flowChange == "NORMAL_FLOW") {
                // The normal flow only prefills task name and code from the bundle and leaves the
                // description for the user.
                findViewById<AppCompatEditText>(R.id.edtTaskName).setText(taskNameFromIntent)
                findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(taskCodeFromIntent)
                findViewById<AppCompatTextView>(R.id.txtHeading).text =
                    resources.getString(R.string.hd_write_comments)
            }
        }
    }

    /**
     * Locks the form and converts the stored attachments into CommonImageModel entries, so the
     * uploaded-file button can open them. When taskComments is null nothing happens, and the form
     * keeps its defaults.
     */
    private fun startViewFlow() {
        if (taskComments != null) {
            findViewById<RippleView>(R.id.rpvUploadFile)
                .isEnabled = false
            // The upload button is disabled here, and the submit button is passed to renderView
            // with false.
            renderView(findViewById<RippleView>(R.id.rpvSubmitComments), false)
            findViewById<AppCompatEditText>(R.id.edtTaskName).setText(
                if (taskComments!!.taskName != null) taskComments!!.taskName else ""
            )
            findViewById<AppCompatEditText>(R.id.edtTaskCode).setText(
                if (taskComments!!.taskCode != null) taskComments!!.taskCode else ""
            )
            findViewById<AppCompatEditText>(R.id.edtTaskDescription).setText(
                if (taskComments!!.comments != null) taskComments!!.comments else ""
            )
            findViewById<AppCompatEditText>(R.id.edtTaskDescription).isEnabled = false
            // Each stored attachment becomes one entry whose attachment and path both hold the
            // stored attachment value, or an empty string when that value is null. typeImage comes
            // from checkIsImageFile on the same value. No base64 is set, because these entries are
            // only displayed.
            if (!CommonFunction.checkEmptyArrayList(taskComments!!.task_comment_attachments)) {
                for (attachmentList in taskComments!!.task_comment_attachments ?: ArrayList<Task_comment_attachments>()) {
                    val commonImageModel = CommonImageModel()
                    commonImageModel.attachment =
                        if (attachmentList.attachment != null) attachmentList.attachment!! else ""
                    commonImageModel.path =
                        if (attachmentList.attachment != null) attachmentList.attachment!! else ""
                    commonImageModel.typeImage =
                        CommonFunction.checkIsImageFile(attachmentList.attachment)
                    commonImageModel.editButtonClicked = false
                    commonImageModel.name = attachmentList.attachment_name
                    commonImageModelArrayList!!.add(commonImageModel)
                }
                // Here the label shows no count, unlike the label set by initCardViewIndicators.
                findViewById<AppCompatTextView>(R.id.txtUploadedFile).text =
                    resources.getString(R.string.txt_view_file)
            } else {
                findViewById<AppCompatTextView>(R.id.txtUploadedFile).text =
                    resources.getString(R.string.txt_no_attachments)
            }
        }
    }

    /**
     * Builds a new sheet on every call and remembers it, so picker results can dismiss it. The tag
     * is the previous sheet's tag, or an empty string on the first call. Any exception while
     * showing is printed, and the stored reference stays as before.
     */
    private fun showChooserBottomSheet() {
        try {
            val fragment = CustomBottomSheetDialogFragment(true, true, true)
            fragment.setListener(this)
            fragment.show(
                supportFragmentManager,
                bottomSheetDialogFragment?.tag ?: ""
            )
            bottomSheetDialogFragment = fragment
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startSettingIntent() {
        // Tells the user to enable permissions in settings. The positive button closes the dialog
        // and calls startIntentToSettings. The negative button only closes it.
        CommonFunction.showPermissionDialog(
            mContext,
            "Go to settings and enable necessary permissions",
            DialogInterface.OnClickListener { dialog, id ->
                when (id) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        dialog.cancel()
                        CommonFunction.startIntentToSettings(activity)
                    }
                    DialogInterface.BUTTON_NEGATIVE -> dialog.cancel()
                }
            })
    }

    /**
     * Converts gallery picks one by one into image entries. Each bitmap is decoded from a file
     * URI, passed to getResizedBitmap with 500 and encoded by getStringImage. The first entry that
     * fails the field check stops the loop with a toast, and the entries added before it are kept.
     */
    @Throws(IOException::class)
    private fun setSelectedImagesToCommonArrayList(images: ArrayList<ImageFile>) {
        for (i in images.indices) {
            val commonImageModel = CommonImageModel()
            val image = images[i]
            val imageUri = Uri.fromFile(File(image.path))
            val imageBitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            val resizedImage = CommonFunction.getResizedBitmap(imageBitmap, 500)
            val encodedImage = CommonFunction.getStringImage(resizedImage)
            val filePath = imageUri.toString()
            commonImageModel.id = image.id
            commonImageModel.bucketId = image.bucketId
            commonImageModel.bucketName = image.bucketName
            commonImageModel.date = image.date
            commonImageModel.name = CommonFunction.getStringFileOrImageName(image.name)
            commonImageModel.path = filePath
            commonImageModel.size = image.size
            commonImageModel.selected = true
            commonImageModel.editButtonClicked = false
            commonImageModel.typeImage = true
            val filePathSplit = filePath.split("/".toRegex()).toTypedArray()
            val attachmentName =
                if (filePathSplit.isNotEmpty()) filePathSplit[filePathSplit.size - 1] else ""
            val attachmentMemeType = attachmentName.substring(attachmentName.lastIndexOf("."))
                .replace(".", "")
            commonImageModel.attachment = attachmentName
            commonImageModel.memeType = attachmentMemeType
            commonImageModel.base64 = "data:image/$attachmentMemeType;base64,$encodedImage"
            if (commonImageModel.base64.isNullOrEmpty() ||
                commonImageModel.memeType.isNullOrEmpty() ||
                commonImageModel.name.isNullOrEmpty() ||
                commonImageModel.attachment.isNullOrEmpty()
            ) {
                UiUtils.showErrorToast(
                    mContext,
                    activity.getString(R.string.error_image_not_support)
                )
                return
            } else {
                commonImageModelArrayList!!.add(commonImageModel)
                // The label is refreshed after every added entry, so the shown count rises as the
                // loop runs.
                initCardViewIndicators()
            }
        }
    }

    /**
     * Converts picked documents like gallery images but without decoding a bitmap.
     * encodeFileToBase64Binary encodes the raw file, and the plain path is stored instead of a
     * URI. As in the image path, the first entry that fails the field check ends the loop and
     * keeps the earlier entries.
     */
    private fun setSelectedFilesToCommonArrayList(documents: ArrayList<NormalFile>) {
        for (i in documents.indices) {
            val commonImageModel = CommonImageModel()
            val document = documents[i]
            val file = File(document.path)
            val encodedFile = CommonFunction.encodeFileToBase64Binary(file)
            val filePathSplit = document.path.split("/".toRegex()).toTypedArray()
            commonImageModel.id = document.id
            commonImageModel.bucketId = document.bucketId
            commonImageModel.bucketName = document.bucketName
            commonImageModel.date = document.date
            commonImageModel.name = CommonFunction.getStringFileOrImageName(document.name)
            commonImageModel.path = document.path
            commonImageModel.size = document.size
            commonImageModel.selected = true
            commonImageModel.editButtonClicked = false
            commonImageModel.typeImage = false
            val attachmentName =
                if (filePathSplit.size > 0) filePathSplit[filePathSplit.size - 1] else ""
            commonImageModel.attachment = attachmentName
            // attachmentMemeType is the same last segment as attachmentName, so the dot index
            // taken from attachmentName fits it. For /storage/emulated/0/Download/report.pdf this
            // gives attachment report.pdf, memeType pdf and base64 data:application/pdf;base64,
            // followed by the file content.
            val attachmentMemeType =
                if (filePathSplit.isNotEmpty()) filePathSplit[filePathSplit.size - 1] else ""
            val attachmentType = attachmentMemeType.substring(attachmentName.lastIndexOf("."))
                .replace(".", "")
            commonImageModel.memeType = attachmentType
            commonImageModel.base64 = "data:application/$attachmentType;base64,$encodedFile"
            if (commonImageModel.base64.isNullOrEmpty() ||
                commonImageModel.memeType.isNullOrEmpty() ||
                commonImageModel.name.isNullOrEmpty() ||
                commonImageModel.attachment.isNullOrEmpty()
            ) {
                UiUtils.showErrorToast(
                    mContext,
                    activity.getString(R.string.error_file_not_support)
                )
                return
            } else {
                commonImageModelArrayList!!.add(commonImageModel)
                initCardViewIndicators()
            }
        }
    }

    /**
     * Sets the uploaded-file label from the list size. A null or empty list shows the upload
     * prompt. Three entries show the view-file text followed by (3). It runs after each change
     * made to the list from a picker or the list editor.
     */
    private fun initCardViewIndicators() {
        if (commonImageModelArrayList.isNullOrEmpty()) {
            findViewById<AppCompatTextView>(R.id.txtUploadedFile).text = getString(R.string.txt_upload_file)
        } else {
            stringBuilder = StringBuilder()
            if (stringBuilder != null) {
                stringBuilder!!.append(activity.getString(R.string.txt_view_file))
                stringBuilder!!.append(
                    if (commonImageModelArrayList.isNullOrEmpty()) ""
                    else "(" + commonImageModelArrayList!!.size + ")"
                )
            }
            findViewById<AppCompatTextView>(R.id.txtUploadedFile)
                .text = java.lang.String.valueOf(stringBuilder)
        }
    }

    private fun setCapturedImageToCommonImageModel(imageUri: Uri) {
        val commonImageModel = CommonImageModel()
        try {
            val imageBitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            val resizedImage = CommonFunction.getResizedBitmap(imageBitmap, 500)
            val encodedImage = CommonFunction.getStringImage(resizedImage)
            val filePath = imageUri.toString()
            val imageFile = File(filePath)
            val imageName = CommonFunction.getStringFileOrImageName(imageFile.name)
            val filePathSplit = filePath.split("/".toRegex()).toTypedArray()
            val attachmentName =
                if (filePathSplit.isNotEmpty()) filePathSplit[filePathSplit.size - 1] else ""
            val attachmentMemeType = attachmentName.substring(attachmentName.lastIndexOf("."))
                .replace(".", "")
            commonImageModel.base64 = "data:image/$attachmentMemeType;base64,$encodedImage"
            commonImageModel.memeType = attachmentMemeType
            commonImageModel.name = imageName
            commonImageModel.attachment = attachmentName
            commonImageModel.path = filePath
            commonImageModel.id = 0
            commonImageModel.bucketId = ""
            commonImageModel.bucketName = ""
            commonImageModel.date = 0
            commonImageModel.size = 0
            commonImageModel.selected = true
            commonImageModel.editButtonClicked = false
            commonImageModel.typeImage = true
            commonImageModelArrayList!!.add(commonImageModel)
            initCardViewIndicators()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Rejects an empty description with a warning before any network call. Otherwise it turns
     * progressBar on and either saves at once when there are no attachments or starts the upload
     * chain, which ends in saveTaskComment.
     */
    private fun startSaveFlow() {
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtTaskDescription)).length == 0) {
            UiUtils.showWarningToast(mContext, resources.getString(R.string.war_empty_description))
        } else {
            writeTaskCommentsVm.progressBar.value = true
            if (commonImageModelArrayList.isNullOrEmpty()) {
                saveTaskComment()
            } else {
                uploadAttachments()
            }
        }
    }

    private fun saveTaskComment() {
        val request = WriteTaskCommentsRequest()
        // The stored company id must be a numeric string. A null value fails the non-null
        // assertion, and a non-numeric one makes toInt throw.
        request.companyId = localSharedStorage.getCompanyId()!!.toInt()
        request.updatedBy = localSharedStorage.getUserId()
        request.addedBy = localSharedStorage.getUserId()
        request.userId = localSharedStorage.getUserId()
        request.projectCompanyId = ""
        // The project fields are always sent as empty strings.
        request.projectId = ""
        request.uniqueProjectId = ""
        request.id = idFromIntent ?: ""
        request.taskId = taskIDFromIntent ?: ""
        request.comment = CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edtTaskDescription))
        request.vendor = localSharedStorage.isVendor()
        // Holds only uploads that succeeded. With no attachments it is the empty list created in
        // initObject.
        request.attachments = attachmentsItemArrayList
        val requestObj = CommonFunction.getJSONObjectForRequest(request)
        if (requestObj != null) {
            // device_info is added to the converted JSON rather than set on the request object.
            requestObj.put("device_info", getGetDeviceInfoJSON())
            writeTaskCommentsVm.getSaveCommentsResponse(requestObj, getAPIHeader())
                ?.observe(this,
                    { obj: CommonResponse ->
                        writeTaskCommentsVm.progressBar.value = false
                        // On success the caller receives RESULT_OK and the screen closes. On
                        // failure the server message is shown and the form keeps its text for
                        // another try. progressBar is switched off in both cases.
                        if (obj.status) {
                            UiUtils.showSuccessToast(mContext, obj.message)
                            val intent = Intent(mContext, WriteTaskCommentsActivity::class.java)
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            UiUtils.showInfoToast(mContext, obj.message)
                        }
                    })
        }
    }

    // Uploads the first pending attachment, then recurses until the list is empty and the comment is saved.
    private fun uploadAttachments() {
        // Recursion ends here. Each successful response below removes the head item, so the list
        // shrinks by one per round trip. Once it is empty, the comment is saved with whatever
        // attachmentsItemArrayList has gathered.
        if (commonImageModelArrayList.isNullOrEmpty()) {
            saveTaskComment()
        } else {
            val uploadAttachmentRequest =
                CommonAttachmentRequest()
            // Each call sends only the head of the list. A null base64 or name is sent as an empty
            // string, and an attachment or memeType that checkEmptyString flags is also sent as an
            // empty string.
            uploadAttachmentRequest.companyId = localSharedStorage.getCompanyId()!!.toInt()
            uploadAttachmentRequest.userId = localSharedStorage.getUserId()
            uploadAttachmentRequest.vendor = localSharedStorage.isVendor()
            uploadAttachmentRequest.base64 = commonImageModelArrayList!![0].base64 ?: ""
            uploadAttachmentRequest.fileName = commonImageModelArrayList!![0].name ?: ""
            uploadAttachmentRequest.attachment = if (CommonFunction.checkEmptyString(
                    commonImageModelArrayList!![0].attachment
                )
            ) ""
            else commonImageModelArrayList!![0].attachment
            uploadAttachmentRequest.fileType = if (CommonFunction.checkEmptyString(
                    commonImageModelArrayList!![0].memeType
                )
            ) ""
            else commonImageModelArrayList!![0].memeType
            val requestObj = CommonFunction.getJSONObjectForRequest(uploadAttachmentRequest)
            if (requestObj != null) {
                requestObj.put("device_info", getGetDeviceInfoJSON())
                writeTaskCommentsVm.getAttachmentResponse(requestObj, getAPIHeader())
                    ?.observe(this,
                        { obj: CommonAttachmentResponse? ->
                            if (obj != null && obj.isStatus) {
                                val attachmentsSubmitRequest =
                                    AttachmentsItem()
                                // The item keeps the local attachment and file name and adds the
                                // URL returned by the server, which the save request then carries.
                                attachmentsSubmitRequest.attachment =
                                    commonImageModelArrayList!![0].attachment
                                attachmentsSubmitRequest.attachmentName =
                                    commonImageModelArrayList!![0].name
                                attachmentsSubmitRequest.attachmentUrl = obj.url ?: ""
                                uploadAttachmentRequest.fileType = commonImageModelArrayList!![0].memeType
                                attachmentsItemArrayList!!.add(attachmentsSubmitRequest)
                            } else {
                                Log.d(
                                    TAG,
                                    "False in Method uploadAttachments"
                                )
                                writeTaskCommentsVm.progressBar.value = false
                                UiUtils.showErrorToast(
                                    mContext,
                                    "Attachment upload failed, please try again"
                                )
                                // Only this callback returns. progressBar is off and the head file
                                // is kept, so a new submit tap resumes from it. Example: with
                                // three files where the second fails, the first is already in
                                // attachmentsItemArrayList and two files remain. A retry uploads
                                // those two and then saves all three items.
                                return@observe
                            }
                            // The head is removed once its upload succeeded. A failed upload
                            // stops the chain with the file still first, and nothing is saved.
                            commonImageModelArrayList!!.remove(commonImageModelArrayList!![0])
                            uploadAttachments()
                        })
            }
        }
    }

    /**
     * Maps progressBar to the spinner: true starts it on cdProgressBar and rlProgressBar, and
     * false stops it. It is registered on each submit tap, after startSaveFlow has set the value.
     */
    private fun getGetProgress() {
        writeTaskCommentsVm.progressBar
            .observe(this,
                { showProgress: Boolean ->
                    if (showProgress) {
                        startProgress(
                            findViewById(R.id.cdProgressBar),
                            findViewById(R.id.rlProgressBar)
                        )
                    } else {
                        stopProgress(
                            findViewById(R.id.cdProgressBar),
                            findViewById(R.id.rlProgressBar)
                        )
                    }
                })
    }
}
