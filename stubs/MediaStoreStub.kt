// Stand-in for the host's media store under Robolectric: a ContentProvider for authority "media"
// that keeps each inserted entry as a plain file in external storage.
package com.midarix.tallyformatinvoicegenerator.stubs

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.util.ReflectionHelpers
import java.io.File

class MediaStoreStub : ContentProvider() {
    // The files that this app's inserts made. As on a device, an app deletes only its own entries.
    private val inserted = HashSet<File>()

    override fun onCreate() = true

    // The entry is RELATIVE_PATH/DISPLAY_NAME under the public storage root, whose folders
    // getExternalStoragePublicDirectory makes; its Uri names that file. As on a device, a name that
    // is taken there gets a free one: "Invoice_7.pdf" becomes "Invoice_7 (1).pdf".
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = File(values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        val folder = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        var file = File(folder, name.name)
        var n = 0
        while (!file.createNewFile()) file = File(folder, "${name.nameWithoutExtension} (${++n}).${name.extension}")
        inserted.add(file)
        // Unlike the platform media store, whose insert Uris end in a row id, this Uri's path is
        // the file's absolute path, which openFile and query read back.
        return Uri.Builder().scheme("content").authority("media").path(file.absolutePath).build()
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(uri.path!!), ParcelFileDescriptor.parseMode(mode))

    // An entry's display name: the name of the file that its Uri names.
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(MediaStore.MediaColumns.DISPLAY_NAME)).apply { addRow(arrayOf(File(uri.path!!).name)) }
    /**
     * Gives null for every Uri, where the platform media store reports the entry's MIME type.
     */
    override fun getType(uri: Uri): String? = null
    /**
     * Changes nothing and returns 0, where the platform store applies the given column values to
     * the matching entries.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    // Deletes the entry that a selection of the form "relative_path=? AND _display_name=?" names, when
    // this app inserted it; a file that another install left there stays.
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        val where = selection!!.split(" AND ").map { it.substringBefore("=").trim() }.zip(selectionArgs!!).toMap()
        val file = File(Environment.getExternalStoragePublicDirectory(where[MediaStore.MediaColumns.RELATIVE_PATH]),
            where[MediaStore.MediaColumns.DISPLAY_NAME]!!)
        return if (inserted.remove(file) && file.delete()) 1 else 0
    }
}

// Named by application= in robolectric.properties, so the provider is registered for every run.
// Robolectric roots external storage apart from its public folders; here they share one root, as on
// a device, so FileProvider's external-path finds the invoices. FileProvider keeps each authority's
// roots in a static cache that would outlive this run's storage, so the cache is emptied.
class StubApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath())
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        Robolectric.setupContentProvider(MediaStoreStub::class.java, "media")
    }
}
