/*
 * Shows the drafts from RecentInvoiceRepository.allDrafts in a RecyclerView. The Flow is observed
 * as LiveData tied to this activity's lifecycle, so the adapter is refilled on every emission, and
 * the empty-state text shows only when the list is empty. A tap opens CreateInvoiceActivity for
 * that draft. A long press deletes through the repository after a dialog, and the list changes
 * only when the observer receives the new drafts.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.launch

/**
 * Lists invoices saved as drafts, newest first. Tapping one reopens it for editing; a long press
 * deletes it after confirmation.
 */
class DraftsActivity : AppCompatActivity() {

    private val database by lazy { AppDatabase.getDatabase(this) }
    private val repository by lazy { RecentInvoiceRepository(database.recentInvoiceDao()) }
    private lateinit var adapter: RecentInvoiceAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_drafts)

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.main_drafts)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar = findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { finish() }

        val rvDrafts = findViewById<RecyclerView>(R.id.rvDrafts)
        val tvNoDrafts = findViewById<TextView>(R.id.tvNoDrafts)
        rvDrafts.layoutManager = LinearLayoutManager(this)
        adapter = RecentInvoiceAdapter(
            emptyList(),
            { draft ->
                val intent = Intent(this, CreateInvoiceActivity::class.java).apply {
                    // These are the same two extras MainActivity sends for a saved invoice, so a
                    // draft opens the same way.
                    putExtra("INVOICE_ID", draft.id)
                    putExtra("ACTION", "EDIT")
                }
                startActivity(intent)
            },
            { draft ->
                showDeleteConfirmation(draft)
            }
        )
        rvDrafts.adapter = adapter

        // LiveData delivers only while the activity is started. On return it hands over the latest
        // list, so edits made in CreateInvoiceActivity show up.
        repository.allDrafts.asLiveData().observe(this) { drafts ->
            adapter.updateData(drafts)
            tvNoDrafts.visibility = if (drafts.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun showDeleteConfirmation(draft: RecentInvoiceEntity) {
        AlertDialog.Builder(this)
            .setTitle("Delete Draft")
            .setMessage("Are you sure you want to delete draft ${draft.invoiceNumber}?")
            .setPositiveButton("Delete") { _, _ ->
                lifecycleScope.launch {
                    repository.delete(draft)
                    // The list is not changed here. The row disappears when the observer above
                    // receives the updated drafts.
                    Toast.makeText(this@DraftsActivity, "Draft deleted", Toast.LENGTH_SHORT).show()
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
