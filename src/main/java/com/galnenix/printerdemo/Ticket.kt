package com.galnenix.printerdemo

import java.util.Locale

/**
 * The purchase-ticket domain model: header fields (business / folio / date /
 * status / customer / RFC), the driver block (chofer, plates, vale, attendant),
 * the line items, discount and tax, the payments breakdown and the footer note.
 */
data class Ticket(
    val business: String,
    val folio: String,
    val issuedAt: String,
    val status: String,
    val customer: String,
    val taxId: String,
    val driver: String,
    val plates: String,
    val voucher: String,
    val attendedBy: String,
    val lines: List<TicketLine>,
    val discount: Double = 0.0,
    val tax: Double = 0.0,
    val payments: List<Payment> = emptyList(),
    val footerNote: String = DEFAULT_FOOTER,
) {
    /** Sum of every line-item amount before discounts/taxes. */
    val subtotal: Double get() = lines.sumOf { it.amount }

    /** Subtotal minus the global discount, plus tax. */
    val total: Double get() = subtotal - discount + tax

    /** Sum of every line-item quantity in the ticket. */
    val totalQuantity: Double get() = lines.sumOf { it.quantity }

    /**
     * sample() is self-consistent: one 760.00 line gives subtotal and total of 760.00 and
     * totalQuantity of 2.00, and its payments (760.00 + 0.00) add up to that total.
     */
    companion object {
        /**
         * Every ticket gets this unless footerNote is passed. Only the sale note prints
         * footerNote; vouchers never do.
         */
        const val DEFAULT_FOOTER = "Estimado cliente, favor de verificar que los materiales de este ticket cumplan con lo solicitado, ya que una vez saliendo el material de nuestras instalaciones no se aceptan devoluciones. Gracias."

        /** A sample ticket with a single line item, no discount. */
        fun sample(): Ticket = Ticket(
            business = "MATERIALES DEMO",
            folio = "56724",
            issuedAt = "01.09.2026 16:38:48",
            status = "Pagado",
            customer = "PUBLICO EN GENERAL",
            taxId = "XAXX010101000",
            driver = "PEDRO",
            plates = "NV04409",
            voucher = "",
            attendedBy = "MARTA",
            lines = listOf(
                TicketLine(2.00, "GRAVA 3/4", "M3", 0.00, 0.00, 760.00),
            ),
            discount = 0.00,
            tax = 0.00,
            payments = listOf(
                Payment("01-EFECTIVO", 760.00),
                Payment("100-SALDO PENDIENTE", 0.00),
            ),
        )
    }
}

/** Money prints with a dollar sign, thousands separators and two decimals. */
fun Double.asMoney(): String = "$" + "%,.2f".format(Locale.US, this)

/** Quantities and percentages print with exactly two decimals. */
fun Double.asQuantity(): String = "%.2f".format(Locale.US, this)
