/*
 * Lets the user choose frequency entries from a list handed in through the launching intent's
 * bundle, then returns the chosen items. onCreate creates empty lists, builds the adapter over the
 * copy list, reads the bundle and refreshes the view. The adapter calls back through ClickedView
 * for item taps, the all-selected state and the final result. Done asks the adapter for its
 * result, and clickedApprovals sends it back with RESULT_OK under the same keys the input used.
 * Search narrows the shown list by exact count match, and clearing the search text restores the
 * full list.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.app.Activity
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
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.FrequencyAd
import com.talriren.tyasuite.projectManagement.createTask.model.FrequencyModel
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class FrequencyActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    var frequencyAd: FrequencyAd? = null
    /**
     * The full list; search filters it, and it is shown again when the search box is emptied.
     */
    var frequencyList: ArrayList<FrequencyModel>? = null
    /**
     * The list that select-all, unselect-all and checkAndUpdateView mark and push to the adapter.
     */
    private var frequencyListCopy: ArrayList<FrequencyModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        // The adapter is built before the bundle is read, so it starts on the empty copy from
        // initObject; getInitIntent then passes the real list to it through checkAndUpdateView.
        initRecyclerView()
        getInitIntent()
        monitorClicks()
    }

    fun initView() {}

    fun initObject() {
        frequencyList = arrayListOf()
        frequencyListCopy = arrayListOf()
    }

    fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView, i: Int, keyEvent: KeyEvent?): Boolean {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Emptying the box shows the full list again and re-enables Done, which a search
                // with no matches disables.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    frequencyAd?.setNotifyDataChanged(frequencyList ?: arrayListOf())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                chkSelectAll.isChecked = true
                chkUnSelectAll.isChecked = false
                CommonFunction.toggleVisibility(rpvUnSelectAll)
                // Sets every item in the copy list as selected, then redraws the adapter with that
                // list.
                for (i in frequencyListCopy!!) {
                    i.isItemSelected = true
                }
                frequencyAd!!.setNotifyDataChanged(frequencyListCopy ?: arrayListOf())
            }
        })

        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                chkUnSelectAll.isChecked = true
                chkSelectAll.isChecked = false
                for (i in frequencyListCopy!!) {
                    i.isItemSelected = false
                }
                frequencyAd!!.setNotifyDataChanged(frequencyListCopy ?: arrayListOf())
            }
        })

        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                this@FrequencyActivity.finish()
            }
        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                frequencyAd!!.triggerResult()
            }
        })
    }

    /**
     * Counts the selected items to set the header controls. For example, 3 of 3 selected ticks
     * select-all and shows unselect-all, while 0 of 3 changes neither. An empty list gives 0 == 0,
     * so select-all is ticked but unselect-all stays as it was.
     */
    private fun checkAndUpdateView() {
        var selectedCount = 0
        for (i in frequencyListCopy!!) {
            if (i.isItemSelected) {
                selectedCount++
            }
        }

        if (selectedCount == frequencyListCopy!!.size) {
            chkSelectAll.isChecked = true
        }

        if (selectedCount > 0) {
            rpvUnSelectAll.visibility = View.VISIBLE
        }
        frequencyAd!!.setNotifyDataChanged(frequencyListCopy ?: arrayListOf())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = this.intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        // Without the bundle the screen closes before either list is read.
        if (bundle == null) {
            finish()
            return
        }

        // Both lists are read from the same key of the same bundle.
        frequencyList = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<FrequencyModel>
        frequencyListCopy = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<FrequencyModel>
        checkAndUpdateView()
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        frequencyAd = FrequencyAd(frequencyListCopy
                                  ?: arrayListOf(), this, object : FrequencyAd.ClickedView {
            override fun clickedApprovals(result: ArrayList<FrequencyModel>?) {
                // Builds a new list from the adapter's result, so a null result is sent back as an
                // empty list. It is wrapped in a bundle under the input keys, so the caller reads
                // it the same way it sent it.
                frequencyList = arrayListOf()
                frequencyList!!.addAll(result ?: arrayListOf())
                bundle = Bundle()
                bundle!!.putSerializable("CREATE_TASK_APPROVER_LIST", frequencyList)
                val intents = Intent()
                intents.putExtra("CREATE_TASK_APPROVER_BUNDLE", bundle)
                setResult(Activity.RESULT_OK, intents)
                finish()
            }

            override fun itemClick(clicked: Boolean) {
                // A tap on an item shows unselect-all and clears both header check boxes.
                if (clicked) {
                    rpvUnSelectAll.visibility = View.VISIBLE
                    if (chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = false
                    }

                    if (chkUnSelectAll.isChecked) {
                        chkUnSelectAll.isChecked = false
                    }
                }
            }

            override fun allItemClicked(status: Boolean) {
                // Only a true status acts: it ticks select-all and swaps the label to the unselect
                // text. A false status leaves both unchanged.
                if (status) {
                    if (!chkSelectAll.isChecked) {
                        chkSelectAll.isChecked = true
                        txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                    }
                }
            }
        })
        rvValues.adapter = frequencyAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current list shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true

        Coroutine.iOWorker {
            // The comparison is exact after lowercasing and trimming: the query " 5 " matches
            // count "5" but not "15". A null count is treated as an empty string.
            val sChar: String = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val listData = arrayListOf<FrequencyModel>()
            // The filter runs on frequencyList, not the copy list, and its matches are gathered on
            // the IO worker.
            frequencyList?.apply {
                for (i in this) {
                    val count: String = (i.count ?: "").lowercase(Locale.getDefault()).trim()
                    if (sChar == count) {
                        listData.add(i)
                    }
                }
            }
            // Adapter and view updates are made back on the main worker. No match shows a toast
            // and disables Done until the search box is emptied.
            Coroutine.mainWorker {
                frequencyAd?.setNotifyDataChangedSort(listData)
                if (listData.isEmpty()) {
                    UiUtils.showInfoToast(this@FrequencyActivity, "Nothing found on $sChar")
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
