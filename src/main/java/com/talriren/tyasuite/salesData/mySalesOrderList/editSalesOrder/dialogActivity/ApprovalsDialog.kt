/*
 * An activity used as a picker lists approval items that arrive in the launching intent and
 * returns the tapped item as its result. The steps in onCreate depend on each other:
 * getInitObjects sets an empty list, getIniRecyclerView builds the adapter over that list, and
 * only then does getInitIntent read the serialized list and push it to the adapter. Pressing the
 * keyboard search action filters the stored list on an IO coroutine and then updates the adapter
 * on the main thread. Clearing the field restores the full list, and the cancel icon finishes
 * without setting a result.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialogActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd.ApprovalAd
import com.talriren.tyasuite.salesData.mySalesOrderList.model.approval.ApprovalsItem
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.ArrayList
import java.util.Locale

class ApprovalsDialog : AppCompatActivity() {

    lateinit var approvalAd: ApprovalAd
    /**
     * Holds the full, unfiltered list; the search reads from it and clearing the field restores
     * it, while the adapter may be showing a filtered subset.
     */
    var approvalsItemList: ArrayList<ApprovalsItem>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_dialog_with_list)
        getInitObjects()
        getMonitorView()
        // The adapter has to exist before getInitIntent calls setNotifyDataChanged on it, because
        // calling them in the reverse order would touch an uninitialized lateinit.
        getIniRecyclerView()
        getInitIntent()
    }

    private fun getMonitorView() {
        findViewById<AppCompatEditText>(R.id.edt_search).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Restore the full list once the search field is cleared
                    if (s == null || s.isEmpty()) {
                        // Clearing the field only restores the list; filtering itself waits for
                        // the search action, so typing alone never narrows the list.
                        approvalAd.setNotifyDataChanged(approvalsItemList ?: arrayListOf())
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

        // Returning false does not consume the action, so the editor's default handling still runs
        // after the search starts.
        findViewById<AppCompatEditText>(R.id.edt_search).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            false
        }

        findViewById<AppCompatImageView>(R.id.img_cancel).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                finish()
            }
        })
    }

    /**
     * When the bundle extra is absent, run is skipped and the adapter keeps the empty list from
     * getInitObjects.
     */
    private fun getInitIntent() = intent.getBundleExtra(ConstantIntent.approvalsItemListIntent)?.run {
        approvalsItemList = getSerializable(ConstantIntent.approvalsItemListBundle) as ArrayList<ApprovalsItem>
        approvalAd.setNotifyDataChanged(approvalsItemList ?: arrayListOf())
    }

    private fun getInitObjects() {
        approvalsItemList = arrayListOf()
    }

    private fun getIniRecyclerView() {
        approvalAd = ApprovalAd(
            approvalsItemList = approvalsItemList ?: arrayListOf(),
            mContext = this@ApprovalsDialog,
            clickListener = object : ApprovalAd.ClickListener {
                // The tapped item is returned under the same intent and bundle keys that carried
                // the input list, so the caller reads the result with those keys.
                override fun response(response: ApprovalsItem) {
                    val bundle = Bundle()
                    bundle.putSerializable(ConstantIntent.approvalsItemListBundle, response)
                    val intent = Intent()
                    intent.putExtra(ConstantIntent.approvalsItemListIntent, bundle)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            })
        findViewById<RecyclerView>(R.id.rcv_values).layoutManager =
            LinearLayoutManager(this@ApprovalsDialog)
        findViewById<RecyclerView>(R.id.rcv_values).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rcv_values).adapter = approvalAd
    }

    private fun getSearchKeyWord() {
        val edt = findViewById<AppCompatEditText>(R.id.edt_search)
        // Empty text only hides the keyboard, because the text watcher has already restored the
        // full list.
        if (CommonFunction.getTextFromEditText(edt).isEmpty()) {
            CommonFunction.hideKeyboard(this, edt)
            return
        }
        // Filter off the main thread, then publish the matches on the main thread
        Coroutine.iOWorker {
            // The key is lowercased and trimmed before matching; for example, " ABC " becomes
            // "abc".
            val searchKey: String = CommonFunction.getTextFromEditText(edt).lowercase(Locale.getDefault()).trim()
            val filteredList = ArrayList<ApprovalsItem>()
            approvalsItemList?.apply {
                for (item in this) {
                    val firstName = item.firstName ?: ""
                    val lastName = item.lastName ?: ""
                    val employeeCode = item.employeeCode ?: ""

                    // These are equality checks, not containment, so "abc" matches an employee
                    // code "ABC" but not "ABC1". An item is kept if any one of its three fields
                    // matches.
                    if (
                        searchKey == firstName.lowercase(Locale.getDefault()).trim().toString()
                        || searchKey == lastName.lowercase(Locale.getDefault()).trim().toString()
                        || searchKey == employeeCode.lowercase(Locale.getDefault()).trim().toString()
                    ) {
                        filteredList.add(item)
                    }
                }
            }
            Coroutine.mainWorker {
                approvalAd.setNotifyDataChanged(filteredList)
                if (filteredList.isEmpty()) {
                    // The adapter has already been emptied when this toast reports that nothing
                    // matched.
                    UiUtils.showInfoToast(this@ApprovalsDialog, "Nothing found on $searchKey")
                }
            }
        }
    }
}
