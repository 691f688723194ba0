/*
 * Declares the Room operations on the customers table. These are a single-row insert and update,
 * and a name-sorted Flow that emits the list again after changes. There is also an unsorted
 * one-shot read used by the backup, and a delete of every row.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface CustomerDao {
    @Insert
    suspend fun insert(customer: CustomerEntity): Long

    @Update
    suspend fun update(customer: CustomerEntity)

    @Query("SELECT * FROM customers ORDER BY name ASC")
    fun getAllCustomers(): Flow<List<CustomerEntity>>

    @Query("SELECT * FROM customers")
    suspend fun getAllCustomersOnce(): List<CustomerEntity>

    @Query("DELETE FROM customers")
    suspend fun deleteAll()
}
