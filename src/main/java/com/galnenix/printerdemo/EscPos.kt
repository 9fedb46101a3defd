package com.galnenix.printerdemo

import java.io.ByteArrayOutputStream

/**
 * Constructor de comandos ESC/POS para impresoras térmicas.
 *
 * Concentra los bytes de control ESC/POS en un solo lugar y expone métodos
 * encadenables como `.bold(true)`, `.line("...")`, etc.
 *
 * Codificación de texto:
 * - Las ESC/POS clásicas usan la página de códigos CP437 / CP850, no UTF-8.
 * - [encode] convierte los caracteres latinos comunes a CP437 byte por byte,
 *   degrada otros acentos a su letra base y reemplaza con '?' los que no
 *   conoce (emoji, etc.).
 *
 * En papel de 80 mm caben ~48 caracteres por línea; en 58 mm, ~32.
 */
class EscPos(val width: Int = WIDTH_58MM) {

    private val out = ByteArrayOutputStream()

    fun init(): EscPos = apply {
        // Reset goes first because it clears earlier modes; the table select then matches the byte
        // values encode produces.
        write(ESC, '@'.code)      // inicializar impresora
        write(ESC, 't'.code, 0)   // tabla de caracteres CP437
    }

    fun align(alignment: Align): EscPos = apply {
        write(ESC, 'a'.code, alignment.value)
    }

    /** size(2,2) = ancho 2x y alto 2x. Vuelve a size(1,1) para resetear. */
    fun size(width: Int = 1, height: Int = 1): EscPos = apply {
        // GS ! packs width into the high nibble and height into the low one: size(2, 3) gives (1
        // shl 4) or 2 = 0x12. Values outside 1..8 are clamped.
        val w = (width.coerceIn(1, 8) - 1) shl 4
        val h = height.coerceIn(1, 8) - 1
        write(GS, '!'.code, w or h)
    }

    fun bold(enabled: Boolean): EscPos = apply { write(ESC, 'E'.code, if (enabled) 1 else 0) }

    fun underline(enabled: Boolean): EscPos = apply { write(ESC, '-'.code, if (enabled) 1 else 0) }

    fun text(value: String): EscPos = apply { out.write(encode(value)) }

    /** Texto + salto de línea. */
    fun line(value: String = ""): EscPos = apply {
        text(value)
        out.write(LF)
    }

    /** Línea divisoria de ancho completo. */
    fun separator(c: Char = '-'): EscPos = apply {
        // width counts columns at size(1, 1) and is not adjusted by size().
        line(c.toString().repeat(width))
    }

    /**
     * Escribe [left] a la izquierda y [right] a la derecha en la misma línea,
     * separados por espacios. Si no caben en el ancho, los pone en líneas
     * apiladas con [right] alineado a la derecha.
     */
    fun row(left: String, right: String): EscPos = apply {
        // With width 32, a left of 20 chars and a right of 10 leave a gap of 2; a gap below 1
        // would glue the texts, so they are stacked instead.
        val gap = width - left.length - right.length
        if (gap >= 1) {
            line(left + " ".repeat(gap) + right)
        } else {
            line(left)
            line(right.padStart(width))
        }
    }

    /** Imprime [value] alineado a la derecha al borde del ancho. */
    fun rightLine(value: String): EscPos = apply {
        line(value.padStart(width, ' '))
    }

    /**
     * Word-wrap naive: agrupa las palabras de [value] en líneas de hasta
     * [width] caracteres; una palabra más larga ocupa su propia línea.
     */
    fun wrap(value: String): EscPos = apply {
        // Filtering empty pieces collapses repeated spaces; a word longer than width is not split
        // and overflows its line.
        val words = value.split(" ").filter { it.isNotEmpty() }
        var current = StringBuilder()
        for (word in words) {
            when {
                current.isEmpty() -> current.append(word)
                current.length + 1 + word.length <= width ->
                    current.append(' ').append(word)
                else -> {
                    line(current.toString())
                    current = StringBuilder(word)
                }
            }
        }
        if (current.isNotEmpty()) line(current.toString())
    }

    /** Avanza [lines] líneas. */
    fun feed(lines: Int = 4): EscPos = apply { write(ESC, 'd'.code, lines.coerceIn(0, 255)) }

    /** Comando nativo de corte (GS V m n) con m=66, n=0. */
    fun cut(): EscPos = apply {
        write(GS, 'V'.code, 66, 0)
    }

    /**
     * Returns a copy; the builder keeps its bytes, so later calls append to the same buffer.
     */
    fun build(): ByteArray = out.toByteArray()

    private fun write(vararg bytes: Int) {
        for (b in bytes) out.write(b)
    }

    private fun encode(value: String): ByteArray {
        // Each char becomes exactly one byte, so String.length matches printed columns in row,
        // padStart and wrap; a surrogate pair such as an emoji yields two '?' bytes.
        val result = ByteArray(value.length)
        for (i in value.indices) {
            val c = value[i]
            result[i] = when {
                c.code < 0x80 -> c.code.toByte()
                CP437.containsKey(c) -> CP437[c]!!
                ASCII_FALLBACK.containsKey(c) -> ASCII_FALLBACK[c]!!.code.toByte()
                else -> '?'.code.toByte()
            }
        }
        return result
    }

    enum class Align(val value: Int) { LEFT(0), CENTER(1), RIGHT(2) }

    companion object {
        const val WIDTH_80MM = 48
        const val WIDTH_58MM = 32

        private const val ESC = 0x1B
        private const val GS = 0x1D
        private const val LF = 0x0A

        /**
         * Glifos latinos comunes mapeados a CP437.
         */
        private val CP437: Map<Char, Byte> = mapOf(
            'á' to 0xA0.toByte(), 'í' to 0xA1.toByte(), 'ó' to 0xA2.toByte(),
            'ú' to 0xA3.toByte(), 'ñ' to 0xA4.toByte(), 'Ñ' to 0xA5.toByte(),
            'é' to 0x82.toByte(), 'ü' to 0x81.toByte(), 'Ü' to 0x9A.toByte(),
            'ç' to 0x87.toByte(), '¡' to 0xAD.toByte(), '¿' to 0xA8.toByte(),
            'º' to 0xA7.toByte(), 'ª' to 0xA6.toByte(), '°' to 0xF8.toByte(),
            '¢' to 0x9B.toByte(),
        )

        /**
         * Acentos sin entrada en [CP437]: se degradan a su letra base en lugar
         * de imprimirse como "?".
         */
        private val ASCII_FALLBACK: Map<Char, Char> = mapOf(
            'Á' to 'A', 'É' to 'E', 'Í' to 'I', 'Ó' to 'O', 'Ú' to 'U',
            'à' to 'a', 'è' to 'e', 'ì' to 'i', 'ò' to 'o', 'ù' to 'u',
            'â' to 'a', 'ê' to 'e', 'î' to 'i', 'ô' to 'o', 'û' to 'u',
            'ä' to 'a', 'ë' to 'e', 'ï' to 'i', 'ö' to 'o',
        )
    }
}
