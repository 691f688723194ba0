/*
 * Draws an invoice onto A4 pages with Android's PdfDocument, saves the PDF in a TallyInvoices
 * folder under the shared Documents directory, and returns a File for it. generateInvoicePdf
 * either hands everything to generateSimpleInvoicePdf when the template is "Simple", or draws a
 * ruled grid: header, party blocks, item table, freight, tax and round-off lines, total in words,
 * a per-HSN tax summary, and the declaration, bank and signature footer. Both layouts draw through
 * one Paint whose style, typeface and size are set again before each group of text, and both use
 * drawCentered for column-centred text. Item rows past a height limit move to new pages, while the
 * totals and all below them land on the last page. After the last page is finished, savePdfToFile
 * writes through MediaStore on API 29 and up or through plain files below that, and the document
 * is closed in a finally block.
 */
package com.midarix.tallyformatinvoicegenerator

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.util.Locale

/**
 * Keeps only the Context, whose ContentResolver the MediaStore save uses; each call builds, fills
 * and closes its own PdfDocument, so no drawing state outlives the call.
 */
class PdfGenerator(private val context: Context) {

    /**
     * Returns the saved File. String parameters act as switches by exact match: taxType "IGST"
     * gives one integrated tax, and any other value splits the rate into central and state halves.
     * billingType "Bill to Ship to" adds a consignee block, and any other value gives the plain
     * buyer layout. Items whose description is exactly "Freight / Other Charges" are kept out of
     * the numbered rows and handled as freight. With isGstEnabled false, the GSTIN lines, tax
     * lines and HSN summary are left out.
     */
    fun generateInvoicePdf(
        company: CompanyProfileEntity,
        customer: CustomerEntity,
        invoiceNumber: String,
        date: String,
        invoiceTitle: String,
        deliveryNote: String,
        paymentTerms: String,
        copyType: String,
        items: List<InvoiceItem>,
        taxType: String,
        gstRate: Double,
        narration: String = "",
        billingType: String = "Bill to",
        shipToName: String = "",
        shipToAddress1: String = "",
        shipToAddress2: String = "",
        shipToAddress3: String = "",
        shipToGstNo: String = "",
        shipToContactNo: String = "",
        templateType: String = "Tally",
        roundOff: Double = 0.0,
        isGstEnabled: Boolean = true
    ): File {
        // Only the exact value "Simple" picks the plain layout; "Tally" and every other value fall
        // through to the grid below.
        if (templateType == "Simple") {
            return generateSimpleInvoicePdf(company, customer, invoiceNumber, date, invoiceTitle, deliveryNote, paymentTerms, copyType, items, taxType, gstRate, narration, billingType, shipToName, shipToAddress1, shipToAddress2, shipToAddress3, shipToGstNo, shipToContactNo, roundOff, isGstEnabled)
        }
        val pdfDocument = PdfDocument()
        // A4 pages in points; anything drawn below 842 is lost.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 in points (72dpi)
        // Both are var because the item loop finishes this page and replaces them with a new page
        // and its canvas when rows run out of room; all drawing after the loop goes to the last
        // page.
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas
        // One Paint serves every block, so each block sets style, typeface and size first; a block
        // that skips a setting inherits whatever the block before it left.
        val paint = Paint()
        
        val fontNormal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        val fontBold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        val fontItalic = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        
        // Horizontal grid in points across the 595-wide page: 20-point margins on each side, midX
        // halves the page, and col2X splits the right half into two columns of about 138 points
        // each.
        val startX = 20f
        val endX = 575f
        val midX = 297.5f
        val col2X = 436f
        
        // Headings
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        paint.textSize = 10f
        // Centres the title across the full page width: a title measuring 95 points starts at (595
        // - 95) / 2 = 250.
        var textWidth = paint.measureText(invoiceTitle)
        canvas.drawText(invoiceTitle, (595f - textWidth) / 2, 30f, paint)
        
        paint.typeface = fontItalic
        paint.textSize = 8f
        // The copy label is right-aligned so that it ends at endX, on the same baseline as the
        // title.
        val copySub = "(${copyType.uppercase()})"
        textWidth = paint.measureText(copySub)
        canvas.drawText(copySub, endX - textWidth, 30f, paint)
        
        // Main Boxes
        paint.style = Paint.Style.STROKE
        // This thin stroke width stays on the Paint for every line and rectangle the grid layout
        // draws.
        paint.strokeWidth = 0.5f
        
        // Top Header Box (40-130)
        canvas.drawRect(startX, 40f, endX, 825f, paint) // Outer boundary
        canvas.drawLine(startX, 130f, endX, 130f, paint) // Top header bottom
        // The header band from 40 to 130 is split vertically at midX, with the company block on
        // the left, and again at col2X, giving two detail columns on the right.
        canvas.drawLine(midX, 40f, midX, 130f, paint)
        canvas.drawLine(col2X, 40f, col2X, 130f, paint)
        
        // These two lines cut the right half into three 30-point bands, 40-70, 70-100 and 100-130.
        // They hold the label and value rows drawn below at baselines 50/62, 80/92 and 110.
        canvas.drawLine(midX, 70f, endX, 70f, paint)
        canvas.drawLine(midX, 100f, endX, 100f, paint)
        
        // Company Info
        paint.style = Paint.Style.FILL
        // Company text starts 5 points inside the border, with the name's baseline at 55; the logo
        // block below may push it right.
        var textX = startX + 5f
        var textY = 55f
        
        // Company logo, if set
        val logoPath = company.logoPath
        if (logoPath != null) {
            val logoFile = File(logoPath)
            if (logoFile.exists()) {
                // inScaled false decodes the image at its stored pixel size without density
                // scaling; the bitmap is then stretched into the fixed box anyway.
                val options = BitmapFactory.Options().apply { inScaled = false }
                val bitmap = BitmapFactory.decodeFile(logoPath, options)
                if (bitmap != null) {
                    val logoSize = 60f
                    // The logo fills a 60 by 60 box at x 25-85 and y 45-105, whatever the image's
                    // aspect ratio, and the text then moves right by 70 points to x 95. When the
                    // file is missing or decoding returns null, no logo is drawn and the text
                    // stays at x 25.
                    val dstRect = RectF(startX + 5f, 45f, startX + 5f + logoSize, 45f + logoSize)
                    canvas.drawBitmap(bitmap, null, dstRect, paint)
                    textX += logoSize + 10f // Shift text right
                }
            }
        }
        
        paint.typeface = fontBold
        paint.textSize = 10f
        // Company lines step down 10 points each from baseline 55; the name is bold 10 pt and the
        // rest normal 8 pt.
        canvas.drawText(company.companyName, textX, textY, paint)
        
        paint.typeface = fontNormal
        paint.textSize = 8f
        textY += 10f
        // The main address may hold several lines separated by newlines. Empty pieces, such as one
        // left by a trailing newline, are skipped so they leave no gap.
        company.address.split("\n").forEach { line ->
            if (line.isNotEmpty()) {
                canvas.drawText(line, textX, textY, paint)
                textY += 10f
            }
        }
        if (company.address2.isNotEmpty()) {
            canvas.drawText(company.address2, textX, textY, paint)
            textY += 10f
        }
        if (company.address3.isNotEmpty()) {
            canvas.drawText(company.address3, textX, textY, paint)
            textY += 10f
        }
        // With GST off the GSTIN line is skipped entirely, so the state and e-mail lines move up
        // 10 points.
        if (isGstEnabled) {
            canvas.drawText("GSTIN/UIN: ${company.gstNumber}", textX, textY, paint)
            textY += 10f
        }
        canvas.drawText("State Name : ${company.stateName}, Code : ${company.stateCode}", textX, textY, paint)
        textY += 10f
        canvas.drawText("E-Mail : ${company.email}", textX, textY, paint)
        
        // Invoice Details
        textX = 302f
        textY = 50f
        // The second detail column starts at 302 + 138 = 440, just right of the col2X divider at
        // 436.
        val col2Shift = 138f
        
        // Row 1
        paint.textSize = 7f
        // Row 1 puts its label at baseline 50 and its bold value 12 points lower at 62, both
        // inside the 40-70 band; rows 2 and 3 follow the same 30-point step.
        canvas.drawText("Invoice No.", textX, textY, paint)
        canvas.drawText("Dated", textX + col2Shift, textY, paint)
        textY += 12f
        paint.typeface = fontBold
        paint.textSize = 9f
        canvas.drawText(invoiceNumber, textX, textY, paint)
        canvas.drawText(date, textX + col2Shift, textY, paint)
        
        // Row 2
        textY += 18f
        paint.typeface = fontNormal
        paint.textSize = 7f
        canvas.drawText("Delivery Note", textX, textY, paint)
        canvas.drawText("Mode/Terms of Payment", textX + col2Shift, textY, paint)
        textY += 12f
        paint.typeface = fontBold
        paint.textSize = 8f
        canvas.drawText(deliveryNote, textX, textY, paint)
        canvas.drawText(paymentTerms, textX + col2Shift, textY, paint)
        
        // Row 3
        textY += 18f
        // Row 3 draws only its two labels; no values are printed under them.
        paint.typeface = fontNormal
        paint.textSize = 7f
        canvas.drawText("Reference No. & Date.", textX, textY, paint)
        canvas.drawText("Other References", textX + col2Shift, textY, paint)
        
        // Horizontal section lines
        canvas.drawLine(startX, 250f, endX, 250f, paint)
        // Closes the party section at 250, which is also the top of the item table, and splits it
        // at midX into left and right halves.
        canvas.drawLine(midX, 130f, midX, 250f, paint)
        
        // Buyer & Consignee Info
        if (billingType == "Bill to Ship to") {
            // Consignee (Ship to)
            paint.style = Paint.Style.FILL
            // With "Bill to Ship to" the consignee goes on the left and the buyer on the right.
            // The label sits at 140, the name at 152 and the address lines from 164 in 10-point
            // steps, so a third address line lands at 184 at most.
            textX = startX + 5f
            textY = 140f
            paint.typeface = fontNormal
            paint.textSize = 7f
            canvas.drawText("Consignee (Ship to)", textX, textY, paint)
            textY += 12f
            paint.typeface = fontBold
            paint.textSize = 9f
            var sName = shipToName
            // A name wider than 265 points is cut to the characters that fit in 255 points and
            // then given "...", which leaves room for the dots. In the plain "Bill to" branch the
            // name is not shortened.
            val maxWidth = 265f
            if (paint.measureText(sName) > maxWidth) {
                val count = paint.breakText(sName, true, maxWidth - 10f, null)
                sName = sName.substring(0, count) + "..."
            }
            canvas.drawText(sName, textX, textY, paint)
            textY += 12f
            paint.typeface = fontNormal
            paint.textSize = 8f
            canvas.drawText(shipToAddress1, textX, textY, paint)
            textY += 10f
            if (shipToAddress2.isNotEmpty()) {
                canvas.drawText(shipToAddress2, textX, textY, paint)
                textY += 10f
            }
            if (shipToAddress3.isNotEmpty()) {
                canvas.drawText(shipToAddress3, textX, textY, paint)
            }
            // GSTIN and contact rows sit at fixed baselines 210 and 220 rather than following the
            // address. This keeps the two halves aligned whether or not the optional address lines
            // exist; with GST off, the 210 row is left blank.
            textY = 210f
            if (isGstEnabled) {
                canvas.drawText("GSTIN/UIN", textX, textY, paint)
                // Values start 55 points after the label so that the colons line up in one column.
                canvas.drawText(" : $shipToGstNo", textX + 55f, textY, paint)
            }
            textY = 220f
            canvas.drawText("Contact No", textX, textY, paint)
            canvas.drawText(" : $shipToContactNo", textX + 55f, textY, paint)
            
            // Buyer (Bill to)
            textX = 302f
            // The buyer block repeats the consignee's vertical steps at x 302 and adds state,
            // contact number and contact person at 220, 230 and 240, all above the table line at
            // 250.
            textY = 140f
            paint.typeface = fontNormal
            paint.textSize = 7f
            canvas.drawText("Buyer (Bill to)", textX, textY, paint)
            textY += 12f
            paint.typeface = fontBold
            paint.textSize = 9f
            var bName = customer.name
            if (paint.measureText(bName) > maxWidth) {
                val count = paint.breakText(bName, true, maxWidth - 10f, null)
                bName = bName.substring(0, count) + "..."
            }
            canvas.drawText(bName, textX, textY, paint)
            textY += 12f
            paint.typeface = fontNormal
            paint.textSize = 8f
            canvas.drawText(customer.address1, textX, textY, paint)
            textY += 10f
            if (customer.address2.isNotEmpty()) {
                canvas.drawText(customer.address2, textX, textY, paint)
                textY += 10f
            }
            if (customer.address3.isNotEmpty()) {
                canvas.drawText(customer.address3, textX, textY, paint)
            }
            textY = 210f
            if (isGstEnabled) {
                canvas.drawText("GSTIN/UIN", textX, textY, paint)
                canvas.drawText(" : ${customer.gstin}", textX + 55f, textY, paint)
            }
            textY = 220f
            canvas.drawText("State Name", textX, textY, paint)
            canvas.drawText(" : ${customer.stateName}, Code : ${customer.stateCode}", textX + 55f, textY, paint)
            textY += 10f
            canvas.drawText("Contact No", textX, textY, paint)
            canvas.drawText(" : ${customer.contactNo}", textX + 55f, textY, paint)
            textY += 10f
            canvas.drawText("Contact Person", textX, textY, paint)
            canvas.drawText(" : ${customer.contactPerson}", textX + 55f, textY, paint)
        } else { // "Bill to"
            // Single Buyer/Ship to section
            paint.style = Paint.Style.FILL
            // The plain layout puts the buyer on the left with the same fixed rows as above, and
            // fills the right half with empty reference fields.
            textX = startX + 5f
            textY = 140f
            paint.typeface = fontNormal
            paint.textSize = 7f
            canvas.drawText("Buyer (Bill to)", textX, textY, paint)
            textY += 12f
            paint.typeface = fontBold
            paint.textSize = 9f
            canvas.drawText(customer.name, textX, textY, paint)
            textY += 12f
            paint.typeface = fontNormal
            paint.textSize = 8f
            canvas.drawText(customer.address1, textX, textY, paint)
            textY += 10f
            if (customer.address2.isNotEmpty()) {
                canvas.drawText(customer.address2, textX, textY, paint)
                textY += 10f
            }
            if (customer.address3.isNotEmpty()) {
                canvas.drawText(customer.address3, textX, textY, paint)
            }
            textY = 210f
            if (isGstEnabled) {
                canvas.drawText("GSTIN/UIN", textX, textY, paint)
                canvas.drawText(" : ${customer.gstin}", textX + 55f, textY, paint)
            }
            textY = 220f
            canvas.drawText("State Name", textX, textY, paint)
            canvas.drawText(" : ${customer.stateName}, Code : ${customer.stateCode}", textX + 55f, textY, paint)
            textY += 10f
            canvas.drawText("Contact No", textX, textY, paint)
            canvas.drawText(" : ${customer.contactNo}", textX + 55f, textY, paint)
            textY += 10f
            canvas.drawText("Contact Person", textX, textY, paint)
            canvas.drawText(" : ${customer.contactPerson}", textX + 55f, textY, paint)
            
            // Right side fields for "Bill to"
            textX = 302f
            // The right half gets four label rows at 140, 167, 195 and 222, with labels only and
            // no values. Each row sits 10 points below a divider line drawn next.
            textY = 140f
            paint.typeface = fontNormal
            paint.textSize = 7f
            canvas.drawText("Buyer's Order No.", textX, textY, paint)
            canvas.drawText("Dated", textX + col2Shift, textY, paint)
            textY = 167f
            canvas.drawText("Dispatch Doc No.", textX, textY, paint)
            canvas.drawText("Delivery Note Date", textX + col2Shift, textY, paint)
            textY = 195f
            canvas.drawText("Dispatched through", textX, textY, paint)
            canvas.drawText("Destination", textX + col2Shift, textY, paint)
            textY = 222f
            canvas.drawText("Terms of Delivery", textX, textY, paint)
            
            // Dividers for "Bill to" right side
            canvas.drawLine(midX, 157f, endX, 157f, paint)
            // Dividers at 157, 185 and 212 make rows of 27-28 points, with a last row of 38. The
            // col2X divider stops at 212 so that "Terms of Delivery" spans the whole right half.
            canvas.drawLine(midX, 185f, endX, 185f, paint)
            canvas.drawLine(midX, 212f, endX, 212f, paint)
            canvas.drawLine(col2X, 130f, col2X, 212f, paint)
        }
        
        // Items Table
        val tableTop = 250f
        // Item rows, freight lines and tax lines all sit between 250 and 580; the Total row and
        // everything under it are placed relative to 580.
        val tableBottom = 580f
        paint.style = Paint.Style.STROKE
        
        // Vertical lines for columns
        val colPositions = listOf(startX, 45f, 270f, 320f, 370f, 425f, 455f, 495f, endX)
        // Nine edges give eight columns: Sl 20-45, Description 45-270, HSN 270-320, Quantity
        // 320-370, Rate 370-425, per 425-455, Disc. 455-495 and Amount 495-575. The outer two
        // edges are the border itself and are skipped.
        colPositions.forEach { x ->
            if (x != startX && x != endX) {
                canvas.drawLine(x, tableTop, x, tableBottom, paint)
            }
        }
        
        // Column Headers
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        paint.textSize = 8f
        
        // Align headers vertically centered
        textY = tableTop + 12f
        // The header baseline is 262. "Sl" and "No." are stacked at 259 and 269, while single-word
        // headers sit at 264, above the divider at 275.
        drawCentered(canvas, paint, "Sl", startX, 45f, textY - 3f)
        drawCentered(canvas, paint, "No.", startX, 45f, textY + 7f)
        
        canvas.drawText("Description of Goods", 45f + 15f, textY + 2f, paint)
        drawCentered(canvas, paint, "HSN/SAC", 270f, 320f, textY + 2f)
        drawCentered(canvas, paint, "Quantity", 320f, 370f, textY + 2f)
        drawCentered(canvas, paint, "Rate", 370f, 425f, textY + 2f)
        drawCentered(canvas, paint, "per", 425f, 455f, textY + 2f)
        drawCentered(canvas, paint, "Disc. %", 455f, 495f, textY + 2f)
        drawCentered(canvas, paint, "Amount", 495f, endX, textY + 2f)
        
        // Header divider
        paint.style = Paint.Style.STROKE
        canvas.drawLine(startX, tableTop + 25f, endX, tableTop + 25f, paint)
        
        // Item Rows
        var currentY = tableTop + 40f
        // subtotal sums the rounded row amounts, so it matches the printed rows exactly; totalQty
        // feeds the Total row.
        var subtotal = 0.0
        var totalQty = 0.0
        
        // The exact-match filter removes freight lines from the numbered rows; freight is priced
        // separately below.
        val mainItems = items.filter { it.description != "Freight / Other Charges" }
        
        // Rows begin at 290 and step down 15 points. A row is drawn on the current page while its
        // baseline is at most 475, so the first page holds 13 rows (290 to 470) and each following
        // page holds 29 (55 to 475).
        mainItems.forEachIndexed { index, item ->
            // A row that would reach the freight and tax lines starts a new page, whose border and
            // columns run from the top to the same table bottom. The lines and all below them are
            // drawn on the last page.
            if (currentY > tableBottom - 90f - 15f) {
                pdfDocument.finishPage(page)
                // The new page number is the old one plus one. Only the border and the column
                // lines are redrawn on it, not the column headers.
                page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, page.info.pageNumber + 1).create())
                canvas = page.canvas
                paint.style = Paint.Style.STROKE
                canvas.drawRect(startX, 40f, endX, 825f, paint)
                colPositions.forEach { x -> if (x != startX && x != endX) canvas.drawLine(x, 40f, x, tableBottom, paint) }
                currentY = 55f
            }
            paint.style = Paint.Style.FILL
            paint.typeface = fontNormal
            paint.textSize = 8.5f
            // Serial numbers count within the filtered rows, so freight takes no number.
            canvas.drawText("${index + 1}", 28f, currentY, paint)
            
            paint.typeface = fontBold
            canvas.drawText(item.description, 60f, currentY, paint)
            
            paint.typeface = fontNormal
            canvas.drawText(item.hsnCode, 275f, currentY, paint)
            
            paint.typeface = fontBold
            // Quantity is printed without decimals; the amount below is computed from the full
            // value.
            canvas.drawText("${String.format(Locale.US, "%.0f", item.quantity)} ${item.unit}", 325f, currentY, paint)
            
            paint.typeface = fontNormal
            // Rate uses US grouping, so 1234.5 prints as "1,234.50"; Locale.US keeps the dot as
            // decimal separator whatever the device locale is.
            canvas.drawText(String.format(Locale.US, "%,.2f", item.rate), 375f, currentY, paint)
            canvas.drawText(item.unit, 432f, currentY, paint)
            
            // The discount column stays blank for zero or negative discounts.
            val discText = if (item.discount > 0) String.format(Locale.US, "%.2f%%", item.discount) else ""
            canvas.drawText(discText, 462f, currentY, paint)
            
            // Amount
            val baseAmount = item.quantity * item.rate
            // The amount is quantity × rate less the discount percent, rounded to paise by
            // applying Math.round to the value times 100. Example: 3 × 99.99 = 299.97, less 10 %
            // is 269.973, which becomes 26997 / 100 = 269.97.
            val finalAmount = baseAmount * (1 - item.discount / 100)
            val roundedAmount = Math.round(finalAmount * 100) / 100.0
            paint.typeface = fontBold
            val amountText = String.format(Locale.US, "%,.2f", roundedAmount)
            // Right-aligns the amount so that it ends 5 points inside the border, at 570.
            canvas.drawText(amountText, endX - 5f - paint.measureText(amountText), currentY, paint)
            
            subtotal += roundedAmount
            totalQty += item.quantity
            currentY += 15f
        }
        
        // Footer / Bottom section
        var footerY = tableBottom - 90f
        
        // Freight / Other Charges
        val freightItem = items.find { it.description == "Freight / Other Charges" }
        // Only the first freight item counts, and its rate alone is the charge; its quantity and
        // discount are not applied here. No freight item gives 0.
        val freightAmount = freightItem?.rate ?: 0.0
        
        // Without a positive charge no freight line is printed, and the tax lines move up to start
        // at 490.
        if (freightAmount > 0) {
            paint.typeface = fontBold
            paint.textSize = 8.5f
            // The label depends on tax mode: GST off gives "Freight Charges", IGST gives "Freight
            // Interstate", and any other tax type gives "Freight Intrastate".
            val freightLabel = if (!isGstEnabled) "Freight Charges" else if (taxType == "IGST") "Freight Interstate" else "Freight Intrastate"
            canvas.drawText(freightLabel, 180f, footerY, paint)
            val freightText = String.format(Locale.US, "%,.2f", freightAmount)
            canvas.drawText(freightText, endX - 5f - paint.measureText(freightText), footerY, paint)
            footerY += 12f
        }
        
        // Tax calculations
        val taxableValue = subtotal + freightAmount
        // The taxable value is the row subtotal plus freight, so freight is taxed at the same
        // rate; with GST off the tax stays 0.
        var totalTaxAmount = 0.0
        if (isGstEnabled) {
            paint.typeface = fontBold
            // IGST is the whole rate applied to the taxable value, rounded to two decimals.
            if (taxType == "IGST") {
                val igstValue = taxableValue * (gstRate / 100)
                val roundedIgst = Math.round(igstValue * 100) / 100.0
                totalTaxAmount = roundedIgst
                canvas.drawText("IGST Output", 180f, footerY, paint)
                val igstText = String.format(Locale.US, "%,.2f", roundedIgst)
                canvas.drawText(igstText, endX - 5f - paint.measureText(igstText), footerY, paint)
                footerY += 12f
            } else {
                // Central and state tax each take half the rate, rounded once, and the total is
                // twice that rounded half so that the two printed lines add up to it. Example:
                // 1000.05 at 18 % gives 90.0045 per half, printed as 90.00, for a total of 180.00.
                val cgstSgstValue = taxableValue * (gstRate / 200)
                val roundedCgst = Math.round(cgstSgstValue * 100) / 100.0
                totalTaxAmount = roundedCgst * 2
                canvas.drawText("CGST Output", 180f, footerY, paint)
                val cgstText = String.format(Locale.US, "%,.2f", roundedCgst)
                canvas.drawText(cgstText, endX - 5f - paint.measureText(cgstText), footerY, paint)
                footerY += 12f
                canvas.drawText("SGST Output", 180f, footerY, paint)
                val sgstText = String.format(Locale.US, "%,.2f", roundedCgst)
                canvas.drawText(sgstText, endX - 5f - paint.measureText(sgstText), footerY, paint)
                footerY += 12f
            }
        }
        
        // Round-off is shown and added as given, sign included, so -0.40 lowers the total by 40
        // paise; a value of 0 prints no line.
        if (roundOff != 0.0) {
            canvas.drawText("Round Off", 180f, footerY, paint)
            val roundOffText = String.format(Locale.US, "%,.2f", roundOff)
            canvas.drawText(roundOffText, endX - 5f - paint.measureText(roundOffText), footerY, paint)
            footerY += 12f
        }
        
        // The grand total adds taxable value, tax and round-off, then rounds to two decimals once
        // more to drop floating-point residue.
        val finalTotalAmount = taxableValue + totalTaxAmount + roundOff
        val roundedTotalAmount = Math.round(finalTotalAmount * 100) / 100.0
        
        // Total row
        paint.style = Paint.Style.STROKE
        // Closes the item table at 580; the Total row text sits 14 points under it.
        canvas.drawLine(startX, tableBottom, endX, tableBottom, paint)
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        canvas.drawText("Total", 180f, tableBottom + 14f, paint)
        
        // Total quantity is shown with the unit of the first non-freight item only; the units of
        // other rows are not compared.
        val unit = items.find { it.description != "Freight / Other Charges" }?.unit ?: ""
        canvas.drawText("${String.format(Locale.US, "%.0f", totalQty)} $unit", 325f, tableBottom + 14f, paint)
        // The rupee sign goes in front of the grouped figure, and the whole string is measured so
        // that it ends at 570.
        val totalText = "₹ " + String.format(Locale.US, "%,.2f", roundedTotalAmount)
        canvas.drawText(totalText, endX - 5f - paint.measureText(totalText), tableBottom + 14f, paint)
        
        // Bottom Text rows
        paint.style = Paint.Style.STROKE
        canvas.drawLine(startX, tableBottom + 20f, endX, tableBottom + 20f, paint)
        
        paint.style = Paint.Style.FILL
        paint.typeface = fontNormal
        paint.textSize = 7f
        canvas.drawText("Amount Chargeable (in words)", 25f, tableBottom + 32f, paint)
        paint.typeface = fontItalic
        canvas.drawText("E. & O.E.", 540f, tableBottom + 32f, paint)
        
        paint.typeface = fontBold
        paint.textSize = 9f
        // The words are built from the same rounded total that is printed above.
        canvas.drawText("INR ${NumberToWords.convert(roundedTotalAmount)}", 25f, tableBottom + 45f, paint)
        
        // HSN Summary Table
        var currentTop = tableBottom + 55f
        // Groups every item by HSN code, freight included, in order of first appearance. An empty
        // code forms its own group, shown as "N/A".
        val hsnGroups = items.groupBy { it.hsnCode }
        val hsnRowHeight = 15f
        // The table needs one 15-point row per group plus a 22-point header and a 15-point totals
        // row. Two groups give 30 + 22 + 15 = 67, so a table starting at 635 ends at 702.
        val hsnTotalHeight = (hsnGroups.size * hsnRowHeight) + 22f + 15f // +22 for headers, +15 for totals row
        
        if (isGstEnabled) {
            paint.style = Paint.Style.STROKE
            // The columns are fixed: HSN 20-140, Taxable Value 140-250, tax 250-470 and Total Tax
            // Amount 470-575. All these lines run the full table height.
            canvas.drawRect(startX, currentTop, endX, currentTop + hsnTotalHeight, paint)
            canvas.drawLine(startX, currentTop + 22f, endX, currentTop + 22f, paint) // Header bottom
            canvas.drawLine(140f, currentTop, 140f, currentTop + hsnTotalHeight, paint) // HSN
            canvas.drawLine(250f, currentTop, 250f, currentTop + hsnTotalHeight, paint) // Taxable
            canvas.drawLine(470f, currentTop, 470f, currentTop + hsnTotalHeight, paint) // Total
            
            paint.style = Paint.Style.FILL
            paint.typeface = fontNormal
            paint.textSize = 7f
            // Two-line headers use baselines 9 and 18 points under the top; the single "HSN/SAC"
            // sits between them at 14.
            drawCentered(canvas, paint, "HSN/SAC", startX, 140f, currentTop + 14f)
            drawCentered(canvas, paint, "Taxable", 140f, 250f, currentTop + 9f)
            drawCentered(canvas, paint, "Value", 140f, 250f, currentTop + 18f)
            drawCentered(canvas, paint, "Total", 470f, endX, currentTop + 9f)
            drawCentered(canvas, paint, "Tax Amount", 470f, endX, currentTop + 18f)
            
            if (taxType == "IGST") {
                // IGST Section (250-470)
                drawCentered(canvas, paint, "IGST", 250f, 470f, currentTop + 9f)
                paint.style = Paint.Style.STROKE
                canvas.drawLine(250f, currentTop + 11f, 470f, currentTop + 11f, paint) // IGST header div
                canvas.drawLine(330f, currentTop + 11f, 330f, currentTop + hsnTotalHeight, paint) // IGST Rate | Amount
                paint.style = Paint.Style.FILL
                drawCentered(canvas, paint, "Rate", 250f, 330f, currentTop + 19f)
                drawCentered(canvas, paint, "Amount", 330f, 470f, currentTop + 19f)
            } else {
                // CGST Section (250-360)
                drawCentered(canvas, paint, "Central Tax", 250f, 360f, currentTop + 9f)
                // SGST Section (360-470)
                drawCentered(canvas, paint, "State Tax", 360f, 470f, currentTop + 9f)
                
                paint.style = Paint.Style.STROKE
                canvas.drawLine(250f, currentTop + 11f, 470f, currentTop + 11f, paint) // Central tax div
                canvas.drawLine(305f, currentTop + 11f, 305f, currentTop + hsnTotalHeight, paint) // CT Rate | Amount
                canvas.drawLine(360f, currentTop, 360f, currentTop + hsnTotalHeight, paint) // SGST start
                canvas.drawLine(415f, currentTop + 11f, 415f, currentTop + hsnTotalHeight, paint) // ST Rate | Amount
                paint.style = Paint.Style.FILL
                drawCentered(canvas, paint, "Rate", 250f, 305f, currentTop + 19f)
                drawCentered(canvas, paint, "Amount", 305f, 360f, currentTop + 19f)
                drawCentered(canvas, paint, "Rate", 360f, 415f, currentTop + 19f)
                drawCentered(canvas, paint, "Amount", 415f, 470f, currentTop + 19f)
            }
            
            // HSN Rows
            var rowY = currentTop + 22f + 12f
            // These sums over all groups are printed in the totals row.
            var totalHsnTaxableValue = 0.0
            var totalHsnTaxAmount = 0.0
            
            hsnGroups.forEach { (hsn, groupItems) ->
                val groupValue = groupItems.sumOf { 
                    val base = it.quantity * it.rate
                    Math.round(base * (1 - it.discount / 100) * 100) / 100.0
                }
                val roundedGroupValue = Math.round(groupValue * 100) / 100.0
                // Tax is computed per group from the group's rounded value at the full rate, then
                // rounded to two decimals.
                val groupTaxAmount = roundedGroupValue * (gstRate / 100)
                val roundedGroupTaxAmount = Math.round(groupTaxAmount * 100) / 100.0
                
                paint.style = Paint.Style.FILL
                paint.typeface = fontNormal
                paint.textSize = 8f
                // Group rows start 12 points below the header, at 669 when the table starts at
                // 635.
                canvas.drawText(if (hsn.isEmpty()) "N/A" else hsn, 25f, rowY, paint)
                
                // Taxable Value
                val valueText = String.format(Locale.US, "%,.2f", roundedGroupValue)
                canvas.drawText(valueText, 245f - paint.measureText(valueText), rowY, paint)
                
                if (taxType == "IGST") {
                    // Rate
                    drawCentered(canvas, paint, "${String.format(Locale.US, "%.0f", gstRate)}%", 250f, 330f, rowY)
                    // Amount
                    val igstText = String.format(Locale.US, "%,.2f", roundedGroupTaxAmount)
                    // The IGST amount is right-aligned at 465, 5 points left of the 470 divider.
                    // The rate above it is the whole rate without decimals, so 18 shows as "18%".
                    canvas.drawText(igstText, 465f - paint.measureText(igstText), rowY, paint)
                } else {
                    // CGST Rate
                    drawCentered(canvas, paint, "${String.format(Locale.US, "%.2f", gstRate/2)}%", 250f, 305f, rowY)
                    // CGST Amount
                    val cgstText = String.format(Locale.US, "%,.2f", roundedGroupTaxAmount/2)
                    // The central and state columns each show half the group's tax and half the
                    // rate, so 18 shows as "9.00%"; the amounts are right-aligned at 355 and 465.
                    canvas.drawText(cgstText, 355f - paint.measureText(cgstText), rowY, paint)
                    // SGST Rate
                    drawCentered(canvas, paint, "${String.format(Locale.US, "%.2f", gstRate/2)}%", 360f, 415f, rowY)
                    // SGST Amount
                    val sgstText = String.format(Locale.US, "%,.2f", roundedGroupTaxAmount/2)
                    canvas.drawText(sgstText, 465f - paint.measureText(sgstText), rowY, paint)
                }
                
                // Total Tax Amount
                val taxText = String.format(Locale.US, "%,.2f", roundedGroupTaxAmount)
                canvas.drawText(taxText, endX - 5f - paint.measureText(taxText), rowY, paint)
                
                totalHsnTaxableValue += roundedGroupValue
                totalHsnTaxAmount += roundedGroupTaxAmount
                rowY += 15f
            }
            
            // HSN Totals row
            paint.style = Paint.Style.STROKE
            // The totals row takes the last 15 points of the table, with its text 4 points above
            // the bottom border. In IGST mode only the taxable value and total tax are printed
            // here.
            canvas.drawLine(startX, currentTop + hsnTotalHeight - 15f, endX, currentTop + hsnTotalHeight - 15f, paint)
            paint.style = Paint.Style.FILL
            paint.typeface = fontBold
            canvas.drawText("Total", 25f, currentTop + hsnTotalHeight - 4f, paint)
            val sumValueText = String.format(Locale.US, "%,.2f", totalHsnTaxableValue)
            canvas.drawText(sumValueText, 245f - paint.measureText(sumValueText), currentTop + hsnTotalHeight - 4f, paint)
            if (taxType != "IGST") {
                val sumCgstText = String.format(Locale.US, "%,.2f", totalHsnTaxAmount/2)
                canvas.drawText(sumCgstText, 355f - paint.measureText(sumCgstText), currentTop + hsnTotalHeight - 4f, paint)
                val sumSgstText = String.format(Locale.US, "%,.2f", totalHsnTaxAmount/2)
                canvas.drawText(sumSgstText, 465f - paint.measureText(sumSgstText), currentTop + hsnTotalHeight - 4f, paint)
            }
            val sumTaxText = String.format(Locale.US, "%,.2f", totalHsnTaxAmount)
            canvas.drawText(sumTaxText, endX - 5f - paint.measureText(sumTaxText), currentTop + hsnTotalHeight - 4f, paint)
            
            // Moves currentTop below the table so the footer starts after it.
            currentTop += hsnTotalHeight
        }
        
        // Bottom signatures/declarations
        val footerStartY = if (isGstEnabled) currentTop + 21f else tableBottom + 150f
        // With GST the footer starts 21 points under the HSN table, at 723 for a table ending at
        // 702; without GST it starts at a fixed 730. The signature box is drawn next: a line at
        // footerStartY + 48 from midX to the border, with a divider down to 825.
        paint.style = Paint.Style.STROKE
        canvas.drawLine(midX, footerStartY + 48f, endX, footerStartY + 48f, paint)
        canvas.drawLine(midX, footerStartY + 48f, midX, 825f, paint) // Sig bottom line
        
        paint.style = Paint.Style.FILL
        paint.typeface = fontNormal
        paint.textSize = 7f
        // Remarks go in the left half. The narration is split at newlines, each paragraph is cut
        // into 50-character pieces, and the pieces are placed 9 points apart from footerStartY +
        // 20. Only pieces with baselines above footerStartY + 50 are drawn, so at most four lines
        // appear and the rest are dropped.
        if (narration.isNotEmpty()) {
            textX = 25f
            textY = footerStartY + 10f
            canvas.drawText("Remarks:", textX, textY, paint)
            textY += 10f
            narration.split("\n").forEach { paragraph ->
                paragraph.chunked(50).forEach { chunk ->
                    if (textY < footerStartY + 50f) {
                        canvas.drawText(chunk, textX, textY, paint)
                        textY += 9f
                    }
                }
            }
        }
        
        // The declaration sits at footerStartY + 60 to + 80, below the remark lines.
        paint.typeface = fontBold
        paint.textSize = 8f
        canvas.drawText("Declaration", 25f, footerStartY + 60f, paint)
        paint.typeface = fontNormal
        paint.textSize = 7f
        canvas.drawText("We declare that this invoice shows the actual price of the", 25f, footerStartY + 70f, paint)
        canvas.drawText("goods described and that all particulars are true and correct.", 25f, footerStartY + 80f, paint)
        
        // Bank details show only when a bank name is set. Labels sit at x 305 and values at 385,
        // in rows from footerStartY + 22 to + 42, above the signature line at + 48.
        if (company.bankName.isNotEmpty()) {
            paint.style = Paint.Style.FILL
            paint.textSize = 7.5f
            
            // Company Bank Details header
            paint.typeface = fontNormal
            val headerX = 305f
            canvas.drawText("Company's Bank Details", headerX, footerStartY + 10f, paint)
            
            val labelX = 305f
            val valueX = 385f
            var bankY = footerStartY + 22f
            
            canvas.drawText("Bank Name", labelX, bankY, paint)
            paint.typeface = fontBold
            canvas.drawText(": ${company.bankName}", valueX, bankY, paint)
            
            bankY += 10f
            paint.typeface = fontNormal
            canvas.drawText("A/c No.", labelX, bankY, paint)
            paint.typeface = fontBold
            canvas.drawText(": ${company.accountNumber}", valueX, bankY, paint)
            
            bankY += 10f
            paint.typeface = fontNormal
            canvas.drawText("Branch & IFS Code", labelX, bankY, paint)
            paint.typeface = fontBold
            canvas.drawText(": ${company.branch} & ${company.ifscCode}", valueX, bankY, paint)
        }
        
        // "for Company Name"
        paint.typeface = fontBold
        paint.textSize = 8.5f
        // Right-aligned under the signature line at footerStartY + 58, 5 points inside the border.
        val footerCompanyText = "for ${company.companyName.uppercase()}"
        textWidth = paint.measureText(footerCompanyText)
        canvas.drawText(footerCompanyText, endX - textWidth - 5f, footerStartY + 58f, paint)
        
        paint.typeface = fontNormal
        paint.textSize = 8f
        val sigLabel = "Authorised Signatory"
        textWidth = paint.measureText(sigLabel)
        // The signatory label and the centred footer note use fixed baselines 820 and 838. The
        // note sits below the border at 825 but still within the 842-point page.
        canvas.drawText(sigLabel, endX - textWidth - 5f, 820f, paint)
        
        paint.textSize = 7f
        val compFooter = "This is a Computer Generated Invoice"
        textWidth = paint.measureText(compFooter)
        canvas.drawText(compFooter, (595f - textWidth) / 2, 838f, paint)
        
        // Finishes the last page; PdfDocument refuses to write while a page is still open.
        pdfDocument.finishPage(page)
        // Slashes and backslashes become underscores so the number cannot add path segments:
        // "INV/24/7" gives "Invoice_INV_24_7.pdf".
        val safeInvoiceNumber = invoiceNumber.replace("/", "_").replace("\\", "_")
        
        // The document is written out before it is closed; it cannot be written after close. It is
        // closed also when the save throws.
        return try { savePdfToFile(pdfDocument, safeInvoiceNumber) } finally { pdfDocument.close() }
    }
    
    /**
     * Picks the save route by platform level: API 29 (Q) and up go through MediaStore, and older
     * versions write a file directly.
     */
    private fun savePdfToFile(pdfDocument: PdfDocument, fileName: String): File {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveUsingMediaStore(pdfDocument, fileName)
        } else {
            // For Android 9 (API 28) and below
            saveUsingFileApi(pdfDocument, fileName)
        }
    }
    
    private fun saveUsingFileApi(pdfDocument: PdfDocument, fileName: String): File {
        // Builds Documents/TallyInvoices under the shared external storage root and creates it,
        // with any missing parents, on first use; a failed mkdirs throws.
        val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices")
        if (!directory.exists()) {
            val created = directory.mkdirs()
            if (!created) throw Exception("Failed to create directory: ${directory.absolutePath}")
        }
        // Opening the stream replaces any earlier file of the same name, so saving the same
        // invoice number again overwrites it. use closes the stream even when writing throws.
        val file = File(directory, "Invoice_$fileName.pdf")
        FileOutputStream(file).use { outputStream ->
            pdfDocument.writeTo(outputStream)
        }
        return file
    }
    
    /**
     * Creates a MediaStore entry for the PDF in Documents/TallyInvoices, writes the document into
     * it through the ContentResolver, and returns a File path built from the name the store
     * settled on.
     */
    private fun saveUsingMediaStore(pdfDocument: PdfDocument, fileName: String): File {
        val resolver = context.contentResolver
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "Invoice_$fileName.pdf")
            put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
            // RELATIVE_PATH is available from Android Q (API 29)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOCUMENTS + "/TallyInvoices")
        }
        
        // The invoice's earlier PDF is removed first (the store keeps RELATIVE_PATH with a trailing "/"),
        // so that the new one takes its name rather than a free one such as "Invoice_7 (1).pdf".
        resolver.delete(MediaStore.Files.getContentUri("external"), "${MediaStore.MediaColumns.RELATIVE_PATH}=? AND ${MediaStore.MediaColumns.DISPLAY_NAME}=?",
            arrayOf(Environment.DIRECTORY_DOCUMENTS + "/TallyInvoices/", "Invoice_$fileName.pdf"))
        // The entry is created from the values above; a null URI ends the save with an exception.
        val uri = resolver.insert(MediaStore.Files.getContentUri("external"), contentValues) 
            ?: throw Exception("Failed to create MediaStore entry")
            
        // A null stream also throws; use closes the stream after writeTo, even when writing fails.
        resolver.openOutputStream(uri)?.use { outputStream ->
            pdfDocument.writeTo(outputStream)
        } ?: throw Exception("Failed to open output stream")
        
        // The File of the entry just written, under the name that the store gave it: while a file that
        // this install did not write holds the name, that is a free one such as "Invoice_7 (1).pdf".
        val name = resolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: "Invoice_$fileName.pdf"
        // If the query yields no cursor or no row, the requested name is used. The File only names
        // a path in the public Documents folder, while the entry itself is addressed by uri.
        return File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "TallyInvoices/$name")
    }
    
    /**
     * Centres text between two x positions using x = start + (span width − text width) / 2.
     * Example: "Rate" measuring 16 in 370-425 starts at 370 + (55 − 16) / 2 = 389.5. Text wider
     * than the span starts left of it and spills over both edges.
     */
    private fun drawCentered(canvas: Canvas, paint: Paint, text: String, startX: Float, endX: Float, y: Float) {
        val width = paint.measureText(text)
        val x = startX + (endX - startX - width) / 2
        canvas.drawText(text, x, y, paint)
    }

    /**
     * The plain layout draws a centred company header, the title with number and date, bill-to and
     * optional ship-to columns, a simple item table, totals, amount in words, remarks, bank
     * details and signature. Every item becomes a row, freight included. One tax line at the full
     * rate is applied whatever taxType is, and taxType is used only in its label.
     */
    private fun generateSimpleInvoicePdf(
        company: CompanyProfileEntity,
        customer: CustomerEntity,
        invoiceNumber: String,
        date: String,
        invoiceTitle: String,
        deliveryNote: String,
        paymentTerms: String,
        copyType: String,
        items: List<InvoiceItem>,
        taxType: String,
        gstRate: Double,
        narration: String = "",
        billingType: String = "Bill to",
        shipToName: String = "",
        shipToAddress1: String = "",
        shipToAddress2: String = "",
        shipToAddress3: String = "",
        shipToGstNo: String = "",
        shipToContactNo: String = "",
        roundOff: Double = 0.0,
        isGstEnabled: Boolean = true
    ): File {
        // Same page setup as the grid layout: A4 in points, page numbers from 1, and page and
        // canvas reassigned when rows overflow.
        val pdfDocument = PdfDocument()
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 in points (72dpi)
        var page = pdfDocument.startPage(pageInfo)
        var canvas = page.canvas
        val paint = Paint()
        
        val fontNormal = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
        val fontBold = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
        
        // 40-point margins: content spans 40 to 555 on the 595-wide page.
        val startX = 40f
        val endX = 555f
        
        var yPos = 60f
        
        // Company Details (Centered)
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        paint.textSize = 18f
        // Name and address lines are centred across the whole page width, 0 to 595, not between
        // the margins.
        drawCentered(canvas, paint, company.companyName, 0f, 595f, yPos)
        yPos += 15f
        
        paint.typeface = fontNormal
        paint.textSize = 9f
        
        // address2 and address3 are appended to the newline-split main address; lines that are
        // blank after trimming are skipped.
        val addressLines = company.address.split("\n").toMutableList()
        if (company.address2.isNotEmpty()) addressLines.add(company.address2)
        if (company.address3.isNotEmpty()) addressLines.add(company.address3)
        
        addressLines.forEach { line ->
            if (line.trim().isNotEmpty()) {
                drawCentered(canvas, paint, line, 0f, 595f, yPos)
                yPos += 12f
            }
        }
        // GSTIN and e-mail share one centred line; with GST off only the e-mail remains.
        if (isGstEnabled) {
            drawCentered(canvas, paint, "GSTIN: ${company.gstNumber} | Email: ${company.email}", 0f, 595f, yPos)
        } else {
            drawCentered(canvas, paint, "Email: ${company.email}", 0f, 595f, yPos)
        }
        yPos += 15f
        
        // Horizontal Line
        paint.style = Paint.Style.STROKE
        // Draws a 1-point rule under the header; the table below switches back to 0.5.
        paint.strokeWidth = 1f
        canvas.drawLine(startX, yPos, endX, yPos, paint)
        yPos += 30f
        
        // Invoice Details (Single Line)
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        paint.textSize = 14f
        // The title goes on the left; number and date sit at x 400, 5 points above and 10 points
        // below the title baseline.
        canvas.drawText(invoiceTitle.uppercase(), startX, yPos, paint)
        
        paint.typeface = fontNormal
        paint.textSize = 10f
        canvas.drawText("Invoice No: $invoiceNumber", 400f, yPos - 5f, paint)
        canvas.drawText("Date: $date", 400f, yPos + 10f, paint)
        yPos += 40f
        
        // Bill To / Ship To
        paint.typeface = fontBold
        canvas.drawText("Bill To:", startX, yPos, paint)
        // Ship-to details are drawn only for "Bill to Ship to", in a second column at x 300, on
        // the same rows as the bill-to lines.
        if (billingType == "Bill to Ship to") {
            canvas.drawText("Ship To:", 300f, yPos, paint)
        }
        paint.typeface = fontNormal
        yPos += 15f
        
        canvas.drawText(customer.name, startX, yPos, paint)
        if (billingType == "Bill to Ship to") canvas.drawText(shipToName, 300f, yPos, paint)
        yPos += 12f
        
        canvas.drawText(customer.address1, startX, yPos, paint)
        if (billingType == "Bill to Ship to") canvas.drawText(shipToAddress1, 300f, yPos, paint)
        yPos += 12f
        
        if (customer.address2.isNotEmpty()) canvas.drawText(customer.address2, startX, yPos, paint)
        if (billingType == "Bill to Ship to" && shipToAddress2.isNotEmpty()) canvas.drawText(shipToAddress2, 300f, yPos, paint)
        // The row advances even when both second address lines are empty, so the GSTIN and contact
        // rows keep fixed places.
        yPos += 12f
        
        // With GST off the GSTIN row is dropped and the contact rows move up 12 points.
        if (isGstEnabled) {
            canvas.drawText("GSTIN: ${customer.gstin}", startX, yPos, paint)
            if (billingType == "Bill to Ship to") canvas.drawText("GSTIN: $shipToGstNo", 300f, yPos, paint)
            yPos += 12f
        }
        
        canvas.drawText("Contact No: ${customer.contactNo}", startX, yPos, paint)
        if (billingType == "Bill to Ship to") canvas.drawText("Contact No: $shipToContactNo", 300f, yPos, paint)
        yPos += 12f
        
        // Contact person is shown for the customer only; 30 points of space then separate it from
        // the table.
        canvas.drawText("Contact Person: ${customer.contactPerson}", startX, yPos, paint)
        yPos += 30f
        
        // Item Table
        // Header
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 0.5f
        // The header box is 20 points tall, with column headings at x 45, 350, 410 and 490 on a
        // baseline 14 points down.
        canvas.drawRect(startX, yPos, endX, yPos + 20f, paint)
        
        paint.style = Paint.Style.FILL
        paint.typeface = fontBold
        canvas.drawText("Description", 45f, yPos + 14f, paint)
        canvas.drawText("Qty", 350f, yPos + 14f, paint)
        canvas.drawText("Rate", 410f, yPos + 14f, paint)
        canvas.drawText("Amount", 490f, yPos + 14f, paint)
        
        // The first row's baseline is 35 points below the header top, 15 under the box.
        yPos += 35f
        
        var subtotal = 0.0
        
        // Rows
        items.forEach { item ->
            // A row that would leave no room for the totals above the bank details starts a new
            // page; the totals and all below them are drawn on the last page.
            if (yPos > 570f) {
                // Rows are drawn while yPos is at most 570. With the last row at 570, the rule
                // lands at 585, Sub Total at 605, tax at 620, round-off at 635, Grand Total at 655
                // and the amount in words at 697, above the bank block at 720. A new page restarts
                // rows at 60 with no header box.
                pdfDocument.finishPage(page)
                page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, page.info.pageNumber + 1).create())
                canvas = page.canvas
                yPos = 60f
            }
            paint.typeface = fontNormal
            canvas.drawText(item.description, 45f, yPos, paint)
            // Quantity is printed with Kotlin's default Double text, so 2.0 shows as "2.0"; rate
            // and amount use two decimals without grouping.
            canvas.drawText("${item.quantity} ${item.unit}", 350f, yPos, paint)
            canvas.drawText(String.format(Locale.US, "%.2f", item.rate), 410f, yPos, paint)
            
            // Same amount rule as the grid layout: quantity × rate less the discount percent,
            // rounded to two decimals. The discount itself is not printed.
            val roundedAmount = Math.round(item.quantity * item.rate * (1 - item.discount / 100) * 100) / 100.0
            val amountText = String.format(Locale.US, "%.2f", roundedAmount)
            // Amounts end at 550, 5 points inside the right margin.
            canvas.drawText(amountText, 550f - paint.measureText(amountText), yPos, paint)
            
            subtotal += roundedAmount
            yPos += 15f
        }
        
        // Draws the rule under the last row; totals start 20 points below it.
        canvas.drawLine(startX, yPos, endX, yPos, paint)
        yPos += 20f
        
        // Totals
        val gstAmount = if (isGstEnabled) Math.round((subtotal * (gstRate / 100)) * 100) / 100.0 else 0.0
        // Tax is the subtotal at the full gstRate, rounded to two decimals, or 0 with GST off; the
        // total is rounded again after adding it.
        var finalTotal = Math.round((subtotal + gstAmount) * 100) / 100.0
        
        paint.typeface = fontNormal
        canvas.drawText("Sub Total:", 400f, yPos, paint)
        canvas.drawText(String.format(Locale.US, "%.2f", subtotal), 490f, yPos, paint)
        yPos += 15f
        
        if (isGstEnabled) {
            // The label shows taxType and the rate as a Double, so "IGST" at 18 reads "IGST
            // (18.0%):".
            canvas.drawText("$taxType ($gstRate%):", 400f, yPos, paint)
            canvas.drawText(String.format(Locale.US, "%.2f", gstAmount), 490f, yPos, paint)
            yPos += 15f
        }
        
        if (roundOff != 0.0) {
            canvas.drawText("Round Off:", 400f, yPos, paint)
            canvas.drawText(String.format(Locale.US, "%.2f", roundOff), 490f, yPos, paint)
            // Round-off is added after the tax, as given with its sign, and the total is rounded
            // again.
            finalTotal = Math.round((finalTotal + roundOff) * 100) / 100.0
            yPos += 15f
        }
        yPos += 5f
        
        paint.typeface = fontBold
        paint.textSize = 12f
        canvas.drawText("Grand Total:", 400f, yPos, paint)
        // Totals values start at x 490 and are left-aligned, unlike the right-aligned row amounts.
        canvas.drawText("₹ ${String.format(Locale.US, "%.2f", finalTotal)}", 490f, yPos, paint)
        yPos += 30f
        
        paint.textSize = 9f
        paint.typeface = fontNormal
        canvas.drawText("Amount in words:", startX, yPos, paint)
        paint.typeface = fontBold
        // The words are built from the final total, round-off included.
        canvas.drawText("INR ${NumberToWords.convert(finalTotal)}", startX, yPos + 12f, paint)
        yPos += 30f

        if (narration.isNotEmpty()) {
            yPos += 10f
            paint.typeface = fontNormal
            canvas.drawText("Remarks:", startX, yPos, paint)
            yPos += 12f
            // Each narration line is drawn 10 points apart, with no wrapping and no line limit.
            narration.split("\n").forEach { line ->
                canvas.drawText(line, startX, yPos, paint)
                yPos += 10f
            }
        }
        
        // Footer
        paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)
        // The copy label goes top-right at y 40 on the canvas in hand, which after overflow is the
        // last page.
        paint.textSize = 8f
        val copySub = "(${copyType.uppercase()})"
        canvas.drawText(copySub, endX - paint.measureText(copySub), 40f, paint)
        
        // Bank details sit at a fixed 720 to 756 and are drawn only when a bank name is set,
        // showing bank, account number and IFSC.
        yPos = 720f
        if (company.bankName.isNotEmpty()) {
            paint.textSize = 9f
            paint.typeface = fontBold
            canvas.drawText("Bank Details:", startX, yPos, paint)
            paint.typeface = fontNormal
            yPos += 12f
            canvas.drawText("Bank: ${company.bankName}", startX, yPos, paint)
            yPos += 12f
            canvas.drawText("A/c No: ${company.accountNumber}", startX, yPos, paint)
            yPos += 12f
            canvas.drawText("IFSC: ${company.ifscCode}", startX, yPos, paint)
        }
        
        // The signatory text and its line sit at fixed positions 800 and 790. They use the
        // typeface and size left from before: normal 9 pt after the bank block, italic 8 pt
        // without it.
        canvas.drawText("Authorized Signatory", 420f, 800f, paint)
        canvas.drawLine(400f, 790f, 540f, 790f, paint)
        
        // Only the last page is finished here; earlier pages were finished in the row loop.
        pdfDocument.finishPage(page)
        
        // Uses the same file naming as the grid layout; the document is closed whether the save
        // succeeds or throws.
        val safeInvoiceNumber = invoiceNumber.replace("/", "_").replace("\\", "_")
        return try { savePdfToFile(pdfDocument, safeInvoiceNumber) } finally { pdfDocument.close() }
    }
}
