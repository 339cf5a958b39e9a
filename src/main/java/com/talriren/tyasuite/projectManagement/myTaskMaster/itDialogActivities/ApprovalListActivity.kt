/*
 * Takes the approver list from the launching intent, shows it, and lets the user narrow it with an
 * exact, case-insensitive match. onCreate must build the adapter in initRecyclerView before
 * getInitIntent hands it the received list. The listeners set up in monitorClicks only reach the
 * adapter once the user types. A search runs its match in a background coroutine and switches back
 * to the main thread to update the adapter. Clearing the search box puts the full approvalsList
 * back, and the close icon finishes the activity.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Approver_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

/**
 * Shows the approvers of a task and lets the user search them
 * by first name, last name or employee code.
 */
class ApprovalListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null

    /**
     * Holds the full, unfiltered approver list. Search results never overwrite it, so every search
     * and every reset starts from it.
     */
    private var approvalsList: ArrayList<Approver_details>? = null
    private lateinit var approvalsListAd: ApprovalsListAd

    /**
     * OnCreate Method
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)

        super.onCreate(savedInstanceState)

        initObject()

        monitorClicks()

        initRecyclerView()

        getInitIntent()
    }

    /*
    Initialize objects.
     */
    private fun initObject() {
        approvalsList = ArrayList()
    }

    /** ------------------------------------------------------------------------
     * SET LISTENERS
     * ------------------------------------------------------------------------- */
    /*
        Description: Set listeners
     */
    private fun monitorClicks() {

        //SEARCH FUNCTIONALITY------------------------------------------------------
        edtSearch.setOnEditorActionListener(TextView.OnEditorActionListener { textView, i, keyEvent ->

            if (i == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor's default handling of the action in place.
            false

        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only an empty box triggers this; typing letters does not filter anything, since
                // searching happens only on the search action.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {

                    approvalsListAd.setNotifyDataChanged(approvalsList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        //CANCEL DIALOG---------------------------------------------------
        imgCancelTop.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
    }

    /**
     * Get data if any from previous activity
     */
    private fun getInitIntent() {

        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        // Without the bundle there is nothing to show, so the activity closes.
        if (bundle == null){
            finish()
            return
        }

        // The cast assumes the serializable extra is an ArrayList of Approver_details.
        approvalsList = bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Approver_details>

        approvalsListAd.setNotifyDataChanged(approvalsList ?: ArrayList())
    }

    /** ------------------------------------------------------------------------
     * CHECKBOX RECYCLER VIEW
     * ------------------------------------------------------------------------- */
    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        // approvalsList is still the empty list from initObject at this point; the real data
        // arrives later through setNotifyDataChanged in getInitIntent.
        approvalsListAd = ApprovalsListAd(approvalsList ?: ArrayList(), this)
        rvValues.adapter = approvalsListAd
    }

    /** ------------------------------------------------------------------------
     * UICOMPONENTS SEARCH
     * ------------------------------------------------------------------------- */
    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard and leaves the list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val searchText = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()

            val approversList = ArrayList<Approver_details>()

            approvalsList?.forEach { approversDetails ->

                val firstName = approversDetails.approver_first_name?: ""
                val lastName = approversDetails.approver_last_name?: ""
                val empCode = approversDetails.approver_employeecode?: ""

                // Matching is whole-value equality after lowercasing and trimming both sides, not
                // a substring test. For example, "e102" or " E102 " finds employee code E102, but
                // "e10" finds nothing.
                if (searchText == firstName.toLowerCase(Locale.getDefault()).trim()
                    || searchText == lastName.toLowerCase(Locale.getDefault()).trim()
                    || searchText == empCode.toLowerCase(Locale.getDefault()).trim()){
                        approversList.add(approversDetails)
                }
            }

            // The adapter is updated on the main thread because views can only be touched there.
            Coroutine.mainWorker {
                approvalsListAd.setNotifyDataChanged(approversList)

                // An empty result still replaces the list, so the list shows blank alongside the
                // toast.
                if (approversList.isEmpty())
                    UiUtils.showInfoToast(this, "Nothing found on $searchText")

            }
        }
    }
}
