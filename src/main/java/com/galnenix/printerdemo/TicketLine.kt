package com.galnenix.printerdemo

/**
 * A single line on the ticket: a quantity sold of a product, at a
 * unit, with the tax and discount percentages applied to it.
 */
data class TicketLine(
    val quantity: Double,
    val product: String,
    val unit: String,
    val taxRate: Double = 0.0,
    val discountRate: Double = 0.0,
    val amount: Double,
)
