/*
 * Backs up and restores the app's data through files the user picks with the system document
 * picker. Each button launches an activity-result contract, and its callback hands the chosen Uri
 * to backupData or restoreData. Both run on lifecycleScope, do all database and file work on
 * Dispatchers.IO, and report the outcome with a Toast back on the main thread. The file is a
 * BackupData object serialised by Gson, so that one class defines the format read and written.
 */
package com.midarix.tallyformatinvoicegenerator

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.midarix.tallyformatinvoicegenerator.databinding.ActivityBackupBinding
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Writes the profile, customers, products, invoices and logo to one JSON file, and restores them
 * from such a file.
 */
class BackupActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBackupBinding
    /**
     * Lazy, so the database is opened on first use, once the activity can serve as its context.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val companyProfileDao by lazy { database.companyProfileDao() }
    private val customerDao by lazy { database.customerDao() }
    private val productDao by lazy { database.productDao() }
    private val recentInvoiceDao by lazy { database.recentInvoiceDao() }

    /**
     * Contracts must be registered before the activity starts, which is why they are fields. A
     * null Uri means the user cancelled the picker, and nothing happens.
     */
    private val createBackupFile = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) backupData(uri)
    }

    private val openBackupFile = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) restoreData(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.mainBackupLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.btnBackup.setOnClickListener {
            // The timestamp keeps successive backups from sharing a suggested name. The picker may
            // still let the user rename the file.
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            createBackupFile.launch("TallyInvoice_Backup_$timestamp.json")
        }

        binding.btnRestore.setOnClickListener {
            // Restoring deletes the current customers, products and invoices, so it runs only
            // after the user confirms.
            AlertDialog.Builder(this)
                .setMessage(R.string.restore_warning)
                .setPositiveButton("Restore") { _, _ ->
                    // The system file picker takes no title, so the hint is shown as a Toast.
                    Toast.makeText(this, R.string.select_backup_file, Toast.LENGTH_SHORT).show()
                    openBackupFile.launch(arrayOf("application/json"))
                }
                .setNegativeButton("Cancel", null)
                .show()
        }
    }

    private fun backupData(uri: Uri) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    val profile = companyProfileDao.getCompanyProfileOnce()
                    // The logo file itself is embedded, since its path means nothing on another
                    // device.
                    val logoFile = profile?.logoPath?.let { File(it) }
                    // No profile, no path or a missing file leaves logoBase64 null. A later
                    // restore of this file then stores the profile with no logo path.
                    val logoBase64 = if (logoFile != null && logoFile.exists()) {
                        // NO_WRAP keeps the Base64 on one line, and restoreData decodes with the
                        // same flag.
                        Base64.encodeToString(logoFile.readBytes(), Base64.NO_WRAP)
                    } else {
                        null
                    }
                    val backupData = BackupData(
                        profile,
                        customerDao.getAllCustomersOnce(),
                        productDao.getAllProductsOnce(),
                        recentInvoiceDao.getAllInvoicesOnce(),
                        logoBase64
                    )
                    // The whole JSON is built in memory as one string before writing. use closes
                    // the stream even if the write throws.
                    contentResolver.openOutputStream(uri)?.use { output ->
                        output.write(Gson().toJson(backupData).toByteArray())
                    }
                }
                // Reached only if the IO block finished. Any exception, including a failed logo
                // read or write, goes to the catch and shows the generic error.
                Toast.makeText(this@BackupActivity, R.string.backup_success, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@BackupActivity, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun restoreData(uri: Uri) {
        lifecycleScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    // If the resolver gives no stream, json is null, Gson returns null for it, and
                    // the check below rejects the file.
                    val json = contentResolver.openInputStream(uri)?.bufferedReader()?.use { it.readText() }
                    // Malformed JSON makes Gson throw, which the catch reports before any data is
                    // touched.
                    val backupData: BackupData? = Gson().fromJson(json, BackupData::class.java)
                    // Gson leaves fields missing from the JSON null despite the non-null types, so
                    // a file that is not a backup is rejected here, before anything is deleted.
                    val lists: List<List<Any>?> = listOf(
                        backupData?.customers, backupData?.products, backupData?.invoices
                    )
                    // For example, the JSON {} parses to a BackupData whose three lists are null,
                    // so it fails here. A missing companyProfile alone is allowed.
                    if (backupData == null || lists.contains(null)) {
                        throw IllegalArgumentException("Not a backup file")
                    }
                    // The logo is decoded before any delete. A corrupt Base64 string throws here
                    // and leaves the stored data as it was.
                    val logoBytes = backupData.logoBase64?.let { Base64.decode(it, Base64.NO_WRAP) }

                    // Only these three tables are cleared. The profile is replaced below, and only
                    // when the backup holds one.
                    recentInvoiceDao.deleteAll()
                    customerDao.deleteAll()
                    productDao.deleteAll()
                    // Rows keep their stored ids.
                    backupData.customers.forEach { customerDao.insert(it) }
                    backupData.products.forEach { productDao.insert(it) }
                    backupData.invoices.forEach { recentInvoiceDao.insert(it) }

                    backupData.companyProfile?.let { profile ->
                        val logoPath = logoBytes?.let { bytes ->
                            val file = File(filesDir, "company_logo.png")
                            file.writeBytes(bytes)
                            file.absolutePath
                        }
                        // The old path came from another device, so it is replaced by the restored
                        // file's path, or by null when the backup had no logo.
                        companyProfileDao.insertOrUpdate(profile.copy(logoPath = logoPath))
                    }
                }
                Toast.makeText(this@BackupActivity, R.string.restore_success, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(this@BackupActivity, R.string.error_occurred, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
