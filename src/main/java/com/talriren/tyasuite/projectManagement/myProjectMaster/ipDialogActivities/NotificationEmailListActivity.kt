/*
 * Shows employee notification emails from an intent bundle in a searchable RecyclerView list. The
 * full list stays in the activity, while the adapter gets either that list or a filtered copy.
 * onCreate wires the listeners, builds the adapter and then loads the bundle. Loading has to come
 * after the adapter is built, because it pushes data straight into the lateinit adapter. A search
 * runs when the keyboard's search action fires, and emptying the field restores the full list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.NotificationEmailListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Employee_email
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class NotificationEmailListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * Source list for every search and for restoring the view; filtered results are given only to
     * the adapter and never replace it.
     */
    private var notificationEmailList: ArrayList<Employee_email>? = null
    private lateinit var notificationEmailListAd: NotificationEmailListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        // Order matters: initRecyclerView must run before getInitIntent, or getInitIntent would
        // touch the uninitialised adapter.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        notificationEmailList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, action, _ ->
            if (action == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Typing alone never filters; only clearing the field resets the adapter to the
                // full list, or to an empty one if the list is null.
                if (CommonFunction.getTextFromEditText(this@NotificationEmailListActivity.edtSearch).isEmpty()) {
                    notificationEmailListAd.setNotifyDataChanged(notificationEmailList ?: ArrayList())
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
        imgCancelTop.setOnClickListener { v ->
            CommonFunction.preventDoubleClick(v)
            finish()
        }
    }

    private fun getInitIntent() {
        // Without this bundle there is no data to show, so the screen closes at once.
        bundle = intent.getBundleExtra("INSPECT_PROJECT_NOTIFICATION_EMAIL_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        notificationEmailList = bundle?.getSerializable("INSPECT_PROJECT_NOTIFICATION_EMAIL_LIST") as ArrayList<Employee_email>
        notificationEmailListAd.setNotifyDataChanged(notificationEmailList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // Here the list is still the empty one from initObject; the real entries arrive later
        // through setNotifyDataChanged.
        notificationEmailListAd = NotificationEmailListAd(notificationEmailList ?: ArrayList(), this@NotificationEmailListActivity)
        rvValues.adapter = notificationEmailListAd
    }

    private fun getSearchKeyWord() {
        // An empty query just dismisses the keyboard and leaves the current list shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this@NotificationEmailListActivity, edtSearch)
            return
        }
        Coroutine.iOWorker {
            val searchKeyword: String = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val searchValues: ArrayList<Employee_email> = ArrayList()
            notificationEmailList?.forEach {
                val employeeFirstName: String = it.email_employee_first_name ?: ""
                val employeeLastName: String = it.email_employee_last_name ?: ""
                val employeeCode: String = it.email_employee_code ?: ""
                // Matching is exact on the whole lowercased, trimmed field, not a substring: the
                // query "ann" matches first name " Ann " but not "Anna".
                if ((searchKeyword == employeeFirstName.toLowerCase(Locale.getDefault()).trim())
                    || (searchKeyword == employeeLastName.toLowerCase(Locale.getDefault()).trim())
                    || (searchKeyword == employeeCode.toLowerCase(Locale.getDefault()).trim())) {
                    searchValues.add(it)
                }
            }
            // Results go back to the main thread because they update the adapter and show a toast.
            Coroutine.mainWorker {
                notificationEmailListAd.setNotifyDataChanged(searchValues)
                // An empty result is still pushed, so the list shows no rows alongside the toast.
                if (searchValues.isEmpty()) {
                    UiUtils.showInfoToast(this@NotificationEmailListActivity, "Nothing found on $searchKeyword")
                }
            }
        }
    }


}
