/*
 * Room DAO for the products table: insert returns the new row id, getAllProducts emits the list
 * sorted by description whenever it changes, and getAllProductsOnce reads once with no ORDER BY.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface ProductDao {
    @Insert
    suspend fun insert(product: ProductEntity): Long

    @Update
    suspend fun update(product: ProductEntity)

    @Query("SELECT * FROM products ORDER BY description ASC")
    fun getAllProducts(): Flow<List<ProductEntity>>

    @Query("SELECT * FROM products")
    suspend fun getAllProductsOnce(): List<ProductEntity>

    @Query("DELETE FROM products")
    suspend fun deleteAll()
}
