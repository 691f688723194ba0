// Stand-in for the host's PDF backend under Robolectric: a shadow of android.graphics.pdf.PdfDocument
// that writes what is drawn on each page's Canvas into a real PDF with Apache PDFBox.
package com.midarix.tallyformatinvoicegenerator.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.pdf.PdfDocument
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDType0Font
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.awt.image.BufferedImage
import java.io.File
import java.io.OutputStream

/**
 * Renders each page into a PDFBox document: startPage adds a page of PageInfo's size and returns a
 * Page around a PdfBoxCanvas, finishPage closes that canvas's stream, and writeTo saves all pages.
 */
@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private lateinit var document: PDDocument
    private var canvas: PdfBoxCanvas? = null

    @Implementation
    fun __constructor__() {
        document = PDDocument()
    }

    @Implementation
    fun startPage(pageInfo: PdfDocument.PageInfo): PdfDocument.Page {
        val page = PDPage(PDRectangle(pageInfo.pageWidth.toFloat(), pageInfo.pageHeight.toFloat()))
        document.addPage(page)
        canvas = PdfBoxCanvas(document, PDPageContentStream(document, page), pageInfo.pageHeight.toFloat())
        return ReflectionHelpers.callConstructor(PdfDocument.Page::class.java,
            ClassParameter.from(Canvas::class.java, canvas), ClassParameter.from(PdfDocument.PageInfo::class.java, pageInfo))
    }

    /**
     * The page argument is ignored and unchecked, unlike Android, which throws
     * IllegalStateException for a page not in progress.
     */
    @Implementation
    fun finishPage(page: PdfDocument.Page) {
        canvas!!.stream.close()
        canvas = null
    }

    @Implementation
    fun writeTo(out: OutputStream) = document.save(out)

    @Implementation
    fun close() = document.close()
}

// Each call is written to the page's content stream when it is made, with the Paint as it is then.
class PdfBoxCanvas(private val document: PDDocument, val stream: PDPageContentStream, private val pageHeight: Float) : Canvas() {
    private val fonts = HashMap<String, PDType0Font>()

    private fun font(typeface: Typeface?): PDType0Font {
        val style = typeface?.style ?: Typeface.NORMAL
        val name = when {
            style and Typeface.BOLD != 0 -> "DejaVuSans-Bold.ttf"
            style and Typeface.ITALIC != 0 -> "DejaVuSans-Oblique.ttf"
            else -> "DejaVuSans.ttf"
        }
        return fonts.getOrPut(name) { PDType0Font.load(document, File("/usr/share/fonts/truetype/dejavu/$name")) }
    }

    // The host measured the text with its own font; the DejaVu glyphs are scaled to that width, so
    // text placed by measureText (right-aligned, centred) ends where the code expects.
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        val font = font(paint.typeface)
        val width = font.getStringWidth(text) / 1000 * paint.textSize
        stream.beginText()
        stream.setFont(font, paint.textSize)
        stream.setHorizontalScaling(if (width > 0) 100 * paint.measureText(text) / width else 100f)
        stream.newLineAtOffset(x, pageHeight - y)
        stream.showText(text)
        stream.endText()
    }

    override fun drawLine(startX: Float, startY: Float, stopX: Float, stopY: Float, paint: Paint) {
        stream.setLineWidth(paint.strokeWidth)
        stream.moveTo(startX, pageHeight - startY)
        stream.lineTo(stopX, pageHeight - stopY)
        stream.stroke()
    }

    /**
     * Paint color is never set, so shapes come out in the PDF default black, unlike Android's
     * Canvas, which uses the paint's color.
     */
    override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
        stream.setLineWidth(paint.strokeWidth)
        stream.addRect(left, pageHeight - bottom, right - left, bottom - top)
        when (paint.style) {
            Paint.Style.STROKE -> stream.stroke()
            Paint.Style.FILL_AND_STROKE -> stream.fillAndStroke()
            else -> stream.fill()
        }
    }

    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var image = BufferedImage(bitmap.width, bitmap.height, BufferedImage.TYPE_INT_ARGB)
        image.setRGB(0, 0, bitmap.width, bitmap.height, pixels, 0, bitmap.width)
        if (src != null) image = image.getSubimage(src.left, src.top, src.width(), src.height())
        stream.drawImage(LosslessFactory.createFromImage(document, image), dst.left, pageHeight - dst.bottom, dst.width(), dst.height())
    }
}
