/*
 * Shows a searchable, checkable list of vendors loaded from Session.vendorList, and writes the
 * confirmed selection back to Session. onCreate first creates empty lists, then builds the adapter
 * over the empty copy, and only then loads the Session list and refreshes the adapter. The
 * select-all and unselect-all rows set selection flags on vendorsListCopy. A search filters
 * vendorsList on an IO worker and shows the matches on the main worker, and clearing the search
 * field shows the full list again. Done asks the adapter to trigger its result callback, which
 * stores the result in Session and finishes with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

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
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.VendorAd
import com.talriren.tyasuite.projectManagement.createTask.model.vendors.VendorsResponse
import com.talriren.tyasuite.projectManagement.createTask.session.Session
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class VendorActivity : AppCompatActivity() {

    /**
     * Holds the full list that search filters and that an emptied search field restores.
     * clickedApprovals replaces it with the adapter's result.
     */
    var vendorsList: ArrayList<VendorsResponse>? = null
    /**
     * Holds the list whose selection flags select-all, unselect-all and checkAndUpdateView read
     * and change.
     */
    private var vendorsListCopy: ArrayList<VendorsResponse>? = null
    var vendorAd: VendorAd? = null
    private var bundle: Bundle? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The init calls depend on their order: initObject gives the adapter a non-null list, and
        // getInitIntent must run after initRecyclerView because checkAndUpdateView dereferences
        // vendorAd with !!.
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initView()
        initObject()
        initRecyclerView()
        getInitIntent()
        monitorClicks()
    }

    fun initView() {
    }

    fun initObject() {
        vendorsList = ArrayList()
        vendorsListCopy = ArrayList()
    }
    fun monitorClicks() {
        edtSearch.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
                // Returning false lets the editor still apply its default handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                return false
            }
        })
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // An emptied field puts the full vendorsList back into the adapter and re-enables
                // Done, which a search with no matches had disabled.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    vendorAd?.setNotifyDataChanged(vendorsList ?: arrayListOf())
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
                vendorsListCopy!!.forEach {
                    it.isItemSelected = true
                }
                vendorAd!!.setNotifyDataChanged(vendorsListCopy ?: arrayListOf())
            }

        })
        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                chkUnSelectAll.isChecked = true
                chkSelectAll.isChecked = false
                vendorsListCopy!!.forEach {
                    it.isItemSelected = false
                }
                vendorAd!!.setNotifyDataChanged(vendorsListCopy ?: arrayListOf())
            }
        })
        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })
        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                vendorAd!!.triggerResult()
            }
        })
    }
    /**
     * Counts the selected vendors. If every vendor is selected, select-all gets checked, which
     * also happens for an empty list because 0 equals 0. With 3 of 5 selected, select-all is left
     * as it is and the unselect-all row is shown.
     */
    private fun checkAndUpdateView() {
        var count = 0
        vendorsListCopy!!.forEach {
            if (it.isItemSelected) count++
        }
        if (count == vendorsListCopy!!.size) chkSelectAll.isChecked = true
        if (count > 0) rpvUnSelectAll.visibility = View.VISIBLE
        vendorAd!!.setNotifyDataChanged(vendorsListCopy?: arrayListOf())
    }

    private fun getInitIntent() {
        bundle = Bundle()
        // Replaces the Bundle created on the line above. When the extra is missing, finish() is
        // called but does not return, so the list is still loaded below.
        bundle = intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        if (bundle == null) {
            finish()
        }
        // Both fields are filled from Session. checkAndUpdateView then sets the checkbox state and
        // pushes the list into the adapter.
        vendorsList = Session.vendorList
        vendorsListCopy = Session.vendorList
        checkAndUpdateView()

    }

    private fun initRecyclerView() {
        rvValues!!.layoutManager =
            LinearLayoutManager(this)
        rvValues!!.setHasFixedSize(true)
        // The adapter starts with the empty copy from initObject. getInitIntent later supplies the
        // Session list through setNotifyDataChanged.
        vendorAd = VendorAd(
            vendorsListCopy?: arrayListOf(),
            this,
            object : VendorAd.ClickedView {

                // Copies the adapter's result into a new list and stores it in Session.vendorList.
                // The returned Intent carries no extras, so the caller reads the selection from
                // Session.
                override fun clickedApprovals(result: ArrayList<VendorsResponse>?) {
                    vendorsList = ArrayList()
                    vendorsList!!.addAll(result?: arrayListOf())
                    Session.vendorList = vendorsList!!
                    val returnIntent = Intent()
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }

                // A single item click clears both bulk checkboxes and shows the unselect-all row.
                override fun itemClick(clicked: Boolean) {
                    if (clicked) {
                        rpvUnSelectAll.visibility = View.VISIBLE
                        if (chkSelectAll.isChecked) chkSelectAll.isChecked = false
                        if (chkUnSelectAll.isChecked) chkUnSelectAll.isChecked = false
                    }
                }

                // When the adapter reports that all items are selected, select-all is checked and
                // its label switches to the un-select-all text.
                override fun allItemClicked(status: Boolean) {
                    if (status) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }
            }
        )
        rvValues!!.adapter = vendorAd
    }
    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the list unchanged.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Re-enables Done before filtering, because an earlier search with no matches disabled it.
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            val keyword =
                CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault())
                    .trim()
            val filteredList = ArrayList<VendorsResponse>()
            // Keep vendors whose first name, last name or vendor code equals the keyword
            vendorsList?.forEach {
                val firstName = it.first_name?: ""
                val vendorCode = it.vendor_code?: ""
                val lastName = it.last_name?: ""
                // Matches are exact after lowercasing and trimming, not substrings. For example,
                // the keyword "ram" matches a first name of " Ram " but not "Ramesh". Null fields
                // become "".
                if (keyword == firstName.lowercase(Locale.getDefault()).trim()
                    || keyword == lastName.lowercase(Locale.getDefault()).trim() ||
                    keyword == vendorCode.lowercase(Locale.getDefault()).trim()) {
                    filteredList.add(it)
                }
            }
            Coroutine.mainWorker {
                // With no matches, the adapter gets an empty list, a toast names the keyword, and
                // Done stays disabled until the field is cleared.
                vendorAd?.setNotifyDataChangedSort(filteredList)
                if (filteredList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@VendorActivity,
                        "Nothing found on $keyword"
                    )
                    imgDone.isEnabled = false
                }
            }
        }

    }


}
