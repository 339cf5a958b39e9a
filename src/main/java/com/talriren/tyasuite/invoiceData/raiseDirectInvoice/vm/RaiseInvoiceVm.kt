/*
 * Passes invoice-raising requests for vendors, locations, approvals, saving and attachments from a
 * screen to the RaiseInvoiceRepo instance, and hands back the LiveData the repo returns. The
 * caller observes that LiveData for the result. Only the location list is kept in this ViewModel;
 * every other call asks the repo again. Progress and error state are read from the repo's own
 * properties, so they are not held here.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriren.tyasuite.commonImage.CommonAttachmentResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.CommonResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.Approvalmodel
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.location.LocationResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.vendor.VendorResponse
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.repo.RaiseInvoiceRepo
import org.json.JSONObject

class RaiseInvoiceVm : ViewModel() {

    private var vendorList: MutableLiveData<ArrayList<VendorResponse>>? = null
    private var locationList: MutableLiveData<ArrayList<LocationResponse>>? = null

    fun getVendorList(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<VendorResponse>>? {
        // Every getter dereferences getInstance() with !!, so a null instance throws a
        // NullPointerException here rather than returning null.
        return RaiseInvoiceRepo.getInstance()!!.hitVendorListAPI(jsonObject, header)
    }

    fun getLocationList(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<ArrayList<LocationResponse>>? {
        // Only the first call reaches the repo. Later calls return the stored LiveData and ignore
        // their jsonObject and header, so a different request body does not trigger a new fetch.
        if (locationList == null) {
            locationList = MutableLiveData<ArrayList<LocationResponse>>()
            locationList = RaiseInvoiceRepo.getInstance()!!.hitLocationListAPI(jsonObject, header)
        }
        return locationList
    }

    fun getApprovalList(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<Approvalmodel>? {
        val approvalList: MutableLiveData<Approvalmodel> = RaiseInvoiceRepo.getInstance()!!.hitApprovalListAPI(jsonObject, header)
        return approvalList
    }

    fun getSaveInvoiceResponse(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonResponse>? {
        val saveResult: MutableLiveData<CommonResponse> = RaiseInvoiceRepo.getInstance()!!.hitSaveAPI(jsonObject, header)
        return saveResult
    }

    fun getAttachmentResponse(jsonObject: JSONObject, header: HashMap<String, String>): MutableLiveData<CommonAttachmentResponse>? {
        val repoAttachment: MutableLiveData<CommonAttachmentResponse> = RaiseInvoiceRepo.getInstance()!!.hitAttachmentAPI(jsonObject, header)
        return repoAttachment
    }

    fun getProgressBarVisibility(): MutableLiveData<Boolean>? {
        return RaiseInvoiceRepo.getInstance()!!.progressBarVisibility
    }

    fun getError(): MutableLiveData<String>? {
        return RaiseInvoiceRepo.getInstance()!!.error
    }

}
