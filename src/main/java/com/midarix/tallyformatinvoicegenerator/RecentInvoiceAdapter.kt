/*
 * Shows saved invoices in a RecyclerView: each row shows the number, customer, date and amount. A
 * tap hands the invoice to onItemClick and a long press hands it to onDeleteClick, while
 * updateData swaps the list and redraws all rows.
 */
package com.midarix.tallyformatinvoicegenerator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midarix.tallyformatinvoicegenerator.databinding.ItemRecentInvoiceBinding

class RecentInvoiceAdapter(
    private var invoices: List<RecentInvoiceEntity>,
    private val onItemClick: (RecentInvoiceEntity) -> Unit,
    private val onDeleteClick: (RecentInvoiceEntity) -> Unit
) : RecyclerView.Adapter<RecentInvoiceAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemRecentInvoiceBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemRecentInvoiceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val invoice = invoices[position]
        holder.binding.tvInvoiceNumber.text = invoice.invoiceNumber
        holder.binding.tvCustomerName.text = invoice.customerName
        holder.binding.tvDate.text = invoice.date
        // amount is a stored string, printed as it is after the rupee sign with no number
        // formatting.
        holder.binding.tvAmount.text = "₹${invoice.amount}"
        holder.itemView.setOnClickListener { onItemClick(invoice) }
        // The row has no delete button; a long press asks to delete.
        holder.itemView.setOnLongClickListener {
            onDeleteClick(invoice)
            // Returning true consumes the long press, so no tap is delivered after it.
            true
        }
    }

    override fun getItemCount() = invoices.size

    fun updateData(newList: List<RecentInvoiceEntity>) {
        invoices = newList
        notifyDataSetChanged()
    }
}
