/*
 * Drives the sales invoice screens end to end under Robolectric against the ErpServer stub store,
 * which is reset before each test so seeded counts, invoice numbers and row order hold. Each test
 * calls dashboard with an employee's credentials, opens a screen, fills fields by tapping pickers
 * and answering the child activities they start, then checks both the on-screen text and the JSON
 * records the stub stored. The private helpers wait for RecyclerView rows to be bound before
 * touching them, pick rows of list dialogs, and write a small PNG used as the gallery result.
 */
package com.talriren.tyasuite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.andexert.library.RippleView
import com.google.gson.JsonObject
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList.MySalesInvoiceListActivity
import com.talriren.tyasuite.revenue.raiseSalesInvoice.AddProductActivity
import com.talriren.tyasuite.revenue.raiseSalesInvoice.RaiseSalesInvoiceActivity
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.ApprovalsDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.BuyerBillOrShipLocationDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.CustomerOrBuyerDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.ProductNameDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.dialogActivity.SellerBillOrShipLocationDialog
import com.talriren.tyasuite.revenue.raiseSalesInvoice.session.Session
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.ApproveDialogActivity
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.RejectDialogActivity
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList.PendingSalesInvoiceListActivity
import erp.stub.ErpServer
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.InspectSalesInvoiceActivity as InspectMySalesInvoiceActivity
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.InspectSalesInvoiceActivity as ApproveSalesInvoiceActivity
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.InspectProductActivity as InspectInvoiceProductActivity
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.InspectProductActivity as ApproveInvoiceProductActivity

/** Sales invoices: raise one, my invoices, inspect one, invoices for my approval, approve or reject. */
class SalesInvoiceTest : AppTest() {

    /**
     * Resetting before every test is what lets later asserts rely on fixed values such as the next
     * number SI/2026/0005 and the store holding five invoices after one save.
     */
    @Before
    fun freshStore() = ErpServer.reset()

    /**
     * Kotlin's first throws NoSuchElementException when no stored invoice has this number, so a
     * missing record fails the test here rather than with a null later.
     */
    private fun invoice(no: String): JsonObject =
        records("sales_invoices").first { it["invoice_no"].asString == no }

    /**
     * Returns the bound item view at index, failing the test if it never appears.
     */
    private fun RecyclerView.row(index: Int): View {
        // findViewHolderForAdapterPosition gives null for a position that has no laid-out holder
        // yet, so the wait needs both a large enough item count and a bound holder before the
        // non-null assertion below.
        assertTrue(idleUntil { adapter!!.itemCount > index && findViewHolderForAdapterPosition(index) != null })
        return findViewHolderForAdapterPosition(index)!!.itemView
    }

    /** Picks a row of a list dialog. */
    private fun Activity.pickRow(index: Int = 0) =
        view<RecyclerView>(R.id.rcv_values).row(index).findViewById<RippleView>(R.id.rpv_list_item).tap()

    /**
     * Reads the text of the TextView with the given id inside the bound row at index.
     */
    private fun RecyclerView.rowText(index: Int, id: Int): String = row(index).findViewById<android.widget.TextView>(id).text.toString()

    /**
     * Writes an 80 by 60 solid green PNG into the app cache and returns its file Uri, so the
     * picker has a real, readable image to attach.
     */
    private fun picture(): Uri {
        val file = File(app.cacheDir, "scan.png")
        val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.GREEN)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /**
     * One pass through the raise form: customer, four locations, one product line, approver,
     * gallery attachment, save, then the list.
     */
    @Test
    fun raisedInvoiceIsNumberedStoredAndListedAndAnEmptyQuantityAddsNoProduct() {
        val raise = openFromMenu(dashboard("asha@erp.example", "asha123"), RaiseSalesInvoiceActivity::class.java)
        // The number and the seller location list load asynchronously, so the pickers are only
        // tapped once both are filled.
        assertTrue(idleUntil { raise.text(R.id.edt_invoice_number) == "SI/2026/0005" && Session.sellerBillOrShipLocationList.isNotEmpty() })
        raise.view<View>(R.id.edt_select_cus_or_buyer).performClick()
        answer(raise, CustomerOrBuyerDialog::class.java) { it.pickRow(0) }
        assertEquals("Acme (CUS-001)", raise.text(R.id.edt_select_cus_or_buyer))
        // Picking a customer loads that customer's buyer locations; the two location fields below
        // are only tapped once both entries are present.
        assertTrue(idleUntil { Session.buyerBillOrShipLocationArrayList.size == 2 })
        for (field in listOf(R.id.edt_buyer_bill_location, R.id.edt_buyer_ship_location)) {
            raise.view<View>(field).performClick()
            answer(raise, BuyerBillOrShipLocationDialog::class.java) { it.pickRow(0) }
        }
        for (field in listOf(R.id.edt_seller_bill_location, R.id.edt_seller_ship_location)) {
            raise.view<View>(field).performClick()
            answer(raise, SellerBillOrShipLocationDialog::class.java) { it.pickRow(0) }
        }
        assertEquals("Pune HQ (110000001)", raise.text(R.id.edt_seller_ship_location))

        raise.view<RippleView>(R.id.rpv_add_product).tap()
        answer(raise, AddProductActivity::class.java) { product ->
            assertTrue(idleUntil { product.view<View>(R.id.cdProgressBar).visibility == View.GONE })
            product.view<View>(R.id.edt_product_name).performClick()
            answer(product, ProductNameDialog::class.java) { it.pickRow(0) } // Installation Service, 800
            // The quantity field becomes enabled only after a product is chosen in the dialog
            // above.
            assertTrue(idleUntil { product.view<View>(R.id.edt_invoice_qty).isEnabled })
            // Tapping add with an empty quantity must toast the warning and leave the session's
            // product list empty.
            product.view<RippleView>(R.id.rpvAdditional).tap()
            assertEquals(product.getString(R.string.info_empty_product_qty), toast)
            assertTrue(Session.productsList.isEmpty())
            // Worked number for the total: 1.5 x 10.25 = 15.375.
            product.enter(R.id.edt_invoice_qty, "1.5")
            product.enter(R.id.edt_price_per_unit, "10.25")
            assertEquals("15.37", product.text(R.id.edt_total_invoice_price)) // 15.375 cut to two decimals
            product.enter(R.id.edt_price_per_unit, "1000")
            product.enter(R.id.edt_price_per_unit, "0.5", refused = true) // the field keeps 1000.0
            product.enter(R.id.edt_invoice_qty, "3")
            // 3 x 1000 = 3000, and 540 is 18 % of 3000, shown as IGST.
            assertEquals("540", product.text(R.id.edt_igst))
            product.view<RippleView>(R.id.rpvAdditional).tap()
            idle()
            // After adding the line, the negative action declines another product and returns to
            // the form.
            product.view<RippleView>(R.id.rpv_action_negative).tap()
        }
        // 3000 + 540 IGST = 3540; CGST stays 0 because this line is charged as IGST only.
        assertTrue(idleUntil { raise.text(R.id.edt_total_grand_total) == "3540" })
        assertEquals("0", raise.text(R.id.edt_total_cgst))
        // The approval field is waited for because it is not visible at first.
        assertTrue(idleUntil { raise.view<View>(R.id.til_approval_1).visibility == View.VISIBLE })
        raise.view<View>(R.id.edt_approval_1).performClick()
        answer(raise, ApprovalsDialog::class.java) { it.pickRow(0) } // John, the cost centre's first approver

        raise.view<RippleView>(R.id.rpv_add_attachment).tap()
        // The last CustomBottomSheetDialogFragment is the sheet just opened by the attachment tap.
        val sheet = raise.supportFragmentManager.fragments.filterIsInstance<CustomBottomSheetDialogFragment>().last()
        sheet.dialog!!.findViewById<RippleView>(R.id.rpvGallery).tap()
        answer(raise, ImagePickerActivity::class.java) { picker ->
            val gallery = shadowOf(picker).nextStartedActivityForResult
            shadowOf(picker).nextStartedActivity
            shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(picture()))
        }

        raise.view<RippleView>(R.id.rpv_save).tap()
        // Five records means exactly one new invoice was added to the four seeded ones.
        assertTrue(idleUntil { records("sales_invoices").size == 5 })
        val saved = invoice("SI/2026/0005")
        assertEquals("101", saved["added_by"].asString)
        assertEquals("1", saved["customer_id"].asString)
        assertEquals("3540", saved["grand_total_invoice_amount"].asString)
        val line = saved["invoice_items"].asJsonArray[0].asJsonObject
        // The quantity is stored as the string of a double, hence "3.0" and not "3".
        assertEquals("2" to "3.0", line["product_id"].asString to line["invoice_qty"].asString)
        assertEquals("104", saved["approvals"].asJsonArray[0].asJsonObject["approval_by"].asString)
        val url = saved["attachments"].asJsonArray[0].asJsonObject["attachments_url"].asString
        // Reading the stored URL proves the uploaded image bytes are actually served back, not
        // just that a link was saved.
        assertTrue(URL(url).readBytes().isNotEmpty())
        assertTrue(idleUntil { toast == "Sales invoice SI/2026/0005 saved" })
        // After saving, the form clears and fetches the next number, 0006.
        assertTrue(idleUntil { raise.text(R.id.edt_invoice_number) == "SI/2026/0006" })
        assertEquals("", raise.text(R.id.edt_select_cus_or_buyer))

        val mine = start(MySalesInvoiceListActivity::class.java).get().view<RecyclerView>(R.id.rv_order_list)
        assertEquals("SI/2026/0005", mine.rowText(0, R.id.txt_invoice_no))
        // The raiser's list holds three: the two seeded invoices plus the new one, which is shown
        // first.
        assertEquals(3, mine.adapter!!.itemCount)
    }

    /**
     * Refresh runs the list reload again; the count must not grow.
     */
    @Test
    fun myInvoicesListsTheEmployeesOwnAndARefreshDoesNotRepeatThem() {
        val list = openFromMenu(dashboard("asha@erp.example", "asha123"), MySalesInvoiceListActivity::class.java)
        val rows = list.view<RecyclerView>(R.id.rv_order_list)
        assertTrue(idleUntil { rows.adapter!!.itemCount == 2 })
        assertEquals("My Sales Invoices (2)", list.text(R.id.txtHeading))
        assertEquals("SI/2026/0003", rows.rowText(0, R.id.txt_invoice_no))
        val refresh = list.view<SwipeRefreshLayout>(R.id.srl_invoice_list)
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it does what a pull gesture would, and this reflection only works while the field
        // keeps that name.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle(1500)
        // Still two rows after the reload, so refreshed results replace the rows rather than being
        // appended.
        assertEquals(2, rows.adapter!!.itemCount)
    }

    /**
     * Opens the raiser's top row, SI/2026/0003, and checks every section of the read-only screen.
     */
    @Test
    fun myInvoiceShowsItsHeaderProductsTotalsApproversAndAttachments() {
        dashboard("asha@erp.example", "asha123")
        val list = start(MySalesInvoiceListActivity::class.java).get()
        list.view<RecyclerView>(R.id.rv_order_list).row(0).findViewById<RippleView>(R.id.rpv_my_invoice).tap()
        val inspect = next(list, InspectMySalesInvoiceActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edt_invoice_number) == "SI/2026/0003" })
        assertEquals("Acme (CUS-001)", inspect.text(R.id.edt_select_cus_or_buyer))
        assertEquals("12-10-2026", inspect.text(R.id.edt_due_date))
        assertEquals("Mumbai Branch (110000002)", inspect.text(R.id.edt_seller_ship_location))
        // Worked number: 2832 - 432 = 2400 taxable, and 432 is 18 % of 2400.
        assertEquals("432.0" to "2832.0", inspect.text(R.id.edt_total_igst) to inspect.text(R.id.edt_total_grand_total))
        assertEquals("432", inspect.text(R.id.edt_total_gst))
        assertEquals("John Dsouza  (TT-E104)", inspect.text(R.id.edt_approval_1))
        assertEquals(1, inspect.view<RecyclerView>(R.id.rv_product_details).adapter!!.itemCount)
        assertEquals("View attachments(1)", inspect.text(R.id.txt_view_uploaded_files))
        // The first product's GST field is hidden on that product screen.
        assertEquals(View.GONE, gstOfFirstProduct(inspect, InspectInvoiceProductActivity::class.java))
    }

    /**
     * The approver sees two waiting invoices: SI/2026/0002 at row 0, raised by Ravi for Zen, and
     * SI/2026/0001 at row 1.
     */
    @Test
    fun invoicesForMyApprovalAreThoseWaitingForTheEmployee() {
        val pending = openFromMenu(dashboard("john@erp.example", "john123"), PendingSalesInvoiceListActivity::class.java)
        val rows = pending.view<RecyclerView>(R.id.rv_invoice_list)
        assertTrue(idleUntil { rows.adapter!!.itemCount == 2 })
        assertEquals("Pending Sales Invoices (2)", pending.text(R.id.txtHeading))
        assertEquals("Ravi (TT-E102)" to "Zen (CUS-002)", rows.rowText(0, R.id.txt_request_by) to rows.rowText(0, R.id.txt_customer))
        assertEquals("SI/2026/0001", rows.rowText(1, R.id.txt_invoice_no))
    }

    @Test
    fun approverRejectsWithAReasonOnlyAndApprovesAndTheRaiserSeesIt() {
        dashboard("john@erp.example", "john123")
        // Starts a fresh pending list each time, so rows reflect the store after the previous
        // decision.
        fun open(row: Int, no: String): ApproveSalesInvoiceActivity {
            val pending = start(PendingSalesInvoiceListActivity::class.java).get()
            pending.view<RecyclerView>(R.id.rv_invoice_list).row(row).findViewById<RippleView>(R.id.rpv_my_invoice).tap()
            val inspect = next(pending, ApproveSalesInvoiceActivity::class.java)
            assertTrue(idleUntil { inspect.text(R.id.edt_invoice_number) == no })
            return inspect
        }
        val first = open(1, "SI/2026/0001")
        assertEquals("1620", first.text(R.id.edt_total_gst))
        assertEquals(View.GONE, gstOfFirstProduct(first, ApproveInvoiceProductActivity::class.java))
        // Tapping the action with no reason must only toast and keep the reject dialog open;
        // typing a reason lets it go through.
        first.view<RippleView>(R.id.rpv_reject).tap()
        answer(first, RejectDialogActivity::class.java) { dialog ->
            dialog.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap()
            assertEquals(dialog.getString(R.string.war_empty_reason), toast)
            assertFalse(dialog.isFinishing)
            dialog.type(R.id.edtReasonOrRemark, "Wrong customer")
            dialog.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap()
        }
        assertTrue(idleUntil { first.isFinishing })
        // A rejection is stored on the first approval entry as status "2" with the typed reason as
        // its remarks.
        val rejected = invoice("SI/2026/0001")["approvals"].asJsonArray[0].asJsonObject
        assertEquals("2" to "Wrong customer", rejected["approval_status"].asString to rejected["approval_remarks"].asString)

        val second = open(0, "SI/2026/0002")
        second.view<RippleView>(R.id.rpv_approve).tap()
        answer(second, ApproveDialogActivity::class.java) { it.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap() }
        // Approving the other invoice sets its own top-level approval_status to "1".
        assertTrue(idleUntil { invoice("SI/2026/0002")["approval_status"].asString == "1" })

        val none = start(PendingSalesInvoiceListActivity::class.java).get()
        // With both invoices decided, the pending list shows its empty view.
        assertTrue(idleUntil { none.view<View>(R.id.llEmpty).visibility == View.VISIBLE })

        // Clearing the stored log-in state lets the next dashboard call sign in as the raiser
        // instead.
        storage.saveIsLogin(false) // logged out
        dashboard("asha@erp.example", "asha123")
        val mine = start(MySalesInvoiceListActivity::class.java).get().view<RecyclerView>(R.id.rv_order_list)
        assertEquals("SI/2026/0001", mine.rowText(1, R.id.txt_invoice_no))
        // Row 1 is the rejected SI/2026/0001, marked red; row 0 is SI/2026/0003, marked green.
        assertEquals(ContextCompat.getColor(app, R.color.app_material_red), mine.row(1).marker(R.id.view_status_bar))
        assertEquals(ContextCompat.getColor(app, R.color.app_material_green), mine.row(0).marker(R.id.view_status_bar)) // SI/2026/0003, approved
    }
}
