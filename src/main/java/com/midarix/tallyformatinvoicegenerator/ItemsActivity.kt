/*
 * Lists saved products and lets the user add new ones or edit existing ones through a single
 * dialog. onCreate applies window insets and the toolbar, builds the list, starts observing the
 * product flow, and wires the add button. Tapping a row or the add button opens the same dialog,
 * where saving inserts or updates through productDao in a coroutine. The observed flow then
 * delivers the changed list back to the adapter, so the screen refreshes without being reloaded by
 * hand.
 */
package com.midarix.tallyformatinvoicegenerator

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch

class ItemsActivity : AppCompatActivity() {
    private lateinit var adapter: ProductAdapter
    /**
     * Built on first access, which happens through productDao when observeProducts runs.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    internal val productDao by lazy { database.productDao() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_items)

        // Edge-to-edge lets content draw behind the system bars, so the root is padded by their
        // insets; returning insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_items)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener { finish() }

        // Must come before observeProducts, because the observer calls adapter.updateData and the
        // lateinit adapter would throw if not yet assigned.
        setupRecyclerView()
        observeProducts()

        val fab: FloatingActionButton = findViewById(R.id.fabAddItem)
        fab.setOnClickListener {
            showAddProductDialog()
        }
    }

    private fun setupRecyclerView() {
        val rvItems: RecyclerView = findViewById(R.id.rvItems)
        rvItems.layoutManager = LinearLayoutManager(this)
        // Starts empty; the row click callback reopens the dialog in edit mode with that product.
        adapter = ProductAdapter(emptyList()) { product ->
            showAddProductDialog(product)
        }
        rvItems.adapter = adapter
    }

    /**
     * A null productToEdit means add mode, which decides the title, the prefilled fields and
     * whether Save inserts or updates.
     */
    private fun showAddProductDialog(productToEdit: ProductEntity? = null) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_add_product, null)
        val etName = dialogView.findViewById<TextInputEditText>(R.id.etProductName)
        val etHsn = dialogView.findViewById<TextInputEditText>(R.id.etProductHSN)
        val etUnit = dialogView.findViewById<TextInputEditText>(R.id.etProductUnit)
        val etRate = dialogView.findViewById<TextInputEditText>(R.id.etProductRate)
        val etGst = dialogView.findViewById<TextInputEditText>(R.id.etProductGst)

        if (productToEdit != null) {
            etName.setText(productToEdit.description)
            etHsn.setText(productToEdit.hsnCode)
            etUnit.setText(productToEdit.unit)
            etRate.setText(productToEdit.defaultRate.toString())
            etGst.setText(productToEdit.gstRate.toString())
        }

        MaterialAlertDialogBuilder(this)
            .setTitle(if (productToEdit == null) "Add New Product" else "Edit Product")
            .setView(dialogView)
            .setPositiveButton("Save") { _, _ ->
                val name = etName.text.toString()
                val hsn = etHsn.text.toString()
                val unit = etUnit.text.toString()
                // Blank or non-numeric input such as "12a" becomes 0.0 instead of failing, and the
                // same holds for GST.
                val rate = etRate.text.toString().toDoubleOrNull() ?: 0.0
                val gst = etGst.text.toString().toDoubleOrNull() ?: 0.0

                // With an empty name the dialog closes and nothing is saved.
                if (name.isNotEmpty()) {
                    // An edited product keeps its id; a new one gets the default id
                    val newProduct = (productToEdit ?: ProductEntity(description = name, hsnCode = hsn, unit = unit, defaultRate = rate, gstRate = gst)).copy(description = name, hsnCode = hsn, unit = unit, defaultRate = rate, gstRate = gst)
                    // Tied to the activity lifecycle, so the write is cancelled if the activity is
                    // destroyed first.
                    lifecycleScope.launch {
                        if (productToEdit == null) {
                            productDao.insert(newProduct)
                        } else {
                            // Uses the id copied from productToEdit to find the row to change.
                            productDao.update(newProduct)
                        }
                    }
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun observeProducts() {
        // Observed with the activity as owner, so updates arrive only while it is active, and each
        // emission replaces the adapter's whole list.
        productDao.getAllProducts().asLiveData().observe(this) { products ->
            adapter.updateData(products)
        }
    }
}
