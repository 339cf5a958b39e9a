/*
 * Walks purchase invoices through their lifecycle against the in-process ErpServer stub. It lists
 * and pages an employee's own invoices, inspects one and its attachments, approves or rejects as
 * an approver, and raises a new invoice whose approvers depend on its amount. Approve, reject and
 * raise change the stub's records, and later checks read counts from it, so the stub is reset
 * before every test. Helpers read invoice numbers off list rows, run searches, open pickers and
 * pick rows. A test that switches employee calls logOut, so the next login starts from empty
 * preferences.
 */
package com.talriren.tyasuite

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.andexert.library.RippleView
import com.talriren.tyasuite.commonImage.InspectImageActivity
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.ApproveDialogActivity
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.InspectInvoiceAndApproveActivity
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.RejectDialogActivity
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.InspectInvoiceActivity
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.InvoiceListActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.RaiseInvoice
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.ApprovalActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.LocationActivity
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialog.VendorActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.NormalFile
import erp.stub.ErpServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.InvoiceListActivity as PendingInvoiceListActivity

/** Purchase invoices: my invoices, inspect, attachments, invoices for my approval, approve or reject, raise. */
class InvoiceTest : AppTest() {

    /**
     * Resets the stub's data before each test, so one test's approvals, rejections or new invoices
     * cannot shift another's counts.
     */
    @Before
    fun freshStore() = ErpServer.reset()

    /**
     * first throws NoSuchElementException when no invoice has the number, failing the test at the
     * lookup.
     */
    private fun invoice(number: String) =
        records("purchase_invoices").first { it["invoice_no"].asString == number }

    /** The invoice numbers an invoice list shows, scrolling through it. */
    private fun numbers(list: RecyclerView): List<String> = (0 until list.adapter!!.itemCount).map {
        // A RecyclerView only keeps holders for laid-out rows, so each position is scrolled into
        // view and given 50 ms to bind before findViewHolderForAdapterPosition can return it; for
        // twelve invoices this visits positions 0 to 11.
        list.scrollToPosition(it)
        idle(50)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtInvoiceNumber).text.toString()
    }

    private fun tapRow(list: RecyclerView, number: String) {
        // indexOf gives -1 for a number not in the list, which fails at the holder lookup below
        // instead of tapping another row.
        val position = numbers(list).indexOf(number)
        list.scrollToPosition(position)
        idle(50)
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RippleView>(R.id.rpvSelectInvoice).tap()
    }

    private fun search(screen: Activity, query: String) {
        // The search card is opened only when it is not already visible, so repeated searches type
        // into the same field.
        if (screen.view<View>(R.id.cdSearch).visibility != View.VISIBLE) screen.view<RippleView>(R.id.rpvAdditional).tap()
        screen.type(R.id.edtSearch, query)
        // Firing IME_ACTION_SEARCH on the field submits the query, as the keyboard's search key
        // does.
        screen.view<EditText>(R.id.edtSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Logs out as the app's logout does, before another employee logs in. */
    private fun logOut(from: Activity) {
        // Clearing every shared preference drops the session and the chosen company before the
        // next login.
        storage.clearEverySharedPreferences()
        forgetStarted(from)
    }

    /** Taps a field until its picker starts (its list is still loading until then). */
    private fun openPicker(from: Activity, field: Int) = assertTrue(idleUntil {
        // Each attempt first forgets earlier starts, so the check below only sees a start caused
        // by this click.
        forgetStarted(from)
        from.view<View>(field).performClick()
        idle(100)
        // peek leaves the start recorded, so answer can still take it afterwards.
        shadowOf(from).peekNextStartedActivityForResult() != null
    })

    /** Taps the row of a picker list (layout_with_list) that shows [text]. */
    private fun pick(picker: Activity, text: String) {
        // Only rows currently laid out are searched, so the wanted text must be in a visible row;
        // first throws if no row shows it exactly.
        val rows = picker.view<RecyclerView>(R.id.rvValues)
        idle()
        val row = (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.edt_value).text.toString() == text }
        row.findViewById<RippleView>(R.id.rpvCheckbox).tap()
    }

    @Test
    fun myInvoicesListSearchRefreshAndLoadTheNextPageUntilTheCount() {
        val invoices = openFromMenu(dashboard("meera@erp.example", "meera123"), InvoiceListActivity::class.java)
        val list = invoices.view<RecyclerView>(R.id.rvInvoiceList)
        // The first page holds 10 invoices, though the heading already reports all 12.
        assertTrue(idleUntil { list.adapter!!.itemCount == 10 })
        assertEquals("Direct Invoices (12)", invoices.text(R.id.txtHeading))
        // Scrolling far past the end loads the next page, which brings the remaining 2.
        list.scrollBy(0, 100_000)
        assertTrue(idleUntil { list.adapter!!.itemCount == 12 })
        // Rows are newest first: for it from 1 to 12, the number is "INV-20" plus 13 - it padded
        // to two digits, giving INV-2012 down to INV-2001.
        assertEquals((1..12).map { "INV-20%02d".format(13 - it) }, numbers(list))
        list.scrollBy(0, -100); list.scrollBy(0, 100_000) // the count is reached: no more pages
        // 1000 ms gives any further page request time to arrive; the count must stay at 12.
        idle(1000)
        assertEquals(12, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, invoices.view<View>(R.id.srlInvoiceList).visibility)

        // A query matching nothing swaps the list for the empty view llEmpty.
        search(invoices, "zzz")
        assertTrue(idleUntil { invoices.view<View>(R.id.llEmpty).visibility == View.VISIBLE })
        // Lowercase inv-2004 finds INV-2004, so matching ignores case; the heading count follows
        // the result.
        search(invoices, "inv-2004")
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(View.VISIBLE, invoices.view<View>(R.id.srlInvoiceList).visibility)
        assertEquals(listOf("INV-2004"), numbers(list))
        assertEquals("Direct Invoices (1)", invoices.text(R.id.txtHeading))

        // SwipeRefreshLayout's public setRefreshing does not call its listener, so the private
        // mListener is read by reflection and called, which is what a pull gesture triggers.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(invoices.view<SwipeRefreshLayout>(R.id.srlInvoiceList)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Refresh drops the search: the first page of 10 and the full count of 12 come back.
        assertTrue(idleUntil { list.adapter!!.itemCount == 10 })
        assertEquals("Direct Invoices (12)", invoices.text(R.id.txtHeading))
    }

    @Test
    fun inspectMyInvoiceShowsItsHeaderAmountApproversAndAttachments() {
        // This employee raised three invoices.
        val invoices = openFromMenu(dashboard("asha@erp.example", "asha123"), InvoiceListActivity::class.java)
        val list = invoices.view<RecyclerView>(R.id.rvInvoiceList)
        assertTrue(idleUntil { list.adapter!!.itemCount == 3 })
        tapRow(list, "INV-1002")
        val inspect = next(invoices, InspectInvoiceActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtInvoiceNumber) == "INV-1002" })
        // Location and vendor fields show the name followed by its code in parentheses.
        assertEquals("Mumbai Branch (110000002)", inspect.text(R.id.edtLocation))
        assertEquals("Paper Mart (VEN-002)", inspect.text(R.id.edtSelectVendor))
        assertEquals("15-09-2026", inspect.text(R.id.edtInvoiceDate))
        // The amount is shown with two decimals.
        assertEquals("3400.50", inspect.text(R.id.edtAmountInclusiveTax))
        // edtApproval00 is the first approval level's field.
        assertEquals("John Dsouza (TT-E104)", inspect.text(R.id.edtApproval00))
        val approvals = inspect.view<RecyclerView>(R.id.rpvApprovalStatus)
        idle()
        // The status list gives each approver's name followed by their status text, so one
        // approver yields two texts.
        assertEquals(listOf("John Dsouza (TT-E104)", "Approved"), visibleTexts(approvals))
        // The attachment link carries the attachment count in parentheses.
        assertEquals("View file(2)", inspect.text(R.id.txtViewAttachment))
    }

    @Test
    fun attachmentsOpenAnImageFullSizeAndDownloadAFileIntoTheViewer() {
        // Write permission and a mounted external storage state are both needed, because a
        // non-image attachment is downloaded into external files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        dashboard("asha@erp.example", "asha123")
        // The inspect screen is opened directly with invoice id 2 in the extra, skipping the list.
        val inspect = start(InspectInvoiceActivity::class.java, Intent(app, InspectInvoiceActivity::class.java)
            .putExtra("INSPECT_INVOICE_INVOICE_ID", "2")).get()
        assertTrue(idleUntil { inspect.text(R.id.txtViewAttachment) == "View file(2)" })
        inspect.view<RippleView>(R.id.rpvViewAttachment).tap()
        val files = next(inspect, InspectImagesListActivity::class.java)
        val grid = files.view<RecyclerView>(R.id.rvImages)
        idle()
        // The grid lists attachment names in order: an image first, then a text file.
        assertEquals(listOf("bill-1002.png", "terms-1002.txt"), visibleTexts(grid))

        // An image attachment opens the full-size viewer with its URL in the
        // KEY_COMMON_IMAGE_DETAILS extra.
        grid.getChildAt(0).findViewById<RippleView>(R.id.rpvImage).tap()
        val image = next(files, InspectImageActivity::class.java)
        assertEquals("https://erp.example/images/bill-1002.png", image.intent.getStringExtra("KEY_COMMON_IMAGE_DETAILS"))

        // A non-image is downloaded first, so the viewer start appears only later;
        // nextStartedActivity consumes each start it returns, so the value is kept in viewer.
        grid.getChildAt(1).findViewById<RippleView>(R.id.rpvImage).tap()
        var viewer: Intent? = null
        assertTrue(idleUntil { viewer = shadowOf(files).nextStartedActivity; viewer != null })
        // The file is handed to another app with ACTION_VIEW, a MIME type matching its .txt
        // extension and a content Uri; the bytes saved under download/ match the server's file.
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        assertEquals("text/plain", viewer!!.type)
        assertEquals("content://com.google.android.datatransport.provider/download/download/terms-1002.txt", viewer!!.data.toString())
        assertEquals("Payment within 30 days of the invoice date.", File(app.getExternalFilesDir(null), "download/terms-1002.txt").readText())
    }

    @Test
    fun invoicesForMyApprovalAreThoseWaitingForMeAndSearchNarrowsThem() {
        // The third argument of dashboard selects the company at index 1, so only that company's
        // pending invoices are listed.
        val pending = openFromMenu(dashboard("ravi@erp.example", "ravi123", 1), PendingInvoiceListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rvInvoiceList)
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        assertEquals(listOf("INV-2001"), numbers(list)) // Northwind: the one of the twelve still pending
        assertEquals("Pending Invoices (1)", pending.text(R.id.txtHeading))
        // A vendor name with no pending invoice here shows the empty view, and the heading count
        // drops to 0.
        search(pending, "steelworks")
        assertTrue(idleUntil { pending.view<View>(R.id.llEmpty).visibility == View.VISIBLE })
        assertEquals("Pending Invoices (0)", pending.text(R.id.txtHeading))
        search(pending, "inv-2001")
        // Searching by number brings the list back with its single invoice.
        assertTrue(idleUntil { pending.view<View>(R.id.srlInvoiceList).visibility == View.VISIBLE })
        assertEquals(listOf("INV-2001"), numbers(list))
    }

    @Test
    fun approvingTakesTheInvoiceOffThePendingListAndItsRaiserSeesItApproved() {
        // This employee is the approver of one pending invoice.
        val pending = openFromMenu(dashboard("john@erp.example", "john123"), PendingInvoiceListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rvInvoiceList)
        assertTrue(idleUntil { list.adapter!!.itemCount == 1 })
        tapRow(list, "INV-1001")
        // The pending list opens the inspect screen that can approve, not the raiser's read-only
        // one.
        val inspect = next(pending, InspectInvoiceAndApproveActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtSelectVendor) == "Steelworks Supply (VEN-001)" })
        inspect.view<RippleView>(R.id.rpvApprove).tap()
        // The confirm screen is checked and driven inside the block; it shows the invoice number
        // and who added it before the confirm tap.
        answer(inspect, ApproveDialogActivity::class.java) {
            assertEquals("INV-1001", it.text(R.id.txtInvoiceNumber))
            assertEquals("Asha Menon", it.text(R.id.txtAddedByName))
            it.view<RippleView>(R.id.rpvInvoiceApproveAction).tap()
        }
        // On success the inspect screen finishes, a toast confirms, and the server stores
        // approval_status "1".
        assertTrue(idleUntil { inspect.isFinishing })
        assertEquals("Invoice approved", toast)
        assertEquals("1", invoice("INV-1001")["approval_status"].asString)

        // A freshly started pending list must now be empty for this approver.
        val again = start(PendingInvoiceListActivity::class.java).get()
        assertTrue(idleUntil { again.text(R.id.txtHeading) == "Pending Invoices (0)" })
        // The approver logs out before the raiser logs in, so no session of theirs remains.
        logOut(again)

        val mine = openFromMenu(dashboard("asha@erp.example", "asha123"), InvoiceListActivity::class.java)
        val rows = mine.view<RecyclerView>(R.id.rvInvoiceList)
        assertTrue(idleUntil { rows.adapter!!.itemCount == 3 })
        tapRow(rows, "INV-1001")
        val inspected = next(mine, InspectInvoiceActivity::class.java)
        // The raiser's own inspect screen shows the same approver as Approved.
        assertTrue(idleUntil { visibleTexts(inspected.view(R.id.rpvApprovalStatus)) == listOf("John Dsouza (TT-E104)", "Approved") })
    }

    @Test
    fun rejectingNeedsAReasonWhichTheRaiserThenSees() {
        dashboard("john@erp.example", "john123")
        // The approve-capable inspect screen is opened directly with invoice id 1.
        val inspect = start(InspectInvoiceAndApproveActivity::class.java, Intent(app, InspectInvoiceAndApproveActivity::class.java)
            .putExtra("INSPECT_INVOICE_INVOICE_ID", "1")).get()
        assertTrue(idleUntil { inspect.text(R.id.edtInvoiceNumber) == "INV-1001" })
        inspect.view<RippleView>(R.id.rpvReject).tap()
        answer(inspect, RejectDialogActivity::class.java) {
            // Confirming with an empty reason shows the empty-reason warning and keeps the dialog
            // open.
            it.view<RippleView>(R.id.rpvInvoiceApproveAction).tap()
            assertEquals(it.getString(R.string.warning_empty_reason), toast)
            assertFalse(it.isFinishing)
            it.type(R.id.edtReason, "wrong vendor")
            it.view<RippleView>(R.id.rpvInvoiceApproveAction).tap()
        }
        assertTrue(idleUntil { inspect.isFinishing })
        val rejected = invoice("INV-1001")
        // approval_status "2" marks the rejection, and the reason is stored on the first approval
        // entry.
        assertEquals("2", rejected["approval_status"].asString)
        assertEquals("wrong vendor", rejected["approvals"].asJsonArray[0].asJsonObject["reason"].asString)
    }

    /**
     * Raises an invoice end to end: location and vendor, date, number, amount-driven approval
     * levels, a required attachment, then checks the saved record and that both the raiser's list
     * and the first approver's pending list pick it up.
     */
    @Test
    @Config(qualifiers = "w360dp-h860dp") // the inspect screen has room below its fields for one approval row only
    fun raiseADirectInvoiceWithApproversByAmountAndAFileThenItIsListed() {
        // Read and write permissions are granted for the file that is attached and read later.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val raise = openFromMenu(dashboard("asha@erp.example", "asha123"), RaiseInvoice::class.java)
        // before records the invoice count, so failed create attempts can be shown to add nothing.
        val before = records("purchase_invoices").size
        raise.view<RippleView>(R.id.rpvCreate).tap()
        // Creating with nothing filled stops at the first check, the location.
        assertEquals(raise.getString(R.string.info_empty_location), toast)

        openPicker(raise, R.id.edtLocation)
        answer(raise, LocationActivity::class.java) { pick(it, "Mumbai Branch (110000002)") }
        openPicker(raise, R.id.edtSelectVendor)
        answer(raise, VendorActivity::class.java) { pick(it, "Paper Mart (VEN-002) (GST27AAACP6666F1Z6)") }
        openPicker(raise, R.id.edtLocation) // Paper Mart serves Mumbai only: another location clears it
        answer(raise, LocationActivity::class.java) { pick(it, "Pune HQ (110000001)") }
        // Comparing pairs checks both fields in one assertion: the new location is set and the
        // vendor is emptied.
        assertEquals("Pune HQ (110000001)" to "", raise.text(R.id.edtLocation) to raise.text(R.id.edtSelectVendor))
        idle(1000) // Pune HQ's vendors load
        openPicker(raise, R.id.edtSelectVendor)
        answer(raise, VendorActivity::class.java) { pick(it, "Steelworks Supply (VEN-001) (GST27AAACS5555E1Z5)") }
        // The picker row also shows the GST number, but the field keeps only name and code.
        assertEquals("Steelworks Supply (VEN-001)", raise.text(R.id.edtSelectVendor))

        raise.view<View>(R.id.edtInvoiceDate).performClick()
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, so 10 here is saved as month 11 in invoice_date,
        // as checked after saving.
        date.updateDate(2026, 10, 20)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        raise.type(R.id.edtInvoiceNumber, "INV-7001")
        // The amount is typed into an AlertDialog that the field opens. The dialog's EditText
        // shares the field's id, so it is looked up on the dialog itself.
        fun amount(value: String) {
            raise.view<View>(R.id.edtAmountInclusiveTax).performClick()
            val amount = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
            amount.findViewById<EditText>(R.id.edtAmountInclusiveTax).setText(value)
            amount.findViewById<View>(R.id.imgDone).performClick()
        }
        amount("12000")
        // 12000 reaches the second level at Pune HQ: John, then Ravi
        assertTrue(idleUntil { raise.view<View>(R.id.tilApproval01).visibility == View.VISIBLE })
        // Picks a first approver for level 0.
        raise.view<View>(R.id.edtApproval00).performClick()
        answer(raise, ApprovalActivity::class.java) { pick(it, "Ravi Kumar (TT-E102)") }
        // The next tap on this field waits until it is enabled again.
        assertTrue(idleUntil { raise.view<View>(R.id.edtApproval00).isEnabled })
        raise.view<View>(R.id.edtApproval00).performClick() // another pick for the same level replaces Ravi
        answer(raise, ApprovalActivity::class.java) { pick(it, "John Dsouza (TT-E104)") }
        raise.view<View>(R.id.edtApproval01).performClick()
        answer(raise, ApprovalActivity::class.java) { pick(it, "Ravi Kumar (TT-E102)") }
        amount("5000") // one level: the second one's field and approver go
        // Dropping to 5000 needs only one level, so the second level's field is hidden.
        assertTrue(idleUntil { raise.view<View>(R.id.tilApproval01).visibility != View.VISIBLE })
        amount("12000")
        // Back at 12000, the second level returns empty, while level 0 keeps its approver.
        assertTrue(idleUntil { raise.view<View>(R.id.tilApproval01).visibility == View.VISIBLE })
        assertEquals("John Dsouza (TT-E104)" to "", raise.text(R.id.edtApproval00) to raise.text(R.id.edtApproval01))
        raise.view<View>(R.id.edtApproval01).performClick()
        answer(raise, ApprovalActivity::class.java) { pick(it, "Ravi Kumar (TT-E102)") }

        // With every field filled but no file, creation stops at the attachment check and no
        // record is added.
        raise.view<RippleView>(R.id.rpvCreate).tap()
        assertEquals(raise.getString(R.string.info_empty_attachment), toast)
        assertEquals(before, records("purchase_invoices").size)
        // Earlier starts are forgotten, so the wait below only sees the file picker's start.
        forgetStarted(raise)
        raise.view<RippleView>(R.id.rpvUploadAttachment).tap()
        val sheet = raise.supportFragmentManager.fragments.filterIsInstance<CustomBottomSheetDialogFragment>().last()
        sheet.dialog!!.findViewById<View>(R.id.rpvFile).performClick()
        assertTrue(idleUntil { shadowOf(raise).peekNextStartedActivityForResult() != null })
        // A small text file under external files is what the file picker will return.
        val bill = File(app.getExternalFilesDir(null), "bill-7001.pdf").apply { writeText("%PDF bill 7001") }
        val started = shadowOf(raise).nextStartedActivityForResult
        assertEquals(NormalFilePickActivity::class.java.name, started.intent.component!!.className)
        // The picker's result is an ArrayList of NormalFile under the ResultPickFILE key, each
        // with its path and name set.
        val picked = NormalFile().apply { path = bill.path; name = bill.name }
        shadowOf(raise).receiveResult(started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickFILE", arrayListOf(picked)))
        // The attachment count updates as soon as the result is handled.
        assertEquals("View file(1)", raise.text(R.id.txtViewAttachment))

        raise.view<RippleView>(R.id.rpvCreate).tap()
        // A successful create finishes the screen.
        assertTrue(idleUntil { raise.isFinishing })
        val saved = invoice("INV-7001")
        // The saved date is year-month-day.
        assertEquals("2026-11-20", saved["invoice_date"].asString)
        assertEquals("12000", saved["invoice_amount"].asString)
        // Approvers are saved in level order, by employee id.
        assertEquals(listOf("104", "102"), saved["approvals"].asJsonArray.map { it.asJsonObject["approval_by"].asString })
        val url = saved["attachment"].asJsonArray[0].asJsonObject["attachment_url"].asString
        // The attachment URL serves exactly the uploaded bytes.
        assertEquals("%PDF bill 7001", String(java.net.URL(url).readBytes()))

        val myList = start(InvoiceListActivity::class.java).get()
        val mine = myList.view<RecyclerView>(R.id.rvInvoiceList)
        // The raiser's list now holds 4 invoices, with the new one first.
        assertTrue(idleUntil { mine.adapter!!.itemCount == 4 })
        assertEquals("INV-7001", numbers(mine).first())
        tapRow(mine, "INV-7001")
        val inspect = next(myList, InspectInvoiceActivity::class.java)
        // Both levels show Pending until someone acts.
        assertTrue(idleUntil { visibleTexts(inspect.view(R.id.rpvApprovalStatus)) == listOf("John Dsouza (TT-E104)", "Pending", "Ravi Kumar (TT-E102)", "Pending") })
        logOut(raise)
        dashboard("john@erp.example", "john123")
        // The level-0 approver now has two pending invoices, the new one listed before the older
        // one.
        val pending = start(PendingInvoiceListActivity::class.java).get().view<RecyclerView>(R.id.rvInvoiceList)
        assertTrue(idleUntil { pending.adapter!!.itemCount == 2 })
        assertEquals(listOf("INV-7001", "INV-1001"), numbers(pending))
    }
}
