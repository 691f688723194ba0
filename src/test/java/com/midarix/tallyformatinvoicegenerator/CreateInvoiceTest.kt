/*
 * Drives CreateInvoiceActivity under Robolectric against the app's Room database. Each test opens
 * the screen and fills fields and item rows through the small Activity helpers. It then presses a
 * button and checks the toast, the stored RecentInvoiceEntity rows, the shown totals or the PDF
 * text read back with PDFBox. Rows are added by pressing Add Item and filling the newest row, so
 * the order of row calls is the order of rows. openSaved stores an invoice first and opens it with
 * INVOICE_ID and ACTION extras.
 */
package com.midarix.tallyformatinvoicegenerator

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.gson.Gson
import java.io.File
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class CreateInvoiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    /**
     * The path the tests expect for invoice number INV/7, with its slash turned into an
     * underscore.
     */
    private val pdf get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices/Invoice_INV_7.pdf")

    @After
    fun tearDown() {
        db.close()
        // Clears the static INSTANCE field by reflection; the name must match the field in
        // AppDatabase, or setStaticField throws.
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "INSTANCE", null)
    }

    private fun open(intent: Intent? = null) =
        Robolectric.buildActivity(CreateInvoiceActivity::class.java, intent).setup().get().also { Start.settle() }

    private fun Activity.set(id: Int, text: String) = findViewById<TextView>(id).setText(text)
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()
    private fun Activity.rows() = findViewById<ViewGroup>(R.id.itemsContainer).let { c -> (0 until c.childCount).map { c.getChildAt(it) } }
    /**
     * Each call adds a row and fills only the named fields of that newest row; row() with no pairs
     * leaves an empty row.
     */
    private fun Activity.row(vararg fields: Pair<Int, String>) {
        click(R.id.btnAddItem)
        fields.forEach { (id, t) -> rows().last().findViewById<TextView>(id).setText(t) }
    }

    /**
     * Resetting first makes the result the toast of this click alone, or null if the click showed
     * none.
     */
    private fun toast(a: Activity, id: Int): String? {
        ShadowToast.reset(); a.click(id); Start.settle()
        return ShadowToast.getTextOfLatestToast()
    }

    private fun company() = runBlocking { db.companyProfileDao().insertOrUpdate(CompanyProfileEntity(companyName = "Acme Traders", address = "1 Main Road")) }
    private fun saved() = runBlocking { db.recentInvoiceDao().getAllInvoicesOnce() }
    private fun openSaved(action: String): CreateInvoiceActivity {
        // Widget 2 × 100 and Nut 4 × 2.5 give 210, and freight 25 makes 235. Tax of 42.30 on that
        // gives the 277.30 the tests expect, although amount is stored as "0", so the total is
        // recomputed on load.
        val items = listOf(InvoiceItem("Widget", "8471", 2.0, "Nos", 100.0), InvoiceItem("Nut", "", 4.0, "Box", 2.5))
        val id = runBlocking {
            db.recentInvoiceDao().insert(RecentInvoiceEntity(invoiceNumber = "INV/7", customerName = "Ravi Stores", amount = "0", date = "01 Apr 2025",
                taxType = "IGST", freightAmount = 25.0, billingType = "Bill to Ship to", shipToName = "Depot", itemsJson = Gson().toJson(items)))
        }
        return open(Intent(app, CreateInvoiceActivity::class.java).putExtra("INVOICE_ID", id.toInt()).putExtra("ACTION", action))
    }

    /**
     * The product is picked from the autocomplete in a locale with a decimal comma; 18 more rows take
     * the PDF to a second page; a PDF that an earlier install left under the name stays, and the new
     * one, under a free name, is the one opened.
     */
    private fun previewAndSave(template: String, marker: String) {
        app.getSharedPreferences("theme_prefs", 0).edit().putString("invoice_template", template).commit()
        company()
        runBlocking { db.productDao().insert(ProductEntity(description = "Widget", hsnCode = "8471", unit = "Nos", defaultRate = 100.5, gstRate = 18.0)) }
        // A file already at the expected name forces the new PDF to a free name.
        pdf.parentFile!!.mkdirs(); pdf.writeText("%PDF of an earlier install")
        val a = open()
        a.set(R.id.etCustomerName, "Ravi Stores"); a.set(R.id.etInvoiceNumber, "INV/7")
        a.row(R.id.etItemName to "Widget", R.id.etQty to "2")
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY)
        // The listener is called directly for suggestion 0 while the default locale writes
        // decimals with a comma; the total only comes out as expected if the rate 100.5 is read
        // back as 100.5, and finally restores the locale.
        try { a.rows().last().findViewById<AutoCompleteTextView>(R.id.etItemName).onItemClickListener.onItemClick(null, null, 0, 0) } finally { Locale.setDefault(locale) }
        a.row(R.id.etItemName to "Gadget", R.id.etQty to "3", R.id.etRate to "33.33", R.id.etDiscount to "10")
        // Eighteen rows with only a name bring the count to 20, enough to spill onto a second
        // page.
        repeat(18) { a.row(R.id.etItemName to "Spare ${it + 1}") }
        // Widget 2 × 100.5 = 201.00 and Gadget 3 × 33.33 less 10% = 89.99, plus freight 50, come
        // to 340.99; with tax the total is just over 402, and auto round brings it to 402.00.
        a.set(R.id.etFreightAmount, "50"); a.set(R.id.actvGstPercentage, "18%"); a.click(R.id.btnAutoRound)
        a.click(R.id.btnPreviewSave); Start.settle()
        val inv = saved().single()
        assertEquals(listOf("INV/7", "Ravi Stores", "402.00", template, false), listOf(inv.invoiceNumber, inv.customerName, inv.amount, inv.templateType, inv.isDraft))
        val chooser = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data!!
        // Invoice_INV_7 (1).pdf is the first free name beside the earlier file; the space is
        // encoded as %20.
        assertEquals("content://com.midarix.tallyformatinvoicegenerator.provider/tally_invoices/Invoice_INV_7%20(1).pdf", uri.toString())
        val text = Loader.loadPDF(File(pdf.parentFile, uri.lastPathSegment!!)).use { assertEquals(2, it.numberOfPages); PDFTextStripper().getText(it) }
        listOf("Acme Traders", "Ravi Stores", "Widget", "Gadget", "Spare 18", "402.00", "INR Four Hundred Two Only", marker).forEach { assertTrue(it, it in text) }
    }

    /** Job 6, Tally template: Preview & Save stores the invoice, draws the PDF and opens it. */
    @Test
    fun previewAndSaveTally() = previewAndSave("Tally", "Amount Chargeable (in words)")

    /** Job 6, Simple template. */
    @Test
    fun previewAndSaveSimple() = previewAndSave("Simple", "Grand Total:")

    /** Preview & Save: a missing name or number, no items, no company profile (and then no PDF; pressed again, still one record). */
    @Test
    fun previewAndSaveErrors() {
        val a = open()
        a.set(R.id.etInvoiceNumber, "INV/7")
        assertEquals("Please fill in all fields", toast(a, R.id.btnPreviewSave))
        a.set(R.id.etCustomerName, "Ravi Stores"); a.set(R.id.etInvoiceNumber, "")
        assertEquals("Please fill in all fields", toast(a, R.id.btnPreviewSave))
        a.set(R.id.etInvoiceNumber, "INV/7")
        assertEquals("Please add at least one item", toast(a, R.id.btnPreviewSave))
        a.row(R.id.etItemName to "Widget")
        // With one row present the items check passes, so the message now comes from the company
        // profile check.
        assertEquals("Please set up Company Profile first", toast(a, R.id.btnPreviewSave))
        assertEquals("Please set up Company Profile first", toast(a, R.id.btnPreviewSave))
        assertEquals(1, saved().size)
        assertFalse(pdf.exists())
    }

    /** Save as Draft stores an empty form as a draft, without the checks, and closes. */
    @Test
    fun draftSavedWithoutChecks() {
        val a = open()
        a.click(R.id.btnSaveDraft); Start.settle()
        assertTrue(saved().single().isDraft)
        assertTrue(a.isFinishing)
    }

    /** Saved rows: one with no description and no quantity is left out; one with no unit gets "Nos". */
    @Test
    fun savedRows() {
        val a = open()
        // Three rows: a name only, a quantity with unit Kg and no name, and an empty row.
        a.row(R.id.etItemName to "Bolt"); a.row(R.id.etQty to "2", R.id.etUnit to "Kg"); a.row()
        a.click(R.id.btnSaveDraft); Start.settle()
        val items = Gson().fromJson(saved().single().itemsJson, Array<InvoiceItem>::class.java)
        assertEquals(listOf("Bolt" to "Nos", "" to "Kg"), items.map { it.description to it.unit })
    }

    /** Totals: rows rounded to paise, GST off, freight taxed, CGST/SGST halves vs IGST, typed and auto round-off. */
    @Test
    fun totalRules() {
        val a = open()
        // Each row is 10 less 33.333%, which rounds to 6.67; the two rows make 13.34.
        repeat(2) { a.row(R.id.etQty to "1", R.id.etRate to "10", R.id.etDiscount to "33.333") }
        // The switch starts on, so this click turns GST off; 13.34 plus freight 88.06 is 101.40.
        a.click(R.id.switchGstEnabled); a.set(R.id.etFreightAmount, "88.06")
        assertEquals("101.40", a.text(R.id.tvTotalAmount))
        a.click(R.id.switchGstEnabled)
        // GST is back on with split halves: the tax on 101.40 comes to 18.26, each half rounded to
        // paise on its own.
        assertEquals("119.66", a.text(R.id.tvTotalAmount))
        a.click(R.id.btnIgst)
        // IGST rounds the tax once, to 18.25, a paisa less than the two halves.
        assertEquals("119.65", a.text(R.id.tvTotalAmount))
        a.set(R.id.etRoundOff, "0.5")
        assertEquals("120.15", a.text(R.id.tvTotalAmount))
        a.click(R.id.btnAutoRound)
        // Auto round overwrites the typed 0.5 with the amount to the nearest rupee, 0.35.
        assertEquals("0.35" to "120.00", a.text(R.id.etRoundOff) to a.text(R.id.tvTotalAmount))
    }

    /** Job 7, EDIT: the saved invoice is loaded into the form; saved again, its PDF replaces the earlier one. */
    @Test
    fun editLoadsSavedInvoice() {
        val a = openSaved("EDIT")
        // Freight and total show two decimals, though the row stored 25.0 and an amount of "0".
        assertEquals(listOf("Ravi Stores", "INV/7", "25.00", "Depot", "277.30"),
            listOf(R.id.etCustomerName, R.id.etInvoiceNumber, R.id.etFreightAmount, R.id.etShipToName, R.id.tvTotalAmount).map { a.text(it) })
        assertEquals(listOf("Widget", "Nut"), a.rows().map { it.findViewById<TextView>(R.id.etItemName).text.toString() })
        assertEquals(R.id.btnIgst, a.findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle).checkedButtonId)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.shipToLayout).visibility)
        // company() comes first so the first save can draw the PDF; then Widget goes to quantity 3
        // and is saved again.
        company(); a.click(R.id.btnPreviewSave); Start.settle()
        a.rows().first().findViewById<TextView>(R.id.etQty).setText("3")
        a.click(R.id.btnPreviewSave); Start.settle()
        // 300 + 10 + 25 = 335, and with tax 395.30.
        assertEquals("395.30", saved().single().amount)
        assertTrue(Loader.loadPDF(pdf).use { PDFTextStripper().getText(it) }.contains("395.30"))
        // Only one file is in the folder: the second PDF overwrote the first under the same name
        // rather than taking a free one.
        assertEquals(listOf(pdf.name), pdf.parentFile!!.list()!!.toList())
    }

    /** Job 7, REGENERATE: after 1 s the loaded invoice is saved again and its PDF drawn again. */
    @Test
    fun regenerateSavesAndRedraws() {
        company()
        openSaved("REGENERATE")
        assertFalse(pdf.exists())
        // Advancing the main looper by one second lets the delayed save run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); Start.settle()
        assertTrue(pdf.exists())
        assertEquals("277.30", saved().single().amount)
    }
}
