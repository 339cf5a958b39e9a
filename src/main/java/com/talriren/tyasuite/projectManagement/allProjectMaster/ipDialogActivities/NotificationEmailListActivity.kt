/*
 * Shows a searchable list of employee notification emails passed in through an intent bundle, in a
 * RecyclerView backed by NotificationEmailListAd. onCreate builds an empty list, wires the search
 * field and close button, creates the adapter over that empty list, and only then reads the bundle
 * and pushes the real list to the adapter. A search filters the list on a background coroutine and
 * hands the result back on the main thread, and clearing the field restores the full list.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.NotificationEmailListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Employee_email
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class NotificationEmailListActivity : AppCompatActivity() {
    private var bundle : Bundle? = null
    var notificationEmailList : ArrayList<Employee_email>? = null
    lateinit var notificationEmailListAd : NotificationEmailListAd
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // This must run before getInitIntent, which calls the lateinit adapter and would throw if
        // the adapter were not yet assigned.
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        notificationEmailList = ArrayList()
    }

    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(view: TextView?, i: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action runs a search. Returning false leaves the
                // event to the default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Typing does not filter as you go. Emptying the field is what restores the
                // unfiltered list.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    notificationEmailListAd.setNotifyDataChanged(notificationEmailList ?: arrayListOf())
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
        bundle = intent.getBundleExtra("INSPECT_PROJECT_NOTIFICATION_EMAIL_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            finish()
            return
        }

        notificationEmailList =  bundle?.getSerializable("INSPECT_PROJECT_NOTIFICATION_EMAIL_LIST") as ArrayList<Employee_email>

        // This replaces the empty list the adapter was built with in initRecyclerView.
        notificationEmailListAd.setNotifyDataChanged(notificationEmailList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point notificationEmailList is still the empty list from initObject.
        notificationEmailListAd = NotificationEmailListAd((notificationEmailList?:arrayListOf()),this)
        rvValues.adapter = notificationEmailListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this,edtSearch)
            return
        }

        Coroutine.iOWorker {
            val searchKeyWord = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()

            val resultList : ArrayList<Employee_email> = arrayListOf()
            notificationEmailList?.let { list ->
                list.forEach {

                    val first_name = (it.email_employee_first_name?:"")
                    val last_name = (it.email_employee_last_name?:"")
                    val  code = (it.email_employee_code ?:"")

                    // The match is exact after lowercasing and trimming, not a substring match.
                    // For example, "ann" matches a first name of "Ann " but not "Anna".
                    if (searchKeyWord == first_name.lowercase(Locale.getDefault()).trim() || searchKeyWord == last_name.lowercase(
                            Locale.getDefault()).trim() || searchKeyWord == code.lowercase(Locale.getDefault()).trim()) {
                        resultList.add(it)
                    }
                }

                // The adapter update and the toast touch views, so they are posted to the main
                // thread.
                Coroutine.mainWorker {
                    notificationEmailListAd.setNotifyDataChangedSort(resultList)
                    // An empty result still clears the list, and a toast names the search term.
                    if (resultList.isEmpty()) {
                        UiUtils.showInfoToast(this,"Nothing found on $searchKeyWord")
                    }
                }
            }
        }
    }
}
