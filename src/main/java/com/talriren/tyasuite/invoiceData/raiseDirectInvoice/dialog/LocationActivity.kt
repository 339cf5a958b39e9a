/*
 * Shows a list of locations passed in through the intent, lets the user narrow it by exact search,
 * and returns the tapped location as the activity result. onCreate runs initObjects before
 * getInitIntent, so the empty list is replaced by the passed one, and initRecyclerView runs last
 * so the adapter starts with that list. locationList stays the full set; searches build filtered
 * copies for the adapter, and clearing the search field restores the full list.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialogAd.LocationAd
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import kotlinx.android.synthetic.main.layout_with_list.*
import java.util.Locale

class LocationActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    /**
     * The full, unfiltered list; filtering never changes it, so it can always be restored.
     */
    private var locationList: ArrayList<LocationResponse>? = null
    private var locationAd: LocationAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_with_list)
        initView()
        monitorClicks()
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    private fun initView() {}

    private fun getInitIntent() {
        bundle = Bundle()
        // With no bundle the activity finishes, but onCreate still goes on to initRecyclerView,
        // which then uses the empty list from initObjects.
        bundle = intent.getBundleExtra("RAISE_INVOICE_LOCATION_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        locationList = bundle?.getSerializable("RAISE_INVOICE_LOCATION_LIST") as ArrayList<LocationResponse>
    }

    private fun initObjects() {
        locationList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) getSearchKeyWord()
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs after the search.
            false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Once the field is emptied, the adapter gets the full list back, undoing any
                // earlier search.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) locationAd?.setNotifyDataChanged(locationList ?: ArrayList())
            }
        })
        imgCancel.setOnClickListener { finish() }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        locationAd = LocationAd(locationList ?: ArrayList(), this, object : LocationAd.ClickedView {
            override fun clickedResult(result: LocationResponse) {
                // The chosen item goes back under the same bundle key the caller used to send the
                // list, with RESULT_OK.
                bundle = Bundle()
                bundle?.putSerializable("RAISE_INVOICE_LOCATION_RESPONSE", result)
                val intent = Intent()
                intent.putExtra("RAISE_INVOICE_LOCATION_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        rvValues.adapter = locationAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the shown list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Keep only locations whose nickname or 9-digit code equals the search text
        Coroutine.iOWorker {
            // Case and outer spaces are ignored but the match is exact, so " Pune " finds nickname
            // "pune" while "pun" finds nothing.
            val text = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val locationListTemp = ArrayList<LocationResponse>()
            for (data in locationList.orEmpty()) {
                // A null nickname or code is compared as an empty string.
                val legalName = if (data.nickName != null) data.nickName else ""
                val userId = if (data._9digitCode != null) data._9digitCode else ""
                if (text == legalName!!.toLowerCase(Locale.getDefault()).trim() || text == userId!!.toLowerCase(Locale.getDefault()).trim())
                    locationListTemp.add(data)
            }
            // The filtered copy, possibly empty, replaces the adapter's data through mainWorker.
            Coroutine.mainWorker { locationAd?.setNotifyDataChanged(locationListTemp) }
        }
    }
}
