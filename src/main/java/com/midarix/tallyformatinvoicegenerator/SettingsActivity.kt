/*
 * Shows the app's settings screen and stores two choices, the invoice template and the night mode,
 * in the "theme_prefs" preferences. Each choice is made in a single-choice dialog that saves the
 * new value with apply(), then refreshes its summary text from the stored value. Other cards open
 * the company profile and help screens. A launching intent can ask for the template dialog to open
 * at once.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class SettingsActivity : AppCompatActivity() {

    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var tvCurrentTheme: TextView
    private lateinit var tvCurrentTemplate: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_settings)
        
        // The splash screen reads "theme_mode" from this same file before it sets the theme, so
        // the file name and key must match there.
        sharedPreferences = getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
        tvCurrentTheme = findViewById(R.id.tvCurrentTheme)
        tvCurrentTemplate = findViewById(R.id.tvCurrentTemplate)
        
        // These calls must come after the lateinit views above are assigned, or reading them
        // throws.
        updateThemeText()
        updateTemplateText()
        
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            finish()
        }
        
        findViewById<View>(R.id.cardCompanyDetails).setOnClickListener {
            startActivity(Intent(this, CompanyProfileActivity::class.java))
        }
        
        findViewById<View>(R.id.cardTheme).setOnClickListener {
            showThemeSelectionDialog()
        }

        findViewById<View>(R.id.cardTemplate).setOnClickListener {
            showTemplateSelectionDialog()
        }
        
        findViewById<View>(R.id.cardHelpSupport).setOnClickListener {
            startActivity(Intent(this, HelpSupportActivity::class.java))
        }
        
        // This runs after every listener is set, so the dialog opens over a fully built screen.
        if (intent.getBooleanExtra("OPEN_TEMPLATE_DIALOG", false)) {
            showTemplateSelectionDialog()
        }
    }

    private fun showTemplateSelectionDialog() {
        val templates = arrayOf<CharSequence>("Tally", "Simple")
        val currentTemplate = sharedPreferences.getString("invoice_template", "Tally")
        // Any stored value other than "Simple" (including the "Tally" default for a missing key)
        // checks row 0.
        val checkedItem = if (currentTemplate == "Simple") 1 else 0

        AlertDialog.Builder(this)
            .setTitle("Choose Invoice Template")
            .setSingleChoiceItems(templates, checkedItem) { dialog, which ->
                val selectedTemplate = if (which == 1) "Simple" else "Tally"
                sharedPreferences.edit().putString("invoice_template", selectedTemplate).apply()
                updateTemplateText()
                dialog.dismiss()
            }
            .show()
    }

    private fun showThemeSelectionDialog() {
        val themes = arrayOf<CharSequence>("Light", "Dark", "System Default")
        
        // With no saved value this falls back to MODE_NIGHT_NO, so a fresh install shows Light
        // checked. Any other mode, such as MODE_NIGHT_FOLLOW_SYSTEM, falls to row 2.
        val currentTheme = sharedPreferences.getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_NO)
        val checkedItem = when (currentTheme) {
            AppCompatDelegate.MODE_NIGHT_NO -> 0
            AppCompatDelegate.MODE_NIGHT_YES -> 1
            else -> 2
        }

        AlertDialog.Builder(this)
            .setTitle("Choose Theme")
            .setSingleChoiceItems(themes, checkedItem) { dialog, which ->
                val nightMode = when (which) {
                    0 -> AppCompatDelegate.MODE_NIGHT_NO
                    1 -> AppCompatDelegate.MODE_NIGHT_YES
                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
                // The mode is saved before it is applied, so the splash restores the same mode on
                // the next launch.
                sharedPreferences.edit().putInt("theme_mode", nightMode).apply()
                AppCompatDelegate.setDefaultNightMode(nightMode)
                updateThemeText()
                dialog.dismiss()
            }
            .show()
    }

    private fun updateThemeText() {
        val mode = sharedPreferences.getInt("theme_mode", AppCompatDelegate.MODE_NIGHT_NO)
        // This mapping mirrors the dialog's, so the label always names the checked row.
        tvCurrentTheme.text = when (mode) {
            AppCompatDelegate.MODE_NIGHT_NO -> "Light"
            AppCompatDelegate.MODE_NIGHT_YES -> "Dark"
            else -> "System Default"
        }
    }
    
    private fun updateTemplateText() {
        // A missing key yields "Tally". Any other stored string is shown unchanged.
        val template = sharedPreferences.getString("invoice_template", "Tally")
        tvCurrentTemplate.text = template
    }
}
