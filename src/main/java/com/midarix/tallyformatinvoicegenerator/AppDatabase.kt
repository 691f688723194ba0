/*
 * Keeps one Room database for the whole process, covering four entity tables, and hands out its
 * four DAOs. The database is opened with the application context, so no activity or other
 * short-lived context is held.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [RecentInvoiceEntity::class, CompanyProfileEntity::class, CustomerEntity::class, ProductEntity::class],
    version = 14,
    exportSchema = true
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun recentInvoiceDao(): RecentInvoiceDao
    abstract fun companyProfileDao(): CompanyProfileDao
    abstract fun customerDao(): CustomerDao
    abstract fun productDao(): ProductDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            // Double-checked locking. The volatile read skips the lock once the instance exists.
            // Inside the inline synchronized block, the `return it` exits getDatabase directly.
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "invoice_database"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
