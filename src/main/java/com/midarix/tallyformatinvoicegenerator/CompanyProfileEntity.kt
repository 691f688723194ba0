package com.midarix.tallyformatinvoicegenerator

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The one company profile, stored under id 1, which CompanyProfileDao reads.
 */
@Entity(tableName = "company_profile")
data class CompanyProfileEntity(
    @PrimaryKey val id: Int = 1,
    val companyName: String,
    val address: String,
    val address2: String = "",
    val address3: String = "",
    val stateName: String = "",
    val stateCode: String = "",
    val pincode: String = "",
    val gstNumber: String = "",
    val phoneNumber: String = "",
    val email: String = "",
    val bankName: String = "",
    val accountNumber: String = "",
    val ifscCode: String = "",
    val branch: String = "",
    val logoPath: String? = null
)
