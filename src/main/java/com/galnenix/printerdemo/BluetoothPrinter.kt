/*
 * Prints raw bytes to a Bluetooth Classic printer. send runs on the IO dispatcher, stops any
 * discovery scan and opens a socket through connect. It then writes the payload in fixed-size
 * chunks with pauses, and closes any opened socket in finally. connect tries the Serial Port
 * Profile UUID first and, on an IOException, falls back to RFCOMM channel 1 through reflection.
 * connectOrClose keeps a failed attempt from leaving a socket open, and helloWorldReceipt builds a
 * sample payload for send.
 */
package com.galnenix.printerdemo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.util.Log
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends raw bytes to a Bluetooth Classic SPP printer over an RFCOMM socket.
 */
object BluetoothPrinter {

    private const val TAG = "BluetoothPrinter"
    /**
     * The standard Serial Port Profile service UUID, used for the service-record lookup in
     * connect.
     */
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    // The payload is written in chunks with a pause after each one.
    private const val CHUNK_SIZE = 256
    /**
     * A 600-byte payload goes out as 256, 256 and 88 bytes, with 40 ms after each write, about 120
     * ms in all.
     */
    private const val CHUNK_DELAY_MS = 40L

    suspend fun send(
        adapter: BluetoothAdapter,
        device: BluetoothDevice,
        payload: ByteArray,
        onProgress: (String) -> Unit = {},
    ): Result<Unit> = withContext(Dispatchers.IO) {
        // A running discovery scan is cancelled first, since it competes with the connection
        // attempt.
        if (adapter.isDiscovering) adapter.cancelDiscovery()
        // The socket is declared outside try so finally can close it; it stays null if connect
        // throws, and connectOrClose has already closed that socket.
        var socket: BluetoothSocket? = null
        try {
            onProgress("Abriendo conexión RFCOMM…")
            socket = connect(device, onProgress)

            onProgress("Enviando ${payload.size} bytes…")
            val out = socket.outputStream
            var sent = 0
            // end is capped at payload.size, so the last chunk may be shorter; an empty payload
            // skips the loop and still reports success.
            while (sent < payload.size) {
                val end = minOf(sent + CHUNK_SIZE, payload.size)
                out.write(payload, sent, end - sent)
                out.flush()
                sent = end
                Thread.sleep(CHUNK_DELAY_MS)
            }
            // Keep the socket open a little longer before it is closed.
            Thread.sleep(600)
            onProgress("Listo")
            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(TAG, "send failed", e)
            Result.failure(e)
        } finally {
            // runCatching keeps a failing close from replacing the Result already chosen.
            runCatching { socket?.close() }
        }
    }

    private fun connect(device: BluetoothDevice, onProgress: (String) -> Unit): BluetoothSocket {
        return try {
            device.createRfcommSocketToServiceRecord(SPP_UUID).connectOrClose()
        } catch (e: IOException) {
            Log.w(TAG, "SDP connect failed, falling back to fixed channel", e)
            onProgress("SDP falló, probando canal directo…")
            // Fall back to the hidden createRfcommSocket API on RFCOMM channel 1.
            val method = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
            (method.invoke(device, 1) as BluetoothSocket).connectOrClose()
        }
    }

    /** Connects, or closes the socket and rethrows when connect fails, so it is not left open. */
    private fun BluetoothSocket.connectOrClose(): BluetoothSocket = apply {
        try {
            // connect blocks until the link is up or it throws.
            connect()
        } catch (e: Exception) {
            runCatching { close() }
            throw e
        }
    }

    /** Builds a "Hello World" test receipt. */
    fun helloWorldReceipt(): ByteArray {
        // The timestamp uses the device's default locale and is taken when the receipt is built.
        val date = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(Date())
        return EscPos()
            .init()
            .align(EscPos.Align.CENTER)
            .size(2, 2)
            .bold(true)
            .line("HOLA MUNDO")
            .bold(false)
            .size()
            .line()
            .separator()
            .align(EscPos.Align.CENTER)
            .line("Impresora térmica M56-L")
            .line("Conectada por Bluetooth")
            .separator()
            .align(EscPos.Align.LEFT)
            .line("Proyecto : Acme")
            .line("Fecha    : $date")
            .separator()
            .align(EscPos.Align.CENTER)
            .line("¡Funciona!")
            .feed(4)
            .cut()
            .build()
    }
}
