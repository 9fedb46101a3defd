package com.galnenix.printerdemo

/** The printed text of an ESC/POS payload, one entry a line: commands dropped, CP437 decoded. */
fun printedLines(bytes: ByteArray): List<String> {
    val text = StringBuilder()
    var i = 0
    while (i < bytes.size) {
        val b = bytes[i].toInt() and 0xFF
        i += when {
            b == 0x1B && bytes[i + 1] == '@'.code.toByte() -> 2
            b == 0x1B || b == 0x1D && bytes[i + 1] == '!'.code.toByte() -> 3
            b == 0x1D -> 4
            else -> { text.append(String(byteArrayOf(bytes[i]), charset("IBM437"))); 1 }
        }
    }
    return text.toString().split("\n")
}
