/*
 * Shows a searchable list of sent notification reports passed in through an intent bundle, using a
 * RecyclerView with a search field and a close button. onCreate first creates an empty list, wires
 * up the search field and builds the adapter over that empty list. Only then does it read the
 * bundle and push the real list into the adapter. A search filters the held list on an IO
 * coroutine and posts the matches back on the main thread, and clearing the field restores the
 * full list.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.NotificationReportsListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.Sent_notification_report
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.Locale

class NotificationReportsListActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    /**
     * Holds the full, unfiltered list. Search results go only to the adapter, so this list stays
     * intact for restoring when the field is cleared.
     */
    var notificationReportsList: ArrayList<Sent_notification_report>? = null
    lateinit var notificationReportsListAd: NotificationReportsListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        initRecyclerView()

        // This must run after initRecyclerView because it calls the lateinit adapter, and swapping
        // the order would throw on an uninitialized property.
        getInitIntent()
    }

    private fun initObject() {
        notificationReportsList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the search.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { //when the search input is cleared, show the full list again
                // This runs after every edit, but only an emptied field resets the list, so typing
                // alone does not filter.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: ArrayList())
                }
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_NOTIFICATION_REPORTS_BUNDLE")
        // Without the bundle there is nothing to list, so the screen closes.
        if (bundle == null) {
            finish()
            return
        }
        notificationReportsList = (bundle?.getSerializable("INSPECT_TASK_NOTIFICATION_REPORTS_LIST") as ArrayList<Sent_notification_report>)
        notificationReportsListAd.setNotifyDataChanged(notificationReportsList ?: ArrayList())
    }

    private fun initRecyclerView() { //init the notification reports recyclerview
        val activity = this@NotificationReportsListActivity
        rvValues.layoutManager = LinearLayoutManager(activity)
        rvValues.setHasFixedSize(true)
        // The list here is still the empty one from initObject, and the real data arrives later
        // through getInitIntent.
        notificationReportsListAd = NotificationReportsListAd(notificationReportsList ?: ArrayList(), activity)
        rvValues.adapter = notificationReportsListAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) { //if search input is empty
            CommonFunction.hideKeyboard(this, edtSearch)
        } else { //if search input is not empty
            Coroutine.iOWorker {
                val key = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
                val notificationReportsListTemp: ArrayList<Sent_notification_report> = ArrayList()
                for (i in notificationReportsList ?: ArrayList()) {
                    val employeeFirstName: String = i.employee_first_name ?: ""
                    val employeeLastName: String = i.employee_last_name ?: ""
                    val employeeCode: String = i.employee_code ?: ""
                    // A row matches only if the key equals a whole field, not part of one, after
                    // both are lowercased and trimmed. For example, "ann" matches a first name of
                    // " Ann " but not "Anna".
                    if (key == employeeFirstName.lowercase(Locale.getDefault()).trim()
                        || key == employeeLastName.lowercase(Locale.getDefault()).trim()
                        || key == employeeCode.lowercase(Locale.getDefault()).trim()
                    ) {
                        notificationReportsListTemp.add(i)
                    }
                }
                // Adapter updates and toasts must run on the main thread, so the filtered result
                // is handed back through mainWorker.
                Coroutine.mainWorker {
                    notificationReportsListAd.setNotifyDataChangedSort(notificationReportsListTemp)
                    if (notificationReportsListTemp.isEmpty()) {
                        UiUtils.showInfoToast(this@NotificationReportsListActivity, "Nothing found on $key")
                    }
                }
            }
        }
    }
}
