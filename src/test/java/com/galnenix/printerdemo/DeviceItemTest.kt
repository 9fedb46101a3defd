package com.galnenix.printerdemo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class DeviceItemTest {

    private fun device(address: String, name: String?, major: Int? = null): BluetoothDevice {
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
        shadowOf(device).setName(name)
        if (major != null) {
            shadowOf(device).setBluetoothClass(
                ReflectionHelpers.callConstructor(BluetoothClass::class.java, ClassParameter.from(Int::class.java, major)),
            )
        }
        return device
    }

    @Test
    fun imagingClassOrANameHintMarksAPrinter() {
        assertTrue(DeviceItem.from(device("00:11:22:33:44:01", "Caja", BluetoothClass.Device.Major.IMAGING)).isPrinter)
        assertTrue(DeviceItem.from(device("00:11:22:33:44:02", "MTP-II")).isPrinter)
        assertFalse(DeviceItem.from(device("00:11:22:33:44:03", "Audifonos", BluetoothClass.Device.Major.AUDIO_VIDEO)).isPrinter)
    }

    @Test
    fun deviceWithoutNameGetsAPlaceholderAndBondState() {
        val device = device("00:11:22:33:44:04", null)
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED)
        val item = DeviceItem.from(device)
        assertEquals("Dispositivo sin nombre", item.name)
        assertEquals("00:11:22:33:44:04", item.address)
        assertTrue(item.bonded)
        assertFalse(item.isPrinter)
    }
}
