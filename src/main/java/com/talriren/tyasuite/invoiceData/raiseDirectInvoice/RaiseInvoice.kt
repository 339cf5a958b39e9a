/*
 * Collects a direct invoice on one screen: cost-centre location, vendor, invoice date, invoice
 * number and tax-inclusive amount, up to five approvers, and a set of attachments, which are then
 * submitted together. Each choice is made in a separate list activity started for a result, and
 * onActivityResult writes it back into the ID fields and the visible text. The location, vendor
 * and approval lists come from RaiseInvoiceVm as LiveData observed by this activity: locations on
 * start, vendors after a location is picked, approvers after an amount is confirmed. Attachments
 * gather in the shared ImagesListActivity.attachmentList. On create they are uploaded one at a
 * time, each returned URL is kept in attachmentsItemArrayList, and the invoice is saved only once
 * the pending list has drained.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonAttachmentRequest
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.commonImage.ImagesListActivity.Companion.attachmentList
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.ApprovalActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.LocationActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.VendorActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.SaveInvoiceRequest
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.Approvals
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.ReportingManagersByAmount
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.vm.RaiseInvoiceVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction.convertDateFormatForServer
import com.talriren.tyasuite.utility.CommonFunction.encodeFileToBase64Binary
import com.talriren.tyasuite.utility.CommonFunction.getFormatedDate
import com.talriren.tyasuite.utility.CommonFunction.getJSONObjectForRequest
import com.talriren.tyasuite.utility.CommonFunction.getResizedBitmap
import com.talriren.tyasuite.utility.CommonFunction.getStringFileOrImageName
import com.talriren.tyasuite.utility.CommonFunction.getStringImage
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.CommonFunction.showPermissionDialog
import com.talriren.tyasuite.utility.CommonFunction.startIntentToSettings
import com.talriren.tyasuite.utility.UiUtils.showErrorToast
import com.talriren.tyasuite.utility.UiUtils.showInfoToast
import com.talriren.tyasuite.utility.UiUtils.showSuccessToast
import com.vincent.filepicker.activity.ImagePickActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.ImageFile
import com.vincent.filepicker.filter.entity.NormalFile
import java.io.File
import java.io.IOException
import java.util.Calendar
import kotlinx.android.synthetic.main.activity_raise_direct_invoice.*
import org.json.JSONObject

/**
 * Acts as the click listener for the form fields and as the listener of the attachment chooser
 * sheet, whose picked source arrives in getAction.
 */
class RaiseInvoice : BaseActivity(), View.OnClickListener,
    CustomBottomSheetDialogFragment.ClickListener {

    /**
     * Year, month and day the date dialog opens on. They are set to today in initObject and to the
     * last pick afterwards, with the month zero-based as DatePickerDialog reports it.
     */
    private var calenderYear: Int = 0
    private var calenderMonth: Int = 0
    private var calenderDay: Int = 0
    /**
     * Holds the last date dialog shown; every call to showDateDialog builds a fresh one.
     */
    private var taskDatePicker: DatePickerDialog? = null

    /**
     * The chooser sheet last shown, kept so the picker result branches can dismiss it and so the
     * next sheet reuses its tag.
     */
    private var bottomSheetDialogFragment: BottomSheetDialogFragment? = null
    /**
     * Assigned only in initObject; any network or observer call made before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var raiseInvoiceVm: RaiseInvoiceVm
    /**
     * Replaced wholesale by each non-null location response; while empty, tapping the location
     * field shows an info toast instead of the picker.
     */
    private var locationList:ArrayList<LocationResponse>? = null
    /**
     * Holds vendors for the current locationID only; it is reloaded after every location pick.
     */
    private var vendorList:ArrayList<VendorResponse>? = null
    /**
     * One entry per approval level returned for the confirmed amount. Entry i feeds the picker
     * behind approval field i, so the list size decides how many approval fields are shown.
     */
    private var reportingManagersList:ArrayList<ReportingManagersByAmount>?=null
    /**
     * Five fixed slots, where index i belongs to edtApproval0i; an empty string means no approver
     * has been picked for that level.
     */
    private var approvalIdList:ArrayList<String>?=null
    /**
     * Attachments already uploaded, each paired with the URL the server returned; only this list
     * goes into the save request.
     */
    private var attachmentsItemArrayList:ArrayList<SaveInvoiceRequest.Attachment>?=null
    /**
     * Empty until a location is picked; both vendor picking and saving require it.
     */
    private var locationID:String = ""
    /**
     * Set only from the vendor picker result, and required by validateFields.
     */
    private var vendorID:String = ""
    /**
     * Raw amount text from the amount dialog; it is also sent as the amount that selects
     * approvers.
     */
    private var inclusiveTax:String = ""
    /**
     * Server-format date string, empty until a date is picked in showDateDialog.
     */
    private var invoiceDate:String = ""

    /**
     * The layout is set before super.onCreate. The three calls after super all go through
     * raiseInvoiceVm, which only initObject assigns. The location request starts at once, and the
     * progress and error observers stay registered for the activity's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_raise_direct_invoice)
        super.onCreate(savedInstanceState)
        getGetLocationList()
        getProgressBarVisibility()
        getErrorListener()
    }

    /**
     * attachmentList lives in ImagesListActivity's companion and outlives this screen, so it is
     * emptied here to keep picks from carrying over to the next screen that reads it.
     */
    override fun onDestroy() {
        attachmentList.clear()
        super.onDestroy()
    }

    /**
     * Routes taps on the form fields. Each branch first calls preventDoubleClick, then either
     * opens a picker for a result or shows a dialog.
     */
    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.edtLocation->{
                preventDoubleClick(p0)
                // The list is empty until the location response arrives, and stays empty when the
                // server returned none.
                if(locationList.isNullOrEmpty()){
                    showInfoToast(mContext,getString(R.string.info_no_location))
                    return
                }
                // The list travels in a Bundle nested inside an Intent extra. The choice comes
                // back under the same bundle key, which the RAISE_INVOICE_LOCATION_REQ branch of
                // onActivityResult reads.
                bundle = Bundle()
                bundle?.putSerializable("RAISE_INVOICE_LOCATION_LIST",locationList)
                 val intent = Intent(
                     mContext,
                     LocationActivity::class.java
                 )
                 intent.putExtra("RAISE_INVOICE_LOCATION_BUNDLE",bundle)
                 startActivityForResult(
                     intent,
                     RequestCodeConstants.RAISE_INVOICE_LOCATION_REQ
                 )
            }
            R.id.edtSelectVendor->{
                preventDoubleClick(p0)
                // Vendors are fetched per location, so there is no vendor list until a location
                // has been chosen.
                if(locationID.isEmpty()){
                    showInfoToast(mContext,getString(R.string.info_select_location))
                    return
                }
                if(vendorList.isNullOrEmpty()){
                    showInfoToast(mContext,getString(R.string.info_no_vendors))
                    return
                }
                bundle = Bundle()
                bundle?.putSerializable("RAISE_INVOICE_VENDOR_LIST",vendorList)
                val intent = Intent(
                    mContext,
                    VendorActivity::class.java
                )
                intent.putExtra("RAISE_INVOICE_VENDOR_BUNDLE",bundle)
                startActivityForResult(
                    intent,
                    RequestCodeConstants.RAISE_INVOICE_VENDOR_REQ
                )
            }
            R.id.edtInvoiceDate->{
                preventDoubleClick(p0)
                showDateDialog()
            }
            R.id.edtAmountInclusiveTax->{
                preventDoubleClick(p0)
                getShowDialog()
            }
            // The five approval branches differ only in index and request code. Index i needs at
            // least i+1 entries in reportingManagersList, and getApprovalFieldVisibility shows
            // field i only when the size is above i. If that level's approvals are null, nothing
            // opens.
            R.id.edtApproval00->{
                preventDoubleClick(p0)
                bundle = Bundle()
                reportingManagersList!![0].approvals?.let {
                    bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST",it)
                    val intent = Intent(
                        mContext,
                        ApprovalActivity::class.java
                    )
                    intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE",bundle)
                    startActivityForResult(
                        intent,
                        RequestCodeConstants.RAISE_INVOICE_APPROVAL_00_REQ
                    )
                }
            }
            R.id.edtApproval01->{
                preventDoubleClick(p0)
                bundle = Bundle()
                reportingManagersList!![1].approvals?.let {
                    bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST",it)
                    val intent = Intent(
                        mContext,
                        ApprovalActivity::class.java
                    )
                    intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE",bundle)
                    startActivityForResult(
                        intent,
                        RequestCodeConstants.RAISE_INVOICE_APPROVAL_01_REQ
                    )
                }
            }
            R.id.edtApproval02->{
                preventDoubleClick(p0)
                bundle = Bundle()
                reportingManagersList!![2].approvals?.let {
                    bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST",it)
                    val intent = Intent(
                        mContext,
                        ApprovalActivity::class.java
                    )
                    intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE",bundle)
                    startActivityForResult(
                        intent,
                        RequestCodeConstants.RAISE_INVOICE_APPROVAL_02_REQ
                    )
                }
            }
            R.id.edtApproval03->{
                preventDoubleClick(p0)
                bundle = Bundle()
                reportingManagersList!![3].approvals?.let {
                    bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST",it)
                    val intent = Intent(
                        mContext,
                        ApprovalActivity::class.java
                    )
                    intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE",bundle)
                    startActivityForResult(
                        intent,
                        RequestCodeConstants.RAISE_INVOICE_APPROVAL_03_REQ
                    )
                }
            }
            R.id.edtApproval04->{
                preventDoubleClick(p0)
                bundle = Bundle()
                reportingManagersList!![4].approvals?.let {
                    bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST",it)
                    val intent = Intent(
                        mContext,
                        ApprovalActivity::class.java
                    )
                    intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE",bundle)
                    startActivityForResult(
                        intent,
                        RequestCodeConstants.RAISE_INVOICE_APPROVAL_04_REQ
                    )
                }
            }
        }
    }

    /**
     * Every branch acts only on RESULT_OK, so a cancelled picker leaves the form unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The image list screen returns models inside a nested bundle. They are appended to
            // the shared attachmentList and the attachment label is recounted.
            RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ -> if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("KEY_COMMON_IMAGES_LIST_INTENT")
                    if (bundle != null) {
                        attachmentList.addAll((bundle!!.getSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE") as ArrayList<CommonImageModel>))
                        initCardViewIndicators()
                    }
                }
            }
            // The camera picker returns one CommonImageModel in its extras. It is kept only when
            // base64, memeType, name and attachment are all non-empty, the same four fields the
            // upload request reads.
            RequestCodeConstants.CAMERA_PIC_REQUEST -> if (resultCode == Activity.RESULT_OK) {
                bottomSheetDialogFragment?.dismiss()
                if (data != null) {
                    val bundle = data.extras
                    if (bundle != null) {
                        val imageDetails = bundle["KEY_COMMON_IMAGE_DETAILS"] as CommonImageModel
                        if (imageDetails != null) {
                            if(!imageDetails.base64.isNullOrEmpty()
                                && !imageDetails.memeType.isNullOrEmpty()
                                && !imageDetails.name.isNullOrEmpty()
                                && !imageDetails.attachment.isNullOrEmpty()){
                                attachmentList.add(imageDetails)
                                initCardViewIndicators()
                            }else{
                                showErrorToast(mContext,getString(R.string.error_captured_image_not_support))
                            }
                        }else{
                            showErrorToast(mContext,getString(R.string.error_captured_image_not_support))
                        }
                    }
                }
            }
            // 256 is the request code getAction uses to launch the gallery picker, so the two
            // values have to change together.
            256 -> if (resultCode == Activity.RESULT_OK) {
                // The bottom sheet may no longer be held after the screen is recreated, so it is
                // dismissed only when present.
                bottomSheetDialogFragment?.dismiss()
                if (data != null) {
                    val imageFileList =
                        data.getParcelableArrayListExtra<ImageFile>("ResultPickImage")
                    if (imageFileList.isNullOrEmpty()) return
                    // getBitmap inside the helper may throw IOException. Images added before the
                    // failing one stay in the list; the rest are not added.
                    try {
                        setSelectedImagesToCommonArrayList(imageFileList)
                    } catch (e: IOException) {
                        Log.d(
                            TAG,
                            ("Error When Iterating Selected file from Gallery: "
                                    + e.localizedMessage)
                        )
                        showErrorToast(mContext,getString(R.string.error_image_not_support))
                    }
                }
            }
            // 1024 is the request code getAction passes when it launches the file picker.
            1024 -> if (resultCode == Activity.RESULT_OK) {
                bottomSheetDialogFragment?.dismiss()
                if (data != null) {
                    val normalFileList =
                        data.getParcelableArrayListExtra<NormalFile>("ResultPickFILE")
                    if (normalFileList.isNullOrEmpty()) return
                    setSelectedFilesToCommonArrayList(normalFileList)
                }
            }
            // Display format example: nickName "Head Office" with _9digitCode "A1" shows "Head
            // Office (A1)"; with no code it shows just "Head Office".
            RequestCodeConstants.RAISE_INVOICE_LOCATION_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_LOCATION_BUNDLE")
                    if (bundle != null) {
                        val locationResponse =  (bundle!!.getSerializable("RAISE_INVOICE_LOCATION_RESPONSE") as LocationResponse)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(locationResponse.nickName?:"")
                            .append(if(locationResponse._9digitCode.isNullOrEmpty())
                                ""
                            else
                                " (${locationResponse._9digitCode})")
                        // Changing location reloads the vendor list for that cost centre and
                        // clears any vendor chosen before.
                        locationID = locationResponse.id?:""
                        vendorID = ""
                        edtSelectVendor.setText("")
                        edtLocation.setText(stringBuilder.toString())
                        getGetVendorList()
                    }
                }
            }
            // Display format example: firstName F, lastName L and vendorCode V7 give "F L (V7)".
            // Missing names become empty strings, so a vendor with neither name shows two spaces
            // before "(V7)".
            RequestCodeConstants.RAISE_INVOICE_VENDOR_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_VENDOR_BUNDLE")
                    if (bundle != null) {
                        val vendorResponse =  (bundle!!.getSerializable("RAISE_INVOICE_VENDOR_RESPONSE") as VendorResponse)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(vendorResponse.firstName?:"")
                            .append(" ")
                            .append(vendorResponse.lastName?:"")
                            .append(if(vendorResponse.vendorCode.isNullOrEmpty())
                                ""
                            else
                                " (${vendorResponse.vendorCode})")
                        vendorID = vendorResponse.vendorId?:""
                        edtSelectVendor.setText(stringBuilder.toString())
                    }
                }
            }
            // The picked approver comes back under the same key that carried the list out, now
            // holding a single Approvals. It is shown in the vendor format, with employee_code in
            // brackets.
            RequestCodeConstants.RAISE_INVOICE_APPROVAL_00_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
                    if (bundle != null) {
                        val approvalResponse =  (bundle!!.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as Approvals)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(approvalResponse.first_name?:"")
                            .append(" ")
                            .append(approvalResponse.last_name?:"")
                            .append(if(approvalResponse.employee_code.isNullOrEmpty())
                                ""
                            else
                                " (${approvalResponse.employee_code})")
                        // Each approval level keeps its own slot, so a new pick replaces that level's approver.
                        approvalIdList?.set(0, approvalResponse.employee_id?:"")
                        edtApproval00.setText(stringBuilder.toString())
                    }
                }
            }
            RequestCodeConstants.RAISE_INVOICE_APPROVAL_01_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
                    if (bundle != null) {
                        val approvalResponse =  (bundle!!.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as Approvals)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(approvalResponse.first_name?:"")
                            .append(" ")
                            .append(approvalResponse.last_name?:"")
                            .append(if(approvalResponse.employee_code.isNullOrEmpty())
                                ""
                            else
                                " (${approvalResponse.employee_code})")
                        approvalIdList?.set(1, approvalResponse.employee_id?:"")
                        edtApproval01.setText(stringBuilder.toString())
                    }
                }
            }
            RequestCodeConstants.RAISE_INVOICE_APPROVAL_02_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
                    if (bundle != null) {
                        val approvalResponse =  (bundle!!.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as Approvals)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(approvalResponse.first_name?:"")
                            .append(" ")
                            .append(approvalResponse.last_name?:"")
                            .append(if(approvalResponse.employee_code.isNullOrEmpty())
                                ""
                            else
                                " (${approvalResponse.employee_code})")
                        approvalIdList?.set(2, approvalResponse.employee_id?:"")
                        edtApproval02.setText(stringBuilder.toString())
                    }
                }
            }
            RequestCodeConstants.RAISE_INVOICE_APPROVAL_03_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
                    if (bundle != null) {
                        val approvalResponse =  (bundle!!.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as Approvals)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(approvalResponse.first_name?:"")
                            .append(" ")
                            .append(approvalResponse.last_name?:"")
                            .append(if(approvalResponse.employee_code.isNullOrEmpty())
                                ""
                            else
                                " (${approvalResponse.employee_code})")
                        approvalIdList?.set(3, approvalResponse.employee_id?:"")
                        edtApproval03.setText(stringBuilder.toString())
                    }
                }
            }
            RequestCodeConstants.RAISE_INVOICE_APPROVAL_04_REQ ->if (resultCode == Activity.RESULT_OK) {
                if(data != null) {
                    bundle = Bundle()
                    bundle = data.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
                    if (bundle != null) {
                        val approvalResponse =  (bundle!!.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as Approvals)
                        stringBuilder = StringBuilder()
                        stringBuilder!!.append(approvalResponse.first_name?:"")
                            .append(" ")
                            .append(approvalResponse.last_name?:"")
                            .append(if(approvalResponse.employee_code.isNullOrEmpty())
                                ""
                            else
                                " (${approvalResponse.employee_code})")
                        approvalIdList?.set(4, approvalResponse.employee_id?:"")
                        edtApproval04.setText(stringBuilder.toString())
                    }
                }
            }
        }
    }

    /**
     * Receives the source picked in the chooser sheet: 1 gallery, 2 camera, 3 file manager; any
     * other value does nothing. Each source asks for its permissions through Dexter and launches
     * its picker only when all of them are granted.
     */
    override fun getAction(actionType: Int) {
        when (actionType) {
            // gallery
            1 -> Dexter
                .withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            val intent = Intent(
                                mContext,
                                ImagePickActivity::class.java
                            )
                            // The gallery is limited to nine images, without a camera tile or
                            // folder list, and its result returns under request code 256.
                            intent.putExtra("IsNeedCamera", false)
                            intent.putExtra(
                                "MaxNumber",
                                9
                            )
                            intent.putExtra("isNeedFolderList", false)
                            startActivityForResult(intent, 256)
                        }

                        // A permanently denied permission can no longer be requested by prompt, so
                        // the settings dialog is offered instead. This check runs independently of
                        // the grant branch above.
                        if (report.isAnyPermissionPermanentlyDenied) {
                            startSettingIntent()
                        }
                    }

                    // Continuing the token lets the system prompt appear again without any
                    // explanation shown first.
                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).onSameThread().check()

            // camera
            2 -> Dexter
                .withActivity(activity)
                .withPermissions(
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            // The camera picker is asked for a 1:1 crop capped at 1000 by 1000,
                            // and its result arrives in the CAMERA_PIC_REQUEST branch.
                            val intent = Intent(activity, ImagePickerActivity::class.java)
                            intent.putExtra("image_picker_option", 0)
                            intent.putExtra("lock_aspect_ratio", true)
                            intent.putExtra("aspect_ratio_x", 1)
                            intent.putExtra("aspect_ratio_Y", 1)
                            intent.putExtra("set_bitmap_max_width_height", true)
                            intent.putExtra("max_width", 1000)
                            intent.putExtra("max_height", 1000)
                            startActivityForResult(intent, RequestCodeConstants.CAMERA_PIC_REQUEST)
                        }
                        if (report.isAnyPermissionPermanentlyDenied) {
                            startSettingIntent()
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: List<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        token.continuePermissionRequest()
                    }
                }).onSameThread().check()

            // file manager
            3 -> Dexter
                .withActivity(activity)
                .withPermissions(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        if (report.areAllPermissionsGranted()) {
                            val intent = Intent(
                                mContext,
                                NormalFilePickActivity::class.java
                            )
                            // Up to nine documents, with a folder list and filtered by the given
                            // suffixes; the result returns under 1024.
                            intent.putExtra(
                                "MaxNumber",
                                9
                            )
                            intent.putExtra("isNeedFolderList", true)
                            intent.putExtra(
                                "Suffix",
                                arrayOf("xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf")
                            )
                            startActivityForResult(intent, 1024)
                        }
                        if (report.isAnyPermissionPermanentlyDenied) {
                            startSettingIntent()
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

    /**
     * Header texts are set only when the views exist, since both are reached through safe calls.
     */
    override fun initView() {
        txtHeading?.let{
            it.text = getString(R.string.hd_raise_direct_invoice)
        }
        txtCompanyName?.let {
            it.text = localSharedStorage.getCompanyTitle()
        }


    }

    /**
     * Resets all per-screen state. attachmentList is cleared here as well, because it is shared
     * and may still hold picks from another screen.
     */
    override fun initObject() {
        val calendar = Calendar.getInstance()
        calenderYear = calendar.get(Calendar.YEAR)
        calenderMonth = calendar.get(Calendar.MONTH)
        calenderDay = calendar.get(Calendar.DAY_OF_MONTH)

        raiseInvoiceVm = ViewModelProvider(this).get(RaiseInvoiceVm::class.java)
        locationList = ArrayList()
        vendorList = ArrayList()
        reportingManagersList = ArrayList()
        // Five empty slots, so approvalIdList.set(i, …) never goes out of range for i from 0 to 4.
        approvalIdList = arrayListOf("", "", "", "", "")
        attachmentsItemArrayList = ArrayList()
        attachmentList.clear()
    }

    /**
     * Only these nine fields route through onClick; the ripple buttons get their own handlers in
     * monitorClicks.
     */
    override fun initClicks() {
        edtLocation.setOnClickListener(this)
        edtSelectVendor.setOnClickListener(this)
        edtAmountInclusiveTax.setOnClickListener(this)
        edtInvoiceDate.setOnClickListener(this)
        edtApproval00.setOnClickListener(this)
        edtApproval01.setOnClickListener(this)
        edtApproval02.setOnClickListener(this)
        edtApproval03.setOnClickListener(this)
        edtApproval04.setOnClickListener(this)
    }

    /**
     * Ripple-completion handlers for switching company, going back (finish without saving),
     * uploading, viewing attachments, and creating the invoice.
     */
    override fun monitorClicks() {
        rpvSwitchCompany.setOnRippleCompleteListener {view ->
            preventDoubleClick(view)
            switchCompany(mContext)
        }

        rpvBack.setOnRippleCompleteListener { view ->
            preventDoubleClick(view)
            finish()
        }

        rpvUploadAttachment.setOnRippleCompleteListener { view ->
            preventDoubleClick(view)
            showChooserBottomSheet()
        }

        // With nothing attached yet, the view button behaves like the upload button. Otherwise the
        // shared list is handed to ImagesListActivity, whose result lands in the
        // COMMON_IMAGE_LIST_INTENT_REQ branch.
        rpvViewAttachment.setOnRippleCompleteListener { view ->
            preventDoubleClick(view)
            if(attachmentList.isNullOrEmpty()){
                showChooserBottomSheet()
                return@setOnRippleCompleteListener
            }
            val viewAttachmentIntent = Intent(
                activity,
                ImagesListActivity::class.java
            )
            bundle = Bundle()
            bundle?.putSerializable("KEY_COMMON_IMAGES_LIST_BUNDLE", attachmentList)
            viewAttachmentIntent.putExtra(
                "KEY_COMMON_IMAGES_LIST_INTENT",
                bundle
            )
            startActivityForResult(
                viewAttachmentIntent,
                RequestCodeConstants.COMMON_IMAGE_LIST_INTENT_REQ
            )
        }
       // Create only validates here; the upload and save follow from validateFields once every
       // check passes.
       rpvCreate.setOnRippleCompleteListener { view ->
            preventDoubleClick(view)
            validateFields()
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(rpvSwitchCompany)
    }

    /**
     * The dialog opens on the stored date. Its callback stores the pick, shows it through
     * getFormatedDate, and keeps the convertDateFormatForServer form in invoiceDate, which
     * validateFields checks and the request sends.
     */
    private fun showDateDialog() {
        val datePickerDialog = DatePickerDialog(
            mContext,
            { _, year, month, dayOfMonth ->
                calenderDay = dayOfMonth
                calenderMonth = month
                calenderYear = year
                edtInvoiceDate.setText(getFormatedDate(dayOfMonth,month,year))
                invoiceDate = convertDateFormatForServer(getFormatedDate(dayOfMonth,month,year))
            },
            calenderYear,
            calenderMonth,
            calenderDay
        )
        datePickerDialog.show()
        taskDatePicker = datePickerDialog
    }

    /**
     * The positive button closes the dialog and opens the app's settings; the negative button only
     * closes it.
     */
    private fun startSettingIntent() {
        showPermissionDialog(
            mContext,
            "Go to settings and enable necessary permissions"
        ) { dialogInterface: DialogInterface, i: Int ->
            when (i) {
                DialogInterface.BUTTON_POSITIVE -> {
                    dialogInterface.cancel()
                    startIntentToSettings(activity)
                }
                DialogInterface.BUTTON_NEGATIVE -> dialogInterface.cancel()
            }
        }
    }

    /**
     * Creates a chooser with three true flags and registers this activity, so the picked source
     * arrives in getAction. The tag is the previous sheet's tag, or an empty string on first show.
     * If showing throws, the exception is printed and the stored sheet reference stays as it was.
     */
    private fun showChooserBottomSheet() {
        try {
            val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment(true, true,true)
            customBottomSheetDialogFragment.setListener(this)
            customBottomSheetDialogFragment.show(supportFragmentManager, bottomSheetDialogFragment?.tag ?: "")
            bottomSheetDialogFragment = customBottomSheetDialogFragment
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun setSelectedImagesToCommonArrayList(imageFiles: ArrayList<ImageFile>) {
        imageFiles.forEach { imageFile ->
            val commonArrayModel = CommonImageModel()
            val fileUri = Uri.fromFile(File(imageFile.path))
            val bitmap =
                MediaStore.Images.Media.getBitmap(contentResolver,fileUri)
            val resizedBitmap = getResizedBitmap(bitmap, 500)
            val imageBase64 = getStringImage(resizedBitmap)
            val fileUrl = fileUri.toString()
            commonArrayModel.id = imageFile.id
            commonArrayModel.bucketId = imageFile.bucketId
            commonArrayModel.bucketName = imageFile.bucketName
            commonArrayModel.date = imageFile.date
            commonArrayModel.name = getStringFileOrImageName(imageFile.name)
            commonArrayModel.path = fileUrl
            commonArrayModel.size = imageFile.size
            commonArrayModel.isSelected = true
            commonArrayModel.setEditButtonClicked(false)
            commonArrayModel.setTypeImage(true)
            val urlList = fileUrl.split("/").toTypedArray()
            // The last path segment becomes the attachment name. substringAfterLast with a default
            // of "" leaves memeType empty for a name with no dot, which then fails the check
            // below.
            val imageNameAfterSplit = if (urlList.isNotEmpty()) urlList[urlList.size - 1] else ""
            //get File type
            val covFile = imageNameAfterSplit.substringAfterLast(".", "")
            val imageFormatFromFileName = covFile.replace(".", "")
            commonArrayModel.attachment = imageNameAfterSplit
            commonArrayModel.memeType = imageFormatFromFileName
            commonArrayModel.base64 = "data:image/$imageFormatFromFileName;base64,$imageBase64"
            // This return leaves the whole function, not just the current image: earlier images
            // stay added and later ones are skipped.
            if (commonArrayModel.base64.isNullOrEmpty()
                || commonArrayModel.memeType.isNullOrEmpty()
                || commonArrayModel.name.isNullOrEmpty()
                || commonArrayModel.attachment.isNullOrEmpty()
            ) {
                showErrorToast(mContext,getString(R.string.error_image_not_support))
                return
            }
            // The label is refreshed after each image, so the shown count tracks the list as it
            // grows.
            attachmentList!!.add(commonArrayModel)
            initCardViewIndicators()
        }

    }

    /**
     * Same conversion for documents, except that the whole file is Base64-encoded without resizing
     * and the prefix is data:application/. Example: /storage/Docs/report.pdf gives attachment
     * "report.pdf", memeType "pdf" and "data:application/pdf;base64,…".
     */
    private fun setSelectedFilesToCommonArrayList(normalFiles: ArrayList<NormalFile>) {
        var base64Name = ""
        normalFiles.forEach { normalFile ->
            val commonArrayModel = CommonImageModel()
            val file =
                File(normalFile.path)
            // encodeFileToBase64Binary works on the file at this path; its result becomes the
            // payload after the data:application prefix.
            val base64Document: String = encodeFileToBase64Binary(file)
            val fileUrl = normalFile.path
            val urlList = fileUrl.split("/").toTypedArray()
            if (urlList.isNotEmpty()) base64Name = urlList[urlList.size - 1]
            commonArrayModel.id = normalFile.id
            commonArrayModel.bucketId = normalFile.bucketId
            commonArrayModel.bucketName = normalFile.bucketName
            commonArrayModel.date = normalFile.date
            commonArrayModel.name = getStringFileOrImageName(normalFile.name)
            commonArrayModel.path = normalFile.path
            commonArrayModel.size = normalFile.size
            commonArrayModel.isSelected = true
            commonArrayModel.setEditButtonClicked(false)
            commonArrayModel.setTypeImage(false)
            val imageNameAfterSplit = if (urlList.isNotEmpty()) urlList[urlList.size - 1] else ""
            // get File type
            val covFile = base64Name.substring(base64Name.lastIndexOf("."))
            val imageFormatFromFileName = covFile.replace(".", "")
            commonArrayModel.attachment = imageNameAfterSplit
            commonArrayModel.memeType = imageFormatFromFileName
            commonArrayModel.base64 =
                "data:application/" + imageFormatFromFileName + ";base64," + base64Document
            if (commonArrayModel.base64.isNullOrEmpty()
                || commonArrayModel.memeType.isNullOrEmpty()
                || commonArrayModel.name.isNullOrEmpty()
                || commonArrayModel.attachment.isNullOrEmpty()
            ) {
                // As with images, this return ends the loop for all remaining files.
                showErrorToast(mContext,getString(R.string.error_file_not_support))
                return
            }
            attachmentList!!.add(commonArrayModel)
            initCardViewIndicators()
        }
    }

    /**
     * The label shows the upload text when nothing is attached; otherwise it shows the view text
     * followed by the count, so three attachments give "<view text>(3)".
     */
    private fun initCardViewIndicators() {
        if(attachmentList.isNullOrEmpty()){
            txtViewAttachment.text = getString(R.string.txt_upload_file)
            return
        }
        stringBuilder = StringBuilder()
        stringBuilder!!.append(
            activity.getString(R.string.txt_view_file))
            .append(if(attachmentList.isNullOrEmpty()) "" else "(${attachmentList.size})")
        txtViewAttachment.text = stringBuilder.toString()
    }

    /**
     * Inside this function the dialog's own edtAmountInclusiveTax shadows the activity's synthetic
     * field of the same name, which is why the done handler uses a qualified reference. A
     * previously entered amount is prefilled.
     */
    private fun getShowDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_amount_inclusive_tax,null)
        val alertDialog = AlertDialog
            .Builder(mContext)
            .setView(view)
            .show()
        val edtAmountInclusiveTax: AppCompatEditText = view.findViewById<AppCompatEditText>(R.id.edtAmountInclusiveTax)
        if(inclusiveTax.isNotEmpty()){
            edtAmountInclusiveTax.setText(inclusiveTax)
        }
        view.findViewById<AppCompatImageView>(R.id.imgDone).setOnClickListener { view1->
            alertDialog?.dismiss()
            inclusiveTax = getTextFromEditText(edtAmountInclusiveTax)
            // show the entered amount in the activity's own field
            this@RaiseInvoice.edtAmountInclusiveTax.setText(inclusiveTax)
            // Approvers depend on the amount, so every confirmed amount requests a fresh approval
            // list, and its response rebuilds the approval fields.
            getGetApprovalList()
        }
        // Cancel keeps the previous amount and approvers untouched.
        view.findViewById<AppCompatImageView>(R.id.imgCancel).setOnClickListener { alertDialog?.dismiss() }
    }

    /**
     * Example: going from five levels to three hides fields 3 and 4 and empties their text and ID
     * slots, so an approver picked under the larger list is not submitted. A null list counts as
     * size zero, which hides all five before the early return.
     */
    private fun getApprovalFieldVisibility(){
        val approvalFields = arrayOf(tilApproval00, tilApproval01, tilApproval02, tilApproval03, tilApproval04)
        val approvalEdits = arrayOf(edtApproval00, edtApproval01, edtApproval02, edtApproval03, edtApproval04)
        for (i in (reportingManagersList?.size ?: 0) until approvalFields.size) {
            renderView(approvalFields[i], false)
            approvalEdits[i].setText("")
            approvalIdList?.set(i, "")
        }
        if(reportingManagersList.isNullOrEmpty()) return
        // Sizes above five show no fields at all, because only 1 to 5 are matched. Fields beyond
        // the current list size are hidden and their approvers cleared above.
        when(reportingManagersList?.size){
            5->{
                renderView(tilApproval00,true)
                renderView(tilApproval01,true)
                renderView(tilApproval02,true)
                renderView(tilApproval03,true)
                renderView(tilApproval04,true)
            }
            4->{
                renderView(tilApproval00,true)
                renderView(tilApproval01,true)
                renderView(tilApproval02,true)
                renderView(tilApproval03,true)
            }
            3->{
                renderView(tilApproval00,true)
                renderView(tilApproval01,true)
                renderView(tilApproval02,true)
            }
            2->{
                renderView(tilApproval00,true)
                renderView(tilApproval01,true)
            }
            1->{
                renderView(tilApproval00,true)
            }
        }
    }

    /**
     * The checks run in form order and stop at the first gap with an info toast; only a full pass
     * starts the upload chain.
     */
    private fun validateFields() {
        if(locationID.isEmpty()){
            showInfoToast(mContext,getString(R.string.info_empty_location))
            return
        }
        if(vendorID.isEmpty()){
            showInfoToast(mContext,getString(R.string.info_empty_vendor))
            return
        }
        if(invoiceDate.isEmpty()){
            showInfoToast(mContext,getString(R.string.info_empty_invoice_date))
            return
        }
        if(getTextFromEditText(edtInvoiceNumber).isEmpty()){
            showInfoToast(mContext,getString(R.string.info_empty_invoice_number))
            return
        }
        if(inclusiveTax.isEmpty()){
            showInfoToast(mContext,getString(R.string.info_empty_amount_inclusive_tax))
            return
        }
        // At least one of the five approval slots must be filled. Empty slots in between are
        // allowed and are dropped later in getRequestPayload.
        if(approvalIdList!!.all { it.isEmpty() }){
            showInfoToast(mContext,getString(R.string.info_fill_approvals))
            return
        }
        // Either pending attachments or already uploaded ones satisfy this rule. If every upload
        // succeeded but the save failed, attachmentList is empty while attachmentsItemArrayList
        // holds them, so a retry goes straight to saving.
        if(attachmentList.isNullOrEmpty()){
            if(attachmentsItemArrayList.isNullOrEmpty()) {
                showInfoToast(mContext, getString(R.string.info_empty_attachment))
                return
            }
        }
        uploadAttachments()
    }

    /**
     * Builds the save request from the stored IDs and text. The result of getJSONObjectForRequest
     * goes to saveInvoice, which sends nothing when it is null.
     */
    private fun getRequestPayload(): JSONObject? {
        val saveInvoiceRequest = SaveInvoiceRequest()
        saveInvoiceRequest.company_id = localSharedStorage.getCompanyId()
        saveInvoiceRequest.user_id = localSharedStorage.getUserId()
        saveInvoiceRequest.location = locationID
        saveInvoiceRequest.vendor_id = vendorID
        saveInvoiceRequest.invoice_no = getTextFromEditText(edtInvoiceNumber)
        saveInvoiceRequest.invoice_amount = inclusiveTax
        saveInvoiceRequest.invoice_date = invoiceDate
        // Empty slots are dropped while order is kept, so ["E1", "", "E3", "", ""] sends ["E1",
        // "E3"].
        saveInvoiceRequest.approvals = approvalIdList!!.filter { it.isNotEmpty() }
        // Only uploaded attachments, with their server URLs, are sent; pending local ones are not
        // part of the payload.
        saveInvoiceRequest.attachment = attachmentsItemArrayList ?: ArrayList()
        return getJSONObjectForRequest(saveInvoiceRequest)
    }

    /*
    ---------------------------------------------------- NETWORK CALL ---------------------------------------------------------------------------

    --------------------------------------------------GET LOCATION LIST----------------------------------------------------------*/
    private fun getGetLocationList() {
        // The location request is keyed by company and user. A null emission leaves the previous
        // list in place; any other emission replaces it.
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.getCompanyId())
        jsonObject.put("user_id", localSharedStorage.getUserId())
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        val arrayListLiveData = raiseInvoiceVm.getLocationList(jsonObject, getAPIHeader())
        arrayListLiveData?.observe(
            this,
            { response ->
                if (response != null) {
                    locationList?.clear()
                    locationList = response
                }
            })
    }

    /**
     * Requests vendors for the cost centre in locationID. Every location pick calls this, and each
     * non-null response replaces vendorList.
     */
    private fun getGetVendorList() {
        val jsonObject = JSONObject()
        jsonObject.put("cost_center_id", locationID)
        jsonObject.put("is_vendor", localSharedStorage.isVendor().toInt())
        jsonObject.put("company_id", localSharedStorage.getCompanyId())
        jsonObject.put("user_id", localSharedStorage.getUserId())
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        val arrayListLiveData = raiseInvoiceVm.getVendorList(jsonObject, getAPIHeader())
        arrayListLiveData?.observe(
            this,
            { response ->
                if (response != null) {
                    vendorList?.clear()
                    vendorList = response
                }
            })
    }

    /**
     * Requests approvers for the entered amount and chosen location, with menu_id, index and
     * is_vendor sent as fixed values. Whatever arrives, including null or a false status,
     * getApprovalFieldVisibility reruns against reportingManagersList, which is replaced only on a
     * true status with a non-null list.
     */
    private fun getGetApprovalList() {
        val jsonObject = JSONObject()
        jsonObject.put("company_id", localSharedStorage.getCompanyId().toInt())
        jsonObject.put("user_id", localSharedStorage.getUserId())
        jsonObject.put("employee_id", localSharedStorage.getUserId())
        jsonObject.put("menu_id", "45")
        jsonObject.put("amount", inclusiveTax)
        jsonObject.put("costcenter_id", locationID)
        jsonObject.put("index", "0")
        jsonObject.put("is_vendor", "0")
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        val arrayListLiveData = raiseInvoiceVm.getApprovalList(jsonObject, getAPIHeader())
        arrayListLiveData?.observe(
            this,
            { response ->
                if (response != null) {
                    if(response.status) {
                        response.reportingManagersByAmount?.let {
                            reportingManagersList?.clear()
                            reportingManagersList = it
                        }
                    }else{
                        showInfoToast(mContext,response.message?:"")
                    }
                }
                getApprovalFieldVisibility()
            })
    }


    /*
    ------------------------------------------------PROGRESS ACTIONS--------------------------------------------------------------*/
    private fun getProgressBarVisibility() { // To check progress bar status (START/STOP)
        // Null is ignored, true shows the progress overlay, and false hides it.
        raiseInvoiceVm.getProgressBarVisibility()?.observe(
            this,
            { aBoolean ->
                if (aBoolean != null) {
                    if (aBoolean) {
                        startProgress(cdProgressBar,rlProgressBar)
                    } else {
                        stopProgress(cdProgressBar,rlProgressBar)
                    }
                }
            })
    }

    /**
     * Every non-null error message from the view model is shown as an error toast.
     */
    private fun getErrorListener() { // To check errors and show appropriate toast messages
        raiseInvoiceVm.getError()?.observe(this, { errorMsg -> if (errorMsg != null) showErrorToast(mContext,errorMsg) })
    }

    // Uploads the pending attachments one by one, then saves the invoice once none are left
    private fun uploadAttachments() {
        // Base case: nothing is pending, so the invoice is saved with whatever
        // attachmentsItemArrayList holds.
        if(attachmentList.isNullOrEmpty()) {
            saveInvoice(getRequestPayload())
            return
        }
        // Each call handles only the head of the list. A head whose path starts with "http" ends
        // the chain here, with no upload and no save.
        var path = attachmentList[0].path?:""
        if (path.startsWith("http") || path.startsWith("https")) {
            return
        }
        // The upload request carries the head's base64, name, attachment and memeType, with empty
        // strings standing in for nulls.
        val request = CommonAttachmentRequest()
        request.companyId = localSharedStorage.getCompanyId().toInt()
        request.userId = localSharedStorage.getUserId()
        request.vendor = localSharedStorage.isVendor()
        request.base64 = attachmentList[0].base64?:""
        request.fileName = attachmentList[0].name?:""
        request.attachment = if(attachmentList[0].attachment.isNullOrEmpty()) "" else attachmentList[0].attachment
        request.fileType = if(attachmentList[0].memeType.isNullOrEmpty()) "" else attachmentList[0].memeType
        val jsonObject: JSONObject? = getJSONObjectForRequest(request)
        if (jsonObject != null) {
            // device_info is put into the serialized JSON, as it is for every request this class
            // sends.
            jsonObject.put("device_info", getGetDeviceInfoJSON())
            val responseLiveData = raiseInvoiceVm.getAttachmentResponse(jsonObject, getAPIHeader())
            responseLiveData?.observe(
                this,
                { response ->
                    if (response == null) {
                        showErrorToast(mContext, "Attachment upload failed, please try again")
                        return@observe
                    }
                    response?.let {
                        // The uploaded item pairs the head's local attachment and display name
                        // with the URL from the response, which is what getRequestPayload later
                        // sends.
                        val itemPayLoad = SaveInvoiceRequest.Attachment()
                        itemPayLoad.attachment = attachmentList[0].attachment
                        itemPayLoad.attachment_url = it.url?:""
                        itemPayLoad.attachment_name = attachmentList[0].name
                        attachmentsItemArrayList!!.add(itemPayLoad)
                    }
                    // A null response stops the chain above and keeps the head, so the attachment
                    // stays pending; otherwise the head is removed and the chain moves on to the
                    // next one.
                    attachmentList.remove(attachmentList[0])
                    // Recursing after the removal starts the next upload from inside this
                    // observer, so each upload begins only after the previous response has
                    // arrived.
                    uploadAttachments()
                })
        }
    }


    /**
     * On a true status the shared list is cleared and the screen closes. On a false status the
     * message is shown and the form stays, keeping attachmentsItemArrayList for a retry. A null
     * JSON object skips the request entirely.
     */
    private fun saveInvoice(jsonObject: JSONObject?) {
        if (jsonObject != null) {
            jsonObject.put("device_info",getGetDeviceInfoJSON())
            val responseLiveData = raiseInvoiceVm.getSaveInvoiceResponse(jsonObject, getAPIHeader())

            responseLiveData?.observe(this,{response ->
                if(response !=null){
                    if(response.status){
                        attachmentList.clear()
                        showSuccessToast(mContext,response.message?:"")
                        finish()
                    }else{
                        showErrorToast(mContext,response.message?:"")
                    }
                }
            })
        }

    }
}
