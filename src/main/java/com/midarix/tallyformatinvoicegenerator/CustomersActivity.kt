/*
 * Lists saved customers and lets the user add or edit them through a single dialog. In onCreate
 * the DAO's customer stream is converted to LiveData and observed, so each database change pushes
 * a fresh list into the adapter. Tapping a row opens showCustomerDialog with that customer, and
 * the add button opens it with null. Saving builds a new CustomerEntity from the dialog fields and
 * inserts or updates it in a coroutine. The observed stream then refreshes the list, so the dialog
 * never touches the adapter directly.
 */
package com.midarix.tallyformatinvoicegenerator

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.launch

class CustomersActivity : AppCompatActivity() {

    /**
     * Lazy, so the database is first opened when customerDao is first used in onCreate, once the
     * activity is a usable context.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val customerDao by lazy { database.customerDao() }
    /**
     * Assigned in onCreate before the observer below is registered, because that observer writes
     * into it.
     */
    private lateinit var adapter: CustomerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_customers)

        val rootView = findViewById<ConstraintLayout>(R.id.main_customers)
        // enableEdgeToEdge lets content draw behind the system bars, so the root is padded by
        // their sizes to keep the list and toolbar clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The up arrow simply finishes this activity, returning to whatever screen launched it.
        toolbar.setNavigationOnClickListener {
            finish()
        }

        val rvCustomers = findViewById<RecyclerView>(R.id.rvCustomers)
        rvCustomers.layoutManager = LinearLayoutManager(this)
        // Starts empty until the first database emission arrives; the click callback passes the
        // tapped row's customer, which opens the dialog in edit mode.
        adapter = CustomerAdapter(emptyList()) { customer ->
            showCustomerDialog(customer)
        }
        rvCustomers.adapter = adapter

        // Observing with this activity as lifecycle owner stops delivery while it is inactive and
        // removes the observer when it is destroyed.
        customerDao.getAllCustomers().asLiveData().observe(this) { customers ->
            adapter.updateData(customers)
        }

        val fabAddCustomer = findViewById<FloatingActionButton>(R.id.fabAddCustomer)
        fabAddCustomer.setOnClickListener {
            showCustomerDialog(null)
        }
    }

    private fun showCustomerDialog(customer: CustomerEntity?) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        val dialogView = inflater.inflate(R.layout.dialog_add_customer, null)

        val etName = dialogView.findViewById<EditText>(R.id.etCustomerName)
        val etGstin = dialogView.findViewById<EditText>(R.id.etGstin)
        val etAddress1 = dialogView.findViewById<EditText>(R.id.etAddress1)
        val etAddress2 = dialogView.findViewById<EditText>(R.id.etAddress2)
        val etAddress3 = dialogView.findViewById<EditText>(R.id.etAddress3)
        val etStateName = dialogView.findViewById<EditText>(R.id.etStateName)
        val etStateCode = dialogView.findViewById<EditText>(R.id.etStateCode)
        val etPincode = dialogView.findViewById<EditText>(R.id.etPincode)
        val etContactPerson = dialogView.findViewById<EditText>(R.id.etContactPerson)
        val etContactNo = dialogView.findViewById<EditText>(R.id.etContactNo)

        // Only an edit prefills the fields; a new customer starts with every field blank.
        if (customer != null) {
            etName.setText(customer.name)
            etGstin.setText(customer.gstin)
            etAddress1.setText(customer.address1)
            etAddress2.setText(customer.address2)
            etAddress3.setText(customer.address3)
            etStateName.setText(customer.stateName)
            etStateCode.setText(customer.stateCode)
            etPincode.setText(customer.pincode)
            etContactPerson.setText(customer.contactPerson)
            etContactNo.setText(customer.contactNo)
        }

        // A GSTIN begins with the two-digit state code; fill it in when present
        etGstin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // The watcher is attached after prefilling, so an edited customer's stored state code
            // stays until the GSTIN is changed. After that, any GSTIN edit overwrites a manually
            // typed state code. For example, "27AB…" sets the code to "27", while "A7…" or a
            // single character leaves it untouched.
            override fun afterTextChanged(s: Editable?) {
                val gstin = s.toString()
                if (gstin.length >= 2) {
                    val potentialCode = gstin.substring(0, 2)
                    if (potentialCode.all { it.isDigit() }) {
                        etStateCode.setText(potentialCode)
                    }
                }
            }
        })

        builder.setView(dialogView)
            .setTitle(if (customer == null) "Add Customer" else "Edit Customer")
            .setPositiveButton("Save") { _, _ ->
                val name = etName.text.toString()
                val gstin = etGstin.text.toString()
                val address1 = etAddress1.text.toString()
                val address2 = etAddress2.text.toString()
                val address3 = etAddress3.text.toString()
                val stateName = etStateName.text.toString()
                val stateCode = etStateCode.text.toString()
                val pincode = etPincode.text.toString()
                val contactPerson = etContactPerson.text.toString()
                val contactNo = etContactNo.text.toString()

                // An empty name discards the input without feedback, although the dialog still
                // closes. A name made only of spaces is not empty and is saved.
                if (name.isNotEmpty()) {
                    // Reusing the existing id makes the update target the same row, while 0 for a
                    // new customer lets Room generate the key.
                    val updatedCustomer = CustomerEntity(
                        id = customer?.id ?: 0,
                        name = name,
                        address1 = address1,
                        address2 = address2,
                        address3 = address3,
                        gstin = gstin,
                        contactNo = contactNo,
                        contactPerson = contactPerson,
                        stateName = stateName,
                        stateCode = stateCode,
                        pincode = pincode
                    )
                    // lifecycleScope cancels this write if the activity is destroyed before it
                    // finishes.
                    lifecycleScope.launch {
                        // Insert versus update is chosen by whether the dialog was opened with an
                        // existing customer, not by the id value.
                        if (customer == null) {
                            customerDao.insert(updatedCustomer)
                        } else {
                            customerDao.update(updatedCustomer)
                        }
                    }
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
