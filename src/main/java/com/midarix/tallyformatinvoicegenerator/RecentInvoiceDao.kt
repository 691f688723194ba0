/*
 * Room DAO for recent_invoices, one table holding both finished invoices and drafts told apart by
 * isDraft; the flows list each kind newest first by id, and getAllInvoicesOnce returns both kinds.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentInvoiceDao {
    /**
     * REPLACE lets an invoice saved again under its id overwrite the row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(invoice: RecentInvoiceEntity): Long

    @Query("SELECT * FROM recent_invoices WHERE isDraft = 0 ORDER BY id DESC")
    fun getAllInvoices(): Flow<List<RecentInvoiceEntity>>

    @Query("SELECT * FROM recent_invoices")
    suspend fun getAllInvoicesOnce(): List<RecentInvoiceEntity>

    @Query("SELECT * FROM recent_invoices WHERE isDraft = 1 ORDER BY id DESC")
    fun getAllDrafts(): Flow<List<RecentInvoiceEntity>>

    /**
     * query is matched with LIKE as given, so the caller must add any % wildcards.
     */
    @Query("SELECT * FROM recent_invoices WHERE (customerName LIKE :query OR invoiceNumber LIKE :query) AND isDraft = 0 ORDER BY id DESC")
    fun searchInvoices(query: String): Flow<List<RecentInvoiceEntity>>

    @Query("SELECT * FROM recent_invoices WHERE id = :id")
    suspend fun getInvoiceById(id: Int): RecentInvoiceEntity?

    @Query("DELETE FROM recent_invoices WHERE id = :invoiceId")
    suspend fun deleteById(invoiceId: Int)

    @Query("DELETE FROM recent_invoices")
    suspend fun deleteAll()
}
