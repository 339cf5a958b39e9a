/*
 * Sends the invoice JSON to the view model's save call along with the activity's API header. It
 * then reacts to each response that the returned LiveData emits, tied to the activity's lifecycle.
 * A successful save shows the server message and resets the form, currency and session state,
 * ready for a new invoice. A failed save only shows the message and leaves the entries in place so
 * the user can try again.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.saveInvoice.SaveInvoiceResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import org.json.JSONObject

internal fun RaiseSalesInvoiceActivity.observeSaveInvoice(jsonObject: JSONObject) {
    // The result is nullable; when it is null, the safe call below registers no observer and
    // nothing here clears the progress flag.
    val liveData =
            viewModel.hitSaveSalesInvoiceAPI(jsonObject, getAPIHeader())

    liveData?.observe(this, object : Observer<SaveInvoiceResponse> {
        override fun onChanged(saveInvoiceResponse: SaveInvoiceResponse) {
            // Cleared before the status check so the progress indicator stops on both success and
            // failure.
            viewModel.progressBar.value = false
            if (saveInvoiceResponse.isStatus) {
                UiUtils.showSuccessToast(
                        this@observeSaveInvoice,
                    saveInvoiceResponse.message ?: ""
                )

                getSetEveryFieldEmpty()

                getEmptyAllCurrency()

                getEmptySession()

                // After a save the date field is reset to today rather than left blank.
                val edtInvoiceDate: AppCompatEditText = findViewById(R.id.edt_invoice_date)
                edtInvoiceDate.setText(CommonFunction.getCurrentDate())

                val edtInvoiceNumber: AppCompatEditText = findViewById(R.id.edt_invoice_number)
                edtInvoiceNumber.setText("")

                // Looked up as nullable because findViewById returns null when the view is absent;
                // the view is hidden only when it is found.
                val rpvSwitchCompany: RippleView? = findViewById(R.id.rpvSwitchCompany)
                if (rpvSwitchCompany != null) {
                    CommonFunction.showOrGone(rpvSwitchCompany, false)
                }

            } else {
                UiUtils.showErrorToast(
                        this@observeSaveInvoice,
                    saveInvoiceResponse.message ?: ""
                )
            }
        }
    })
}
