package com.galnenix.printerdemo

/**
 * Un pago con su etiqueta e importe.
 */
data class Payment(
    val label: String,
    val amount: Double,
)
