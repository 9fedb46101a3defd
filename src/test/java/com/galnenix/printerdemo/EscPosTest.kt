package com.galnenix.printerdemo

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class EscPosTest {

    @Test
    fun commandsAreTheirEscPosBytes() {
        val bytes = EscPos().init().size(2, 3).bold(true).align(EscPos.Align.RIGHT).cut().build()
        assertArrayEquals(
            byteArrayOf(0x1B, 0x40, 0x1B, 0x74, 0, 0x1D, 0x21, 0x12, 0x1B, 0x45, 1, 0x1B, 0x61, 2, 0x1D, 0x56, 66, 0),
            bytes,
        )
    }

    @Test
    fun rowStacksWhenTheTextsDoNotFit() {
        assertEquals(listOf("ab   cd", ""), printedLines(EscPos(7).row("ab", "cd").build()))
        assertEquals(listOf("abcd", "    efg", ""), printedLines(EscPos(7).row("abcd", "efg").build()))
    }

    @Test
    fun wrapBreaksBetweenWordsAndKeepsLongWordsWhole() {
        val lines = printedLines(EscPos(10).wrap("uno  dos tres cuatrocientos x").build())
        assertEquals(listOf("uno dos", "tres", "cuatrocientos", "x", ""), lines)
    }

    @Test
    fun textIsOneCp437ByteEachWithBaseLettersAndQuestionMarks() {
        val bytes = EscPos().text("Año ¡É!😀").build()
        assertArrayEquals(
            byteArrayOf(0x41, 0xA4.toByte(), 0x6F, 0x20, 0xAD.toByte(), 0x45, 0x21, 0x3F, 0x3F),
            bytes,
        )
    }
}
