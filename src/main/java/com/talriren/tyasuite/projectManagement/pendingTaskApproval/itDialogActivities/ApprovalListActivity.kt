/*
 * Shows approver details passed in through an intent bundle as a searchable list and closes when
 * the cancel icon is tapped. onCreate sets up the listeners, builds the adapter over an empty
 * list, then reads the bundle and pushes the received list into the adapter. The adapter has to
 * exist before getInitIntent runs or before any search text changes, because both use it.
 * Filtering runs on an IO worker against the full list and sends the result back on the main
 * worker, and clearing the search box restores the full list.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Approver_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList
import java.util.Locale

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

class ApprovalListActivity : AppCompatActivity() {

    // Declared lateinit, so initRecyclerView must run before the text watcher or getInitIntent
    // uses it.
    private lateinit var approvalsListAd: ApprovalsListAd
    // Keeps the full list as received; filtering only changes the adapter's data, so this list is
    // what gets restored.
    private var approvalsList: ArrayList<Approver_details>? = null
    private var bundle: Bundle? = null

    /**********************************************************************************************/
    //overriding methods
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    /**********************************************************************************************/
    //init work
    private fun initObject() {
        approvalsList = arrayListOf()
    }

    /**********************************************************************************************/
    //monitor clicks
    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false lets the default editor action handling still run after the
                // search starts.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // This runs on every edit, but only an emptied box changes the list; typing alone
                // filters nothing until the search action is pressed.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    approvalsListAd.setNotifyDataChanged(approvalsList ?: arrayListOf())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        imgCancelTop.setOnClickListener() { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }

    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        // Without the bundle the activity closes before any list is shown.
        if (bundle == null) {
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST") val list =
            bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Approver_details>
        approvalsList = list
        approvalsListAd.setNotifyDataChanged(approvalsList ?: arrayListOf())
    }


    /**********************************************************************************************/
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // approvalsList is still empty here, so the adapter shows nothing until getInitIntent
        // supplies the data.
        approvalsListAd = ApprovalsListAd(approvalsList ?: arrayListOf(), this)
        rvValues.adapter = approvalsListAd

    }

    /**********************************************************************************************/
    //get search key word to filter from approvals list
    private fun getSearchKeyWord() {

        // An empty search only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        Coroutine.iOWorker {
            // The keyword is lowercased with the default locale and trimmed, the same way as each
            // field below.
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filteredList = arrayListOf<Approver_details>()

            approvalsList?.forEach {
                // Null fields become "", which can never match because an empty keyword already
                // returned above.
                val engineerName = it.approver_first_name ?: ""
                val lastName = it.approver_last_name ?: ""
                val engineerCode = it.approver_employeecode ?: ""

                // Matching is exact on a whole field, not a substring: the keyword "sam" matches
                // the first name " Sam" but not "Samuel".
                if (keyWord == engineerName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == lastName.lowercase(Locale.getDefault()).trim() ||
                    keyWord == engineerCode.lowercase(Locale.getDefault()).trim()
                ) {
                    filteredList.add(it)
                }
            }

            Coroutine.mainWorker {
                approvalsListAd.setNotifyDataChanged(filteredList)
                // With no matches the list is cleared and a toast names the keyword.
                if (filteredList.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }
    }


}
