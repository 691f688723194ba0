/*
 * Holds one invoice as a flat, immutable record of header text, buyer and ship-to lines, tax and
 * freight settings, and line items packed into one JSON string.
 */
package com.midarix.tallyformatinvoicegenerator

/**
 * Only invoiceNumber, customerName, amount and date lack defaults, so those four are enough to
 * build a record. Amount is kept as text while freightAmount and roundOff are Doubles, and edits
 * go through the generated copy().
 */
data class RecentInvoiceEntity(
    val id: Int = 0,
    val invoiceNumber: String,
    val customerName: String,
    val amount: String,
    val date: String,
    val isDraft: Boolean = false,
    val invoiceTitle: String = "Tax Invoice",
    val deliveryNote: String = "",
    val paymentTerms: String = "",
    val copyType: String = "Original for Recipient",
    val gstPercentage: Double = 18.0,
    val taxType: String = "CGST/SGST",
    val freightAmount: Double = 0.0,
    val freightHsn: String = "",
    val narration: String = "",
    val itemsJson: String = "[]", // JSON for list of items
    val address1: String = "",
    val address2: String = "",
    val address3: String = "",
    val gstNo: String = "",
    val contactNo: String = "",
    val contactPerson: String = "",
    val billingType: String = "Bill to",
    val shipToName: String = "",
    val shipToAddress1: String = "",
    val shipToAddress2: String = "",
    val shipToAddress3: String = "",
    val shipToGstNo: String = "",
    val shipToContactNo: String = "",
    val templateType: String = "Tally",
    val roundOff: Double = 0.0,
    val isGstEnabled: Boolean = true
)
