/*
 * Assigns integer codes to dialogs, pickers, activities and prompts so handlers can compare an
 * incoming code against them. Every value is distinct: 1 through 27 in order, plus appUpdateCode
 * at 0.
 */
package com.talriren.tyasuite.constants

object ConstantRQ {

    //ADD_PRODUCT
    const val productNameCode = 1
    const val inspectAndEditProductCode = 2
    const val viewMoreProductCode = 3
    const val gallerySelectionCode = 4
    const val cameraCode = 5
    const val fileSelectionCode = 6
    const val commonImageListCode = 7

    //Sales Invoice - BUYER DETAILS
    const val customerOrBuyerDialogCode = 8
    const val buyerBillLocationDialogCode = 9
    const val buyerShipLocationDialogCode = 10

    //Sales Invoice - SELLER DETAILS
    const val sellerBillLocationDialogCode = 11
    const val sellerShipLocationDialogCode = 12

    //Sales Invoice Approval Dialog
    const val currenciesDialogCode = 13

    /**
     * Five approval codes form one consecutive run, 14 through 18.
     */
    const val approvalDialog1Code = 14
    const val approvalDialog2Code = 15
    const val approvalDialog3Code = 16
    const val approvalDialog4Code = 17
    const val approvalDialog5Code = 18

    //Activity
    const val editProductActivityCode = 19
    const val productListActivityCode = 20
    const val addProductActivityCode = 21

    //LOCATION
    const val GPS_REQUEST = 22

    //Sales Order Approve / Reject Dialog's
    const val salesOrderApproveDialogCode = 23
    const val salesOrderRejectDialogCode = 24

    //Save Profile
    const val editProductCode = 25
    const val removeProfilePicture = 26

    //Request
    const val permissionRequestCode = 27
    /**
     * Zero sits apart from the 1 to 27 sequence. Any new code must stay unique, or two cases share
     * a value and can't be distinguished.
     */
    const val appUpdateCode = 0


}
