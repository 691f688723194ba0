/*
 * Shows the saved invoices as a list that is filtered as the user types in the search box, and
 * handles taps on them. A tap opens the invoice's saved PDF, or asks the invoice screen to rebuild
 * the PDF when no file is found. Invoice data comes from the repository as a Flow turned into
 * LiveData. It passes through shown(), which keeps only one source observed, and then into
 * updateUI and the adapter. The adapter must exist before any list arrives, so the list setup runs
 * before observing starts.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import java.io.File

class InvoiceHistoryActivity : AppCompatActivity() {

    /**
     * Opened on first use, which is the repository access in observeInvoices.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val repository by lazy { RecentInvoiceRepository(database.recentInvoiceDao()) }
    /**
     * Assigned in setupRecyclerView; updateUI reads it, so setupRecyclerView must run before any
     * list is delivered.
     */
    private lateinit var adapter: RecentInvoiceAdapter
    /** The list now shown: all invoices or a search's. */
    private var shownInvoices: LiveData<List<RecentInvoiceEntity>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_invoice_history)

        // With edge-to-edge the layout draws under the system bars, so the root is padded by their
        // insets to keep its content visible; returning the insets unchanged passes them on to
        // child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_history)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }

        // Order matters: observeInvoices can deliver a list at once, and updateUI needs the
        // adapter already set.
        setupRecyclerView()
        setupSearchView()
        observeInvoices()
    }

    private fun setupRecyclerView() {
        val rv = findViewById<RecyclerView>(R.id.rvInvoiceHistory)
        rv.layoutManager = LinearLayoutManager(this)

        // Starts empty; the first list comes from the observer. The first callback handles a tap
        // on an invoice and the second asks to confirm deleting it.
        adapter = RecentInvoiceAdapter(
            emptyList(),
            { invoice ->
                handleInvoiceClick(invoice)
            },
            { invoice ->
                showDeleteConfirmation(invoice)
            }
        )
        rv.adapter = adapter
    }

    private fun handleInvoiceClick(invoice: RecentInvoiceEntity) {
        // Enforce sanitization: replace / and \ with _
        val sanitizedInvoiceNumber = invoice.invoiceNumber.replace("/", "_").replace("\\", "_")
        
        // Check Public Directory first (Documents/TallyInvoices/Invoice_{Number}.pdf)
        val publicDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices")
        // Example: number "A/7\B" becomes "A_7_B", so the file looked for is Invoice_A_7_B.pdf; a
        // "/" left in would point into a subfolder.
        val publicFile = File(publicDir, "Invoice_${sanitizedInvoiceNumber}.pdf")
        
        // When both copies exist, the public one is opened.
        if (publicFile.exists()) {
            openInvoicePdf(publicFile)
            return
        }

        // Check App-Specific directory
        val internalDir = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices")
        val internalFile = File(internalDir, "Invoice_${sanitizedInvoiceNumber}.pdf")
        
        if (internalFile.exists()) {
             openInvoicePdf(internalFile)
        } else {
            // PDF missing: regenerate it from the stored invoice
             val intent = Intent(this, CreateInvoiceActivity::class.java).apply {
                // The invoice screen gets the record's id and the REGENERATE action;
                // showRecreateOptions uses the same key strings.
                putExtra("INVOICE_ID", invoice.id)
                putExtra("ACTION", "REGENERATE")
            }
            startActivity(intent)
            Toast.makeText(this, "Regenerating PDF...", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openInvoicePdf(file: File) {
        // handleInvoiceClick has already checked, but the file can vanish in between.
        if (!file.exists()) { // Double check
             Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show()
             return
        }

        try {
            // Turns the path into a content URI under the authority packageName + ".provider"; the
            // file must lie in a path that provider is set up for, or getUriForFile throws and the
            // catch below shows the error.
            val uri = FileProvider.getUriForFile(
                this,
                "${packageName}.provider",
                file
            )
            
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                
                // Lets the chosen viewer read the content URI without any storage permission of
                // its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // The chooser asks the user to pick a viewer every time instead of using a default.
            val chooser = Intent.createChooser(intent, "Open Invoice PDF")
            startActivity(chooser)

        } catch (e: Exception) {
            // Any failure ends in a long toast showing the exception message; nothing is retried.
            e.printStackTrace()
            Toast.makeText(this, "Error opening PDF: ${e.message}", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Offers two ways forward for an invoice whose PDF is missing: REGENERATE, as in
     * handleInvoiceClick, or EDIT to open the invoice for changes; Cancel only closes the dialog.
     */
    private fun showRecreateOptions(invoice: RecentInvoiceEntity) {
        AlertDialog.Builder(this)
            .setTitle("PDF File Missing")
            .setMessage("The PDF file for this invoice was not found (maybe it was deleted or restored from backup). Would you like to re-generate it or edit this invoice?")
            .setPositiveButton("Re-generate") { _, _ ->
                val intent = Intent(this, CreateInvoiceActivity::class.java).apply {
                    putExtra("INVOICE_ID", invoice.id)
                    putExtra("ACTION", "REGENERATE")
                }
                startActivity(intent)
            }
            .setNeutralButton("Edit") { _, _ ->
                val intent = Intent(this, CreateInvoiceActivity::class.java).apply {
                    putExtra("INVOICE_ID", invoice.id)
                    putExtra("ACTION", "EDIT")
                }
                startActivity(intent)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun showDeleteConfirmation(invoice: RecentInvoiceEntity) {
        AlertDialog.Builder(this)
            .setTitle("Delete Invoice")
            .setMessage("Are you sure you want to delete invoice ${invoice.invoiceNumber}?")
            .setPositiveButton("Delete") { _, _ ->
                lifecycleScope.launch {
                    repository.delete(invoice)
                    Toast.makeText(this@InvoiceHistoryActivity, "Invoice deleted", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun setupSearchView() {
        val searchView = findViewById<SearchView>(R.id.searchView)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves submit to SearchView's default handling, since filtering
            // already happens on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String?): Boolean {
                // Null text counts as empty, which restores the full list.
                searchInvoices(newText ?: "")
                return true
            }
        })
    }

    private fun observeInvoices() {
        // shown() first drops the observer of any previous list, so calling this again after the
        // search is cleared leaves one observer, not two.
        shown(repository.allInvoices.asLiveData()).observe(this) { invoices ->
            updateUI(invoices)
        }
    }

    private fun searchInvoices(query: String) {
        // An empty query switches back to all invoices instead of searching for "".
        if (query.isEmpty()) {
            observeInvoices()
        } else {
            // Each keystroke builds a new query LiveData. For example, when "A" becomes "AB", the
            // "A" source is detached, so its late results cannot overwrite the newer ones.
            shown(repository.searchInvoices(query).asLiveData()).observe(this) { invoices ->
                updateUI(invoices)
            }
        }
    }

    /** Makes [invoices] the list shown; the observer of the list it replaces is removed. */
    private fun shown(invoices: LiveData<List<RecentInvoiceEntity>>): LiveData<List<RecentInvoiceEntity>> {
        // Removes only the observers tied to this activity's lifecycle.
        shownInvoices?.removeObservers(this)
        shownInvoices = invoices
        return invoices
    }

    private fun updateUI(invoices: List<RecentInvoiceEntity>) {
        adapter.updateData(invoices)
        // The empty-state label shows only for an empty list, which includes a search with no
        // matches.
        findViewById<View>(R.id.tvNoData).visibility = if (invoices.isEmpty()) View.VISIBLE else View.GONE
    }
}
