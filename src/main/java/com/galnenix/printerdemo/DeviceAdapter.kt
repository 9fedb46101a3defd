/*
 * Shows Bluetooth devices in a RecyclerView list with at most one checked row. Items are diffed by
 * address. Each row shows the name, the address, a printer or Bluetooth icon and a paired badge,
 * and a click hands the item to onClick. setSelected stores the chosen address and redraws only
 * the rows whose checked state can change.
 */
package com.galnenix.printerdemo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galnenix.printerdemo.databinding.ItemDeviceBinding

class DeviceAdapter(private val onClick: (DeviceItem) -> Unit) :
    ListAdapter<DeviceItem, DeviceAdapter.ViewHolder>(Diff) {

    /**
     * Selection is tracked by address rather than position, so it survives list updates; null
     * means nothing is selected.
     */
    private var selectedAddress: String? = null

    fun setSelected(address: String?) {
        val old = selectedAddress
        selectedAddress = address
        // Moving the selection from device A to device B rebinds just rows A and B; passing the
        // same address again rebinds that one row.
        currentList.forEachIndexed { i, item ->
            if (item.address == old || item.address == address) notifyItemChanged(i)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemDeviceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: DeviceItem) {
            binding.deviceName.text = item.name
            binding.deviceAddress.text = item.address
            binding.deviceIcon.setImageResource(
                if (item.isPrinter) R.drawable.ic_printer else R.drawable.ic_bluetooth,
            )
            binding.deviceBadge.text = if (item.bonded) "Emparejado" else "Sin emparejar"
            // The checked state is read only at bind time, so setSelected must trigger a rebind
            // for it to change on screen.
            binding.root.isChecked = item.address == selectedAddress
            // The listener is set again on every bind, so a recycled holder reports its current
            // item.
            binding.root.setOnClickListener { onClick(item) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<DeviceItem>() {
        /**
         * Items with the same address count as the same device, so rows update in place instead of
         * being removed and re-added.
         */
        override fun areItemsTheSame(old: DeviceItem, new: DeviceItem) = old.address == new.address
        override fun areContentsTheSame(old: DeviceItem, new: DeviceItem) = old == new
    }
}
