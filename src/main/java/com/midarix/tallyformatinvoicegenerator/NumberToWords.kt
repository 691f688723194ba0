/*
 * Spells a rupee amount in words: convert rounds it to whole paise, splits rupees from paise and
 * spells each through words, which peels off crore, lakh, thousand and hundred in turn and uses
 * rest to add a space only before a non-zero remainder. For example, 1234567.89 becomes "Twelve
 * Lakh Thirty Four Thousand Five Hundred Sixty Seven and Eighty Nine Paise Only".
 */
package com.midarix.tallyformatinvoicegenerator

import kotlin.math.roundToLong

/**
 * Amount in words in the Indian system (thousand, lakh, crore), as printed on the invoice PDFs.
 */
object NumberToWords {
    private val units = arrayOf(
        "", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
        "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen", "Seventeen", "Eighteen", "Nineteen"
    )
    private val tens = arrayOf(
        "", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty", "Seventy", "Eighty", "Ninety"
    )

    fun convert(amount: Double): String {
        // Rounded to whole paise first, so the paise are the rounded two decimals.
        val totalPaise = (amount * 100).roundToLong()
        val rupees = totalPaise / 100
        val paise = totalPaise % 100
        // words(0) yields the empty first entry of units, so zero rupees is spelled here; 0.5
        // gives "Zero and Fifty Paise Only".
        var result = if (rupees == 0L) "Zero" else words(rupees)
        if (paise > 0) {
            result += " and ${words(paise)} Paise"
        }
        return "$result Only"
    }

    // Amounts of 100 crore and more repeat "Crore" through the recursion.
    private fun words(n: Long): String = when {
        n < 20 -> units[n.toInt()]
        n < 100 -> tens[(n / 10).toInt()] + rest(n % 10)
        n < 1000 -> units[(n / 100).toInt()] + " Hundred" + rest(n % 100)
        n < 100000 -> words(n / 1000) + " Thousand" + rest(n % 1000)
        n < 10000000 -> words(n / 100000) + " Lakh" + rest(n % 100000)
        else -> words(n / 10000000) + " Crore" + rest(n % 10000000)
    }

    private fun rest(n: Long): String = if (n == 0L) "" else " " + words(n)
}
