package com.galnenix.printerdemo

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.galnenix.printerdemo.databinding.ItemDeviceBinding
import com.google.android.material.card.MaterialCardView
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBluetoothSocket
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = BluetoothAdapter.getDefaultAdapter()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)
    private val activity get() = controller.get()
    private val printer = device("00:11:22:33:44:55", "MTP-II", BluetoothDevice.BOND_BONDED)

    @Before
    fun bluetoothOn() {
        shadowOf(adapter).setEnabled(true)
    }

    private fun device(address: String, name: String, bond: Int): BluetoothDevice {
        val device = adapter.getRemoteDevice(address)
        shadowOf(device).setName(name)
        shadowOf(device).setBondState(bond)
        return device
    }

    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }

    private fun view(id: Int): View = activity.findViewById<View>(id)!!

    private fun text(id: Int) = (view(id) as TextView).text.toString()

    private fun dotColor() = view(R.id.statusDot).backgroundTintList!!.defaultColor

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    private fun found(device: BluetoothDevice) {
        app.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device))
        idle()
    }

    private fun row(position: Int): ItemDeviceBinding {
        val list = view(R.id.deviceList) as RecyclerView
        waitUntil { list.adapter!!.itemCount > position }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        return ItemDeviceBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Starts with the printer bonded, scans and taps its row. */
    private fun startAndSelect() {
        grant()
        shadowOf(adapter).setBondedDevices(setOf(printer))
        controller.setup()
        view(R.id.scanButton).performClick()
        app.sendBroadcast(Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED))
        row(0).root.performClick()
        idle()
    }

    /** The printer's RFCOMM socket: the shadow hands the app the same one. */
    private fun socket() = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))

    /** Clicks [button] and returns the bytes the printer receives, once the job has ended. */
    private fun printed(button: Int, size: Int, choose: Int? = null): ByteArray {
        val socket = socket()
        val reader = Executors.newSingleThreadExecutor().submit<ByteArray> { shadowOf(socket).outputStreamSink.readNBytes(size) }
        view(button).performClick()
        if (choose != null) (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, choose, choose.toLong())
        idle()
        assertEquals(View.VISIBLE, view(R.id.printProgress).visibility)
        assertFalse(view(R.id.printButton).isEnabled)
        assertEquals(color(R.color.status_working), dotColor())
        waitUntil { view(R.id.printProgress).visibility == View.GONE }
        assertTrue(view(R.id.printButton).isEnabled)
        return reader.get(5, TimeUnit.SECONDS)
    }

    @Test
    fun startShowsTitleInitialStatusAndEmptyList() {
        controller.setup()
        assertEquals(app.getString(R.string.app_name), activity.supportActionBar!!.title)
        assertEquals(app.getString(R.string.subtitle), activity.supportActionBar!!.subtitle)
        assertEquals(app.getString(R.string.status_initial), text(R.id.statusText))
        assertEquals(color(R.color.status_idle), dotColor())
        assertEquals(View.VISIBLE, view(R.id.emptyState).visibility)
        assertFalse(view(R.id.printButton).isEnabled || view(R.id.noteButton).isEnabled || view(R.id.voucherButton).isEnabled)
    }

    @Test
    fun scanAsksForPermissionsThenListsBondedAndFoundDevices() {
        shadowOf(adapter).setBondedDevices(setOf(printer))
        controller.setup()
        view(R.id.scanButton).performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT), asked.requestedPermissions.toList())

        grant()
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_GRANTED })
        found(device("00:11:22:33:44:66", "Telefono", BluetoothDevice.BOND_NONE))
        found(printer)
        assertEquals(app.getString(R.string.scanning), text(R.id.scanButton))
        assertEquals(View.VISIBLE, view(R.id.scanProgress).visibility)

        val first = row(0)
        val second = row(1)
        assertEquals(2, (view(R.id.deviceList) as RecyclerView).adapter!!.itemCount)
        assertEquals(listOf("MTP-II", "Emparejado"), listOf(first.deviceName.text, first.deviceBadge.text).map { it.toString() })
        assertEquals(listOf("Telefono", "Sin emparejar"), listOf(second.deviceName.text, second.deviceBadge.text).map { it.toString() })
        assertEquals(R.drawable.ic_printer, shadowOf(first.deviceIcon.drawable).createdFromResId)
        assertEquals(R.drawable.ic_bluetooth, shadowOf(second.deviceIcon.drawable).createdFromResId)
        assertEquals(View.GONE, view(R.id.emptyState).visibility)

        controller.destroy()
        assertFalse(adapter.isDiscovering)
    }

    @Test
    fun scanWithBluetoothOffSaysSo() {
        grant()
        shadowOf(adapter).setEnabled(false)
        controller.setup()
        view(R.id.scanButton).performClick()
        assertEquals("Bluetooth está apagado", text(R.id.statusText))
        assertEquals(color(R.color.status_error), dotColor())
        assertTrue(text(R.id.logText).contains("Bluetooth está apagado"))
    }

    @Test
    fun tappingARowSelectsThePrinter() {
        startAndSelect()
        assertEquals(app.getString(R.string.scan), text(R.id.scanButton))
        assertTrue((row(0).root as MaterialCardView).isChecked)
        assertEquals(View.VISIBLE, view(R.id.selectedCard).visibility)
        assertEquals("MTP-II", text(R.id.selectedName))
        assertEquals("00:11:22:33:44:55", text(R.id.selectedAddress))
        assertTrue(view(R.id.printButton).isEnabled && view(R.id.noteButton).isEnabled && view(R.id.voucherButton).isEnabled)
        assertEquals(color(R.color.status_ready), dotColor())
    }

    @Test
    fun printButtonSendsTheTestReceipt() {
        startAndSelect()
        val expected = BluetoothPrinter.helloWorldReceipt()
        val sent = printed(R.id.printButton, expected.size)
        val withoutDate = { bytes: ByteArray -> printedLines(bytes).filterNot { it.startsWith("Fecha") } }
        assertEquals(withoutDate(expected), withoutDate(sent))
        assertEquals("Impreso en MTP-II", text(R.id.statusText))
        assertEquals(color(R.color.status_ready), dotColor())
        assertTrue(text(R.id.logText).contains("Enviando ${expected.size} bytes…\nListo\n"))
    }

    @Test
    fun noteButtonSendsTheSaleNote() {
        startAndSelect()
        val expected = TicketFormatter.saleNote(Ticket.sample())
        assertArrayEquals(expected, printed(R.id.noteButton, expected.size))
    }

    @Test
    fun voucherButtonSendsTheChosenVoucher() {
        startAndSelect()
        val expected = TicketFormatter.voucher(Ticket.sample(), TicketFormatter.VoucherKind.EXIT)
        assertArrayEquals(expected, printed(R.id.voucherButton, expected.size, choose = 1))
    }

    @Test
    fun failedConnectAndFallbackEndInError() {
        startAndSelect()
        socket().close()
        shadowOf(adapter).setEnabled(false)
        view(R.id.printButton).performClick()
        waitUntil { view(R.id.printProgress).visibility == View.GONE }
        assertTrue(text(R.id.statusText).startsWith("Error al imprimir: "))
        assertEquals(color(R.color.status_error), dotColor())
    }

    /** A printer that is off: every RFCOMM connect fails. Keeps the sockets that get closed. */
    @Implements(BluetoothSocket::class)
    class RefusingSocket : ShadowBluetoothSocket() {
        @Implementation
        override fun connect(): Unit = throw IOException("apagada")

        @Implementation
        override fun close() {
            closed += this
            super.close()
        }

        companion object {
            val closed = mutableSetOf<RefusingSocket>()
        }
    }

    @Test
    @Config(shadows = [RefusingSocket::class])
    fun failedConnectClosesBothSockets() {
        startAndSelect()
        view(R.id.printButton).performClick()
        waitUntil { view(R.id.printProgress).visibility == View.GONE }
        assertEquals("Error al imprimir: apagada", text(R.id.statusText))
        assertEquals(2, RefusingSocket.closed.size)
    }

    @Test
    fun settingsButtonOpensBluetoothSettings() {
        controller.setup()
        view(R.id.systemSettingsButton).performClick()
        assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
