/*
 * Shows customers in a RecyclerView, one row each with name, GSTIN and address, and passes the
 * tapped customer to onClick. updateData replaces the whole list and redraws every row.
 */
package com.midarix.tallyformatinvoicegenerator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midarix.tallyformatinvoicegenerator.databinding.ItemCustomerBinding

class CustomerAdapter(
    private var customers: List<CustomerEntity>,
    private val onClick: (CustomerEntity) -> Unit
) : RecyclerView.Adapter<CustomerAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemCustomerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemCustomerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val customer = customers[position]
        holder.binding.tvCustomerName.text = customer.name
        holder.binding.tvCustomerGstin.text = holder.itemView.context.getString(R.string.gstin_format, customer.gstin)
        holder.binding.tvCustomerAddress.text =
            if (customer.address2.isNotEmpty()) "${customer.address1}\n${customer.address2}" else customer.address1
        // The listener is set on every bind, because a recycled holder would otherwise keep
        // reporting the customer it showed before.
        holder.itemView.setOnClickListener { onClick(customer) }
    }

    override fun getItemCount() = customers.size

    fun updateData(newList: List<CustomerEntity>) {
        customers = newList
        notifyDataSetChanged()
    }
}
