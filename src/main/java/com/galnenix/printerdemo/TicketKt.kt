@file:JvmName("TicketKt")

package com.galnenix.printerdemo

import java.util.Locale

/** Money prints with a dollar sign, thousands separators and two decimals. */
fun Double.asMoney(): String = "$" + "%,.2f".format(Locale.US, this)

/** Quantities and percentages print with exactly two decimals. */
fun Double.asQuantity(): String = "%.2f".format(Locale.US, this)
