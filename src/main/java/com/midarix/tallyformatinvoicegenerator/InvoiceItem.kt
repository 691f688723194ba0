/*
 * Holds one invoice line: description, HSN code, quantity, unit, rate and discount.
 */
package com.midarix.tallyformatinvoicegenerator

data class InvoiceItem(
    val description: String,
    val hsnCode: String,
    val quantity: Double,
    val unit: String,
    val rate: Double,
    val discount: Double = 0.0
)
