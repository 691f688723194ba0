/*
 * Builds the home screen. It wires each card, bottom tab and drawer item to its screen, shows the
 * company name, GSTIN and logo from the observed profile, and lists saved invoices by financial
 * year. Each emission of the repository's invoice Flow replaces allInvoices, rebuilds the year
 * list with updateFinancialYears, then filters with filterInvoices. A spinner selection also runs
 * filterInvoices. Both steps turn spinner positions into years through fyStartYears, so that list
 * and the spinner's adapter must always change together.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.midarix.tallyformatinvoicegenerator.databinding.ActivityMainBinding
import com.midarix.tallyformatinvoicegenerator.databinding.NavHeaderBinding
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Dashboard: company header, shortcuts to every screen, and the saved invoices of one financial
 * year (April to March).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var headerBinding: NavHeaderBinding
    private lateinit var adapter: RecentInvoiceAdapter

    private val database by lazy { AppDatabase.getDatabase(this) }
    private val repository by lazy { RecentInvoiceRepository(database.recentInvoiceDao()) }
    private val companyProfileDao by lazy { database.companyProfileDao() }

    // Same pattern and locale as CreateInvoiceActivity.updateLabel, which writes invoice.date.
    private val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    /**
     * The unfiltered list from the last emission. Filtering works from it, so changing the year
     * needs no new query.
     */
    private var allInvoices: List<RecentInvoiceEntity> = emptyList()
    /**
     * Start year of each financial year in the spinner, newest first, in the spinner's order.
     */
    private var fyStartYears: List<Int> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The drawer header is its own view, so it gets a separate binding.
        headerBinding = NavHeaderBinding.bind(binding.navigationView.getHeaderView(0))

        // This must run first: the adapter is lateinit, and both the spinner listener and the
        // invoice observer reach it through filterInvoices.
        setupRecyclerView()
        setupFinancialYearSpinner()
        setupClickListeners()
        setupNavigationDrawer()
        observeCompanyProfile()

        // Registered last, after the adapter and year list exist, because its callback uses both.
        repository.allInvoices.asLiveData().observe(this) { invoices ->
            allInvoices = invoices
            updateFinancialYears()
            filterInvoices()
        }
    }

    private fun setupRecyclerView() {
        binding.rvRecentInvoices.layoutManager = LinearLayoutManager(this)
        adapter = RecentInvoiceAdapter(
            emptyList(),
            { invoice ->
                val intent = Intent(this, CreateInvoiceActivity::class.java).apply {
                    putExtra("INVOICE_ID", invoice.id)
                    putExtra("ACTION", "EDIT")
                }
                startActivity(intent)
            },
            { invoice ->
                showDeleteConfirmation(invoice)
            }
        )
        binding.rvRecentInvoices.adapter = adapter
    }

    private fun showDeleteConfirmation(invoice: RecentInvoiceEntity) {
        AlertDialog.Builder(this)
            .setTitle("Delete Invoice")
            .setMessage("Are you sure you want to delete invoice ${invoice.invoiceNumber}?")
            .setPositiveButton("Delete") { _, _ ->
                lifecycleScope.launch {
                    // The list is not changed here; the deleted row goes away when the invoice
                    // observer receives the new list.
                    repository.delete(invoice)
                    Toast.makeText(this@MainActivity, "Invoice deleted", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun setupFinancialYearSpinner() {
        binding.spinnerFY.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Choosing another year refilters from allInvoices without touching the database.
                filterInvoices()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        updateFinancialYears()
    }

    /**
     * Lists the financial years from the current one back to that of the oldest invoice. Dates
     * that do not parse are ignored. The chosen year stays selected when the list changes.
     */
    private fun updateFinancialYears() {
        // For example, if today falls in the year starting 2026 and the oldest parsed invoice
        // falls in the year starting 2024, starts becomes [2026, 2025, 2024]. With no parsable
        // dates, only the current year is listed.
        val currentStart = financialYearStart(Date())
        val oldestStart = allInvoices.mapNotNull { parseDate(it.date) }
            .minOfOrNull { financialYearStart(it) } ?: currentStart
        // minOf covers invoices dated in a later financial year than today. Without it, downTo
        // would give an empty range and the spinner no entries.
        val starts = (currentStart downTo minOf(oldestStart, currentStart)).toList()
        // Returning early when nothing changed avoids replacing the adapter, and so resetting the
        // spinner, on every database emission.
        if (starts == fyStartYears) return

        // This is read before fyStartYears is replaced, so the old position maps to a year in the
        // old list.
        val selectedStart = fyStartYears.getOrNull(binding.spinnerFY.selectedItemPosition)
        fyStartYears = starts
        // For example, start 2025 gives FY 2025-26, and start 2099 gives (2099 + 1) % 100 = 0,
        // padded to FY 2099-00.
        val years = starts.map { "FY $it-${((it + 1) % 100).toString().padStart(2, '0')}" }
        binding.spinnerFY.adapter = ArrayAdapter(this, R.layout.spinner_item_fy, years)
        // Index 0 is the current year, selected on first load.
        binding.spinnerFY.setSelection(starts.indexOf(selectedStart).coerceAtLeast(0))
    }

    private fun filterInvoices() {
        // A spinner with no selection reports position -1. getOrNull turns that into null, so the
        // method returns and leaves the shown list as it was.
        val start = fyStartYears.getOrNull(binding.spinnerFY.selectedItemPosition) ?: return
        // An invoice whose date does not parse matches no year and is never listed.
        adapter.updateData(allInvoices.filter { invoice ->
            parseDate(invoice.date)?.let { financialYearStart(it) == start } ?: false
        })
    }

    private fun parseDate(text: String): Date? {
        return try {
            // Text not in the dd MMM yyyy form with this locale's month names throws
            // ParseException, which becomes null.
            dateFormat.parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    /**
     * April to December belong to the year that starts that calendar year; January to March to the
     * one that started the year before. For example, 15 Feb 2026 is in FY 2025-26.
     */
    private fun financialYearStart(date: Date): Int {
        // Uses the default time zone, as dateFormat does, so a parsed date keeps its calendar day.
        val cal = Calendar.getInstance()
        cal.time = date
        val year = cal.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0, so APRIL is 3 and March is 2. Months 3 to 11 keep the
        // calendar year, and months 0 to 2 go back one.
        return if (cal.get(Calendar.MONTH) >= Calendar.APRIL) year else year - 1
    }

    private fun observeCompanyProfile() {
        // While the screen is active, each profile this LiveData delivers redraws the header, the
        // drawer header and the logo.
        companyProfileDao.getCompanyProfile().observe(this) { profile ->
            val companyName = profile?.companyName ?: getString(R.string.set_company_name)
            binding.tvWelcome.text = companyName
            headerBinding.tvHeaderCompanyName.text = companyName
            // With no profile, the GSTIN line is formatted from an empty string.
            headerBinding.tvHeaderGstin.text = getString(R.string.gstin_format, profile?.gstNumber ?: "")

            // No profile, no path or a missing file hides the logo card.
            val logoFile = profile?.logoPath?.let { File(it) }
            if (logoFile != null && logoFile.exists()) {
                binding.cardMainLogo.visibility = View.VISIBLE
                Glide.with(this).load(logoFile).into(binding.ivMainLogo)
                // The drawer header shows the same logo file as the dashboard card.
                Glide.with(this).load(logoFile).into(headerBinding.ivHeaderLogo)
            } else {
                binding.cardMainLogo.visibility = View.GONE
            }
        }
    }

    private fun setupClickListeners() {
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }

        binding.tvViewAll.setOnClickListener { open(InvoiceHistoryActivity::class.java) }
        binding.cardCreateInvoice.setOnClickListener { open(CreateInvoiceActivity::class.java) }
        binding.fabAdd.setOnClickListener { open(CreateInvoiceActivity::class.java) }
        binding.cardCustomers.setOnClickListener { open(CustomersActivity::class.java) }
        binding.cardItems.setOnClickListener { open(ItemsActivity::class.java) }
        binding.cardHistory.setOnClickListener { open(InvoiceHistoryActivity::class.java) }
        binding.cardReports.setOnClickListener { open(ReportsActivity::class.java) }
        binding.cardSettings.setOnClickListener { open(SettingsActivity::class.java) }
        binding.cardBackup.setOnClickListener { open(BackupActivity::class.java) }

        // Home is this screen, so its tab does nothing.
        binding.bottomInvoices.setOnClickListener { open(InvoiceHistoryActivity::class.java) }
        binding.bottomCustomers.setOnClickListener { open(CustomersActivity::class.java) }
        binding.bottomSettings.setOnClickListener { open(SettingsActivity::class.java) }
    }

    private fun setupNavigationDrawer() {
        // Returning true marks the item as handled, so the drawer shows it as selected.
        binding.navigationView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_create_invoice -> open(CreateInvoiceActivity::class.java)
                R.id.nav_customers -> open(CustomersActivity::class.java)
                R.id.nav_items -> open(ItemsActivity::class.java)
                R.id.nav_history -> open(InvoiceHistoryActivity::class.java)
                R.id.nav_drafts -> open(DraftsActivity::class.java)
                R.id.nav_reports -> open(ReportsActivity::class.java)
                R.id.nav_company_profile -> open(CompanyProfileActivity::class.java)
                R.id.nav_templates -> {
                    // Unlike the plain Settings item, this one passes OPEN_TEMPLATE_DIALOG as
                    // true.
                    val intent = Intent(this, SettingsActivity::class.java)
                    intent.putExtra("OPEN_TEMPLATE_DIALOG", true)
                    startActivity(intent)
                }
                R.id.nav_backup -> open(BackupActivity::class.java)
                R.id.nav_settings -> open(SettingsActivity::class.java)
                R.id.nav_help -> open(HelpSupportActivity::class.java)
                R.id.nav_about -> open(AboutActivity::class.java)
            }
            // nav_dashboard only closes the drawer.
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            true
        }
    }

    private fun open(activityClass: Class<*>) {
        // Starts the screen with no extras. Opening an invoice for editing and the templates item
        // build their own intents instead.
        startActivity(Intent(this, activityClass))
    }
}
