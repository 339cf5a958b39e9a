/*
 * Shows a searchable list of approvers passed in through the launching intent's bundle. onCreate
 * builds the adapter with an empty list before reading the bundle, so the real data arrives later
 * through setNotifyDataChanged. Pressing the keyboard's search action runs an exact-match search
 * on an IO worker and posts the matches back to the adapter. Clearing the search text restores the
 * full list, and the close icon finishes the activity.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Approver_details
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class ApprovalListActivity : AppCompatActivity() {

    private lateinit var approvalsListAd: ApprovalsListAd
    private var approvalsList: ArrayList<Approver_details>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, which uses the lateinit adapter. In the reverse order,
        // the first read of the adapter would throw.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        approvalsList = ArrayList()
    }

    private fun monitorClicks() {
        // Returning false leaves the action unconsumed, so the keyboard's default handling still
        // runs after the search starts.
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                    getSearchKeyWord()

                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

                // Only an empty field changes the list here. Typing does not filter live; a search
                // waits for the search action.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    approvalsListAd.setNotifyDataChanged(approvalsList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })

        imgCancelTop.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                CommonFunction.preventDoubleClick(v)

                finish()
            }
        })
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")

        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }

        // The bundled list replaces the empty one used when the adapter was created. It also
        // becomes the source that searches and the clear-field reset read from.
        approvalsList = bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as ArrayList<Approver_details>
        approvalsListAd.setNotifyDataChanged(approvalsList ?: ArrayList())

    }

    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        approvalsListAd = ApprovalsListAd(approvalsList ?: ArrayList(), this)
        rvValues.adapter = approvalsListAd
    }

    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        } else {
            Coroutine.iOWorker {
                // The query is lowercased and trimmed once, and each name and code below gets the
                // same treatment before the comparison. So a query " e12 " matches the code "E12"
                // but not "E123".
                val enteredSearchKeyword = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val lstSorted: ArrayList<Approver_details> = ArrayList()

                approvalsList?.let {
                    for (approver_details in it) {

                        val first_names = approver_details.approver_first_name ?: ""
                        val last_names = approver_details.approver_last_name ?: ""
                        val employee_codes = approver_details.approver_employeecode ?: ""

                        // exact match on first name, last name or employee code
                        if (enteredSearchKeyword == first_names.toLowerCase(Locale.getDefault()).trim() || enteredSearchKeyword == last_names.toLowerCase(Locale.getDefault()).trim() || enteredSearchKeyword == employee_codes.toLowerCase(Locale.getDefault()).trim()) {
                            lstSorted.add(approver_details)
                        }

                    }
                }

                // The adapter update and the toast must run on the main thread, so the matches are
                // handed back from the IO worker here.
                Coroutine.mainWorker {
                    approvalsListAd.setNotifyDataChangedSort(lstSorted)

                    // When nothing matches, a toast names the searched text.
                    if (lstSorted.isEmpty()) {
                        UiUtils.showInfoToast(this@ApprovalListActivity, "Nothing found on $enteredSearchKeyword")
                    }
                }
            }
        }
    }
}
