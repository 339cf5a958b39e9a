/*
 * Holds the fully qualified class names of six sales screens as strings that any code can read but
 * only this object can assign.
 */
package com.talriren.tyasuite.constants

object ConstantsPackages {
    /**
     * The private setter keeps these read-only to callers while still letting the init block below
     * assign them.
     */
    var mySalesOrderList = ""
        private set
    var mySalesInvoiceList = ""
        private set
    var raiseSalesOrder = ""
        private set
    var raiseSalesInvoice = ""
        private set
    var myPendingSalesInvoiceList = ""
        private set
    var myPendingSalesOrderList = ""
        private set

    /**
     * Runs on first access to the object, after the empty initialisers above, so every outside
     * read sees the class names set here.
     */
    init {
        mySalesOrderList = "com.tyasuite.salesassist.mySalesOrderList.mySalesOrderList.MySalesOrderListFrg"
        mySalesInvoiceList = "com.tyasuite.salesassist.mySalesInvoiceList.mySalesInvoiceList.MySalesInvoiceListFrg"
        raiseSalesOrder = "com.tyasuite.salesassist.raiseSalesOrder.RaiseSalesOrderFrg"
        raiseSalesInvoice = "com.tyasuite.salesassist.raiseSalesInvoice.RaiseSalesInvoiceFrg"
        myPendingSalesInvoiceList = "com.tyasuite.salesassist.salesInvoiceForApproval.salesInvoiceList.PendingSalesInvoiceListFrg"
        myPendingSalesOrderList = "com.tyasuite.salesassist.salesOrderForApproval.salesOrderList.PendingSalesOrderListFrg"
    }
}
