/*
 * Lets the user pick one approval from a list passed in by the calling screen, and returns it as
 * the activity result. onCreate reads the serialized list from the launch intent and hands it to
 * an ApprovalAd adapter. Pressing search filters the list on a background coroutine and posts the
 * matches back on the main thread; clearing the box restores the full list. Tapping an item
 * finishes with RESULT_OK, and the cancel image finishes without a result.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialogAd.ApprovalAd
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.Approvals
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.ArrayList
import java.util.Locale

class ApprovalActivity : AppCompatActivity() {

    private var bundle:Bundle?= null
    var approvalsList:ArrayList<Approvals>?= null
    var approvalsAd: ApprovalAd?= null

    /**
     * Order matters: initObjects runs before getInitIntent so the passed list replaces the empty
     * one, and initRecyclerView runs last so the adapter is built with that list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        initView()
        monitorClicks()
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    /**
     * Finishes when the launch intent carries no bundle under this key.
     */
    private fun getInitIntent(){
        bundle = Bundle()
        bundle = intent.getBundleExtra("RAISE_INVOICE_APPROVAL_BUNDLE")
        if(bundle == null){
            finish()
            return
        }
        approvalsList = bundle?.getSerializable("RAISE_INVOICE_APPROVAL_LIST") as ArrayList<Approvals>
    }

    private fun initObjects(){
        approvalsList = ArrayList()
    }

    private fun monitorClicks(){
        edtSearch.setOnEditorActionListener { v, actionId, event ->
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                getSearchKeyWord()
            }
            // Returning false lets the keyboard's default action handling continue after the
            // search.
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Clearing the box resets the adapter to the full, unfiltered list.
                if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
                    approvalsAd?.setNotifyDataChanged(approvalsList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        imgCancel.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@ApprovalActivity)
        rvValues.setHasFixedSize(true)
        approvalsAd = ApprovalAd(approvalsList ?: ArrayList(),this@ApprovalActivity, object :ApprovalAd.ClickedView{
            override fun clickedResult(result: Approvals) {
                // Sends back only the chosen item, reusing the input key names so the caller reads
                // it the same way it sent the list.
                bundle = Bundle()
                bundle?.putSerializable("RAISE_INVOICE_APPROVAL_LIST", result)
                val intent = Intent()
                intent.putExtra("RAISE_INVOICE_APPROVAL_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        rvValues.adapter = approvalsAd
    }

    private fun getSearchKeyWord(){
        // An empty query only hides the keyboard and leaves the current list shown.
        if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
            CommonFunction.hideKeyboard(this@ApprovalActivity, edtSearch)
            return
        }
        Coroutine.iOWorker {
            // Keep approvals whose first or last name equals the search text, ignoring case and surrounding spaces
            val searchValue = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val approvals = ArrayList<Approvals>()
            for (item in approvalsList ?: ArrayList()) {
                val firstName = item.first_name ?: ""
                val lastName = item.last_name ?: ""
                // This is whole-name equality, not a substring match: the query "Anna " matches
                // first name "anna", but "Ann" does not.
                if(searchValue == firstName.lowercase(Locale.getDefault()).trim() || searchValue == lastName.lowercase(Locale.getDefault()).trim()){
                    approvals.add(item)
                }
            }
            // Adapter updates are posted back to the main thread.
            Coroutine.mainWorker {
                approvalsAd?.setNotifyDataChanged(approvals)
            }
        }
    }

    private fun initView() {

    }
}
