/*
 * Room row of the products table; an id left at 0 lets the database assign it on insert.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "products")
data class ProductEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val description: String,
    val hsnCode: String,
    val unit: String,
    val defaultRate: Double,
    val gstRate: Double
)
