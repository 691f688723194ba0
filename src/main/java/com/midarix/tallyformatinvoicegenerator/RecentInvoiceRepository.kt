/*
 * Gives callers one access point for stored invoices, drafts and searches, passing each call
 * straight to the DAO. The two list properties are flows fetched once at construction, while
 * searches build a new flow for each query.
 */
package com.midarix.tallyformatinvoicegenerator

import kotlinx.coroutines.flow.Flow

class RecentInvoiceRepository(private val recentInvoiceDao: RecentInvoiceDao) {

    val allInvoices: Flow<List<RecentInvoiceEntity>> = recentInvoiceDao.getAllInvoices()
    val allDrafts: Flow<List<RecentInvoiceEntity>> = recentInvoiceDao.getAllDrafts()

    fun searchInvoices(query: String): Flow<List<RecentInvoiceEntity>> {
        // Surrounds the term with % signs, the SQL LIKE wildcard, so a match can fall anywhere in
        // the searched text.
        return recentInvoiceDao.searchInvoices("%$query%")
    }

    suspend fun insert(invoice: RecentInvoiceEntity): Long {
        return recentInvoiceDao.insert(invoice)
    }

    suspend fun getInvoiceById(id: Int): RecentInvoiceEntity? {
        return recentInvoiceDao.getInvoiceById(id)
    }

    suspend fun delete(invoice: RecentInvoiceEntity) {
        // Only the entity's id is passed on, so its other fields do not affect which row is
        // removed.
        recentInvoiceDao.deleteById(invoice.id)
    }
}
