/*
 * Lets the user pick managers for a project filter: a manager list arrives serialized in an intent
 * bundle, is shown as a checkbox list, and the chosen items are sent back as the activity result
 * under the same bundle keys. onCreate has to create the lists and the adapter before it reads the
 * intent, because loading the data pushes it straight into managerListAd. Searching runs on an IO
 * coroutine against managersList and hands its matches to the adapter on the main thread. The Done
 * button asks the adapter for its result, which returns through clickedItemsResult and closes the
 * screen.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.ManagerListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class ManagersListActivity : AppCompatActivity() {

    /**
     * Full list read from the intent. Searches run against it, and it is restored into the adapter
     * when the search box is emptied. It is replaced by the selected items just before the result
     * is returned.
     */
    private var managersList: ArrayList<ManagersListResponse>? = null
    /**
     * The adapter's initial data, and the list whose items the select-all and unselect-all
     * handlers tick or untick.
     */
    private var managersListCopy: ArrayList<ManagersListResponse>? = null
    private lateinit var managerListAd: ManagerListAd
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)

        // Order matters: checkAndUpdateView, reached from getInitIntent, calls the lateinit
        // managerListAd. Running it before initRecyclerView would throw
        // UninitializedPropertyAccessException.
        this.initObject()
        this.monitorClicks()
        this.initRecyclerView()
        this.getInitIntent()
    }

    private fun initObject() {

        managersList = ArrayList()
        managersListCopy = ArrayList()
    }

    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener { _, actionId, _ ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) this.getSearchKeyWord()
            // Returning false leaves the editor action unconsumed, so the default IME handling
            // still runs after the search.
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {

                // This acts only when the field is cleared: it shows the full list again and
                // re-enables Done, which a search with no hits had disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {

                    managerListAd.setNotifyDataChanged(managersList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        rpvSelectAll.setOnClickListener {

            chkSelectAll.isChecked = true

            // The flag is set on the item objects themselves, so the adapter sees the new state
            // when it rebinds them.
            managersListCopy?.forEach {

                it.isChecked = true
            }

            managerListAd.setNotifyDataChanged(managersListCopy ?: ArrayList())

            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {

            chkUnSelectAll.isChecked = true

            managersListCopy?.forEach {

                it.isChecked = false
            }

            managerListAd.setNotifyDataChanged(managersListCopy ?: ArrayList())

            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener {

            CommonFunction.preventDoubleClick(it)
            this.finish()
        }

        imgDone.setOnClickListener {

            CommonFunction.preventDoubleClick(it)
            // The activity closes only inside clickedItemsResult, not here.
            managerListAd.triggerResult()
        }
    }

    private fun getInitIntent() {

        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_MANAGERS_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes at once.
        if (bundle == null) {
            this.finish()
            return
        }
        // A bundle that lacks this key gives null, and the cast to a non-null ArrayList then
        // throws.
        managersList =
            bundle?.getSerializable("MY_PROJECT_FILTER_MANAGERS_LIST") as ArrayList<ManagersListResponse>
        managersListCopy =
            bundle?.getSerializable("MY_PROJECT_FILTER_MANAGERS_LIST") as ArrayList<ManagersListResponse>

        this.checkAndUpdateView()
    }

    private fun checkAndUpdateView() {

        managersListCopy?.let {

            // For example, with 3 items and 3 checked, select-all is ticked and unselect-all is
            // shown. With 1 of 3 checked, only unselect-all is shown. An empty list gives 0 == 0,
            // so select-all is ticked.
            var checked = 0

            it.forEach { v -> if (v.isChecked) checked++ }

            if (checked == it.size) chkSelectAll.isChecked = true

            if (checked > 0) rpvUnSelectAll.visibility = View.VISIBLE

            managerListAd.setNotifyDataChanged(it)
        }
    }

    private fun initRecyclerView() {

        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)

        managerListAd = ManagerListAd(
            managersListCopy ?: ArrayList(),
            this@ManagersListActivity,
            object : ManagerListAd.ClickedResult {

                override fun clickedItemsResult(clickedItemsResult: ArrayList<ManagersListResponse>) {

                    // A fresh list is built, so the result does not hold the adapter's own list
                    // object.
                    managersList = ArrayList()
                    managersList?.addAll(clickedItemsResult)

                    // The same keys as the incoming intent are used, so the caller reads the
                    // result the same way it sent the input.
                    bundle = Bundle()
                    bundle?.putSerializable("MY_PROJECT_FILTER_MANAGERS_LIST", managersList)
                    val intent = Intent()
                    intent.putExtra("MY_PROJECT_FILTER_MANAGERS_BUNDLE", bundle)
                    this@ManagersListActivity.setResult(Activity.RESULT_OK, intent)
                    this@ManagersListActivity.finish()
                }

                override fun itemClick(clicked: Boolean) {

                    // A manual tick makes the selection mixed, so both bulk checkboxes are
                    // cleared.
                    if (clicked) {

                        rpvUnSelectAll.visibility = View.VISIBLE
                        if (chkSelectAll.isChecked) chkSelectAll.isChecked = false
                        if (chkUnSelectAll.isChecked) chkUnSelectAll.isChecked = false
                    }
                }

                override fun allItemClicked(status: Boolean) {

                    // The adapter reports that every item is checked, so select-all is ticked and
                    // its label changes.
                    if (status) {

                        if (!chkSelectAll.isChecked) {

                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }
            }
        )

        rvValues.adapter = managerListAd
    }

    private fun getSearchKeyWord() {

        // An empty query only hides the keyboard. Restoring the full list is done by
        // afterTextChanged.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {

            CommonFunction.hideKeyboard(this, edtSearch)

            return
        }

        // Done is re-enabled before searching and is disabled again only if nothing matches.
        imgDone.isEnabled = true

        Coroutine.iOWorker {

            val searchKeyWord =
                CommonFunction.getTextFromEditText(edtSearch)
                    .toLowerCase(Locale.getDefault()).trim()
            val projects = ArrayList<ManagersListResponse>()

            // Exact, case-insensitive match on first name, last name or employee code
            managersList?.forEach {

                val firstName = it.first_name ?: ""
                val lastName = it.last_name ?: ""
                val empCode = it.employee_code ?: ""

                // Matching is whole-field only. A query of " Smith " becomes "smith", which
                // matches a last_name of "Smith" but not "Smithson". Null fields compare as empty,
                // and an empty query never reaches this point.
                if (searchKeyWord == firstName.toLowerCase(Locale.getDefault()).trim() ||
                    searchKeyWord == lastName.toLowerCase(Locale.getDefault()).trim() ||
                    searchKeyWord == empCode.toLowerCase(Locale.getDefault()).trim()
                ) {

                    projects.add(it)
                }
            }

            // The adapter and the toast are touched here, so this work is switched back to the
            // main thread.
            Coroutine.mainWorker {

                managerListAd.setNotifyDataChangedSort(projects)

                if (projects.isEmpty()) {

                    UiUtils.showInfoToast(this, "Nothing found on $searchKeyWord")
                    // Disabling Done keeps an empty result from being submitted until the search
                    // is cleared or a new search runs.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
