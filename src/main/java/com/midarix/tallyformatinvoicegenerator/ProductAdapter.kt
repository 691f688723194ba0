/*
 * Shows product rows in a RecyclerView: each row is bound from the current list, and a tap hands
 * that row's product to onClick; the list is swapped whole through updateData.
 */
package com.midarix.tallyformatinvoicegenerator

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.midarix.tallyformatinvoicegenerator.databinding.ItemProductBinding

class ProductAdapter(
    private var products: List<ProductEntity>,
    private val onClick: (ProductEntity) -> Unit
) : RecyclerView.Adapter<ProductAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemProductBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        val context = holder.itemView.context
        holder.binding.tvProductName.text = product.description
        holder.binding.tvProductHSN.text = context.getString(R.string.hsn_format, product.hsnCode)
        holder.binding.tvProductRate.text = context.getString(R.string.rate_format, product.defaultRate)
        holder.binding.tvProductUnitGst.text = "Unit: ${product.unit} | GST: ${product.gstRate}%"
        // The listener captures the product bound now, so a recycled view reports the product of
        // its latest bind.
        holder.itemView.setOnClickListener { onClick(product) }
    }

    override fun getItemCount() = products.size

    /**
     * Replaces the list reference without copying and redraws every row, since
     * notifyDataSetChanged reports no finer change.
     */
    fun updateData(newList: List<ProductEntity>) {
        products = newList
        notifyDataSetChanged()
    }
}
