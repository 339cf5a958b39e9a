/*
 * onCreate reads the invoice id, asks InspectInvoiceVm for the details, and observes the view
 * model's progress and error LiveData. The answer fills the form through setValuesToUI, copies the
 * attachments into the static InspectImagesListActivity.attachmentList, and fills up to five
 * approver fields. Approve and Reject open dialog activities. Their OK result comes back to
 * onActivityResult, which sends the decision with updateApprovalStatus and closes the screen when
 * the server accepts it.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.constants.RequestCodeConstants
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.ApproveInvoiceRequest
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice.Approvals
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.vm.InspectInvoiceVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import org.json.JSONObject

/**
 * One invoice waiting for this employee's approval, fetched by the id passed in the intent, with
 * its attachments and approvers; approve, or reject with a reason, sends the decision.
 */
class InspectInvoiceAndApproveActivity : BaseActivity() {

    /**
     * Empty when the intent carries no id.
     */
    private var invoiceIDFromIntent: String = ""
    private lateinit var inspectInvoiceVm: InspectInvoiceVm
    /**
     * The server answers with a list; only its first entry is shown and passed to the dialogs.
     */
    private lateinit var invoiceDetails: ArrayList<InspectInvoiceResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_inspect_invoice_and_approve)
        super.onCreate(savedInstanceState)
        // The id must be read before getInvoiceData, which puts it in the request.
        initIntentData()
        getInvoiceData()
        getProgressBarListener()
        getErrorListener()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text = getString(R.string.hd_invoice_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text = getLocalSharedStorage().companyTitle
    }

    override fun initObject() {
        inspectInvoiceVm = ViewModelProvider(this).get(InspectInvoiceVm::class.java)
        invoiceDetails = ArrayList()
        // The list is static, so it is cleared here to drop the attachments of an invoice opened
        // earlier; setValuesToUI refills it.
        InspectImagesListActivity.attachmentList.clear()
    }

    override fun initClicks() {

    }

    override fun monitorClicks() {
        findViewById<RippleView>(R.id.rpvSwitchCompany).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            switchCompany(mContext)
        }
        findViewById<RippleView>(R.id.rpvBack).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        findViewById<RippleView>(R.id.rpvViewAttachment).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // No extras are passed; the attachments are in the static
            // InspectImagesListActivity.attachmentList that setValuesToUI fills.
            startActivity(Intent(getActivity(), InspectImagesListActivity::class.java))
        }
        findViewById<RippleView>(R.id.rpvApprove).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // The dialog's OK answer comes back to onActivityResult under APPROVE_INVOICE_REQ.
            startActivityForResult(getDialogIntent(ApproveDialogActivity::class.java), RequestCodeConstants.APPROVE_INVOICE_REQ)
        }
        findViewById<RippleView>(R.id.rpvReject).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            // The reject dialog answers with its reason under TASK_REJECT_REASON.
            startActivityForResult(getDialogIntent(RejectDialogActivity::class.java), RequestCodeConstants.REJECT_INVOICE_REQ)
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById<View>(R.id.rpvSwitchCompany))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A dialog closed without confirming sends nothing.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            RequestCodeConstants.APPROVE_INVOICE_REQ -> updateApprovalStatus("1", "")
            // A missing reason extra is sent as an empty string.
            RequestCodeConstants.REJECT_INVOICE_REQ -> updateApprovalStatus("2", data?.getStringExtra("TASK_REJECT_REASON").orEmpty())
        }
    }

    private fun initIntentData() {
        intent.extras?.let {
            invoiceIDFromIntent = it.getString("INSPECT_INVOICE_INVOICE_ID").orEmpty()
        }
    }

    /** The dialogs show the invoice number, the vendor and who raised it. */
    private fun getDialogIntent(dialog: Class<*>): Intent {
        val intent = Intent(mContext, dialog)
        // Before the details arrive, the dialogs open without these extras.
        if (invoiceDetails.isNotEmpty()) {
            val invoice = invoiceDetails[0]
            intent.putExtra("INVOICE_APPROVAL_INVOICE_NO", invoice.invoiceNo.orEmpty())
            // The vendor name is taken from the field as shown, code included, such as "First Last
            // (V01)".
            intent.putExtra("INVOICE_APPROVAL_VENDOR_NAME", findViewById<AppCompatEditText>(R.id.edtSelectVendor).text.toString())
            intent.putExtra("INVOICE_APPROVAL_ADDED_BY", "${invoice.addedByFirstName.orEmpty()} ${invoice.addedByLastName.orEmpty()}")
        }
        return intent
    }

    private fun setValuesToUI() {
        if (invoiceDetails.isEmpty()) {
            displayEmptyView(findViewById<ScrollView>(R.id.scroll_view_parent), findViewById<LinearLayout>(R.id.llEmpty))
            return
        }
        val inspectInvoiceResponse = invoiceDetails[0]

        // With nickName "Main" and code "123456789" the field reads "Main (123456789)"; with no
        // code it reads just "Main".
        findViewById<AppCompatEditText>(R.id.edtLocation).setText(
            StringBuilder().append(inspectInvoiceResponse.nickName.orEmpty())
                .append(if (inspectInvoiceResponse.location9digitCode.isNullOrEmpty()) "" else " (${inspectInvoiceResponse.location9digitCode})")
                .toString()
        )
        // The vendor reads "First Last (CODE)", with the bracket left out when the code is null or
        // empty.
        findViewById<AppCompatEditText>(R.id.edtSelectVendor).setText(
            StringBuilder()
                .append(inspectInvoiceResponse.vendorFirstName.orEmpty()).append(" ")
                .append(inspectInvoiceResponse.vendorLastName.orEmpty())
                .append(if (inspectInvoiceResponse.vendorCode.isNullOrEmpty()) "" else " (${inspectInvoiceResponse.vendorCode})")
                .toString()
        )
        findViewById<AppCompatEditText>(R.id.edtInvoiceNumber).setText(inspectInvoiceResponse.invoiceNo.orEmpty())
        // The server date goes through CommonFunction.convertDateFormatForUI; a missing date is
        // passed as an empty string.
        findViewById<AppCompatEditText>(R.id.edtInvoiceDate).setText(
            CommonFunction.convertDateFormatForUI(inspectInvoiceResponse.invoiceDate.orEmpty())
        )
        findViewById<AppCompatEditText>(R.id.edtAmountInclusiveTax).setText(inspectInvoiceResponse.invoiceAmount.orEmpty())

        inspectInvoiceResponse.attachment?.forEach {
            val imageData = CommonImageModel()
            // typeImage is decided from the attachment's url by CommonFunction.checkIsImageFile.
            imageData.setTypeImage(CommonFunction.checkIsImageFile(it.attachmentUrl))
            imageData.setAttachment(it.attachment)
            imageData.setPath(it.attachmentUrl)
            imageData.setName(it.attachmentName)
            InspectImagesListActivity.attachmentList.add(imageData)
        }
        // The attachment button is enabled only when there is at least one attachment, and its
        // label gets the count in brackets, so 3 files add "(3)" after the text.
        if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
            findViewById<TextView>(R.id.txtViewAttachment).text =
                getString(R.string.txt_view_file) + "(" + InspectImagesListActivity.attachmentList.size + ")"
            findViewById<RippleView>(R.id.rpvViewAttachment).isEnabled = true
        }

        // Up to five approvers fill the fixed fields, in order.
        val edtApprovals = intArrayOf(R.id.edtApproval00, R.id.edtApproval01, R.id.edtApproval02, R.id.edtApproval03, R.id.edtApproval04)
        val tilApprovals = intArrayOf(R.id.tilApproval00, R.id.tilApproval01, R.id.tilApproval02, R.id.tilApproval03, R.id.tilApproval04)
        // take(5) keeps the index inside the five field ids. A sixth approver and any later ones
        // are not shown, and fields without an approver are left as the layout has them.
        inspectInvoiceResponse.approvals?.take(5)?.forEachIndexed { index, approval ->
            setApproval(approval, edtApprovals[index], tilApprovals[index])
        }
    }

    /** Shows "First Last (CODE)", without the bracket when the code is empty, and reveals the field. */
    private fun setApproval(approval: Approvals, edtApproval: Int, tilApproval: Int) {
        // A fresh builder is set before every approver so the previous name is not carried into
        // this one.
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(edtApproval).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(tilApproval), true)
    }

    private fun getInvoiceData() {
        if (invoiceIDFromIntent.isEmpty()) finish()
        val mJsonObject = JSONObject()
        mJsonObject.put("invoice_id", invoiceIDFromIntent)
        mJsonObject.put("company_id", Integer.valueOf(getLocalSharedStorage().companyId).toInt())
        mJsonObject.put("device_info", getGetDeviceInfoJSON())
        inspectInvoiceVm.getInvoiceDetails(mJsonObject, getAPIHeader()).observe(this, Observer {
            // A null answer keeps the empty list, and setValuesToUI still runs, so the empty view
            // is shown.
            it?.let {
                invoiceDetails = it
            }
            setValuesToUI()
        })
    }

    /** Approve ("1") or reject ("2", with its reason); a done update closes the screen. */
    private fun updateApprovalStatus(status: String, reason: String) {
        val request = ApproveInvoiceRequest()
        request.companyId = Integer.valueOf(getLocalSharedStorage().companyId).toInt()
        request.invoiceId = invoiceIDFromIntent
        request.userid = getLocalSharedStorage().userId
        request.status = status
        request.reason = reason
        // If the request cannot be turned into JSON, nothing is sent.
        val jsonObject = CommonFunction.getJSONObjectForRequest(request) ?: return
        jsonObject.put("device_info", getGetDeviceInfoJSON())
        // Unlike the detail request, this body goes to the view model as a JSON string.
        inspectInvoiceVm.getUpdateInvoiceStatusResponse(jsonObject.toString(), getAPIHeader()).observe(this, Observer {
            // Success needs a non-null answer with status true; a null success message is shown as
            // empty text.
            if (it != null && it.status) {
                UiUtils.showSuccessToast(mContext, it.message ?: "")
                finish()
            } else {
                // Otherwise the server message, or a generic error, is shown, and the screen stays
                // open for another try.
                UiUtils.showErrorToast(mContext, it?.message ?: getString(R.string.error_unknown))
            }
        })
        getProgressBarListener()
        getErrorListener()
    }

    private fun getErrorListener() {
        inspectInvoiceVm.getError().observe(this, Observer {
            // Each value the view model posts shows a toast; null falls back to the generic error.
            UiUtils.showErrorToast(this, it ?: getString(R.string.error_unknown))
        })
    }

    private fun getProgressBarListener() {
        inspectInvoiceVm.getProgressBarVisibility().observe(this, Observer {
            // Comparing with true treats a null value as hidden.
            if (it == true) {
                startProgress(findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            } else {
                stopProgress(findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar))
            }
        })
    }
}
