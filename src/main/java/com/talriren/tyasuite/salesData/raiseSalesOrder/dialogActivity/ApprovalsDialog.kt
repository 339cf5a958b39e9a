/*
 * Activity shown as a picker dialog that lists approval items passed in through an intent bundle
 * and returns the tapped item to the caller as its result. The full list is held in a field, and
 * the adapter is fed either that list or a filtered copy. Filtering runs only when the keyboard
 * search action is pressed, matching the keyword exactly against first name, last name or employee
 * code. Clearing the search box restores the full list.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd.ApprovalAd
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalsItem
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_dialog_with_list.*

import java.util.ArrayList
import java.util.Locale

class ApprovalsDialog : AppCompatActivity() {

    /**
     * Holds the full, unfiltered list. Search results go into a separate local list, so this one
     * stays intact for restoring when the search box is cleared.
     */
    private var approvalsItemList: ArrayList<ApprovalsItem>? = null
    private lateinit var approvalAd: ApprovalAd

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        // Order matters: getIniRecyclerView must run before getInitIntent, because getInitIntent
        // calls the lateinit approvalAd and would throw UninitializedPropertyAccessException
        // otherwise. The listeners set in getMonitorView touch approvalAd only when they fire
        // later.
        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        getInitIntent()
    }

    private fun getMonitorView() {
        edt_search.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {}
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Typing does not filter. Only an empty box resets the adapter to the full list,
                // or to an empty list if the field is null.
                if (p0 == null || p0.isEmpty())
                    approvalAd.setNotifyDataChanged(approvalsItemList ?: ArrayList())
            }
        })
        edt_search.setOnEditorActionListener(object : TextView.OnEditorActionListener {

            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonFunction.hideKeyboard(this@ApprovalsDialog, edt_search)
                    getSearchKeyWord()
                }
                // Returning false reports the action as unconsumed, so the editor's default
                // handling still runs after the search.
                return false
            }
        })

        img_cancel.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                this@ApprovalsDialog.finish()
            }
        })
    }

    private fun getInitIntent() {
        val getBundle = intent.getBundleExtra(ConstantIntent.approvalsItemListIntent)
        if (getBundle != null) {
            // If the bundle is absent, the list stays the empty one created in getInitObjects, and
            // the adapter keeps showing nothing.
            approvalsItemList =
                getBundle.getSerializable(ConstantIntent.approvalsItemListBundle) as ArrayList<ApprovalsItem>
            approvalAd.setNotifyDataChanged(approvalsItemList ?: ArrayList())
        }
    }

    private fun getInitObjects() {
        approvalsItemList = ArrayList()
    }

    private fun getIniRecyclerView() {
        // The adapter starts over the empty list from getInitObjects and is refilled through
        // setNotifyDataChanged once intent data arrives.
        approvalAd = ApprovalAd(approvalsItemList ?: ArrayList(),
            this@ApprovalsDialog,
            object : ApprovalAd.ClickListener {

                // The chosen item is sent back under the same intent and bundle keys used for the
                // input list, so the caller reads it back the same way.
                override fun response(response: ApprovalsItem) {
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.approvalsItemListBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.approvalsItemListIntent, bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }

            })
        rcv_values.layoutManager = LinearLayoutManager(this@ApprovalsDialog)
        rcv_values.setHasFixedSize(true)
        rcv_values.adapter = approvalAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edt_search).isEmpty()) {
            UiUtils.showInfoToast(
                this@ApprovalsDialog,
                getString(R.string.info_keyword_cannot_be_empty)
            )
        } else {
            // Matching is exact after lowercasing and trimming both sides. For example, the
            // keyword " Ravi " becomes "ravi", which matches a firstName of "RAVI" but not
            // "Ravinder". A null name or code becomes an empty string, which never matches.
            Coroutine.iOWorker {
                val searchKey =
                    CommonFunction.getTextFromEditText(edt_search).lowercase(Locale.getDefault()).trim()
                // This local list shadows the field, which is why the loop below reaches the full
                // list through this@ApprovalsDialog.
                val approvalsItemList = ArrayList<ApprovalsItem>()
                // Keep items whose first name, last name or employee code equals the keyword exactly
                this@ApprovalsDialog.approvalsItemList?.forEach { item ->
                    val firstName = item.firstName ?: ""
                    val lastName = item.lastName ?: ""
                    val employeeCode = item.employeeCode ?: ""
                    if (searchKey == firstName.lowercase(Locale.getDefault())
                            .trim() || searchKey == lastName.lowercase(Locale.getDefault())
                            .trim() || searchKey == employeeCode.lowercase(Locale.getDefault())
                            .trim()
                    ) approvalsItemList.add(item)
                }
                // Adapter updates and toasts are posted back to the main worker, because views
                // must be touched on the UI thread.
                Coroutine.mainWorker {
                    approvalAd.setNotifyDataChanged(approvalsItemList)
                    if (approvalsItemList.isNullOrEmpty()) {
                        UiUtils.showInfoToast(
                            this@ApprovalsDialog,
                            "Nothing found on $searchKey"
                        )
                    }
                }
            }

        }
    }
}
