/*
 * Shows a searchable list of sent notification reports passed in through an intent bundle, with a
 * button that closes the screen. onCreate creates the adapter before reading the bundle, so the
 * reports can be pushed into an adapter that already exists. The keyboard's search action filters
 * the full list on an IO worker and posts the matches back on the main worker. Clearing the search
 * field shows the full list again, which stays in notificationReportsList because filtering never
 * changes it.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.NotificationReportsListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Sent_notification_report
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class NotificationReportsListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    var notificationReportsList: ArrayList<Sent_notification_report>? = null
    lateinit var notificationReportsListAd: NotificationReportsListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        initRecyclerView()
        // Must run after initRecyclerView, because it uses the lateinit adapter, which would throw
        // if it were not yet set.
        getInitIntent()
    }

    private fun initObject() {
        notificationReportsList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }

        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Restore the full list once the search field is cleared
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    // The filtered results replace only what the adapter shows, so the untouched
                    // full list can be shown again here.
                    notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }


    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_NOTIFICATION_REPORTS_BUNDLE")
        if (bundle == null) {
            // Without the bundle there is nothing to show, so the screen closes, and the return
            // skips the read below.
            finish()
            return
        }
        // This replaces the empty list from initObject that the adapter was built with, so the
        // reports are shown by handing them to setNotifyDataChanged.
        notificationReportsList = bundle?.getSerializable("INSPECT_TASK_NOTIFICATION_REPORTS_LIST") as ArrayList<Sent_notification_report>
        notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: ArrayList())
    }


    //RecyclerViewInitialization
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        // At this point the list is still the empty one from initObject.
        notificationReportsListAd = NotificationReportsListAd(notificationReportsList ?: ArrayList(), this)
        rvValues.adapter = notificationReportsListAd
    }


    private fun getSearchKeyWord() {
        val keyWord = CommonFunction.getTextFromEditText(edtSearch)
        // A blank keyword only hides the keyboard and leaves the shown list unchanged.
        if (keyWord.isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch);
            return
        }

        Coroutine.iOWorker {
            // Matching ignores case and surrounding spaces but needs the whole value to match: "
            // Ann " matches a first name of "ann" but not "Anna".
            val lowerCaseKey = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()

            // Exact match on first name, last name or employee code
            val filterList = ArrayList<Sent_notification_report>()
            notificationReportsList?.forEach {
                // Missing names or codes are compared as empty strings.
                val empFName = it.employee_first_name ?: ""
                val empLName = it.employee_last_name ?: ""
                val empCode = it.employee_code ?: ""

                if ((lowerCaseKey == empFName.toLowerCase(Locale.getDefault()).trim()) ||
                    (lowerCaseKey == empLName.toLowerCase(Locale.getDefault()).trim()) ||
                    (lowerCaseKey == empCode.toLowerCase(Locale.getDefault()).trim())
                ) {
                    filterList.add(it)
                }

            }

            // Adapter updates are posted back to the main worker because the filtering ran on the
            // IO worker.
            Coroutine.mainWorker {
                notificationReportsListAd.setNotifyDataChanged(filterList)
                if (filterList.isEmpty()) {
                    // The message shows the key after it has been lower-cased and trimmed, not the
                    // text as typed.
                    UiUtils.showInfoToast(
                        this@NotificationReportsListActivity,
                        "Nothing found on $lowerCaseKey"
                    )
                }
            }
        }
    }


}
