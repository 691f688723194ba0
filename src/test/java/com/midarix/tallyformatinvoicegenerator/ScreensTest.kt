/*
 * Drives the app's screens under Robolectric against the Room database and checks what each action
 * stores, shows or starts. Each test opens an activity with open, then acts on its views, its
 * dialogs and its pending activity requests. After every step it calls Start.settle, so Room's
 * background work reaches the main thread before anything is asserted. Database reads and writes
 * go through q, which blocks on the DAO calls, and seed inserts invoice rows and returns them with
 * their generated ids. tearDown closes the database and clears the static INSTANCE, so the next
 * test does not get the closed instance from that field.
 */
package com.midarix.tallyformatinvoicegenerator

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import java.io.File
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value: each use calls getDatabase again, so after tearDown clears
     * INSTANCE the next access does not reuse the closed database held in that field.
     */
    private val db get() = AppDatabase.getDatabase(app)

    @After
    fun tearDown() {
        db.close()
        // Closing first and then clearing the field is needed: clearing alone would leave the old
        // connection open, and closing alone would leave the closed instance in place for the next
        // test.
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "INSTANCE", null)
    }

    /**
     * Runs a suspend block with the database as receiver and blocks the test thread until it
     * returns, so DAO calls can be made and their results compared inline.
     */
    private fun <T> q(block: suspend AppDatabase.() -> T) = runBlocking { db.block() }

    /**
     * setup() takes the activity through create, start and resume. The settle afterwards lets the
     * screen's first database load fill its views before the caller asserts anything.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get().also { Start.settle() }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Fills the latest dialog's fields and presses its positive button. */
    private fun press(vararg fields: Pair<Int, String>) = (ShadowDialog.getLatestDialog() as AlertDialog).run {
        // The !! fails the test at once if the dialog has no field with that id, instead of the
        // field being silently skipped.
        fields.forEach { (id, s) -> findViewById<EditText>(id)!!.setText(s) }
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settling after the click lets the dialog's save reach Room and lets the list observers
        // run before the caller reads rows or views.
        Start.settle()
    }

    private fun RecyclerView.texts(vararg ids: Int): List<String> {
        // Robolectric gives a RecyclerView no layout pass of its own. measure(0, 0) uses an
        // unspecified spec, and the 4000-pixel-tall layout then makes the adapter bind every row
        // these tests create, so childCount covers all of them.
        measure(0, 0); layout(0, 0, 1080, 4000)
        // The texts are flattened row by row, with the ids in the order given. For example,
        // texts(tvMonth, tvMonthInvoices, tvMonthAmount) gives month, count and amount for row 0,
        // then the same three for row 1.
        return (0 until childCount).flatMap { i -> ids.map { getChildAt(i).findViewById<TextView>(it).text.toString() } }
    }

    /**
     * Calls texts() with no ids only for its layout side effect, so that child i exists. Here i
     * counts the laid-out rows from the top.
     */
    private fun RecyclerView.row(i: Int): View = texts().let { getChildAt(i) }

    private fun RecyclerView.names() = texts(R.id.tvCustomerName)

    private fun inv(no: String, customer: String, amount: String = "100.00", date: String = "01 Jan 2025", draft: Boolean = false) =
        RecentInvoiceEntity(invoiceNumber = no, customerName = customer, amount = amount, date = date, isDraft = draft)

    /**
     * Each inserted row comes back as a copy carrying the id the DAO generated, so later
     * assertions can match ids and whole rows. Destructuring the result, as in (withPdf, noPdf),
     * takes the first rows in insert order.
     */
    private fun seed(vararg rows: RecentInvoiceEntity) = q { rows.map { it.copy(id = recentInvoiceDao().insert(it).toInt()) } }

    private fun Activity.assertOpensForm(id: Int, action: String) = shadowOf(this).nextStartedActivity.run {
        assertEquals(CreateInvoiceActivity::class.java.name, component!!.className)
        // A missing INVOICE_ID extra reads as -1, which no inserted row id equals, so the check
        // also fails when the extra is absent.
        assertEquals(id, getIntExtra("INVOICE_ID", -1))
        assertEquals(action, getStringExtra("ACTION"))
    }

    /** Answers the activity's pending document/content request with a file Uri. */
    private fun Activity.answer(action: String, file: File) = shadowOf(this).nextStartedActivityForResult.intent.let {
        // The request is consumed here, so each call answers exactly one pending request, and only
        // if its action matches.
        assertEquals(action, it.action)
        // RESULT_OK with a file Uri as data is the reply the activity's result handler receives.
        shadowOf(this).receiveResult(it, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Start.settle()
    }

    /** Job 3: the form shows every saved field; a picked logo is copied into the app's files; Save stores id 1 and finishes. */
    @Test
    fun companyProfileLoadsPicksLogoAndSaves() {
        // Every column is filled, so the whole-row comparison after saving covers each field the
        // form has to load and write back. logoPath names a file that is never created.
        val saved = CompanyProfileEntity(companyName = "Acme", address = "A1", address2 = "A2", address3 = "A3", stateName = "Maharashtra",
            stateCode = "27", pincode = "400001", gstNumber = "27ABCDE1234F1Z5", phoneNumber = "98", email = "a@acme.in", bankName = "SBI",
            accountNumber = "123", ifscCode = "SBIN0001", branch = "Fort", logoPath = File(app.filesDir, "old.png").path)
        q { companyProfileDao().insertOrUpdate(saved) }
        val png = File(app.cacheDir, "pick.png").apply {
            // A real 2×2 PNG, so that the copied logo can be compared byte for byte with what was
            // picked.
            outputStream().use { Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val a = open(CompanyProfileActivity::class.java)
        assertEquals("Acme", a.text(R.id.etCompanyName))
        a.click(R.id.btnSelectLogo)
        // peek leaves the request pending, so answer can still consume it and reply.
        assertEquals("image/*", shadowOf(a).peekNextStartedActivityForResult().intent.type)
        a.answer(Intent.ACTION_GET_CONTENT, png)
        a.click(R.id.btnSave)
        Start.settle()
        val row = q { companyProfileDao().getCompanyProfileOnce() }!!
        // Only logoPath may differ from the saved profile. Every other column has to survive the
        // round trip through the form unchanged.
        assertEquals(saved.copy(logoPath = row.logoPath), row)
        // The copy lands directly in filesDir, not in the cache folder it was picked from.
        assertEquals(app.filesDir, File(row.logoPath!!).parentFile)
        assertArrayEquals(png.readBytes(), File(row.logoPath!!).readBytes())
        assertTrue(a.isFinishing)
    }

    /** An empty name saves nothing: the profile toasts and stays open, the customer and product dialogs store no row. */
    @Test
    fun emptyNamesSaveNothing() {
        val profile = open(CompanyProfileActivity::class.java)
        profile.click(R.id.btnSave)
        Start.settle()
        assertEquals("Please enter company name", ShadowToast.getTextOfLatestToast())
        assertNull(q { companyProfileDao().getCompanyProfileOnce() })
        assertFalse(profile.isFinishing)
        open(CustomersActivity::class.java).click(R.id.fabAddCustomer)
        // The customer dialog is given a GSTIN but no name.
        press(R.id.etGstin to "27ABCDE1234F1Z5")
        open(ItemsActivity::class.java).click(R.id.fabAddItem)
        // The product dialog is given a rate but no name.
        press(R.id.etProductRate to "10")
        // A sum of zero across both tables shows that neither dialog inserted a row.
        assertEquals(0, q { customerDao().getAllCustomersOnce().size + productDao().getAllProductsOnce().size })
    }

    /** Job 4: add a customer (the GSTIN fills the state code), then tap the listed row and edit the same row. */
    @Test
    fun customersAddAndEdit() {
        val a = open(CustomersActivity::class.java)
        a.click(R.id.fabAddCustomer)
        press(R.id.etCustomerName to "Acme", R.id.etAddress1 to "Pune", R.id.etGstin to "27ABCDE1234F1Z5")
        val added = q { customerDao().getAllCustomersOnce() }.single()
        // The expected stateCode "27" is the first two characters of the GSTIN the dialog was
        // given. The fields left unset keep their constructor defaults.
        assertEquals(CustomerEntity(added.id, "Acme", "Pune", gstin = "27ABCDE1234F1Z5", stateCode = "27"), added)
        val rv = a.findViewById<RecyclerView>(R.id.rvCustomers)
        assertEquals(listOf("Acme"), rv.names())
        rv.row(0).performClick()
        press(R.id.etCustomerName to "Acme Ltd")
        // A single row with the same id and only the name changed shows that editing updates the
        // row rather than inserting a second one.
        assertEquals(listOf(added.copy(name = "Acme Ltd")), q { customerDao().getAllCustomersOnce() })
    }

    /** Job 5: add a product with HSN, unit, rate and GST, then edit it; an unparsable rate is saved as 0.0. */
    @Test
    fun itemsAddAndEdit() {
        val a = open(ItemsActivity::class.java)
        a.click(R.id.fabAddItem)
        press(R.id.etProductName to "Bolt", R.id.etProductHSN to "7318", R.id.etProductUnit to "Kg", R.id.etProductRate to "12.5", R.id.etProductGst to "18")
        val added = q { productDao().getAllProductsOnce() }.single()
        // The rate and GST text are stored as doubles: "12.5" becomes 12.5 and "18" becomes 18.0.
        assertEquals(ProductEntity(added.id, "Bolt", "7318", "Kg", 12.5, 18.0), added)
        a.findViewById<RecyclerView>(R.id.rvItems).row(0).performClick()
        press(R.id.etProductRate to "abc")
        // "abc" becomes 0.0, and every other field keeps its earlier value.
        assertEquals(listOf(added.copy(defaultRate = 0.0)), q { productDao().getAllProductsOnce() })
    }

    /** Job 8: saved invoices only; a tap opens the existing PDF through the FileProvider or regenerates a missing one; a long press deletes. */
    @Test
    fun historyOpensRegeneratesAndDeletes() {
        // INV/1 contains a slash. In the PDF name written below it appears as an underscore, and
        // only that invoice gets a file.
        val (withPdf, noPdf) = seed(inv("INV/1", "Acme"), inv("INV-2", "Beta"), inv("D-1", "Gamma", draft = true))
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices/Invoice_INV_1.pdf")
            .apply { parentFile!!.mkdirs(); writeText("%PDF") }
        val a = open(InvoiceHistoryActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rvInvoiceHistory)
        // Both rows share the default date, so Beta above Acme shows the later insert listed
        // first. The draft Gamma is not shown.
        assertEquals(listOf("Beta", "Acme"), rv.names())
        // Row 1 is Acme, whose PDF exists.
        rv.row(1).performClick()
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Uri.parse("content://${app.packageName}.provider/tally_invoices/Invoice_INV_1.pdf"), view.data)
        assertEquals("application/pdf", view.type)
        rv.row(0).performClick()
        // Row 0 is Beta, which has no PDF, so the form is opened to regenerate that invoice.
        a.assertOpensForm(noPdf.id, "REGENERATE")
        rv.row(0).performLongClick()
        // press() with no fields only confirms the delete dialog.
        press()
        // The draft is still stored and is filtered out here. Only the invoice that was not
        // long-pressed remains among the saved ones.
        assertEquals(listOf(withPdf.id), q { recentInvoiceDao().getAllInvoicesOnce() }.filter { !it.isDraft }.map { it.id })
        // The list drops the deleted row without the activity being reopened.
        assertEquals(listOf("Acme"), rv.names())
    }

    /** History search matches a customer name or a number; tvNoData shows with no invoices and when nothing matches; cleared, only the whole list follows a change. */
    @Test
    fun historySearchAndEmptyLabel() {
        val a = open(InvoiceHistoryActivity::class.java)
        val noData = a.findViewById<View>(R.id.tvNoData)
        assertEquals(View.VISIBLE, noData.visibility)
        // The rows are seeded after the screen is open, so hiding the label depends on the screen
        // following database changes.
        seed(inv("INV-1", "Acme"), inv("INV-2", "Beta"))
        Start.settle()
        assertEquals(View.GONE, noData.visibility)
        val rv = a.findViewById<RecyclerView>(R.id.rvInvoiceHistory)
        // "cme" matches the inside of "Acme", "INV-2" matches an invoice number, and "zzz" matches
        // nothing.
        for ((query, names) in listOf("cme" to listOf("Acme"), "INV-2" to listOf("Beta"), "zzz" to emptyList())) {
            // With submit set to false, filtering has to happen as the query text changes.
            a.findViewById<SearchView>(R.id.searchView).setQuery(query, false)
            Start.settle()
            assertEquals(names, rv.names())
        }
        // The label shows again because the last query matched nothing, even though rows exist.
        assertEquals(View.VISIBLE, noData.visibility)
        a.findViewById<SearchView>(R.id.searchView).setQuery("", false)
        Start.settle()
        var updates = 0
        // onChanged counts whole-data notifications from the adapter.
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() { override fun onChanged() { updates++ } })
        seed(inv("INV-3", "Gamma"))
        Start.settle()
        // Exactly one update after the insert, with the full list and Gamma first, means the
        // single database change reached the adapter once, unfiltered.
        assertEquals(1 to listOf("Gamma", "Beta", "Acme"), updates to rv.names())
    }

    /** Job 9: drafts only; a tap continues the draft in the form (EDIT); a long press deletes it; tvNoDrafts when none are left. */
    @Test
    fun draftsOpenAndDelete() {
        val (saved, draft) = seed(inv("INV-1", "Acme"), inv("D-1", "Beta", draft = true))
        val a = open(DraftsActivity::class.java)
        val rv = a.findViewById<RecyclerView>(R.id.rvDrafts)
        assertEquals(listOf("Beta"), rv.names())
        assertEquals(View.GONE, a.findViewById<View>(R.id.tvNoDrafts).visibility)
        rv.row(0).performClick()
        a.assertOpensForm(draft.id, "EDIT")
        rv.row(0).performLongClick()
        press()
        // Only the saved invoice is left, equal to its seeded copy.
        assertEquals(listOf(saved), q { recentInvoiceDao().getAllInvoicesOnce() })
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.tvNoDrafts).visibility)
    }

    /** Job 10: totals, count, this month, average and monthly rows newest first; an unparsable date counts only in the totals; drafts not at all. */
    @Test
    fun reportsTotalsAndMonths() {
        val day = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val month = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        val now = Calendar.getInstance().time
        val earlier = Calendar.getInstance().apply { add(Calendar.MONTH, -2) }.time
        // The third amount carries a rupee sign and a comma separator, the fourth has a date that
        // does not match dd MMM yyyy, and the fifth is a draft.
        seed(inv("1", "A", "1180.00", day.format(now)), inv("2", "B", "20.00", day.format(now)), inv("3", "C", "₹2,000.00", day.format(earlier)),
            inv("4", "D", "300.00", "31/12/2024"), inv("5", "E", "999.00", day.format(now), draft = true))
        val a = open(ReportsActivity::class.java)
        // Total = 1180 + 20 + 2000 + 300 = 3500 over 4 invoices, with the draft's 999 excluded.
        // This month = 1180 + 20 = 1200. Average = 3500 / 4 = 875.
        assertEquals(listOf("₹3500.00", "4", "₹1200.00", "₹875.00"),
            listOf(R.id.tvTotalRevenue, R.id.tvTotalInvoices, R.id.tvThisMonthRevenue, R.id.tvAvgInvoiceValue).map { a.text(it) })
        // The current month comes first (2 invoices, 1200), then the month two back (1 invoice,
        // 2000). The 300 row with the unparsable date appears in no month, and the count label
        // stays "Invoices" even for one.
        assertEquals(listOf(month.format(now), "2 Invoices", "₹1200.00", month.format(earlier), "1 Invoices", "₹2000.00"),
            a.findViewById<RecyclerView>(R.id.rvMonthlyBreakdown).texts(R.id.tvMonth, R.id.tvMonthInvoices, R.id.tvMonthAmount))
    }

    /**
     * The order is profile, customers, products, invoices, matching the BackupData fields compared
     * against it.
     */
    private fun snapshot() = q {
        listOf(companyProfileDao().getCompanyProfileOnce(), customerDao().getAllCustomersOnce(), productDao().getAllProductsOnce(),
            recentInvoiceDao().getAllInvoicesOnce())
    }

    private fun BackupActivity.restore(file: File) {
        click(R.id.btnRestore)
        // The confirmation dialog comes before the file picker, so it is pressed first and the
        // open-document request is answered after it.
        press()
        answer(Intent.ACTION_OPEN_DOCUMENT, file)
    }

    /** Job 12: backup writes every row and the logo as BackupData JSON; restore brings back exactly those rows, ids and logo bytes; a file that is not a backup changes nothing. */
    @Test
    fun backupAndRestore() {
        val logo = byteArrayOf(7, 8, 9)
        // The logo bytes are not an image. They are only compared, after backup and after restore.
        val profile = CompanyProfileEntity(companyName = "Acme", address = "Pune", bankName = "SBI",
            logoPath = File(app.filesDir, "company_logo_1.png").apply { writeBytes(logo) }.path)
        q {
            companyProfileDao().insertOrUpdate(profile)
            listOf("C1", "C2").forEach { customerDao().insert(CustomerEntity(name = it, address1 = "Pune", gstin = "27X")) }
            listOf("Bolt", "Nut").forEach { productDao().insert(ProductEntity(description = it, hsnCode = "7318", unit = "Kg", defaultRate = 2.5, gstRate = 18.0)) }
        }
        // One saved invoice and one draft, so the snapshot holds whatever rows getAllInvoicesOnce
        // returns for both kinds.
        seed(inv("INV-1", "C1"), inv("D-1", "C2", draft = true))
        val before = snapshot()
        val a = open(BackupActivity::class.java)
        val file = File(app.cacheDir, "backup.json")
        a.click(R.id.btnBackup)
        a.answer(Intent.ACTION_CREATE_DOCUMENT, file)
        val json = Gson().fromJson(file.readText(), BackupData::class.java)
        // The JSON has to hold exactly the rows in the snapshot, ids included.
        assertEquals(before, listOf(json.companyProfile, json.customers, json.products, json.invoices))
        assertArrayEquals(logo, Base64.getDecoder().decode(json.logoBase64))

        q {
            // Every table is changed before restoring: the profile is renamed and loses its logo,
            // the customers are replaced, one product's rate changes, and the invoices are
            // replaced. Restore therefore has to overwrite rows and also remove rows.
            companyProfileDao().insertOrUpdate(profile.copy(companyName = "Other", logoPath = null))
            customerDao().deleteAll()
            customerDao().insert(CustomerEntity(name = "C3", address1 = "Goa"))
            productDao().update(json.products[0].copy(defaultRate = 9.0))
            recentInvoiceDao().deleteAll()
            recentInvoiceDao().insert(inv("INV-9", "C3"))
        }
        a.restore(file)
        val restored = snapshot()
        val restoredProfile = restored[0] as CompanyProfileEntity
        // The restored logo may sit at a new path, so only logoPath is excused from the
        // comparison.
        assertEquals(profile, restoredProfile.copy(logoPath = profile.logoPath))
        assertArrayEquals(logo, File(restoredProfile.logoPath!!).readBytes())
        // Customers, products and invoices come back exactly as they were backed up, ids included,
        // and the rows added after the backup are gone.
        assertEquals(before.drop(1), restored.drop(1))

        // Valid JSON without any backup fields.
        a.restore(File(app.cacheDir, "x.json").apply { writeText("{\"x\":1}") })
        assertEquals(app.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
        // The failed restore leaves every table as the previous restore left it.
        assertEquals(restored, snapshot())
    }
}
