/*
 * Room table row for one customer; an id of 0 lets Room assign the key on insert, and every field
 * except name and address1 defaults to empty.
 */
package com.midarix.tallyformatinvoicegenerator

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "customers")
data class CustomerEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val name: String,
    val address1: String,
    val address2: String = "",
    val address3: String = "",
    val gstin: String = "",
    val contactNo: String = "",
    val contactPerson: String = "",
    val stateName: String = "",
    val stateCode: String = "",
    val pincode: String = ""
)
