/*
 * Shows a list of approvers passed in through an intent bundle, lets the user tick them, select or
 * unselect all, and search them, then returns the chosen list to the caller. onCreate builds empty
 * lists, then the adapter, then reads the intent, then wires the listeners. That order matters
 * because reading the intent calls checkAndUpdateView, which dereferences approvalAd. The adapter
 * reports back through the ClickedView callbacks. When Done is pressed, clickedApprovals packs the
 * adapter's result into a bundle with the same keys used on input and finishes with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.ApprovalAd
import com.talriren.tyasuite.projectManagement.createTask.model.approvals.ApprovalResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class ApprovalActivity : AppCompatActivity() {
    internal var approvalAd: ApprovalAd? = null
    /**
     * approverList is the full list used for searching and for restoring the view once the search
     * field is cleared. approverListCopy is the list whose selection flags the select-all and
     * unselect-all rows change.
     */
    internal var approverList: ArrayList<ApprovalResponse>? = null
    private var approverListCopy: ArrayList<ApprovalResponse>? = null
    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        initRecyclerView()
        // This must run after initRecyclerView, because checkAndUpdateView uses approvalAd!! and
        // would throw if the adapter were still null.
        getInitIntent()
        monitorClicks()

    }

    fun initObject() {
        approverList = ArrayList()
        approverListCopy = ArrayList()
    }

    fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                this@ApprovalActivity.getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the search.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Clearing the field undoes a search. It puts the full list back into the adapter
                // and re-enables Done, which an empty search result may have disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    this@ApprovalActivity.approvalAd?.setNotifyDataChanged(approverList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }
        })
        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            chkUnSelectAll.isChecked = false
            CommonFunction.toggleVisibility(rpvUnSelectAll)
            approverListCopy!!.forEach {
                it.isItemSelected = true
            }
            approvalAd!!.setNotifyDataChanged(approverListCopy ?: ArrayList())
        }
        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            chkSelectAll.isChecked = false
            approverListCopy!!.forEach {
                it.isItemSelected = false
            }
            approvalAd!!.setNotifyDataChanged(approverListCopy ?: ArrayList())
        }
        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            approvalAd!!.triggerResult()
        }
    }

    /**
     * Counts the selected items to set up the header rows. With 3 of 3 selected, select-all is
     * ticked and the unselect-all row is shown. An empty list also ticks select-all, since 0
     * equals size 0. Nothing here ever unticks the boxes or hides the row.
     */
    private fun checkAndUpdateView(){
        var isItemSelected = 0
        approverListCopy!!.forEach {
            if(it.isItemSelected){
                ++isItemSelected
            }
        }
        if(isItemSelected == approverListCopy!!.size){
            chkSelectAll.isChecked = true
        }
        if(isItemSelected > 0){
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        approvalAd!!.setNotifyDataChanged(approverListCopy ?: ArrayList())

    }


    private fun getInitIntent() {
        bundle = Bundle()
        bundle = getIntent().getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        // Without the bundle the activity closes at once, so the caller gets no result.
        if (bundle == null) {
            finish()
            return
        }
        // The cast requires the key to hold an ArrayList of ApprovalResponse, and a missing key
        // fails the non-null cast.
        approverList = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<ApprovalResponse>
        approverListCopy = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<ApprovalResponse>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@ApprovalActivity)
        rvValues.setHasFixedSize(true)
        // At this point the adapter is built over the empty list from initObject. The real data
        // reaches it later through setNotifyDataChanged in checkAndUpdateView.
        approvalAd = ApprovalAd(approverListCopy ?: ArrayList(), this@ApprovalActivity, object : ApprovalAd.ClickedView {
            override fun clickedApprovals(result: ArrayList<ApprovalResponse>?) {
                // The result is copied into a fresh list and returned under the same bundle and
                // list keys this activity reads. This lets the caller reopen the screen with the
                // previous selection.
                approverList = ArrayList()
                approverList!!.addAll(result ?: ArrayList())
                bundle = Bundle()
                bundle!!.putSerializable("CREATE_TASK_APPROVER_LIST", approverList)
                val returnIntent = Intent()
                returnIntent.putExtra(
                    "CREATE_TASK_APPROVER_BUNDLE",
                    bundle
                )
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A single item toggle means the selection may no longer be uniform. Both header
                // boxes are cleared and the unselect-all row is shown.
                if(clicked){
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if(chkSelectAll.isChecked){
                        chkSelectAll.isChecked = false
                    }
                    if(chkUnSelectAll.isChecked){
                        chkUnSelectAll.isChecked = false
                    }
                }
            }

            override fun allItemClicked(status: Boolean) {
                // Only a true status is handled. A false status leaves the select-all box and its
                // label as they are.
                if(status){
                    if(!chkSelectAll.isChecked){
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = this@ApprovalActivity.resources!!.getString(R.string.txt_un_select_all)
                    }
                }
            }
        })
        rvValues.adapter = approvalAd
    }

    /**
     * Pressing search on an empty field only hides the keyboard. Otherwise approverList is
     * filtered by whole-field equality after lowercasing and trimming, not by substring. So "ana"
     * matches a first name of "Ana " but not "Anastasia".
     */
    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val matchedArray = ArrayList<ApprovalResponse>()
            // The search reads approverList, not approverListCopy. Results therefore come from the
            // original list, and the selection flags set through the header rows are not the ones
            // consulted.
            approverList?.forEach {
                val firstName = it.firstName ?: ""
                val secondName = it.lastName ?: ""
                val empId = it.employeeCode ?: ""
                if (keyWord == firstName.toLowerCase(Locale.getDefault()).trim() || keyWord == secondName.toLowerCase(
                        Locale.getDefault()
                    ).trim() || keyWord == empId.toLowerCase(Locale.getDefault()).trim()
                ) {
                    matchedArray.add(it)
                }
            }
            // notify on UI thread
            Coroutine.mainWorker {
                // The adapter update and the toast are placed inside Coroutine.mainWorker because
                // they touch views.
                approvalAd?.setNotifyDataChangedSort(matchedArray)
                if (matchedArray.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@ApprovalActivity,
                        "Nothing found on $keyWord"
                    )
                    // Done stays disabled after an empty result until the next search or clearing
                    // the field enables it again.
                    imgDone.isEnabled = false
                }
            }

        }
    }
}
