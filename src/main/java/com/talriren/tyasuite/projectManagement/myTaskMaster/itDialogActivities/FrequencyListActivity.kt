/*
 * Shows a searchable list of task frequencies that arrives as a serialized list inside an intent
 * bundle. onCreate builds the adapter first and only then reads the bundle, so the loaded list can
 * be handed to the adapter already attached to rvValues. A search action filters the kept list
 * inside Coroutine.iOWorker and passes the matches to the adapter. Clearing the search field
 * passes the full list back. frequencyList is the single source both paths read, and filtering
 * never modifies it.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.FrequencyListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Task_frequency
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.CommonFunction.hideKeyboard
import com.talriren.tyasuite.utility.CommonFunction.preventDoubleClick
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils.showInfoToast

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.ArrayList
import java.util.Locale

/*--------------------------------------------- Class Description ---------------------------------------------*/
/** [FrequencyListActivity]
 * Perform operation regarding creating list to represent list of task frequencies
 */
/***************************************************************************************************************/
@Suppress("DEPRECATION")
class FrequencyListActivity : AppCompatActivity() {

    /*----------------------------------------------- Variable ----------------------------------------------*/

    private lateinit var frequencyListAd: FrequencyListAd
    /**
     * Kept only so getInitIntent can read the list out of it; it stays null when the extra is
     * absent.
     */
    private var bundle: Bundle? = null
    /**
     * Full unfiltered list. Filtering always builds a new list from it, so clearing the search can
     * restore it.
     */
    private var frequencyList: ArrayList<Task_frequency>? = null

    /*-------------------------------------------- Activity Method -----------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_list)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // initRecyclerView must run before getInitIntent, which calls frequencyListAd. Reversing
        // the two would throw on the uninitialized lateinit adapter.
        initRecyclerView()
        getInitIntent()
    }

    /*-------------------------------------------- Private Method -------------------------------------------*/

    private fun initObject() {
        // Gives the adapter an empty list to start with. getInitIntent later replaces this
        // reference rather than filling it.
        frequencyList =  ArrayList()
    }

    private fun monitorClicks() {
        edtSearch
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the action unconsumed, so the default handling of the
                // editor action still runs after the search.
                false
            }

        edtSearch
            .addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Only a cleared field triggers anything here. Typing alone never filters;
                    // filtering waits for the search action.
                    if (getTextFromEditText(edtSearch).isEmpty()) {
                        /*---------- Restore full list on adapter ----------*/
                        frequencyListAd.setNotifyDataChanged(frequencyList ?: ArrayList())
                    }
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) { }
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) { }
            })

        imgCancel
            .setOnClickListener {
                preventDoubleClick(it)
                finish()
            }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_APPROVALS_BUNDLE")
        if (bundle == null) {
            finish()
        }
        // If the bundle is null, finish() only schedules closing, so this line still runs; the
        // safe cast then leaves the list null.
        frequencyList = bundle?.getSerializable("INSPECT_TASK_APPROVALS_LIST") as? ArrayList<Task_frequency>
        // The adapter was built with the empty placeholder list, so the loaded list has to be
        // handed to it here before it shows.
        frequencyListAd.setNotifyDataChanged(frequencyList ?: ArrayList())
    }

        /*--------------------------------------------------------- Init RecyclerView ------------------------------------------------------*/

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        frequencyListAd = FrequencyListAd(frequencyList ?: ArrayList(), this@FrequencyListActivity)
        rvValues.adapter = frequencyListAd
    }

    /*--------------------------------------------------------- Get Search Keyword ------------------------------------------------------*/

    private fun getSearchKeyWord() {
        if (getTextFromEditText(edtSearch).isEmpty()) {
            /*---------- Hide keyboard ----------*/
            hideKeyboard(this@FrequencyListActivity, edtSearch)
        } else {
            Coroutine.iOWorker {
                // Both sides are lowercased and trimmed before the comparison below.
                val searchWord = getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val filteredList = ArrayList<Task_frequency>()
                frequencyList?.forEach {
                    val frequency = it.task_frequency ?: ""
                    // The match is exact, not a prefix or substring. For example, "Weekly "
                    // matches a stored "weekly", but "week" matches nothing.
                    if (searchWord == frequency.toLowerCase(Locale.getDefault()).trim()) {
                        filteredList.add(it)
                    }
                }
                // The adapter and toast calls are routed through Coroutine.mainWorker rather than
                // run inside iOWorker, because they touch views.
                Coroutine.mainWorker {

                    /*---------- Notify dataset change on filter list adapter ----------*/
                    frequencyListAd.setNotifyDataChanged(filteredList)

                    /*---------- For No Data Found ----------*/
                    if (filteredList.isEmpty()) {
                        // The toast quotes the lowercased, trimmed word, not the text as typed.
                        showInfoToast(this, "Nothing found on $searchWord")
                    }
                }
            }
        }
    }
}
