/*
 * Checks the app's screens under Robolectric. Activities are built and set up with launch, and
 * clicks and drawer menu actions are fired on their views. Each test then reads back the next
 * started Intent, the latest dialog, the theme_prefs SharedPreferences or the Room database.
 * started() takes the next started activity off Robolectric's queue, so each assertion sees only
 * the Intent from the click before it. tearDown closes the database, clears AppDatabase's static
 * INSTANCE and resets the process-wide default night mode, so no state set by one test carries
 * into the next.
 */
package com.midarix.tallyformatinvoicegenerator

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.midarix.tallyformatinvoicegenerator.databinding.ActivityMainBinding
import java.io.File
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class NavigationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getDatabase(app)
    private val prefs get() = app.getSharedPreferences("theme_prefs", 0)

    @After
    fun tearDown() {
        AppDatabase.getDatabase(app).close()
        ReflectionHelpers.setStaticField(AppDatabase::class.java, "INSTANCE", null)
        // The default night mode is static in AppCompatDelegate and outlives the activity, so the
        // theme set by the splash and settings tests is undone here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED)
    }

    private inline fun <reified T : Activity> launch(intent: Intent? = null): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get().also { Start.settle() }

    /**
     * Null when the queue is empty, which is how the tests check that nothing was opened.
     */
    private fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun rows(rv: RecyclerView): List<String> {
        // Without a measure and layout pass the RecyclerView creates no child views; 0 is an
        // unspecified measure spec, and the 3000-pixel height leaves room for every row.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
        // Reads what is laid out on screen, not what is in the database.
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvInvoiceNumber).text.toString() }
    }

    /** Job 1: the splash applies the kept theme, shows the profile's name (or hides the block) and opens the dashboard after 2 s. */
    @Test
    fun splashAppliesThemeShowsCompanyAndOpensDashboard() {
        prefs.edit().putInt("theme_mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM).commit()
        // No profile is stored yet, so the company block is hidden.
        val bare = launch<SplashActivity>()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals(View.GONE, bare.findViewById<View>(R.id.companyInfoLayout).visibility)
        runBlocking { db.companyProfileDao().insertOrUpdate(CompanyProfileEntity(companyName = "Acme Traders", address = "Pune")) }
        val splash = launch<SplashActivity>()
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.companyInfoLayout).visibility)
        assertEquals("Acme Traders", splash.findViewById<TextView>(R.id.tvCompanyName).text.toString())
        // The dashboard is not opened before the delay has run.
        assertNull(splash.started())
        // Advancing the main looper by two seconds runs the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(MainActivity::class.java.name, splash.started())
        assertTrue(splash.isFinishing)
    }

    /** Job 2: profile, logo and drawer header; invoices of the chosen financial year, newest first; tap edits, long press deletes. */
    @Test
    fun dashboardShowsProfileAndInvoicesOfChosenYear() {
        val logo = File(app.filesDir, "logo.png")
        // A real 4 × 4 PNG, so the logo path stored below decodes and the logo card is shown.
        logo.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val fmt = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val now = Calendar.getInstance()
        // The financial year starts in April: from April on, fy is the current calendar year, and
        // from January to March it is the year before.
        val fy = if (now.get(Calendar.MONTH) >= Calendar.APRIL) now.get(Calendar.YEAR) else now.get(Calendar.YEAR) - 1
        // 31 March of fy is the last day of the previous financial year and 1 April is the first
        // day of the current one, so INV-2 falls in the older year.
        val lastYear = fmt.format(Calendar.getInstance().apply { set(fy, Calendar.MARCH, 31) }.time)
        val firstDay = fmt.format(Calendar.getInstance().apply { set(fy, Calendar.APRIL, 1) }.time)
        runBlocking {
            db.companyProfileDao().insertOrUpdate(CompanyProfileEntity(companyName = "Acme Traders", address = "Pune", gstNumber = "27ABCDE1234F1Z5", logoPath = logo.path))
            val dao = db.recentInvoiceDao()
            // The id assertions below assume these rows get ids 1 to 4 in this order.
            dao.insert(RecentInvoiceEntity(invoiceNumber = "INV-1", customerName = "A", amount = "100", date = firstDay))
            dao.insert(RecentInvoiceEntity(invoiceNumber = "INV-2", customerName = "B", amount = "200", date = lastYear))
            dao.insert(RecentInvoiceEntity(invoiceNumber = "INV-3", customerName = "C", amount = "300", date = fmt.format(now.time)))
            // A draft in the current year, which the dashboard list must leave out.
            dao.insert(RecentInvoiceEntity(invoiceNumber = "DRAFT", customerName = "D", amount = "0", date = firstDay, isDraft = true))
        }
        val main = launch<MainActivity>()
        val b = ActivityMainBinding.bind(main.findViewById(R.id.drawerLayout))
        val header = b.navigationView.getHeaderView(0)
        assertEquals("Acme Traders", b.tvWelcome.text.toString())
        assertEquals("Acme Traders", header.findViewById<TextView>(R.id.tvHeaderCompanyName).text.toString())
        assertEquals("GSTIN: 27ABCDE1234F1Z5", header.findViewById<TextView>(R.id.tvHeaderGstin).text.toString())
        assertEquals(View.VISIBLE, b.cardMainLogo.visibility)
        // Position 0 is the current financial year and position 1 the one before, as the
        // selections below show.
        assertEquals(2, b.spinnerFY.count)
        // Newest first by id, with the draft left out.
        assertEquals(listOf("INV-3", "INV-1"), rows(b.rvRecentInvoices))
        b.spinnerFY.setSelection(1); Start.settle()
        assertEquals(listOf("INV-2"), rows(b.rvRecentInvoices))
        b.spinnerFY.setSelection(0); Start.settle()
        b.rvRecentInvoices.getChildAt(0).performClick()
        val edit = shadowOf(main).nextStartedActivity
        assertEquals(CreateInvoiceActivity::class.java.name, edit.component!!.className)
        // INV-3 got id 3 as the third insert.
        assertEquals(3, edit.getIntExtra("INVOICE_ID", 0))
        assertEquals("EDIT", edit.getStringExtra("ACTION"))
        // A long press asks for confirmation; the positive button deletes the row, and the list
        // refreshes.
        b.rvRecentInvoices.getChildAt(0).performLongClick()
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); Start.settle()
        assertEquals(listOf("INV-1"), rows(b.rvRecentInvoices))
        assertNull(runBlocking { db.recentInvoiceDao().getInvoiceById(3) })
    }

    /** Job 2: every card, the add button, View All, the bottom bar and the drawer items open their screens. */
    @Test
    fun dashboardShortcutsOpenTheirScreens() {
        val main = launch<MainActivity>()
        val views = mapOf(
            R.id.cardCreateInvoice to CreateInvoiceActivity::class, R.id.fabAdd to CreateInvoiceActivity::class,
            R.id.cardCustomers to CustomersActivity::class, R.id.cardItems to ItemsActivity::class,
            R.id.cardHistory to InvoiceHistoryActivity::class, R.id.tvViewAll to InvoiceHistoryActivity::class,
            R.id.cardReports to ReportsActivity::class, R.id.cardSettings to SettingsActivity::class,
            R.id.cardBackup to BackupActivity::class, R.id.bottomInvoices to InvoiceHistoryActivity::class,
            R.id.bottomCustomers to CustomersActivity::class, R.id.bottomSettings to SettingsActivity::class)
        // The resource entry name is the failure message, so a wrong screen names the view that
        // opened it.
        views.forEach { (id, type) -> main.click(id); assertEquals(app.resources.getResourceEntryName(id), type.java.name, main.started()) }
        val menu = ActivityMainBinding.bind(main.findViewById(R.id.drawerLayout)).navigationView.menu
        val items = mapOf(
            R.id.nav_create_invoice to CreateInvoiceActivity::class, R.id.nav_customers to CustomersActivity::class,
            R.id.nav_items to ItemsActivity::class, R.id.nav_history to InvoiceHistoryActivity::class,
            R.id.nav_drafts to DraftsActivity::class, R.id.nav_reports to ReportsActivity::class,
            R.id.nav_company_profile to CompanyProfileActivity::class, R.id.nav_backup to BackupActivity::class,
            R.id.nav_settings to SettingsActivity::class, R.id.nav_help to HelpSupportActivity::class,
            R.id.nav_about to AboutActivity::class)
        // performIdentifierAction runs the item's selection handler as a tap in the drawer would.
        items.forEach { (id, type) -> menu.performIdentifierAction(id, 0); assertEquals(app.resources.getResourceEntryName(id), type.java.name, main.started()) }
        menu.performIdentifierAction(R.id.nav_templates, 0)
        val templates = shadowOf(main).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, templates.component!!.className)
        assertTrue(templates.getBooleanExtra("OPEN_TEMPLATE_DIALOG", false))
        // The dashboard item starts no activity, since this is the dashboard.
        menu.performIdentifierAction(R.id.nav_dashboard, 0)
        assertNull(main.started())
    }

    /** Job 11: theme and template choices are kept, shown and read back; the template extra opens the picker; the cards open their screens. */
    @Test
    fun settingsKeepThemeAndTemplate() {
        val settings = launch<SettingsActivity>()
        // With nothing stored, the screen shows Light and Tally.
        assertEquals("Light", settings.findViewById<TextView>(R.id.tvCurrentTheme).text.toString())
        assertEquals("Tally", settings.findViewById<TextView>(R.id.tvCurrentTemplate).text.toString())
        settings.click(R.id.cardTheme)
        // Item 2 of the theme list is System Default; choosing it stores the mode and applies it
        // at once.
        dialog().listView.performItemClick(null, 2, 2); Start.settle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, prefs.getInt("theme_mode", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertEquals("System Default", settings.findViewById<TextView>(R.id.tvCurrentTheme).text.toString())
        settings.click(R.id.cardTemplate)
        // Item 1 of the template list is Simple.
        dialog().listView.performItemClick(null, 1, 1); Start.settle()
        assertEquals("Simple", prefs.getString("invoice_template", null))
        assertEquals("Simple", settings.findViewById<TextView>(R.id.tvCurrentTemplate).text.toString())
        // A fresh launch reads both choices back from the preferences, and the extra opens the
        // template picker with Simple checked.
        val again = launch<SettingsActivity>(Intent(app, SettingsActivity::class.java).putExtra("OPEN_TEMPLATE_DIALOG", true))
        assertEquals("System Default", again.findViewById<TextView>(R.id.tvCurrentTheme).text.toString())
        assertEquals("Simple", again.findViewById<TextView>(R.id.tvCurrentTemplate).text.toString())
        assertTrue(dialog().isShowing)
        assertEquals(1, dialog().listView.checkedItemPosition)
        again.click(R.id.cardCompanyDetails)
        assertEquals(CompanyProfileActivity::class.java.name, again.started())
        again.click(R.id.cardHelpSupport)
        assertEquals(HelpSupportActivity::class.java.name, again.started())
    }

    /** Job 13: the e-mail button sends to a mailto: address, the website button views an http(s) page. */
    @Test
    fun helpSupportOpensMailAndWebsite() {
        val help = launch<HelpSupportActivity>()
        help.click(R.id.btnEmail)
        val mail = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data!!.scheme)
        // Only the scheme and an @ are checked, not a particular address.
        assertTrue(mail.data!!.schemeSpecificPart.contains("@"))
        help.click(R.id.btnWebsite)
        val web = shadowOf(help).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertTrue(web.data!!.scheme in setOf("http", "https"))
    }

    /** Job 14: Rate Now opens the app's store page, and its web page when no store app answers. */
    @Test
    fun aboutRateNowOpensStorePage() {
        val about = launch<AboutActivity>()
        about.click(R.id.btnRateNow)
        val rate = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals(Uri.parse("market://details?id=com.midarix.tallyformatinvoicegenerator"), rate.data)
        // One click starts only one activity while intents are not checked for a handler.
        assertNull(shadowOf(about).nextStartedActivity)
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}"))
        // From here an Intent that no installed activity can handle throws instead of starting, so
        // the store intent fails, and only the web page, given a handler on the next line, can
        // open.
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(web, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        about.click(R.id.btnRateNow)
        // The fallback web page is the only activity recorded for this click.
        assertEquals(web.data, shadowOf(about).nextStartedActivity.data)
    }
}
