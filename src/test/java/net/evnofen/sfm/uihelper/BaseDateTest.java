/*
 * Unit tests of BaseDate's dd.MM.yyyy parsing and formatting: each format written must parse back
 * to the same value, a text that is not a date gives year 1970, and adding days crosses month and
 * year ends.
 */
package net.evnofen.sfm.uihelper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseDateTest {

    @Test
    public void readsBackEachFormItWrites() {
        BaseDate date = new BaseDate("31.01.2024 23:45:12");
        assertEquals("31.01.2024 23:45:12", date.getGunAyYilSaatDakikaSaniye());
        assertEquals("31.01.2024 23:45", new BaseDate(date.getGunAyYilSaatDakika()).getGunAyYilSaatDakika());
        assertEquals("31.01.2024 00:00:00", new BaseDate(date.getGunAyYil()).getGunAyYilSaatDakikaSaniye());
        assertEquals("23:45", date.getSaatDakika());
        assertEquals(2024, date.getYil());
        assertEquals(1970, new BaseDate("etiket yok").getYil());
    }

    @Test
    public void dayShiftsCrossMonthAndYearEnds() {
        BaseDate date = new BaseDate("31.01.2024");
        date.addDaysToDate(1);
        assertEquals("01.02.2024", date.getGunAyYil());
        // From 01.02.2024, 31 days back is 01.01.2024 and one more is 31.12.2023.
        date.addDaysToDate(-32);
        assertEquals("31.12.2023", date.getGunAyYil());
    }
}
