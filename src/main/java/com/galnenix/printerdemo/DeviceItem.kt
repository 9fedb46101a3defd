package com.galnenix.printerdemo

import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

/**
 * Representa un dispositivo Bluetooth detectado, con los datos que se muestran
 * y una estimación de si es una impresora.
 */
data class DeviceItem(
    val device: BluetoothDevice,
    val name: String,
    val address: String,
    val bonded: Boolean,
    val isPrinter: Boolean,
) {
    companion object {
        @SuppressLint("MissingPermission")
        fun from(device: BluetoothDevice): DeviceItem {
            val name = device.name ?: "Dispositivo sin nombre"
            return DeviceItem(
                device = device,
                name = name,
                address = device.address,
                bonded = device.bondState == BluetoothDevice.BOND_BONDED,
                isPrinter = looksLikePrinter(device),
            )
        }

        /** Clase mayor "imaging" o un nombre con pistas típicas de impresora. */
        @SuppressLint("MissingPermission")
        private fun looksLikePrinter(device: BluetoothDevice): Boolean {
            // A null bluetoothClass makes this comparison false rather than throwing.
            val majorIsImaging = device.bluetoothClass?.majorDeviceClass ==
                BluetoothClass.Device.Major.IMAGING
            // Hints match as plain substrings of the lowercased name, so any name containing "pos"
            // counts; a null name gives false.
            val nameHints = device.name?.lowercase()?.let { n ->
                listOf("print", "pos", "thermal", "mtp", "rpp", "bt-", "m56")
                    .any { it in n }
            } ?: false
            // Either signal alone is enough to mark the device as a printer.
            return majorIsImaging || nameHints
        }
    }
}
