package com.midarix.tallyformatinvoicegenerator

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import java.io.File

import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        // Apply saved theme before super.onCreate
        val sharedPreferences = getSharedPreferences("theme_prefs", MODE_PRIVATE)
        // The MODE_NIGHT_NO default must match SettingsActivity, or an unset preference would show
        // one theme here and a different label there.
        val mode = sharedPreferences.getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_NO)
        AppCompatDelegate.setDefaultNightMode(mode)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val companyInfoLayout = findViewById<LinearLayout>(R.id.companyInfoLayout)
        val ivCompanyLogo = findViewById<ImageView>(R.id.ivCompanyLogo)
        val tvCompanyName = findViewById<TextView>(R.id.tvCompanyName)

        val db = AppDatabase.getDatabase(this)
        val companyProfileDao = db.companyProfileDao()

        // This lookup runs in lifecycleScope, so it is cancelled if the activity is destroyed
        // first. The navigation timer below does not wait for it.
        lifecycleScope.launch {
            val companyProfile = companyProfileDao.getCompanyProfileOnce()
            if (companyProfile != null) {
                companyInfoLayout.visibility = View.VISIBLE
                tvCompanyName.text = companyProfile.companyName

                // A null path or a missing file hides only the logo. The company name still shows.
                companyProfile.logoPath?.let { path ->
                    val file = File(path)
                    if (file.exists()) {
                        Glide.with(this@SplashActivity)
                            .load(file)
                            .into(ivCompanyLogo)
                    } else {
                        // Handle case where file doesn't exist
                        ivCompanyLogo.visibility = View.GONE
                    }
                } ?: run {
                    // If no path, hide the logo view
                    ivCompanyLogo.visibility = View.GONE
                }
            } else {
                // With no saved profile, the whole company block is hidden.
                companyInfoLayout.visibility = View.GONE
            }
        }

        // Start the main activity after a short delay
        handler.postDelayed({
            // This fires after a fixed 2000 ms whether or not the profile has loaded. finish()
            // keeps Back from returning to the splash.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish() // Close SplashActivity
        }, 2000)
    }

    // A splash that is left (Back) or recreated (rotation) before its 2 s cancels its timer, so the
    // dashboard opens once and only from the splash that is shown.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
