/*
 * Shows revenue totals and a month-by-month breakdown of every stored invoice. onCreate wires the
 * views, then observes the repository's invoice flow as lifecycle-bound LiveData. Each emitted
 * list reruns calculateReports from scratch. That method parses each invoice's amount and date
 * text, fills four summary fields and hands a newest-first list of MonthlyReport rows to the
 * adapter. The adapter holds a replaceable list and redraws every row on each update.
 */
package com.midarix.tallyformatinvoicegenerator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReportsActivity : AppCompatActivity() {

    private lateinit var tvTotalRevenue: TextView
    private lateinit var tvTotalInvoices: TextView
    private lateinit var tvThisMonthRevenue: TextView
    private lateinit var tvAvgInvoiceValue: TextView
    private lateinit var rvMonthlyBreakdown: RecyclerView
    private lateinit var adapter: MonthlyReportAdapter

    /**
     * Lazy, so the database is first built when onCreate reads the repository, once the activity
     * context is usable.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val repository by lazy { RecentInvoiceRepository(database.recentInvoiceDao()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_reports)

        // Edge-to-edge drawing puts content under the system bars, so the root layout is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_reports_layout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        tvTotalRevenue = findViewById(R.id.tvTotalRevenue)
        tvTotalInvoices = findViewById(R.id.tvTotalInvoices)
        tvThisMonthRevenue = findViewById(R.id.tvThisMonthRevenue)
        tvAvgInvoiceValue = findViewById(R.id.tvAvgInvoiceValue)
        rvMonthlyBreakdown = findViewById(R.id.rvMonthlyBreakdown)

        rvMonthlyBreakdown.layoutManager = LinearLayoutManager(this)
        // Starts empty; the first emitted invoice list fills it through updateData.
        adapter = MonthlyReportAdapter(emptyList())
        rvMonthlyBreakdown.adapter = adapter

        // observe(this) delivers lists only while the activity is started and stops on destroy;
        // each database change emits the whole list again.
        repository.allInvoices.asLiveData().observe(this) { invoices ->
            calculateReports(invoices)
        }
    }

    /**
     * Every invoice counts toward the total revenue and the invoice count. One whose date fails to
     * parse is left out of this month's revenue and the monthly breakdown.
     */
    private fun calculateReports(invoices: List<RecentInvoiceEntity>) {
        var totalRevenue = 0.0
        val totalInvoices = invoices.size
        
        val currentCalendar = Calendar.getInstance()
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val currentYear = currentCalendar.get(Calendar.YEAR)
        
        var thisMonthRevenue = 0.0
        
        // Stored dates must match this pattern, for example "05 Mar 2024". Month names follow the
        // default locale, so text written under another locale may fail to parse.
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val monthYearFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        
        val monthlyData = mutableMapOf<String, Pair<Int, Double>>()

        for (invoice in invoices) {
            // Strips the rupee sign and thousands commas, so "₹1,250.50" becomes 1250.5.
            // Unparseable text adds 0 but still counts as an invoice, which lowers the average.
            val amount = invoice.amount.replace("₹", "").replace(",", "").toDoubleOrNull() ?: 0.0
            totalRevenue += amount
            
            try {
                val date = dateFormat.parse(invoice.date)
                if (date != null) {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    // Year is checked too, so the same month of an earlier year is not counted.
                    if (cal.get(Calendar.MONTH) == currentMonth && cal.get(Calendar.YEAR) == currentYear) {
                        thisMonthRevenue += amount
                    }
                    
                    // Builds a key such as "March 2024", so every invoice from that month and year
                    // shares one entry.
                    val monthKey = monthYearFormat.format(date)
                    val currentVal = monthlyData[monthKey] ?: Pair(0, 0.0)
                    // The pair holds the running invoice count first and the summed amount second.
                    monthlyData[monthKey] = Pair(currentVal.first + 1, currentVal.second + amount)
                }
            } catch (e: Exception) {
                // Ignore parse errors
                e.printStackTrace()
            }
        }

        // Two decimals, with separators following the default locale.
        tvTotalRevenue.text = String.format(Locale.getDefault(), "₹%.2f", totalRevenue)
        tvTotalInvoices.text = totalInvoices.toString()
        tvThisMonthRevenue.text = String.format(Locale.getDefault(), "₹%.2f", thisMonthRevenue)
        
        // Guards against 0/0, which would show NaN when there are no invoices.
        val avgValue = if (totalInvoices > 0) totalRevenue / totalInvoices else 0.0
        tvAvgInvoiceValue.text = String.format(Locale.getDefault(), "₹%.2f", avgValue)

        // Convert map to list for adapter
        val breakdown = monthlyData.map { entry ->
            MonthlyReport(entry.key, entry.value.first, entry.value.second)
        }.sortedByDescending { 
            // Sort by parsed month, newest first
            monthYearFormat.parse(it.month)
        }

        // The breakdown was ordered by parsing each key back into a date, so "April 2024" lands
        // above "March 2024" instead of sorting by text.
        adapter.updateData(breakdown)
    }

    /**
     * month holds the display key built in calculateReports, not a number.
     */
    data class MonthlyReport(val month: String, val invoiceCount: Int, val totalAmount: Double)

    class MonthlyReportAdapter(private var items: List<MonthlyReport>) :
        RecyclerView.Adapter<MonthlyReportAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val tvMonth: TextView = view.findViewById(R.id.tvMonth)
            val tvMonthInvoices: TextView = view.findViewById(R.id.tvMonthInvoices)
            val tvMonthAmount: TextView = view.findViewById(R.id.tvMonthAmount)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_monthly_report, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.tvMonth.text = item.month
            // Count formatting comes from a string resource, so wording can be localized.
            holder.tvMonthInvoices.text = holder.itemView.context.getString(R.string.invoices_count_format, item.invoiceCount)
            holder.tvMonthAmount.text = String.format(Locale.getDefault(), "₹%.2f", item.totalAmount)
        }

        override fun getItemCount() = items.size

        /**
         * Replaces the list and redraws all rows, since no per-item change is worked out.
         */
        fun updateData(newItems: List<MonthlyReport>) {
            items = newItems
            notifyDataSetChanged()
        }
    }
}
