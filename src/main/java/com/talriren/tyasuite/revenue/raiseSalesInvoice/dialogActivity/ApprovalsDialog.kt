/*
 * Shows a searchable list of approval entries as a dialog-style activity and returns the one the
 * user taps to the caller. onCreate runs its setup steps in a fixed order: it starts with an empty
 * list, wires the search box and cancel button, builds the adapter, then loads the list from the
 * launching intent's bundle. Search runs on the search keyboard action: matching happens on a
 * background coroutine, then the adapter is updated on the main one. The full list in
 * approvalsItemList is never changed by a search, so clearing the box restores every entry.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd.ApprovalAd
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalsItem
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

class ApprovalsDialog : AppCompatActivity() {
    private lateinit var approvalAd: ApprovalAd
    /**
     * Unfiltered source list; search results go to the adapter only and never replace it.
     */
    private var approvalsItemList: ArrayList<ApprovalsItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getInitObjects()
        getMonitorView()
        getIniRecyclerView()
        // Must run after getIniRecyclerView, because it calls the lateinit approvalAd, which would
        // throw if it were read before assignment.
        getInitIntent()
    }

    private fun getMonitorView() {
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing text does not filter; only an emptied box acts here, by showing the full
                // list again.
                if (s == null || s.isEmpty()) {
                    approvalAd.setNotifyDataChanged(approvalsItemList ?: arrayListOf())
                }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(p0: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonFunction.hideKeyboard(
                        this@ApprovalsDialog,
                        findViewById<AppCompatEditText>(R.id.edt_search)
                    )
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }
        })
        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        // With no bundle extra, the list stays as the empty one set in getInitObjects.
        intent.getBundleExtra(ConstantIntent.approvalsItemListIntent)?.let {
            approvalsItemList = it.getSerializable(ConstantIntent.approvalsItemListBundle) as ArrayList<ApprovalsItem>
            approvalAd.setNotifyDataChanged(approvalsItemList ?: arrayListOf())
        }
    }

    private fun getInitObjects() {
        approvalsItemList = arrayListOf()
    }

    private fun getIniRecyclerView() {
        // Built over the still-empty list because the intent has not been read yet; the real data
        // arrives later through setNotifyDataChanged.
        approvalAd =
            ApprovalAd(approvalsItemList ?: arrayListOf(), this, object : ApprovalAd.ClickListener {
                override fun response(response: ApprovalsItem) {
                    // The reply reuses the same two keys as the input, but under
                    // approvalsItemListBundle it holds one ApprovalsItem rather than a list, so
                    // the caller must read it as a single item.
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.approvalsItemListBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.approvalsItemListIntent, bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }

            })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = approvalAd
    }

    private fun getSearchKeyWord() {

        // A search on an empty box shows a toast and leaves the current list unchanged.
        if (CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search)).isEmpty()) {
            UiUtils.showInfoToast(
                this@ApprovalsDialog, getString(R.string.info_keyword_cannot_be_empty)
            )
            return
        }
        Coroutine.iOWorker {
            val searchTxt: String =
                CommonFunction.getTextFromEditText(findViewById<AppCompatEditText>(R.id.edt_search))
                    .lowercase(
                        Locale.getDefault()
                    ).trim()
            val vouchersResults: ArrayList<ApprovalsItem> = arrayListOf()
            approvalsItemList?.forEach {
                val firstName: String = it.firstName ?: ""
                val lastName: String = it.lastName ?: ""
                val employeeId: String = it.employeeCode ?: ""
                // Only whole-field matches count, case-insensitive and trimmed on both sides:
                // "anna" matches a first name of " Anna " but not "Annabel". Null fields are
                // compared as empty strings.
                if (searchTxt == firstName.lowercase(Locale.getDefault()).trim() || searchTxt == lastName.lowercase(
                        Locale.getDefault()
                    ).trim() || searchTxt == employeeId.lowercase(Locale.getDefault()).trim()
                ) {
                    vouchersResults.add(it)
                }
            }
            // Switches back to the main coroutine, since the adapter and toast touch the UI; an
            // empty result clears the list and shows a toast.
            Coroutine.mainWorker {
                approvalAd.setNotifyDataChanged(vouchersResults)
                if (vouchersResults.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@ApprovalsDialog, "Nothing found on $searchTxt"
                    )
                }
            }
        }


    }

}
