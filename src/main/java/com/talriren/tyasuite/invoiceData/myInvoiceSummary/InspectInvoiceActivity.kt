/*
 * Loads one invoice by the id passed in the launching intent and shows it read-only: location,
 * vendor, number, date, amount, attachments and approvers. The id is read first, then a JSON
 * request goes to InspectInvoiceVm, and the LiveData it returns feeds invoiceDetails and then
 * setValuesToUI. Attachments are copied into InspectImagesListActivity's static attachmentList,
 * which the attachment button opens with no extras. Progress and error LiveData are observed
 * separately from the data. getInvoiceData needs inspectInvoiceVm, a lateinit set in initObject,
 * to be set before it runs.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary

import android.app.AlertDialog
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.google.android.material.textfield.TextInputLayout
import com.talriren.tyasuite.R
import com.talriren.tyasuite.commonImage.CommonImageModel
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.Approvals
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.InspectInvoiceResponse
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.vm.InspectInvoiceVm
import com.talriren.tyasuite.utility.BaseActivity
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import com.victor.loading.rotate.RotateLoading

import org.json.JSONObject

class InspectInvoiceActivity : BaseActivity() {


    /**
     * Stays empty when the extra is missing, and getInvoiceData then closes the screen.
     */
    private var invoiceIDFromIntent: String = ""
    private lateinit var inspectInvoiceVm: InspectInvoiceVm
    /**
     * Replaced as a whole each time the observer delivers a non-null list, and only element 0 is
     * ever shown.
     */
    private lateinit var invoiceDetails: ArrayList<InspectInvoiceResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout is set before super.onCreate, so views exist for any lookups made while the
        // base class sets up.
        setContentView(R.layout.activity_inspect_invoice)
        super.onCreate(savedInstanceState)
        // Must run before getInvoiceData, because the request body carries this id.
        initIntentData()
        getInvoiceData()
        getProgressBarListener()
        getErrorListener()
    }

    override fun initView() {
        findViewById<AppCompatTextView>(R.id.txtHeading).text =
            getString(R.string.hd_invoice_details)
        findViewById<AppCompatTextView>(R.id.txtCompanyName).text =
            getLocalSharedStorage().companyTitle
    }

    override fun initObject() {
        inspectInvoiceVm = ViewModelProvider(this).get(InspectInvoiceVm::class.java)
        invoiceDetails = ArrayList()
        // setValuesToUI only appends to this static list, so clearing it here keeps another
        // invoice's attachments from being counted or shown.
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
        // No extras are passed; the attachments are shared through the static list filled in
        // setValuesToUI.
        findViewById<RippleView>(R.id.rpvViewAttachment).setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            startActivity(Intent(getActivity(), InspectImagesListActivity::class.java))
        }
    }

    override fun checkSwitchCompany() {
        checkSwitchCompanyVisibility(findViewById<View>(R.id.rpvSwitchCompany))
    }

    private fun initIntentData() {
        // With no extras at all, the id keeps its empty default.
        intent.extras?.let {
            invoiceIDFromIntent = it.getString("INSPECT_INVOICE_INVOICE_ID").orEmpty()
        }
    }


    private fun setValuesToUI() {

        // An empty response shows the empty layout and leaves every field untouched.
        if (invoiceDetails.isEmpty()) {
            displayEmptyView(
                findViewById<ScrollView>(R.id.scroll_view_parent),
                findViewById<LinearLayout>(R.id.llEmpty)
            )
            return
        }
        // Only the first response item is displayed, even if more arrive.
        val inspectInvoiceResponse = invoiceDetails[0]

        //Location
        setStringBuilder(
            StringBuilder().append(inspectInvoiceResponse.nickName.orEmpty())
                .append(
                    if (inspectInvoiceResponse.location9digitCode.isNullOrEmpty()) "" else " (${inspectInvoiceResponse.location9digitCode})"
                )
        )
        // The builder shared through the base-class helpers is replaced before each use. For
        // example, nick name "Main Store" with code "123456789" gives "Main Store (123456789)",
        // and a null or empty code gives just "Main Store".
        findViewById<AppCompatEditText>(R.id.edtLocation).setText(getStringBuilder().toString())
        //Vendor Code
        setStringBuilder(
            StringBuilder()
                .append(inspectInvoiceResponse.vendorFirstName.orEmpty()).append(" ")
                .append(inspectInvoiceResponse.vendorLastName.orEmpty())
                .append(
                    if (inspectInvoiceResponse.vendorCode.isNullOrEmpty()) "" else " (${inspectInvoiceResponse.vendorCode})"
                )
        )
        // Names are joined by one space even when missing, so null first and last names with code
        // "V01" give " (V01)", and all three null give a single space.
        findViewById<AppCompatEditText>(R.id.edtSelectVendor).setText(getStringBuilder().toString())
        findViewById<AppCompatEditText>(R.id.edtInvoiceNumber)
            .setText(inspectInvoiceResponse.invoiceNo.orEmpty())

        // A null date is passed on as an empty string rather than skipped.
        findViewById<AppCompatEditText>(R.id.edtInvoiceDate).setText(
            CommonFunction.convertDateFormatForUI(inspectInvoiceResponse.invoiceDate.orEmpty())
        )
        findViewById<AppCompatEditText>(R.id.edtAmountInclusiveTax)
            .setText(inspectInvoiceResponse.invoiceAmount.orEmpty())

        // Each attachment becomes a CommonImageModel whose image flag comes from checking its URL,
        // and a null or empty list adds nothing.
        inspectInvoiceResponse.attachment?.let {
            if (it.isNotEmpty()) {
                for (index in it.indices) {
                    val imageData = CommonImageModel()
                    imageData.setTypeImage(
                        CommonFunction.checkIsImageFile(it[index].attachmentUrl)
                    )
                    imageData.setAttachment(it[index].attachment)
                    imageData.setPath(it[index].attachmentUrl)
                    imageData.setName(it[index].attachmentName)
                    InspectImagesListActivity.attachmentList.add(imageData)
                }

                // For three attachments the label reads the view-file text followed by "(3)". The
                // button is enabled only here, so it otherwise keeps its layout state.
                if (InspectImagesListActivity.attachmentList.isNotEmpty()) {
                    findViewById<TextView>(R.id.txtViewAttachment).text =
                        getString(R.string.txt_view_file) + "(" + InspectImagesListActivity.attachmentList.size + ")"
                    findViewById<RippleView>(R.id.rpvViewAttachment).isEnabled = true
                }
            }
        }

        inspectInvoiceResponse.approvals?.let {
            if (it.isEmpty()) {
                // Returning exits setValuesToUI, which is safe only because approvals are the last
                // section; a null list skips this block too.
                return
            } else {
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).layoutManager =
                    LinearLayoutManager(this)
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).setHasFixedSize(true)
                // The adapter reports a tapped row by position into this same approvals list, and
                // a dialog opens only when that approval has a non-null reason.
                val ad = ApprovalStatusAd(this,it,object : ApprovalStatusAd.CallBack {
                    override fun showDialog(position: Int) {
                        it[position].reason?.let {
                            AlertDialog.Builder(this@InspectInvoiceActivity)
                                .setTitle("Reason")
                                .setMessage(it)
                                .setCancelable(true)
                                .setPositiveButton("OK") { dialog, which -> dialog.dismiss() }
                                .create()
                                .show()
                        }
                    }
                })
                findViewById<RecyclerView>(R.id.rpvApprovalStatus).adapter = ad
                // Besides the list, the first one to five approvers fill fixed fields in order. A
                // list of six or more matches no branch, so none of the fixed fields are filled.
                when (it.size) {
                    1 -> {
                        setApproval00(it[0])
                    }
                    2 -> {
                        setApproval00(it[0])
                        setApproval01(it[1])
                    }
                    3 -> {
                        setApproval00(it[0])
                        setApproval01(it[1])
                        setApproval02(it[2])
                    }
                    4 -> {
                        setApproval00(it[0])
                        setApproval01(it[1])
                        setApproval02(it[2])
                        setApproval03(it[3])
                    }
                    5 -> {
                        setApproval00(it[0])
                        setApproval01(it[1])
                        setApproval02(it[2])
                        setApproval03(it[3])
                        setApproval04(it[4])
                    }
                }
            }
        }
    }

    /**
     * Builds "First Last (CODE)", leaving out the parenthesised code when it is null or empty,
     * then passes true to renderView for the first approver's TextInputLayout.
     */
    private fun setApproval00(approval: Approvals) {
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(R.id.edtApproval00).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(R.id.tilApproval00), true)
    }

    /**
     * Same format as setApproval00, written to the second approver's field.
     */
    private fun setApproval01(approval: Approvals) {
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(R.id.edtApproval01).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(R.id.tilApproval01), true)
    }

    /**
     * Same format as setApproval00, written to the third approver's field.
     */
    private fun setApproval02(approval: Approvals) {
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(R.id.edtApproval02).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(R.id.tilApproval02), true)
    }

    /**
     * Same format as setApproval00, written to the fourth approver's field.
     */
    private fun setApproval03(approval: Approvals) {
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(R.id.edtApproval03).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(R.id.tilApproval03), true)
    }

    /**
     * Same format as setApproval00, written to the fifth approver's field.
     */
    private fun setApproval04(approval: Approvals) {
        setStringBuilder(StringBuilder())
        getStringBuilder()?.append(approval.approvalFirstName.orEmpty())?.append(" ")
            ?.append(approval.approvalLastName.orEmpty())
        if (approval.approvalCode.orEmpty().isNotEmpty()) {
            getStringBuilder()?.append(" (")?.append(approval.approvalCode)?.append(")")
        }
        findViewById<AppCompatEditText>(R.id.edtApproval04).setText(getStringBuilder().toString())
        renderView(findViewById<TextInputLayout>(R.id.tilApproval04), true)
    }

    private fun getInvoiceData() {
        // An empty id closes the screen.
        if (invoiceIDFromIntent.isEmpty()) finish()
        val mJsonObject = JSONObject()
        mJsonObject.put("invoice_id", invoiceIDFromIntent)
        // The stored company id is a string parsed to an int; Integer.valueOf throws
        // NumberFormatException if it is not numeric.
        mJsonObject.put("company_id", Integer.valueOf(getLocalSharedStorage().companyId).toInt())
        mJsonObject.put("device_info", getGetDeviceInfoJSON())
        // If getInvoiceDetails returns null, no observer is attached and the fields stay empty. A
        // null delivery keeps the previous list but still calls setValuesToUI, so a first null
        // result shows the empty view.
        inspectInvoiceVm.getInvoiceDetails(mJsonObject, getAPIHeader())?.observe(this, Observer {
            it?.let {
                invoiceDetails = it
            }
            setValuesToUI()
        })
    }

    private fun getErrorListener() {
        // A null error message falls back to the generic unknown-error string.
        inspectInvoiceVm.getError().observe(this, Observer {
            UiUtils.showErrorToast(
                this,
                it ?: getString(R.string.error_unknown)
            )
        })
    }

    private fun getProgressBarListener() {
        inspectInvoiceVm.getProgressBarVisibility().observe(this, Observer {
            // Comparing with true treats a null visibility value as false, so null stops the
            // progress indicator.
            if (it == true) {
                startProgress(
                    findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar)
                )
            } else {
                stopProgress(
                    findViewById<CardView>(R.id.cdProgressBar), findViewById<RotateLoading>(R.id.rlProgressBar)
                )
            }
        })
    }
}
