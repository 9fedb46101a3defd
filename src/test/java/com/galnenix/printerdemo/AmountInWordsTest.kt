package com.galnenix.printerdemo

import org.junit.Assert.assertEquals
import org.junit.Test

class AmountInWordsTest {

    @Test
    fun hundredsThousandsAndMillions() {
        assertEquals("Cien Pesos 00/100 M.N.", AmountInWords.format(100.0))
        assertEquals("Ciento Uno Pesos 00/100 M.N.", AmountInWords.format(101.0))
        assertEquals("Mil Doscientos Treinta y Cuatro Pesos 50/100 M.N.", AmountInWords.format(1234.5))
        assertEquals("Veintiun Mil Pesos 00/100 M.N.", AmountInWords.format(21_000.0))
        assertEquals("Ciento Un Mil Diecisiete Pesos 00/100 M.N.", AmountInWords.format(101_017.0))
        assertEquals("Un Millon Pesos 00/100 M.N.", AmountInWords.format(1_000_000.0))
        assertEquals("Dos Millones Quinientos Pesos 00/100 M.N.", AmountInWords.format(2_000_500.0))
    }

    @Test
    fun pesoUnitAndCentavos() {
        assertEquals("Uno Peso 00/100 M.N.", AmountInWords.format(1.0))
        assertEquals("Cero Pesos 07/100 M.N.", AmountInWords.format(0.07))
        assertEquals("Dos Pesos 99/100 M.N.", AmountInWords.format(2.999))
    }
}
