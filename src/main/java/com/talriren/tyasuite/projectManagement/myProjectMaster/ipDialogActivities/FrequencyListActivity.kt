/*
 * Shows a list of project frequencies passed in through an intent bundle and lets the user narrow
 * it with a search word. The full list lives in frequencyList and is shown by FrequencyListAd. The
 * keyboard's search action builds a filtered copy on an IO coroutine and hands it to the adapter
 * on the main thread, and emptying the search box brings the full list back. onCreate must build
 * the adapter before reading the intent, because loading the list pushes it straight into that
 * adapter.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.FrequencyListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_frequency
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class FrequencyListActivity : AppCompatActivity() {
    private lateinit var frequencyListAd: FrequencyListAd
    /**
     * Full, unfiltered list. Searches filter a copy of it and never change it.
     */
    private var frequencyList: ArrayList<Project_frequency>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        frequencyList = arrayListOf()

    }

    private fun monitorClicks() {
        // Only the keyboard's search action starts a search. Returning false leaves the event
        // unconsumed, so default handling still runs.
        edtSearch.setOnEditorActionListener { _, i, _ ->
            if(i == EditorInfo.IME_ACTION_SEARCH){
                getSearchKeyWord()
            }
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Clearing the box undoes any filter by handing the adapter the full list again.
                if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
                    frequencyListAd.setNotifyDataChanged(frequencyList ?: arrayListOf())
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
        bundle = intent.getBundleExtra("INSPECT_PROJECT_FREQUENCY_BUNDLE")

        // Without the bundle there is nothing to show, so the screen closes at once.
        if(bundle == null){
            finish()
            return
        }

        @Suppress("UNCHECKED_CAST")
        (bundle?.getSerializable("INSPECT_PROJECT_FREQUENCY_LIST") as ArrayList<Project_frequency>).apply {
            frequencyList = this
            frequencyListAd.setNotifyDataChanged(this)
        }
    }



    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // frequencyList is still empty here. The real items arrive later through
        // setNotifyDataChanged in getInitIntent.
        frequencyListAd = FrequencyListAd(frequencyList ?: arrayListOf(), this)
        rvValues.adapter = frequencyListAd
    }



    private fun getSearchKeyWord(){
        val keyWord = CommonFunction.getTextFromEditText(edtSearch)

        // An empty search only hides the keyboard and leaves the shown list as it is.
        if(keyWord.isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
        }else{
            Coroutine.iOWorker {
                val searchText = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val projectFrequencyFilterList = arrayListOf<Project_frequency>()
                frequencyList?.forEach { projectFrequency ->
                    val masterFrequency = projectFrequency.project_frequency?.toLowerCase(Locale.getDefault())?.trim() ?: ""
                    // The match is exact after both sides are lowercased and trimmed, so "weekly"
                    // matches " Weekly " but "week" does not.
                    if(searchText == masterFrequency){
                        projectFrequencyFilterList.add(projectFrequency)
                    }
                }
                // The adapter and the toast are touched only back on the main thread.
                Coroutine.mainWorker {
                    frequencyListAd.setNotifyDataChanged(projectFrequencyFilterList)

                    if(projectFrequencyFilterList.isEmpty()){
                        UiUtils.showInfoToast(this@FrequencyListActivity, "Nothing found on $searchText")
                    }
                }
            }
        }
    }
}
