package com.galnenix.printerdemo

/**
 * Turns a [Ticket] domain object into one of the three thermal-paper
 * layouts. Each layout is returned as a ready-to-send ESC/POS
 * byte array (see [EscPos]) so it can be written straight to a printer.
 */
object TicketFormatter {

    /** Right column is this many chars wide; label gets the rest. */
    private const val AMOUNT_COLUMN = 10

    /** Sale note — header, line items, taxes, grand total and amount in words. */
    fun saleNote(ticket: Ticket, width: Int = EscPos.WIDTH_58MM): ByteArray {
        val doc = EscPos(width).init()
        doc.header(ticket, title = "NOTA DE VENTA")
        doc.parties(ticket, includeVoucher = true)

        doc.separator()
        doc.row("CANT PRODUCTO", "SUBTOTAL")
        doc.separator()
        ticket.lines.forEach { line ->
            doc.wrap(line.product)
            doc.row("${line.quantity.asQuantity()} ${line.unit}", line.amount.asMoney())
            // The rates row appears only when either rate is nonzero. For example, 16.0 and 0.0
            // print "  IVA 16.00%  DES 0.00%".
            if (line.taxRate != 0.0 || line.discountRate != 0.0) {
                doc.line("  IVA ${line.taxRate.asQuantity()}%  DES ${line.discountRate.asQuantity()}%")
            }
        }

        doc.separator()
        // Discount and tax are absolute amounts, not rates, so Subtotal - Descuento + IVA equals
        // the TOTAL row.
        doc.totalRow("Subtotal", ticket.subtotal.asMoney())
        doc.totalRow("Descuento", ticket.discount.asMoney())
        doc.totalRow("IVA", ticket.tax.asMoney())
        doc.separator()
        doc.bold(true)
        doc.grandTotal(ticket.totalQuantity.asQuantity(), ticket.total.asMoney())
        doc.bold(false)

        doc.separator()
        // Uses the same ticket.total as the TOTAL row, so the figures and the words agree.
        doc.wrap(AmountInWords.format(ticket.total))
        doc.line()

        if (ticket.payments.isNotEmpty()) {
            doc.bold(true); doc.line("Formas de pago:"); doc.bold(false)
            ticket.payments.forEach { doc.row("${it.label}:", it.amount.asMoney()) }
        }

        // Signature block, then the legal note.
        doc.line(); doc.line(); doc.align(EscPos.Align.CENTER)
        // The signature rule is width - 2 characters wide, which is 30 at the default width.
        doc.line("_".repeat(width - 2)); doc.line("Nombre y Firma")
        doc.line(); doc.align(EscPos.Align.LEFT)
        doc.wrap(ticket.footerNote)

        return doc.feed(4).cut().build()
    }

    /** "Vale de carga" or "Vale de salida" — header, driver block and a simple
     *  cant / producto / unidad table (no prices), followed by a signature block. */
    fun voucher(ticket: Ticket, kind: VoucherKind, width: Int = EscPos.WIDTH_58MM): ByteArray {
        val doc = EscPos(width).init()
        doc.header(ticket, title = kind.title)
        // Vouchers leave out the VALE line.
        doc.parties(ticket, includeVoucher = false)

        doc.separator()
        doc.row("CANT PRODUCTO", "UNIDAD")
        doc.separator()
        ticket.lines.forEach { line ->
            doc.wrap(line.product)
            doc.row("  ${line.quantity.asQuantity()}", line.unit)
        }
        doc.separator()
        doc.line(); doc.line(); doc.align(EscPos.Align.CENTER)
        doc.line("_".repeat(width - 2)); doc.line("Recibi de conformidad")
        return doc.feed(4).cut().build()
    }

    enum class VoucherKind(val title: String) {
        LOADING("VALE DE CARGA"),
        EXIT("VALE DE SALIDA"),
    }

    // ─── shared blocks ─────────────────────────────────────────────────────

    private fun EscPos.header(ticket: Ticket, title: String) {
        align(EscPos.Align.CENTER)
        bold(true); size(1, 2); line(ticket.business)
        size(2, 2); line(title)
        size()
        bold(false)
        line("${ticket.folio} | ${ticket.issuedAt}")
        bold(true); line(ticket.status); line(ticket.customer); bold(false)
        line("RFC: ${ticket.taxId}")
        // The header always ends left-aligned and not bold, so the blocks after it start from that
        // state.
        align(EscPos.Align.LEFT)
    }

    private fun EscPos.parties(ticket: Ticket, includeVoucher: Boolean) {
        separator()
        line("CHOFER : ${ticket.driver}")
        line("PLACAS : ${ticket.plates}")
        if (includeVoucher) line("VALE   : ${ticket.voucher}")
        line("Atendio: ${ticket.attendedBy}")
    }

    /**
     * At width 32, the label is right-aligned in 22 chars and the amount in the last 10, so the
     * amounts line up under the grand total.
     */
    private fun EscPos.totalRow(label: String, amount: String) =
        line("${label.padStart(width - AMOUNT_COLUMN)}${amount.padStart(AMOUNT_COLUMN)}")

    private fun EscPos.grandTotal(quantity: String, amount: String) {
        // At width 32 with quantity "2.00", TOTAL is padded to 32 - 4 - 10 = 18 chars and the
        // amount to 10, filling exactly 32. padStart never truncates, so longer strings overrun
        // the width.
        val totalLabel = "TOTAL".padStart(width - quantity.length - AMOUNT_COLUMN)
        line("$quantity$totalLabel${amount.padStart(AMOUNT_COLUMN)}")
    }
}
