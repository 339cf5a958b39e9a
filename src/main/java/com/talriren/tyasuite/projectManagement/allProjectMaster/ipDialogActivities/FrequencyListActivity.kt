/*
 * Shows a list of project frequencies, passed in through an intent bundle, in a RecyclerView, and
 * lets the user narrow it with a search box. onCreate creates an empty list, wires the listeners
 * and builds the adapter over that empty list. Only then does it read the bundle and push the real
 * list to the adapter. A search runs on an IO worker and posts its result back on the main thread.
 * Clearing the box restores the full list.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.FrequencyListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class FrequencyListActivity : AppCompatActivity() {

    /**
     * Holds the full, unfiltered list, and every search reads from it rather than from the
     * adapter's current contents.
     */
    var frequencyList: ArrayList<Project_frequency>? = null
    /**
     * Assigned in initRecyclerView; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var frequencyListAd: FrequencyListAd
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        // Must follow initRecyclerView, because it pushes the loaded list into the adapter.
        getInitIntent()
    }

    private fun initObject() {
        frequencyList = ArrayList()
    }

    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returns false for every action, so the default IME handling still runs after a
                // search.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                val length = CommonFunction.getTextFromEditText(edtSearch).length
                val list = frequencyList ?: ArrayList()

                // Only an empty box resets the list to the full data; typing alone never filters,
                // which happens only on the search action.
                if (length == 0) {
                    frequencyListAd.setNotifyDataChanged(list)
                }
            }
        })

        imgCancelTop.setOnClickListener {

            CommonFunction.preventDoubleClick(it)
            this.finish()
        }
    }

    private fun getInitIntent() {
        this.bundle = intent.getBundleExtra("INSPECT_PROJECT_FREQUENCY_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes.
        if (this.bundle == null) {
            finish()
            return
        }
        this.frequencyList = bundle?.getSerializable("INSPECT_PROJECT_FREQUENCY_LIST") as ArrayList<Project_frequency>

        val list = this.frequencyList ?: ArrayList()
        frequencyListAd.setNotifyDataChanged(list)
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point the list is still the empty one from initObject, and the real data arrives
        // in getInitIntent.
        val list = frequencyList ?: ArrayList()

        frequencyListAd = FrequencyListAd(
            list,
            this@FrequencyListActivity
        )
        rvValues.adapter = frequencyListAd
    }

    private fun getSearchKeyWord() {
        val inputText = CommonFunction.getTextFromEditText(edtSearch)
        // An empty query only hides the keyboard and leaves the shown list unchanged.
        if (inputText.isEmpty()) {
            CommonFunction.hideKeyboard(this@FrequencyListActivity, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val keyword = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filteredList = ArrayList<Project_frequency>()

            for (f in this.frequencyList ?: ArrayList()) {
                val source = f.project_frequency ?: ""
                val frequencyName = source.lowercase(Locale.getDefault()).trim()
                // Needs an exact match after lowercasing and trimming both sides: " Weekly "
                // matches "weekly", but "week" does not match "Weekly".
                if (keyword == frequencyName) {
                    filteredList.add(f)
                }
            }

            // The adapter is updated and the toast shown back on the main thread.
            Coroutine.mainWorker {
                frequencyListAd.setNotifyDataChangedSort(filteredList)
                // On no match the adapter shows an empty list, and the toast names the keyword.
                if (filteredList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@FrequencyListActivity,
                        "Nothing found on $keyword"
                    )
                }
            }
        }
    }
}
