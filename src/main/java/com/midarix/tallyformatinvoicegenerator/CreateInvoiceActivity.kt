/*
 * Runs the invoice form: customer, item rows, freight, GST and round-off are entered, the grand
 * total is recomputed on every edit, and the result is saved as a RecentInvoiceEntity, either as a
 * draft or as a finished invoice that is also rendered to PDF and opened. Row watchers and form
 * watchers all call calculateTotalAmount, which rereads every view. Customer and product flows
 * feed autocomplete adapters that fill other fields on a pick. An INVOICE_ID extra makes
 * loadInvoiceData refill the form, and ACTION REGENERATE then saves again. saveInvoice stores the
 * record first, then needs a company profile for the PDF.
 */
package com.midarix.tallyformatinvoicegenerator

import android.Manifest
import android.app.DatePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The invoice is not held in a model object: calculateTotalAmount, autoCalculateRoundOff and
 * saveInvoice all read their values back out of the views, so a new input takes part in a
 * calculation or a save only once it is looked up there as well.
 */
class CreateInvoiceActivity : AppCompatActivity() {

    /**
     * Holds one inflated item_invoice_row per item. The child order is the item order that gets
     * saved, and childCount drives the empty state, the save validation and every totals loop.
     */
    private lateinit var itemsContainer: LinearLayout
    private lateinit var emptyItemsLayout: View
    /**
     * Holds the grand total formatted with %.2f. saveInvoice stores this text, not a fresh
     * computation, as the record's amount, so it has to be current when a save starts.
     */
    private lateinit var tvTotalAmount: TextView
    private lateinit var etDate: TextInputEditText
    private lateinit var etCustomerName: AutoCompleteTextView
    private lateinit var etInvoiceNumber: TextInputEditText
    private lateinit var etAddress1: TextInputEditText
    private lateinit var etAddress2: TextInputEditText
    private lateinit var etAddress3: TextInputEditText
    private lateinit var etGstNo: TextInputEditText
    private lateinit var etContactNo: TextInputEditText
    private lateinit var etContactPerson: TextInputEditText
    /**
     * When unchecked, the GST percentage is treated as 0 and no tax is added, whatever the
     * percentage dropdown shows; its state is also stored with the record and passed to the PDF.
     */
    private lateinit var switchGstEnabled: SwitchMaterial
    private lateinit var gstConfigLayout: LinearLayout
    private lateinit var billingTypeToggle: MaterialButtonToggleGroup
    /**
     * Visible only while the Bill to Ship to button is checked; saveInvoice still reads and stores
     * the ship-to fields when this layout is hidden.
     */
    private lateinit var shipToLayout: LinearLayout

    // Ship To views
    private lateinit var etShipToName: TextInputEditText
    private lateinit var etShipToAddress1: TextInputEditText
    private lateinit var etShipToAddress2: TextInputEditText
    private lateinit var etShipToAddress3: TextInputEditText
    private lateinit var etShipToGst: TextInputEditText
    private lateinit var etShipToContact: TextInputEditText

    /**
     * The lazy properties open the database and build the DAOs on first use, which happens during
     * onCreate when the customer and product flows are first observed.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val repository by lazy { RecentInvoiceRepository(database.recentInvoiceDao()) }
    private val customerDao by lazy { database.customerDao() }
    private val companyDao by lazy { database.companyProfileDao() }
    private val productDao by lazy { database.productDao() }
    /**
     * PdfGenerator takes this activity as its context; it is created on the first non-draft save
     * that finds a company profile.
     */
    private val pdfGenerator by lazy { PdfGenerator(this) }

    /**
     * 0 while creating a new invoice, until its first save gives it an id. It is passed as the
     * entity id on save, so a save pressed again replaces the same record.
     */
    private var currentInvoiceId: Int = 0
    /**
     * Set only when a customer is picked from the autocomplete list. Typing a name by hand leaves
     * the earlier pick, or null, in place; at save time only its stateName and stateCode are read,
     * for the customer handed to the PDF.
     */
    private var selectedCustomer: CustomerEntity? = null
    /**
     * Latest product list from the database; empty until the first emission, so rows added before
     * it get an empty suggestion list until setupProductObserver rebinds them.
     */
    private var productList: List<ProductEntity> = emptyList()

    /**
     * Backs the date field, starting at the current date and time. loadInvoiceData writes the
     * stored date text into the field without changing this calendar, so the picker then opens on
     * the calendar's own date.
     */
    private val calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_create_invoice)

        // Pads the root view by the system bars and, while the keyboard is open, grows the bottom
        // padding to the keyboard's height so fields near the bottom are not covered.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: nav bar 48 px and keyboard 900 px give bottomInset 852, so the bottom
            // padding becomes 48 + 852 = 900, the keyboard height; with no keyboard it stays 48.
            val bottomInset = if (imeInsets.bottom > 0) imeInsets.bottom - systemBars.bottom else 0
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom + bottomInset)
            insets
        }

        itemsContainer = findViewById(R.id.itemsContainer)
        emptyItemsLayout = findViewById(R.id.emptyItemsLayout)
        tvTotalAmount = findViewById(R.id.tvTotalAmount)
        etDate = findViewById(R.id.etDate)
        etCustomerName = findViewById(R.id.etCustomerName)
        etInvoiceNumber = findViewById(R.id.etInvoiceNumber)
        etAddress1 = findViewById(R.id.etAddress1)
        etAddress2 = findViewById(R.id.etAddress2)
        etAddress3 = findViewById(R.id.etAddress3)
        etGstNo = findViewById(R.id.etGstNo)
        etContactNo = findViewById(R.id.etContactNo)
        etContactPerson = findViewById(R.id.etContactPerson)
        switchGstEnabled = findViewById(R.id.switchGstEnabled)
        gstConfigLayout = findViewById(R.id.gstConfigLayout)

        // Hiding the GST settings alone would not change the total, so it is recomputed here too;
        // calculateTotalAmount reads this switch to decide whether any tax applies.
        switchGstEnabled.setOnCheckedChangeListener { _, isChecked ->
            gstConfigLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            calculateTotalAmount()
        }

        // Round Off Watcher
        val etRoundOff = findViewById<EditText>(R.id.etRoundOff)
        // Fires for typing and for programmatic setText, as from autoCalculateRoundOff or
        // loadInvoiceData, so the total follows the round-off field in each case.
        etRoundOff.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                calculateTotalAmount()
            }
        })

        // Auto Round Off Button
        val btnAutoRound = findViewById<Button>(R.id.btnAutoRound)
        // The button only fills the round-off field; that field's watcher then updates the total.
        btnAutoRound.setOnClickListener {
            autoCalculateRoundOff()
        }

        shipToLayout = findViewById(R.id.shipToLayout)
        etShipToName = findViewById(R.id.etShipToName)
        etShipToAddress1 = findViewById(R.id.etShipToAddress1)
        etShipToAddress2 = findViewById(R.id.etShipToAddress2)
        etShipToAddress3 = findViewById(R.id.etShipToAddress3)
        etShipToGst = findViewById(R.id.etShipToGst)
        etShipToContact = findViewById(R.id.etShipToContact)

        billingTypeToggle = findViewById(R.id.billingTypeToggle)
        // The listener is also called for the button that becomes unchecked, so only the checked
        // event decides the ship-to visibility.
        billingTypeToggle.addOnButtonCheckedListener { _, checkedId, isChecked ->
            if (isChecked) {
                if (checkedId == R.id.btnBillToShipTo) {
                    shipToLayout.visibility = View.VISIBLE
                } else {
                    shipToLayout.visibility = View.GONE
                }
            }
        }

        val taxTypeToggle = findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle)
        // The tax type changes how tax is rounded (see calculateTotalAmount), so the total is
        // recomputed whenever a button becomes checked.
        taxTypeToggle.addOnButtonCheckedListener { _, _, isChecked ->
            if (isChecked) {
                calculateTotalAmount()
            }
        }

        val btnAddItem: Button = findViewById(R.id.btnAddItem)
        val btnPreviewSave: Button = findViewById(R.id.btnPreviewSave)
        val btnSaveDraft: Button = findViewById(R.id.btnSaveDraft)

        btnAddItem.setOnClickListener {
            addItemRow()
        }

        // A finished save writes a PDF, so below Android 13 the storage permissions are checked
        // first; if they are missing, the save resumes in onRequestPermissionsResult once they are
        // granted.
        btnPreviewSave.setOnClickListener {
            if (checkStoragePermission()) {
                saveInvoice(isDraft = false)
            } else {
                requestStoragePermission()
            }
        }

        // Drafts skip validation and PDF generation, so no permission is needed here.
        btnSaveDraft.setOnClickListener {
            saveInvoice(isDraft = true)
        }

        setupDropdowns()
        setupDatePicker()
        setupCustomerAutocomplete()
        setupProductObserver()
        updateLabel() // Initialize date

        findViewById<EditText>(R.id.etFreightAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { calculateTotalAmount() }
        })

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }

        // A missing extra yields 0, a new invoice; a nonzero id opens that stored record, which
        // loadInvoiceData copies into the form asynchronously.
        currentInvoiceId = intent.getIntExtra("INVOICE_ID", 0)
        val action = intent.getStringExtra("ACTION")
        
        if (currentInvoiceId != 0) {
            val loading = loadInvoiceData(currentInvoiceId)
            if (action == "REGENERATE") {
                // saveInvoice reads every form field, so it has to run after loadInvoiceData's
                // coroutine has filled them: it waits for that coroutine, then one second more.
                // The save is non-draft, so it stores the invoice again and rebuilds the PDF.
                lifecycleScope.launch {
                    loading.join()
                    delay(1000)
                    if (checkStoragePermission()) {
                        saveInvoice(isDraft = false)
                    } else {
                        requestStoragePermission()
                    }
                }
            }
        }

        // Sets the empty state for the rows present now; loadInvoiceData calls it again once it
        // has added its rows.
        updateEmptyState()
    }

    /**
     * Reads the record in a coroutine and, if it exists, copies the stored fields into the views,
     * rebuilds the item rows from itemsJson and recomputes the total; a missing record leaves the
     * form as it was. The Job is returned so the REGENERATE path can wait for it. Strings such as
     * taxType, copyType and billingType are matched against the exact values saveInvoice writes.
     */
    private fun loadInvoiceData(id: Int): Job {
        return lifecycleScope.launch {
            val invoice = repository.getInvoiceById(id)
            if (invoice != null) {
                // Each setText here can fire text watchers that recompute the total against a
                // partly filled form; the final calculateTotalAmount call at the end settles the
                // shown value.
                etCustomerName.setText(invoice.customerName)
                etInvoiceNumber.setText(invoice.invoiceNumber)
                etDate.setText(invoice.date)
                etAddress1.setText(invoice.address1)
                etAddress2.setText(invoice.address2)
                etAddress3.setText(invoice.address3)
                etGstNo.setText(invoice.gstNo)
                etContactNo.setText(invoice.contactNo)
                etContactPerson.setText(invoice.contactPerson)
                // The false argument sets the text without running the dropdown filter, so no
                // suggestion list pops up while loading.
                findViewById<AutoCompleteTextView>(R.id.actvInvoiceTitle).setText(invoice.invoiceTitle, false)
                findViewById<TextInputEditText>(R.id.etDeliveryNote).setText(invoice.deliveryNote)
                findViewById<AutoCompleteTextView>(R.id.actvPaymentTerms).setText(invoice.paymentTerms, false)
                // The percentage is shown as a whole number with a percent sign, e.g. 18.0 becomes
                // 18%, the form the dropdown entries use and that calculateTotalAmount strips
                // again; a fraction such as 12.5 would show as 12%.
                findViewById<AutoCompleteTextView>(R.id.actvGstPercentage).setText("${invoice.gstPercentage.toInt()}%", false)
                
                // Anything other than exactly IGST selects CGST/SGST, mirroring the two values
                // saveInvoice writes.
                findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle).check(
                    if (invoice.taxType == "IGST") R.id.btnIgst else R.id.btnCgstSgst
                )

                findViewById<EditText>(R.id.etFreightAmount).setText(invoice.freightAmount.toString())
                findViewById<EditText>(R.id.etFreightHsn).setText(invoice.freightHsn)
                findViewById<EditText>(R.id.etNarration).setText(invoice.narration)
                
                // These strings must match the copyType values saveInvoice produces; any other
                // value, including Original for Recipient, selects Original.
                when (invoice.copyType) {
                    "Duplicate for Transporter" -> findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.btnDuplicate)
                    "Triplicate for Supplier" -> findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.btnTriplicate)
                    else -> findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup).check(R.id.btnOriginal)
                }

                // Billing Type (Ship To Details)
                if (invoice.billingType == "Bill to Ship to") {
                    // Only the exact string Bill to Ship to restores the ship-to fields; otherwise
                    // they are left untouched and hidden.
                    billingTypeToggle.check(R.id.btnBillToShipTo)
                    shipToLayout.visibility = View.VISIBLE
                    etShipToName.setText(invoice.shipToName)
                    etShipToAddress1.setText(invoice.shipToAddress1)
                    etShipToAddress2.setText(invoice.shipToAddress2)
                    etShipToAddress3.setText(invoice.shipToAddress3)
                    etShipToGst.setText(invoice.shipToGstNo)
                    etShipToContact.setText(invoice.shipToContactNo)
                } else {
                    billingTypeToggle.check(R.id.btnBillTo)
                    shipToLayout.visibility = View.GONE
                }
                // Setting the switch fires its listener when the state changes, which sets the
                // layout's visibility and recomputes; the explicit visibility line below gives the
                // same result when the state is unchanged and nothing fires.
                switchGstEnabled.isChecked = invoice.isGstEnabled
                gstConfigLayout.visibility = if (invoice.isGstEnabled) View.VISIBLE else View.GONE
                // A zero round-off leaves the field blank rather than showing 0.00; the
                // calculations treat a field that does not parse as 0.
                findViewById<EditText>(R.id.etRoundOff).setText(if (invoice.roundOff == 0.0) "" else String.format(Locale.US, "%.2f", invoice.roundOff))

                // Load Items
                itemsContainer.removeAllViews()
                // The container was cleared just above, so loaded rows replace any rows already
                // present. The TypeToken carries the List<InvoiceItem> element type that a plain
                // class literal would lose to erasure, so Gson builds InvoiceItem objects rather
                // than maps.
                val type = object : TypeToken<List<InvoiceItem>>() {}.type
                val items: List<InvoiceItem> = Gson().fromJson(invoice.itemsJson, type)
                items.forEach { item ->
                    val rowView = LayoutInflater.from(this@CreateInvoiceActivity).inflate(R.layout.item_invoice_row, itemsContainer, false)
                    rowView.findViewById<AutoCompleteTextView>(R.id.etItemName).setText(item.description)
                    rowView.findViewById<EditText>(R.id.etHsnCode).setText(item.hsnCode)
                    rowView.findViewById<EditText>(R.id.etQty).setText(String.format(Locale.US, "%.2f", item.quantity))
                    rowView.findViewById<EditText>(R.id.etUnit).setText(item.unit)
                    rowView.findViewById<EditText>(R.id.etRate).setText(String.format(Locale.US, "%.2f", item.rate))
                    rowView.findViewById<EditText>(R.id.etDiscount).setText(String.format(Locale.US, "%.2f", item.discount))
                    
                    // The amount is computed here without per-row rounding; the
                    // calculateTotalAmount call at the end rewrites every row amount with the
                    // rounded value.
                    val amount = item.quantity * item.rate * (1 - item.discount / 100)
                    rowView.findViewById<TextView>(R.id.tvRowAmount).text = String.format(Locale.US, "%.2f", amount)
                    
                    // Each loaded row gets the same autocomplete and watchers as a row from
                    // addItemRow; the watchers are attached after the values are set, so filling
                    // the row triggers none of them.
                    setupProductAutocomplete(rowView)
                    setupRowWatchers(rowView)
                    itemsContainer.addView(rowView)
                }
                // Freight was already set from toString, e.g. 150.0; this rewrites it as 150.00 to
                // match the two-decimal format used in the other fields.
                findViewById<EditText>(R.id.etFreightAmount).setText(String.format(Locale.US, "%.2f", invoice.freightAmount))
                updateEmptyState()
                calculateTotalAmount()
            }
        }
    }

    /**
     * Wires one row: a shared watcher on quantity, rate and discount updates that row's amount and
     * the total, and the remove button drops the row. The views are captured once, so the closures
     * stay tied to this row when other rows are added or removed.
     */
    private fun setupRowWatchers(rowView: View) {
        val etQty = rowView.findViewById<EditText>(R.id.etQty)
        val etRate = rowView.findViewById<EditText>(R.id.etRate)
        val etDiscount = rowView.findViewById<EditText>(R.id.etDiscount)
        val tvRowAmount = rowView.findViewById<TextView>(R.id.tvRowAmount)

        // Recomputes the row amount and the invoice total whenever qty, rate or discount change
        val rowWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Commas are removed before parsing, so 1,250.50 reads as 1250.5; text that still
                // does not parse counts as 0.
                val qty = etQty.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
                val rate = etRate.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
                val discount = etDiscount.text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
                // Discount is a percentage of qty × rate: qty 2, rate 100, discount 10 gives 2 ×
                // 100 × 0.9 = 180. A discount over 100 gives a negative amount.
                val amount = qty * rate * (1 - discount / 100)
                tvRowAmount.text = String.format(Locale.US, "%.2f", amount)
                calculateTotalAmount()
            }
        }
        etQty.addTextChangedListener(rowWatcher)
        etRate.addTextChangedListener(rowWatcher)
        etDiscount.addTextChangedListener(rowWatcher)

        val btnRemoveItem = rowView.findViewById<View>(R.id.btnRemoveItem)
        // After removal the empty state and the total are refreshed, since the row no longer takes
        // part in either.
        btnRemoveItem.setOnClickListener {
            itemsContainer.removeView(rowView)
            updateEmptyState()
            calculateTotalAmount()
        }
    }

    /**
     * Each emission of the customer flow replaces the adapter and the click listener, so
     * suggestions follow database changes. A pick looks the name up in that emission's list,
     * taking the first match when names repeat, and copies its address, GSTIN and contact fields
     * into the form, overwriting what was typed.
     */
    private fun setupCustomerAutocomplete() {
        customerDao.getAllCustomers().asLiveData().observe(this) { customers ->
            val customerNames = customers.map { it.name }
            val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, customerNames)
            etCustomerName.setAdapter(adapter)
            
            etCustomerName.setOnItemClickListener { _, _, position, _ ->
                val name = adapter.getItem(position)
                selectedCustomer = customers.find { it.name == name }
                selectedCustomer?.let { customer ->
                    etAddress1.setText(customer.address1)
                    etAddress2.setText(customer.address2)
                    etAddress3.setText(customer.address3)
                    etGstNo.setText(customer.gstin)
                    etContactNo.setText(customer.contactNo)
                    etContactPerson.setText(customer.contactPerson)
                }
            }
        }
    }

    /**
     * Attaches fixed option lists to the title, payment-terms and GST dropdowns, and registers
     * watchers that recompute the total when the GST percentage, freight or tax type changes.
     */
    private fun setupDropdowns() {
        // Invoice Title
        val invoiceTitles = arrayOf("Tax Invoice", "Proforma Invoice", "Quotation")
        val invoiceTitleAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, invoiceTitles)
        val actvInvoiceTitle = findViewById<AutoCompleteTextView>(R.id.actvInvoiceTitle)
        actvInvoiceTitle.setAdapter(invoiceTitleAdapter)

        // Payment Terms
        val paymentTerms = arrayOf("Immediate", "7 Days", "15 Days", "30 Days")
        val paymentTermsAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, paymentTerms)
        val actvPaymentTerms = findViewById<AutoCompleteTextView>(R.id.actvPaymentTerms)
        actvPaymentTerms.setAdapter(paymentTermsAdapter)
        
        // Initial state for fresh invoice
        if (currentInvoiceId == 0) {
            actvPaymentTerms.setText("", false)
        }

        // GST Percentage
        val gstPercentages = arrayOf("0%", "5%", "12%", "18%", "28%")
        val gstPercentageAdapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, gstPercentages)
        val actvGstPercentage = findViewById<AutoCompleteTextView>(R.id.actvGstPercentage)
        actvGstPercentage.setAdapter(gstPercentageAdapter)
        
        // The percentage field is free text behind a dropdown, so both picks and typing pass
        // through this watcher; calculateTotalAmount strips the percent sign before parsing.
        actvGstPercentage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { calculateTotalAmount() }
        })
        
        findViewById<EditText>(R.id.etFreightAmount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { calculateTotalAmount() }
        })

        findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle).addOnButtonCheckedListener { _, _, _ ->
            calculateTotalAmount()
        }
    }

    /**
     * The picker writes the chosen day into calendar and reformats the field; the dialog opens on
     * whatever date calendar currently holds.
     */
    private fun setupDatePicker() {
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            // DatePickerDialog months are zero-based, the same as Calendar.MONTH, so the value is
            // stored unchanged.
            calendar.set(Calendar.MONTH, monthOfYear)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateLabel()
        }

        etDate.setOnClickListener {
            DatePickerDialog(
                this,
                dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    /**
     * The pattern gives a two-digit day, the month abbreviated in the device language, and a
     * four-digit year. The field's text, not calendar, is what saveInvoice stores.
     */
    private fun updateLabel() {
        val myFormat = "dd MMM yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.getDefault())
        etDate.setText(sdf.format(calendar.time))
    }

    /**
     * Each product emission replaces productList and rebuilds the suggestion adapter of every
     * existing row, since each adapter was built from the names mapped at that time.
     */
    private fun setupProductObserver() {
        productDao.getAllProducts().asLiveData().observe(this) { products ->
            productList = products
            for (i in 0 until itemsContainer.childCount) {
                val rowView = itemsContainer.getChildAt(i)
                setupProductAutocomplete(rowView)
            }
        }
    }

    /**
     * Suggests product descriptions in one row; picking one fills HSN code, rate (two decimals)
     * and unit from the product, leaving quantity and discount to the user. Setting the rate fires
     * the row watcher, so the amount updates.
     */
    private fun setupProductAutocomplete(rowView: View) {
        val etItemName = rowView.findViewById<AutoCompleteTextView>(R.id.etItemName)
        val etHsnCode = rowView.findViewById<EditText>(R.id.etHsnCode)
        val etRate = rowView.findViewById<EditText>(R.id.etRate)
        val etUnit = rowView.findViewById<EditText>(R.id.etUnit)

        val productNames = productList.map { it.description }
        val adapter = ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, productNames)
        etItemName.setAdapter(adapter)

        etItemName.setOnItemClickListener { _, _, position, _ ->
            val name = adapter.getItem(position)
            // The match is by description, so when two products share one, the first in the list
            // wins.
            val product = productList.find { it.description == name }
            product?.let {
                etHsnCode.setText(it.hsnCode)
                etRate.setText(String.format(Locale.US, "%.2f", it.defaultRate))
                etUnit.setText(it.unit)
            }
        }
    }

    /**
     * Inflates with the container as parent for layout params but without attaching, then wires
     * the row before adding it.
     */
    private fun addItemRow() {
        val rowView = LayoutInflater.from(this).inflate(R.layout.item_invoice_row, itemsContainer, false)
        setupProductAutocomplete(rowView)
        setupRowWatchers(rowView)
        itemsContainer.addView(rowView)
        updateEmptyState()
    }
    
    /**
     * Exactly one of the empty placeholder and the item list is visible at a time.
     */
    private fun updateEmptyState() {
        if (itemsContainer.childCount == 0) {
            emptyItemsLayout.visibility = View.VISIBLE
            itemsContainer.visibility = View.GONE
        } else {
            emptyItemsLayout.visibility = View.GONE
            itemsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Recomputes everything from the views: each row amount rounded to two decimals, summed, plus
     * freight, gives the taxable value; GST is added when the switch is on, then the round-off,
     * and the result is rounded again. Row amount labels are rewritten on the way. Unparseable
     * numbers count as 0, so bad input yields a total rather than an error.
     */
    internal fun calculateTotalAmount() {
        var subTotal = 0.0
        
        for (i in 0 until itemsContainer.childCount) {
            val rowView = itemsContainer.getChildAt(i)
            val qty = rowView.findViewById<EditText>(R.id.etQty).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val rate = rowView.findViewById<EditText>(R.id.etRate).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val discount = rowView.findViewById<EditText>(R.id.etDiscount).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            
            // Round each row to 2 decimals before adding to subtotal
            val rowAmount = Math.round((qty * rate * (1 - discount / 100)) * 100.0) / 100.0
            // Example: qty 3 and rate 7.777 give 23.331; times 100 is 2333.1, rounded to 2333 and
            // divided back, so the row adds 23.33.
            subTotal += rowAmount
            rowView.findViewById<TextView>(R.id.tvRowAmount).text = String.format(Locale.US, "%.2f", rowAmount)
        }

        val freightText = findViewById<EditText>(R.id.etFreightAmount).text.toString().replace(",", "")
        val freight = freightText.toDoubleOrNull() ?: 0.0
        
        val taxableValue = subTotal + freight
        val gstPercentageText = findViewById<AutoCompleteTextView>(R.id.actvGstPercentage).text.toString()
        // The text 18% becomes 18.0 once the sign is stripped; with the switch off the percentage
        // is 0 whatever the field holds.
        val gstPercentage = if (switchGstEnabled.isChecked) gstPercentageText.replace("%", "").toDoubleOrNull() ?: 0.0 else 0.0
        
        val taxTypeToggle = findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle)
        // With no tax button checked the id is View.NO_ID, which counts as CGST/SGST.
        val isIgst = taxTypeToggle.checkedButtonId == R.id.btnIgst
        
        var taxAmount = 0.0
        if (switchGstEnabled.isChecked) {
            // For CGST/SGST, the half tax is rounded to 2 decimals first and then doubled
            if (isIgst) {
                // IGST rounds the whole tax once. For a taxable value of 10.07 at 12%: 1.2084
                // rounds to 1.21.
                taxAmount = Math.round(taxableValue * (gstPercentage / 100.0) * 100.0) / 100.0
            } else {
                // CGST/SGST rounds each half first. For 10.07 at 12%: 6% gives 0.6042, rounded to
                // 0.60 and doubled to 1.20, which is 0.01 below the IGST figure for the same
                // input.
                val halfCgst = Math.round(taxableValue * ((gstPercentage / 2.0) / 100.0) * 100.0) / 100.0
                taxAmount = halfCgst * 2.0
            }
        }

        val roundOffText = findViewById<EditText>(R.id.etRoundOff).text.toString().replace(",", "")
        val roundOff = roundOffText.toDoubleOrNull() ?: 0.0
        
        // Round-off is added after tax and may be negative. Example: taxable 1000.34 with 18% IGST
        // 180.06 sums to 1180.40; a round-off of -0.40 gives 1180.00.
        val total = Math.round((taxableValue + taxAmount + roundOff) * 100.0) / 100.0
        tvTotalAmount.text = String.format(Locale.US, "%.2f", total)
    }

    /**
     * Sets the round-off to whatever brings the total to the nearest whole unit. It repeats the
     * subtotal, freight and tax steps of calculateTotalAmount but leaves out the current round-off
     * and writes no row labels, so a change to the tax rules has to be made in both places.
     */
    private fun autoCalculateRoundOff() {
        var subTotal = 0.0
        for (i in 0 until itemsContainer.childCount) {
            val rowView = itemsContainer.getChildAt(i)
            val qty = rowView.findViewById<EditText>(R.id.etQty).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val rate = rowView.findViewById<EditText>(R.id.etRate).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val discount = rowView.findViewById<EditText>(R.id.etDiscount).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val rowAmount = Math.round((qty * rate * (1 - discount / 100)) * 100.0) / 100.0
            subTotal += rowAmount
        }

        val freight = findViewById<EditText>(R.id.etFreightAmount).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        val taxableValue = subTotal + freight
        
        val gstPercentageText = findViewById<AutoCompleteTextView>(R.id.actvGstPercentage).text.toString()
        val gstPercentage = if (switchGstEnabled.isChecked) gstPercentageText.replace("%", "").toDoubleOrNull() ?: 0.0 else 0.0
        val taxTypeToggle = findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle)
        val isIgst = taxTypeToggle.checkedButtonId == R.id.btnIgst
        
        var taxAmount = 0.0
        if (switchGstEnabled.isChecked) {
            if (isIgst) {
                taxAmount = Math.round(taxableValue * (gstPercentage / 100.0) * 100.0) / 100.0
            } else {
                val halfCgst = Math.round(taxableValue * ((gstPercentage / 2.0) / 100.0) * 100.0) / 100.0
                taxAmount = halfCgst * 2.0
            }
        }

        val totalBeforeRound = taxableValue + taxAmount
        // Math.round rounds half up and returns a Long. With the example above, 1180.40 rounds to
        // 1180 and the difference -0.40 is what gets written.
        val roundedTotal = Math.round(totalBeforeRound).toDouble()
        val diff = roundedTotal - totalBeforeRound
        
        // Setting the field fires its watcher, which recomputes the shown total with this value
        // included.
        findViewById<EditText>(R.id.etRoundOff).setText(String.format(Locale.US, "%.2f", diff))
    }

    /**
     * Builds a RecentInvoiceEntity from the form and inserts it in a coroutine. A draft then
     * closes the screen. A finished invoice also needs a company profile: with one, the items plus
     * any freight line go to PdfGenerator, the PDF is opened and the screen closes; without one,
     * or when generation throws, a toast is shown and the screen stays open.
     */
    private fun saveInvoice(isDraft: Boolean) {
        val customerName = etCustomerName.text.toString()
        val invoiceNumber = etInvoiceNumber.text.toString()
        val invoiceDate = etDate.text.toString()

        // Only finished invoices are checked; a draft can be saved with no customer, number or
        // items.
        if (!isDraft) {
            if (customerName.isEmpty() || invoiceNumber.isEmpty()) {
                Toast.makeText(this, "Please fill in all fields", Toast.LENGTH_SHORT).show()
                return
            }
            if (itemsContainer.childCount == 0) {
                Toast.makeText(this, "Please add at least one item", Toast.LENGTH_SHORT).show()
                return
            }
        }

        val items = mutableListOf<InvoiceItem>()
        for (i in 0 until itemsContainer.childCount) {
            val rowView = itemsContainer.getChildAt(i)
            val description = rowView.findViewById<AutoCompleteTextView>(R.id.etItemName).text.toString()
            val hsnCode = rowView.findViewById<EditText>(R.id.etHsnCode).text.toString()
            val quantity = rowView.findViewById<EditText>(R.id.etQty).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val rate = rowView.findViewById<EditText>(R.id.etRate).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            val discount = rowView.findViewById<EditText>(R.id.etDiscount).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
            // A blank unit is saved as Nos.
            val unit = rowView.findViewById<EditText>(R.id.etUnit).text.toString().ifEmpty { "Nos" }
            // A row is kept if it has a description or a positive quantity, so a blank row is
            // dropped from the saved items.
            if (description.isNotEmpty() || quantity > 0) items.add(InvoiceItem(description, hsnCode, quantity, unit, rate, discount))
        }

        val invoiceTitle = findViewById<AutoCompleteTextView>(R.id.actvInvoiceTitle).text.toString()
        val prefs = getSharedPreferences("theme_prefs", MODE_PRIVATE)
        // The template is read from the theme_prefs preferences at save time, defaulting to Tally,
        // and is both stored with the record and passed to the PDF generator.
        val templateType = prefs.getString("invoice_template", "Tally") ?: "Tally"
        val deliveryNote = findViewById<TextInputEditText>(R.id.etDeliveryNote).text.toString()
        val paymentTerms = findViewById<AutoCompleteTextView>(R.id.actvPaymentTerms).text.toString()
        val gstPercentageText = findViewById<AutoCompleteTextView>(R.id.actvGstPercentage).text.toString()
        // Same parsing as in calculateTotalAmount: the percent sign is stripped, and with GST
        // switched off the stored rate is 0.
        val gstPercentage = if (switchGstEnabled.isChecked) gstPercentageText.replace("%", "").toDoubleOrNull() ?: 0.0 else 0.0
        val taxTypeToggle = findViewById<MaterialButtonToggleGroup>(R.id.taxTypeToggle)
        // Stored as IGST or CGST/SGST; loadInvoiceData maps only IGST back to its own button.
        val taxType = if (taxTypeToggle.checkedButtonId == R.id.btnIgst) "IGST" else "CGST/SGST"
        val freightAmount = findViewById<EditText>(R.id.etFreightAmount).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        val freightHsn = findViewById<EditText>(R.id.etFreightHsn).text.toString()
        val roundOff = findViewById<EditText>(R.id.etRoundOff).text.toString().replace(",", "").toDoubleOrNull() ?: 0.0
        val narration = findViewById<EditText>(R.id.etNarration).text.toString()
        // These labels are written to the record and to the PDF, and loadInvoiceData maps them
        // back to buttons, so the strings in both places must stay equal.
        val copyType = when(findViewById<MaterialButtonToggleGroup>(R.id.toggleGroup).checkedButtonId) {
            R.id.btnDuplicate -> "Duplicate for Transporter"
            R.id.btnTriplicate -> "Triplicate for Supplier"
            else -> "Original for Recipient"
        }
        
        val billingType = if (billingTypeToggle.checkedButtonId == R.id.btnBillToShipTo) "Bill to Ship to" else "Bill to"
        // The stored amount is the displayed total text with any rupee sign and commas removed,
        // e.g. 1180.00; it is not recomputed here.
        val totalAmount = tvTotalAmount.text.toString().replace("₹", "").replace(",", "").trim()
        
        // Only the kept rows are serialized; the freight line added for the PDF is not part of
        // itemsJson.
        val itemsJson = Gson().toJson(items)

        val invoice = RecentInvoiceEntity(
            id = currentInvoiceId,
            invoiceNumber = invoiceNumber,
            customerName = customerName,
            amount = totalAmount,
            date = invoiceDate,
            isDraft = isDraft,
            invoiceTitle = invoiceTitle,
            deliveryNote = deliveryNote,
            paymentTerms = paymentTerms,
            copyType = copyType,
            gstPercentage = gstPercentage,
            taxType = taxType,
            freightAmount = freightAmount,
            freightHsn = freightHsn,
            narration = narration,
            itemsJson = itemsJson,
            address1 = etAddress1.text.toString(),
            address2 = etAddress2.text.toString(),
            address3 = etAddress3.text.toString(),
            gstNo = etGstNo.text.toString(),
            contactNo = etContactNo.text.toString(),
            contactPerson = etContactPerson.text.toString(),
            billingType = billingType,
            shipToName = etShipToName.text.toString(),
            shipToAddress1 = etShipToAddress1.text.toString(),
            shipToAddress2 = etShipToAddress2.text.toString(),
            shipToAddress3 = etShipToAddress3.text.toString(),
            shipToGstNo = etShipToGst.text.toString(),
            shipToContactNo = etShipToContact.text.toString(),
            templateType = templateType,
            roundOff = roundOff,
            isGstEnabled = switchGstEnabled.isChecked
        )

        // The invoice is written before the PDF is attempted, so the record is kept even when PDF
        // generation fails or no company profile exists. In those cases the activity stays open,
        // and a retry replaces the record by its new id.
        lifecycleScope.launch {
            // insert returns the row id as a Long, narrowed to Int for the entity's id field.
            currentInvoiceId = repository.insert(invoice).toInt()
            
            if (isDraft) {
                Toast.makeText(this@CreateInvoiceActivity, "Draft saved", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                // Read once per save, not observed; a profile added later is seen on the next save
                // attempt.
                val companyProfile = companyDao.getCompanyProfileOnce()
                if (companyProfile != null) {
                    val pdfItems = items.toMutableList()
                    // Freight becomes a PDF line item of quantity 1 at the freight amount, with no
                    // unit and no discount, added only when positive.
                    if (freightAmount > 0) {
                        pdfItems.add(InvoiceItem("Freight / Other Charges", freightHsn, 1.0, "", freightAmount, 0.0))
                    }

                    // Customer for PDF generation, built from the form fields and the selected customer's state
                    val stateName = selectedCustomer?.stateName ?: ""
                    // Only the state comes from the picked customer; name, address and contact
                    // come from the form as edited. This entity is built for the PDF and is not
                    // written to the database.
                    val stateCode = selectedCustomer?.stateCode ?: ""
                    val currentCustomer = CustomerEntity(
                        name = customerName,
                        address1 = etAddress1.text.toString(),
                        address2 = etAddress2.text.toString(),
                        address3 = etAddress3.text.toString(),
                        gstin = etGstNo.text.toString(),
                        contactNo = etContactNo.text.toString(),
                        contactPerson = etContactPerson.text.toString(),
                        stateName = stateName,
                        stateCode = stateCode
                    )

                    try {
                        // The PDF receives the same values as the stored record, plus the freight
                        // line and the customer's state; any exception it throws is caught below.
                        val file = pdfGenerator.generateInvoicePdf(
                            company = companyProfile,
                            customer = currentCustomer,
                            invoiceNumber = invoiceNumber,
                            date = invoiceDate,
                            invoiceTitle = invoiceTitle,
                            deliveryNote = deliveryNote,
                            paymentTerms = paymentTerms,
                            copyType = copyType,
                            items = pdfItems,
                            taxType = taxType,
                            gstRate = gstPercentage,
                            narration = narration,
                            billingType = billingType,
                            shipToName = etShipToName.text.toString(),
                            shipToAddress1 = etShipToAddress1.text.toString(),
                            shipToAddress2 = etShipToAddress2.text.toString(),
                            shipToAddress3 = etShipToAddress3.text.toString(),
                            shipToGstNo = etShipToGst.text.toString(),
                            shipToContactNo = etShipToContact.text.toString(),
                            templateType = templateType,
                            roundOff = roundOff,
                            isGstEnabled = switchGstEnabled.isChecked
                        )
                        // openPdf catches its own errors, so the success toast and finish still
                        // run when no viewer could be opened.
                        openPdf(file)
                        Toast.makeText(this@CreateInvoiceActivity, "Invoice saved and PDF generated!", Toast.LENGTH_SHORT).show()
                        finish()
                    } catch (e: Exception) {
                        // The exception message is shown to the user as it is.
                        e.printStackTrace()
                        Toast.makeText(this@CreateInvoiceActivity, "Failed to generate PDF: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(this@CreateInvoiceActivity, "Please set up Company Profile first", Toast.LENGTH_LONG).show()
                }
            }
        }
    }


    /**
     * From Android 13 (API 33) the check passes without asking; below it, both read and write
     * external storage must already be granted.
     */
    private fun checkStoragePermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            true // No storage permission check on Android 13+
        } else {
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Request code 100 is matched in onRequestPermissionsResult. On Android 13 and later
            // nothing is requested, consistent with checkStoragePermission returning true there.
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                100
            )
        }
    }

    /**
     * The framework delivers the user's answer to the request made in requestStoragePermission
     * here.
     */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array means the request was interrupted, so nothing happens; when every
        // permission is granted the finished save runs again, otherwise a toast explains why no
        // PDF was made.
        if (requestCode == 100 && grantResults.isNotEmpty()) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                saveInvoice(isDraft = false)
            } else {
                Toast.makeText(this, "Permission required to save PDF", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the PDF through a content URI from FileProvider, since a plain file URI cannot be
     * shared with other apps on current Android versions; a chooser lets the user pick a viewer.
     */
    private fun openPdf(file: File) {
        if (!file.exists()) {
            Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
            return
        }

        try {
            // The authority is the package name plus .provider; getUriForFile throws if no
            // provider with that authority covers the file's directory, and the catch below
            // reports it.
            val uri = FileProvider.getUriForFile(
                this,
                "${applicationContext.packageName}.provider",
                file
            )

            // The read grant lets the chosen viewer open the content URI; NO_HISTORY keeps the
            // viewer out of the back stack, and NEW_TASK starts it in a new task.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val chooser = Intent.createChooser(intent, "Open Invoice PDF")
            startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Error opening PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }
}
