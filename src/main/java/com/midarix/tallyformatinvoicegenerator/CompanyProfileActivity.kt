/*
 * Fills a form from the stored company profile, lets the user pick a logo image, and saves the
 * form back as one CompanyProfileEntity. loadProfile and saveProfile both run on lifecycleScope.
 * logoPath is the state they share with the logo picker: loadProfile sets it from the stored row,
 * a pick replaces it, and saveProfile writes whatever it then holds. Nothing is stored until Save,
 * after which the screen closes.
 */
package com.midarix.tallyformatinvoicegenerator

import android.os.Bundle
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.midarix.tallyformatinvoicegenerator.databinding.ActivityCompanyProfileBinding
import java.io.File
import kotlinx.coroutines.launch

/**
 * Edits the single company profile (id 1) and its logo.
 */
class CompanyProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityCompanyProfileBinding
    /**
     * Lazy, so the database is opened on first use, once the activity can serve as its context.
     */
    private val database by lazy { AppDatabase.getDatabase(this) }
    private val companyProfileDao by lazy { database.companyProfileDao() }

    /**
     * The stored logo path, replaced when a new image is picked. It is saved only by btnSave.
     */
    private var logoPath: String? = null

    // The picked image is copied into app storage, because the content Uri may not stay readable.
    // Each pick gets a new file name, so Glide's caches, keyed by the file, never show an older
    // logo.
    private val pickLogo = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) {
            val file = File(filesDir, "company_logo_${System.currentTimeMillis()}.png")
            contentResolver.openInputStream(uri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            logoPath = file.absolutePath
            // This only previews the logo. The stored row keeps its old path until Save.
            Glide.with(this).load(file).into(binding.ivLogo)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityCompanyProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        loadProfile()

        binding.btnSelectLogo.setOnClickListener {
            pickLogo.launch("image/*")
        }

        binding.btnSave.setOnClickListener {
            saveProfile()
        }
    }

    private fun loadProfile() {
        lifecycleScope.launch {
            // With no stored profile, the form stays empty and logoPath stays null.
            val profile = companyProfileDao.getCompanyProfileOnce() ?: return@launch
            binding.etCompanyName.setText(profile.companyName)
            binding.etAddress.setText(profile.address)
            binding.etAddress2.setText(profile.address2)
            binding.etAddress3.setText(profile.address3)
            binding.etStateName.setText(profile.stateName)
            binding.etStateCode.setText(profile.stateCode)
            binding.etPincode.setText(profile.pincode)
            binding.etGstNumber.setText(profile.gstNumber)
            binding.etPhoneNumber.setText(profile.phoneNumber)
            binding.etEmail.setText(profile.email)
            binding.etBankName.setText(profile.bankName)
            binding.etAccountNumber.setText(profile.accountNumber)
            binding.etIfscCode.setText(profile.ifscCode)
            binding.etBranch.setText(profile.branch)
            // Keeping the stored path means saving without picking a new image keeps the current
            // logo.
            logoPath = profile.logoPath
            profile.logoPath?.let { path ->
                Glide.with(this@CompanyProfileActivity).load(File(path)).into(binding.ivLogo)
            }
        }
    }

    private fun saveProfile() {
        val companyName = binding.etCompanyName.text.toString()
        // Only the company name is required; every other field may be saved empty.
        if (companyName.isEmpty()) {
            Toast.makeText(this, "Please enter company name", Toast.LENGTH_SHORT).show()
            return
        }

        // id is fixed at 1, the key of the single profile row, so saving overwrites that row
        // rather than adding another.
        val profile = CompanyProfileEntity(
            id = 1,
            companyName = companyName,
            address = binding.etAddress.text.toString(),
            address2 = binding.etAddress2.text.toString(),
            address3 = binding.etAddress3.text.toString(),
            stateName = binding.etStateName.text.toString(),
            stateCode = binding.etStateCode.text.toString(),
            pincode = binding.etPincode.text.toString(),
            gstNumber = binding.etGstNumber.text.toString(),
            phoneNumber = binding.etPhoneNumber.text.toString(),
            email = binding.etEmail.text.toString(),
            bankName = binding.etBankName.text.toString(),
            accountNumber = binding.etAccountNumber.text.toString(),
            ifscCode = binding.etIfscCode.text.toString(),
            branch = binding.etBranch.text.toString(),
            logoPath = logoPath
        )
        // finish is called only after the write returns. Because lifecycleScope is cancelled when
        // the activity is destroyed, closing first could cut the save short.
        lifecycleScope.launch {
            companyProfileDao.insertOrUpdate(profile)
            Toast.makeText(this@CompanyProfileActivity, "Company profile saved", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
