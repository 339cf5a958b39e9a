/*
 * Drives the sales order screens end to end under Robolectric against the ErpServer stub store,
 * which is reset both before and after each test so every test, and whatever runs next, sees the
 * seeded orders. Pickers are handled by pick, which waits for the started picker intent, builds
 * that picker activity from it, taps a row and feeds the result back to the caller. Rows are
 * obtained through item, which lays the RecyclerView out at 1080 by 4000 pixels so later positions
 * have bound holders. Tests check visible text, status colours and the stored JSON records, and
 * switch employees by clearing preferences and calling dashboard again.
 */
package com.talriren.tyasuite

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.andexert.library.RippleView
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.EditProductActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.EditSalesOrderActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.InspectSalesOrderActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList.MySalesOrderListActivity
import com.talriren.tyasuite.salesData.raiseSalesOrder.AddProductActivity
import com.talriren.tyasuite.salesData.raiseSalesOrder.RaiseSalesOrderActivity
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.ApproveDialogActivity
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.RejectDialogActivity
import com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList.PendingSalesOrderListActivity
import com.google.gson.JsonObject
import erp.stub.ErpServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.InspectSalesOrderActivity as ApproveSalesOrderActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.InspectProductActivity as InspectOrderProductActivity
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.InspectProductActivity as ApproveOrderProductActivity

/** Sales orders: raise, my orders, inspect, edit, orders for my approval, approve or reject. */
class SalesOrderTest : AppTest() {

    @Before
    fun freshStore() = ErpServer.reset()

    /**
     * Resetting again after the test returns the store to its seed even when a test fails midway.
     */
    @After
    fun seedAgain() = ErpServer.reset()

    /**
     * Looks up an order by its id field; first throws NoSuchElementException if none matches.
     */
    private fun order(id: String): JsonObject =
        records("sales_orders").first { it["id"].asString == id }

    /** The row at [position], laid out as on a tall screen. */
    private fun RecyclerView.item(position: Int): View {
        // The wait only needs the item count to exceed position; the explicit layout below creates
        // the holders.
        assertTrue(idleUntil { (adapter?.itemCount ?: 0) > position })
        // Without an exact measure and layout the list may have no size in the test, and
        // findViewHolderForAdapterPosition would return null for rows outside the laid-out area.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * The RippleView with id ripple inside the row at position.
     */
    private fun RecyclerView.row(position: Int, ripple: Int): RippleView = item(position).findViewById(ripple)

    /**
     * The order number text of the row at position.
     */
    private fun RecyclerView.orderNo(position: Int) = item(position).findViewById<android.widget.TextView>(R.id.txt_invoice_no).text.toString()

    /** Taps [field] until its picker starts (its list may still be loading), taps the picker's row [position], and hands its answer back. */
    private fun pick(from: Activity, field: Int, position: Int = 0) {
        // Returns what the tap started; its intent names the picker class and carries the extras
        // that picker reads.
        val asked = startedByTapping(from, field)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(asked.intent.component!!.className) as Class<Activity>
        // Building the picker from the same intent lets it load the same list the real screen
        // would.
        val picker = Robolectric.buildActivity(type, asked.intent).setup().get()
        picker.view<RecyclerView>(R.id.rcv_values).row(position, R.id.rpv_list_item).tap()
        // receiveResult delivers the picker's result code and intent to from, as if the picker had
        // finished and returned to it.
        shadowOf(from).receiveResult(asked.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /**
     * Taps the row's rpv_my_invoice ripple in rv_order_list, then returns the activity of the
     * given type that the tap started.
     */
    private fun <T : Activity> openRow(list: Activity, position: Int, type: Class<T>): T {
        list.view<RecyclerView>(R.id.rv_order_list).row(position, R.id.rpv_my_invoice).tap()
        return next(list, type)
    }

    /**
     * Raises one order through every picker, the date dialog, a product, an approver and an
     * attachment, then approves it as the approver.
     */
    @Test
    fun raisedOrderWithProductApproverAndAttachmentIsStoredAndListed() {
        val raise = openFromMenu(dashboard("asha@erp.example", "asha123"), RaiseSalesOrderActivity::class.java)
        // Unlike the seeded numbers, the new order's number carries the current year, so the
        // expected text is built from LocalDate.now.
        assertTrue(idleUntil { raise.text(R.id.edt_invoice_number) == "SO/" + java.time.LocalDate.now().year + "/0006" })
        // The customer is picked first because the buyer location pickers list that customer's
        // locations.
        for (field in listOf(R.id.edt_select_cus_or_buyer, R.id.edt_buyer_bill_location, R.id.edt_buyer_ship_location,
                R.id.edt_seller_bill_location, R.id.edt_seller_ship_location)) {
            pick(raise, field)
        }
        assertEquals("Acme (CUS-001)", raise.text(R.id.edt_select_cus_or_buyer))
        assertEquals("Pune HQ (110000001)", raise.text(R.id.edt_seller_bill_location))
        raise.view<View>(R.id.edt_due_date).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // DatePicker months start at 0, so 0 is January; the pick shows as 31-01-2035 and is
            // stored as 2035-01-31.
            updateDate(2035, 0, 31)
            getButton(DatePickerDialog.BUTTON_POSITIVE).performClick()
        }
        idle()
        assertEquals("31-01-2035", raise.text(R.id.edt_due_date))

        raise.view<RippleView>(R.id.rpv_add_product).tap()
        answer(raise, AddProductActivity::class.java) { add ->
            pick(add, R.id.edt_product_name)
            assertTrue(idleUntil { add.view<View>(R.id.edt_invoice_qty).isEnabled })
            // an empty quantity adds nothing
            add.view<RippleView>(R.id.rpvAdditional).tap()
            assertEquals(add.getString(R.string.info_empty_product_qty), toast)
            assertEquals(0, com.talriren.tyasuite.salesData.raiseSalesOrder.session.Session.productsList.size)
            add.enter(R.id.edt_invoice_qty, "2")
            add.enter(R.id.edt_invoice_qty, "0.5", refused = true) // the field keeps 2.0
            assertEquals("288", add.text(R.id.edt_igst)) // 18 % of 2 x 800: buyer and seller GST differ
            add.view<RippleView>(R.id.rpvAdditional).tap()
            add.view<RippleView>(R.id.rpv_action_negative).tap() // no more products
        }
        // 1600 + 288 IGST = 1888.
        assertTrue(idleUntil { raise.text(R.id.edt_total_grand_total) == "1888" })
        assertEquals("1600", raise.text(R.id.edt_total_amount))

        pick(raise, R.id.edt_approval_1) // the approvers of the seller's bill location
        assertEquals("John Dsouza (TT-E104)", raise.text(R.id.edt_approval_1))

        // The picker's platform chooser is answered with a 40 by 30 red PNG through its
        // started-for-result intent.
        raise.view<RippleView>(R.id.rpv_upload_file).tap()
        answer(raise, ImagePickerActivity::class.java) { picker ->
            val file = File(app.cacheDir, "order.png").apply {
                val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.RED)
                outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val platform = shadowOf(picker).nextStartedActivityForResult
            shadowOf(picker).receiveResult(platform.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        assertEquals(raise.getString(R.string.txt_view_attachments) + "(1)", raise.text(R.id.txt_view_uploaded_files))

        // rpvAdditional saves the order here; the store then holds five seeded orders plus this
        // one, whose id is "6".
        raise.view<RippleView>(R.id.rpvAdditional).tap()
        assertTrue(idleUntil { records("sales_orders").size == 6 })
        val saved = order("6")
        assertEquals("101", saved["added_by"].asString)
        assertEquals("2035-01-31", saved["sales_order_due_date"].asString)
        assertEquals("1888", saved["grand_total_invoice_amount"].asString)
        // Quantity is stored as a double string, "2.0".
        assertEquals("2.0", saved["invoice_items"].asJsonArray[0].asJsonObject["invoice_qty"].asString)
        assertEquals("104", saved["approvals"].asJsonArray[0].asJsonObject["approval_by"].asString)
        val url = saved["attachments"].asJsonArray[0].asJsonObject["attachments_url"].asString
        assertTrue(java.net.URL(url).readBytes().isNotEmpty())
        assertTrue(idleUntil { raise.text(R.id.edt_select_cus_or_buyer).isEmpty() }) // the form is ready for the next order

        val mine = start(MySalesOrderListActivity::class.java).get()
        // The raiser now has four orders, three seeded plus the new one.
        assertTrue(idleUntil { mine.text(R.id.txtHeading).endsWith("(4)") })
        // The newest order is row 0.
        assertEquals(saved["sales_order_no"].asString, mine.view<RecyclerView>(R.id.rv_order_list).orderNo(0))
        val inspect = openRow(mine, 0, InspectSalesOrderActivity::class.java) // a rupee order: no rate entered
        assertTrue(idleUntil { inspect.text(R.id.edt_invoice_number) == saved["sales_order_no"].asString })

        storage.clearEverySharedPreferences() // logged out
        forgetStarted(inspect)
        // Switching to the approver, whose pending list then shows the new order first.
        val pending = openFromMenu(dashboard("john@erp.example", "john123"), PendingSalesOrderListActivity::class.java)
        val approve = openRow(pending, 0, ApproveSalesOrderActivity::class.java)
        assertTrue(idleUntil { approve.text(R.id.edt_invoice_number) == saved["sales_order_no"].asString })
        approve.view<RippleView>(R.id.rpvApprove).tap()
        answer(approve, ApproveDialogActivity::class.java) { it.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap() }
        // Approval is recorded on the order's first approval entry as status "1".
        assertTrue(idleUntil { order("6")["approvals"].asJsonArray[0].asJsonObject["approval_status"].asString == "1" })
    }

    /**
     * Three orders belong to this raiser; refreshing must not duplicate them.
     */
    @Test
    fun myOrdersListTheEmployeesOwnAndRefreshDoesNotRepeatThem() {
        val mine = openFromMenu(dashboard("asha@erp.example", "asha123"), MySalesOrderListActivity::class.java)
        val list = mine.view<RecyclerView>(R.id.rv_order_list)
        assertTrue(idleUntil { list.adapter!!.itemCount == 3 })
        assertEquals(mine.getString(R.string.hd_my_sales_order_list) + " (3)", mine.text(R.id.txtHeading))
        // Rows 0 to 2 are approved, rejected and pending, so their status bars are green, red and
        // orange.
        val markers = (0..2).map { list.item(it).marker(R.id.view_status_bar) } // approved, rejected, pending
        assertEquals(listOf(R.color.app_material_green, R.color.app_material_red, R.color.app_material_orange).map { app.getColor(it) }, markers)
        val refresh = mine.view<SwipeRefreshLayout>(R.id.srl_invoice_list)
        // Setting isRefreshing first lets the wait below detect when the reload has ended and
        // cleared it.
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(idleUntil { !refresh.isRefreshing })
        assertEquals(3, list.adapter!!.itemCount)
    }

    /**
     * Edit, on rpvAdditional, is visible for the pending oldest order and invisible for the
     * approved newest one.
     */
    @Test
    fun inspectShowsTheOrderAndOffersEditOnlyWhileEveryApprovalIsPending() {
        val mine = openFromMenu(dashboard("asha@erp.example", "asha123"), MySalesOrderListActivity::class.java)
        val inspect = openRow(mine, 2, InspectSalesOrderActivity::class.java) // SO/2026/0001, oldest
        assertTrue(idleUntil { inspect.text(R.id.edt_invoice_number) == "SO/2026/0001" })
        assertEquals("Acme (CUS-001)", inspect.text(R.id.edt_select_cus_or_buyer))
        // 21240 - 3240 GST leaves 18000 taxable, and 3240 is 18 % of it.
        assertEquals("21240.0", inspect.text(R.id.edt_total_grand_total))
        assertEquals("3240", inspect.text(R.id.edt_total_gst))
        assertEquals("John Dsouza  (TT-E104)", inspect.text(R.id.edt_approval_1))
        assertEquals(View.VISIBLE, inspect.view<View>(R.id.rv_product_details).visibility)
        assertEquals(inspect.getString(R.string.txt_no_attachments), inspect.text(R.id.txt_view_uploaded_files))
        assertEquals(View.VISIBLE, inspect.view<View>(R.id.rpvAdditional).visibility)
        assertEquals(View.GONE, gstOfFirstProduct(inspect, InspectOrderProductActivity::class.java))

        val approved = openRow(mine, 0, InspectSalesOrderActivity::class.java) // SO/2026/0005, approved
        assertTrue(idleUntil { approved.text(R.id.edt_invoice_number) == "SO/2026/0005" })
        assertEquals(View.INVISIBLE, approved.view<View>(R.id.rpvAdditional).visibility)
    }

    /**
     * Edits quantity twice on a USD line and checks the rate survives both edits and the totals
     * include it.
     */
    @Test
    fun aForeignCurrencyLineEditedTwiceKeepsItsRateAndIgstAndTheInspectScreenShowsIt() {
        val mine = openFromMenu(dashboard("meera@erp.example", "meera123"), MySalesOrderListActivity::class.java)
        val inspect = openRow(mine, 0, InspectSalesOrderActivity::class.java) // SO/2026/0003, USD at 83.75
        assertTrue(idleUntil { inspect.view<View>(R.id.rpvAdditional).visibility == View.VISIBLE })
        inspect.view<RippleView>(R.id.rpvAdditional).tap()
        val edit = next(inspect, EditSalesOrderActivity::class.java)
        val products = edit.view<RecyclerView>(R.id.rv_product_details)
        // Waiting for the seeded total means the products have loaded before the first row is
        // tapped.
        assertTrue(idleUntil { edit.text(R.id.edt_total_grand_total) == "14160" })
        // Editing twice checks that the second edit starts from the first one's saved line without
        // losing the rate.
        for (qty in listOf("2", "3")) {
            products.row(0, R.id.rpv_product).tap()
            answer(edit, EditProductActivity::class.java) { product ->
                assertEquals(View.GONE, product.view<View>(R.id.til_gst).visibility) // hidden by its own setting
                product.enter(R.id.edt_invoice_qty, qty)
                for (wrong in listOf("0.8", "")) { // warned of and cancelled: the field and the line keep qty
                    product.enter(R.id.edt_invoice_qty, wrong, refused = true)
                    assertEquals(product.getString(R.string.war_qty_cannot_be_lesser_than_0), toast)
                }
                // The field shows the last accepted quantity as a double, for example "3.0".
                assertEquals("$qty.0", product.text(R.id.edt_invoice_qty))
                product.view<RippleView>(R.id.rpvAdditional).tap()
            }
        }
        // 3 x 12000 x 83.75 = 3015000, with 18 % IGST
        assertTrue(idleUntil { edit.text(R.id.edt_total_grand_total) == "3557700" })
        // IGST carries all the tax, 18 % of 3015000 = 542700, so CGST is 0 and the total GST
        // equals the IGST.
        assertEquals(listOf("542700", "0", "542700"), listOf(R.id.edt_total_igst, R.id.edt_total_cgst, R.id.edt_total_gst).map { edit.text(it) })
        // Saving closes the edit screen and writes the new total and line to the store.
        edit.view<RippleView>(R.id.rpvAdditional).tap()
        assertTrue(idleUntil { edit.isFinishing })
        assertEquals("3557700", order("3")["grand_total_invoice_amount"].asString)
        val line = order("3")["invoice_items"].asJsonArray[0].asJsonObject
        // The stored rate is still 83.75 after both edits.
        assertEquals("3.0" to "83.75", line["invoice_qty"].asString to line["conversion_unit_price"].asString)

        val again = openRow(mine, 0, InspectSalesOrderActivity::class.java)
        // The inspect screen shows the stored total with a trailing ".0".
        assertTrue(idleUntil { again.text(R.id.edt_total_grand_total) == "3557700.0" })
    }

    /**
     * This approver has one waiting order, SO/2026/0001, though two waiting invoices.
     */
    @Test
    fun ordersForMyApprovalAreThoseWaitingForThisEmployee() {
        val pending = openFromMenu(dashboard("john@erp.example", "john123"), PendingSalesOrderListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rv_order_list)
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(pending.getString(R.string.hd_pending_sales_order) + " (1)", pending.text(R.id.txtHeading))
        assertEquals("SO/2026/0001", list.orderNo(0))
    }

    @Test
    fun rejectionNeedsAReasonLeavesThePendingListAndTheRaiserSeesIt() {
        val dashboard = dashboard("john@erp.example", "john123")
        val pending = openFromMenu(dashboard, PendingSalesOrderListActivity::class.java)
        val approve = openRow(pending, 0, ApproveSalesOrderActivity::class.java)
        assertTrue(idleUntil { approve.text(R.id.edt_invoice_number) == "SO/2026/0001" })
        assertEquals("3240", approve.text(R.id.edt_total_gst))
        assertEquals(View.GONE, gstOfFirstProduct(approve, ApproveOrderProductActivity::class.java))
        // An empty reason must only toast and keep the reject dialog open; the second tap, after
        // typing, submits.
        approve.view<RippleView>(R.id.rpvReject).tap()
        answer(approve, RejectDialogActivity::class.java) { reject ->
            reject.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap()
            assertEquals(reject.getString(R.string.war_empty_reason), toast)
            assertFalse(reject.isFinishing)
            reject.type(R.id.edtReasonOrRemark, "Wrong customer")
            reject.view<RippleView>(R.id.rpvSalesOrderApproveAction).tap()
        }
        assertTrue(idleUntil { approve.isFinishing })
        // A rejection is stored on the first approval entry as status "2" with the reason as
        // remarks.
        val approval = order("1")["approvals"].asJsonArray[0].asJsonObject
        assertEquals("2", approval["approval_status"].asString)
        assertEquals("Wrong customer", approval["approval_remarks"].asString)

        val again = start(PendingSalesOrderListActivity::class.java).get()
        // The rejected order leaves the approver's pending list, which now shows its empty view.
        assertTrue(idleUntil { again.view<View>(R.id.llEmpty).visibility == View.VISIBLE })

        // Signing in as the raiser to see the rejected order, the oldest, at row 2.
        val mine = openFromMenu(dashboard("asha@erp.example", "asha123"), MySalesOrderListActivity::class.java)
        val inspect = openRow(mine, 2, InspectSalesOrderActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edt_invoice_number) == "SO/2026/0001" })
        assertEquals(View.INVISIBLE, inspect.view<View>(R.id.rpvAdditional).visibility) // no longer editable
    }
}
