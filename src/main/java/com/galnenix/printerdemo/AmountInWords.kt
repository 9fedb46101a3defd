/*
 * Turns a non-negative amount into the pesos-and-centavos phrase. format splits the amount into
 * whole pesos and two centavo digits. convert spells the pesos by peeling off millions and
 * thousands recursively until below1000 and below100 read the three lookup arrays. titleCase then
 * capitalises the joined words.
 */
package com.galnenix.printerdemo

import kotlin.math.roundToLong

/**
 * Formats a monetary amount into the pesos-and-centavos words phrase:
 *   1234.50 -> "Mil Doscientos Treinta y Cuatro Pesos 50/100 M.N."
 *   1.00    -> "Uno Peso 00/100 M.N."
 */
object AmountInWords {

    fun format(amount: Double): String {
        // Flooring keeps only whole pesos, so the remainder left for centavos is the fractional
        // part, e.g. 1234.50 gives 1234 and 0.50.
        val pesos = Math.floor(amount).toLong()
        // The rounded value is clamped to two digits: 1.999 rounds to 100 centavos, which becomes
        // 99 rather than carrying into pesos.
        val centavos = ((amount - pesos) * 100).roundToLong().coerceIn(0, 99)

        // convert is never called with 0, because zero pesos is handled here.
        val pesoWord = if (pesos == 0L) "cero" else convert(pesos)
        val pesoUnit = if (pesos == 1L) "Peso" else "Pesos"
        val centavosPart = centavos.toString().padStart(2, '0')

        return "${titleCase(pesoWord)} $pesoUnit $centavosPart/100 M.N."
    }

    private fun convert(value: Long): String = when {
        value >= 1_000_000 -> {
            val millions = value / 1_000_000
            val rest = value % 1_000_000
            // Exactly one million reads "un millon"; larger counts recurse, e.g. 3 gives "tres
            // millones".
            val head = if (millions == 1L) "un millon" else "${convert(millions)} millones"
            // A zero remainder is skipped so no empty word is appended.
            if (rest == 0L) head else "$head ${convert(rest)}"
        }
        value >= 1_000 -> {
            val thousands = value / 1_000
            val rest = value % 1_000
            // The thousands count is shortened before "mil", e.g. 21000 gives "veintiun mil" and
            // 101000 gives "ciento un mil".
            val head = if (thousands == 1L) "mil" else "${apocopate(convert(thousands))} mil"
            if (rest == 0L) head else "$head ${convert(rest)}"
        }
        else -> below1000(value.toInt())
    }

    private fun below1000(value: Int): String {
        // Exactly 100 is "cien"; values from 101 to 199 use "ciento" from HUNDREDS.
        if (value == 100) return "cien"
        val hundreds = HUNDREDS[value / 100]
        val rest = below100(value % 100)
        // Empty parts are dropped, so 200 gives "doscientos" with no trailing space, and 234 gives
        // "doscientos treinta y cuatro".
        return listOf(hundreds, rest).filter { it.isNotEmpty() }.joinToString(" ")
    }

    private fun below100(value: Int): String = when {
        value == 0 -> ""
        value < 16 -> SMALL[value]
        // Values from 16 to 19 join "dieci" with the unit, e.g. 17 gives "diecisiete".
        value < 20 -> "dieci${SMALL[value - 10]}"
        value == 20 -> "veinte"
        // Values from 21 to 29 join "veinti" with the unit, e.g. 22 gives "veintidos".
        value < 30 -> "veinti${SMALL[value - 20]}"
        value % 10 == 0 -> TENS[value / 10]
        else -> "${TENS[value / 10]} y ${SMALL[value % 10]}"
    }

    /** Shortens a trailing "uno" to "un" before "mil", e.g. "ciento uno" -> "ciento un". */
    private fun apocopate(text: String): String = when {
        text == "uno" -> "un"
        // dropLast(3) removes "uno" and keeps the space, so "ciento uno" becomes "ciento un".
        text.endsWith(" uno") -> "${text.dropLast(3)}un"
        text.endsWith("veintiuno") -> "${text.dropLast(3)}un"
        else -> text
    }

    /**
     * Each word is capitalised except the connector "y", e.g. "treinta y cuatro" gives "Treinta y
     * Cuatro".
     */
    private fun titleCase(text: String): String =
        text.split(" ").joinToString(" ") { word ->
            if (word == "y") word
            else word.replaceFirstChar { it.uppercase() }
        }

    private val SMALL = arrayOf(
        "", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho",
        "nueve", "diez", "once", "doce", "trece", "catorce", "quince",
    )
    /**
     * Entries 0 and 1 are empty because below100 handles values under 20 before it reads this
     * array.
     */
    private val TENS = arrayOf(
        "", "", "veinte", "treinta", "cuarenta", "cincuenta", "sesenta",
        "setenta", "ochenta", "noventa",
    )
    /**
     * Indexed by the hundreds digit; entry 0 is empty so values under 100 get no hundreds word.
     */
    private val HUNDREDS = arrayOf(
        "", "ciento", "doscientos", "trescientos", "cuatrocientos", "quinientos",
        "seiscientos", "setecientos", "ochocientos", "novecientos",
    )
}
