package com.galnenix.printerdemo

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TicketFormatterTest {

    private val dashes = "-".repeat(32)

    @Test
    fun saleNotePrintsHeaderLinesTotalsWordsPaymentsAndFooter() {
        val bytes = TicketFormatter.saleNote(Ticket.sample())
        assertArrayEquals(byteArrayOf(0x1B, '@'.code.toByte(), 0x1B, 't'.code.toByte(), 0), bytes.copyOf(5))
        assertArrayEquals(byteArrayOf(0x1B, 'd'.code.toByte(), 4, 0x1D, 'V'.code.toByte(), 66, 0),
            bytes.copyOfRange(bytes.size - 7, bytes.size))

        val lines = printedLines(bytes)
        assertEquals(listOf(
            "MATERIALES DEMO", "NOTA DE VENTA", "56724 | 01.09.2026 16:38:48", "Pagado",
            "PUBLICO EN GENERAL", "RFC: XAXX010101000",
            dashes, "CHOFER : PEDRO", "PLACAS : NV04409", "VALE   : ", "Atendio: MARTA",
            dashes, "CANT PRODUCTO           SUBTOTAL", dashes,
            "GRAVA 3/4", "2.00 M3                  $760.00",
            dashes,
            "              Subtotal   $760.00",
            "             Descuento     $0.00",
            "                   IVA     $0.00",
            dashes,
            "2.00             TOTAL   $760.00",
            dashes,
            "Setecientos Sesenta Pesos 00/100", "M.N.", "",
            "Formas de pago:",
            "01-EFECTIVO:             $760.00",
            "100-SALDO PENDIENTE:       $0.00",
            "", "", "_".repeat(30), "Nombre y Firma", "",
        ), lines.subList(0, 34))

        val footer = lines.subList(34, lines.size - 1)
        assertEquals(Ticket.DEFAULT_FOOTER, footer.joinToString(" "))
        assertTrue(footer.all { it.length <= 32 })
    }

    @Test
    fun saleNotePrintsRatesOnlyWhenALineHasThem() {
        val ticket = Ticket.sample().copy(lines = listOf(TicketLine(1.0, "ARENA", "M3", 16.0, 0.0, 100.0)))
        assertTrue("  IVA 16.00%  DES 0.00%" in printedLines(TicketFormatter.saleNote(ticket)))
        assertFalse(printedLines(TicketFormatter.saleNote(Ticket.sample())).any { "IVA " in it && "%" in it })
    }

    @Test
    fun vouchersListQuantitiesAndUnitsWithoutPricesOrFooter() {
        for (kind in TicketFormatter.VoucherKind.values()) {
            val lines = printedLines(TicketFormatter.voucher(Ticket.sample(), kind))
            assertEquals(listOf("MATERIALES DEMO", kind.title), lines.subList(0, 2))
            assertTrue("CANT PRODUCTO             UNIDAD" in lines)
            assertTrue("  2.00                        M3" in lines)
            assertEquals(listOf("_".repeat(30), "Recibi de conformidad", ""), lines.takeLast(3))
            assertFalse(lines.any { "$" in it || it.startsWith("VALE   :") || "Estimado" in it })
        }
    }
}
