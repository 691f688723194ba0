/*
 * Shows the about screen and pads its root by the system bar insets, so content drawn edge to edge
 * stays clear of the bars. The toolbar's back arrow closes it. The rate button opens this app's
 * store listing, named by its package name.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.midarix.tallyformatinvoicegenerator.databinding.ActivityAboutBinding

class AboutActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding rather than margins keeps the root's background under the bars while its
            // children sit inside them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.btnRateNow.setOnClickListener {
            // Without a Play Store app the listing opens in the browser instead.
            try {
                // Only a store app handles the market scheme. With none installed, startActivity
                // throws ActivityNotFoundException, which the catch turns into the web page for
                // the same package.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
            }
        }
    }
}
