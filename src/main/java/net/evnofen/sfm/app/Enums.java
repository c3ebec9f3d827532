package net.evnofen.sfm.app;

public class Enums {
    /**
     * An enum whose constants carry a text code. toString returns that text instead of the
     * constant name, so MTH prints as MTH_ServisRaporlari.
     */
    public static enum DosyaTablosuOrtakKodlar{
        MTH("MTH_ServisRaporlari");

        private final String text;
        private int value;

        DosyaTablosuOrtakKodlar(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }
}
