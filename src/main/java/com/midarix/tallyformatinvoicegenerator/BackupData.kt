/*
 * Holds a nullable company profile, customer, product and invoice lists, and an optional Base64
 * logo string.
 */
package com.midarix.tallyformatinvoicegenerator

data class BackupData(
    val companyProfile: CompanyProfileEntity?,
    val customers: List<CustomerEntity>,
    val products: List<ProductEntity>,
    val invoices: List<RecentInvoiceEntity>,
    val logoBase64: String? = null
)
