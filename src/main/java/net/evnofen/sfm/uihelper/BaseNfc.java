/*
 * Registers the activity for NFC foreground dispatch so that MIFARE Ultralight and MIFARE Classic
 * tags come back to that same activity, and turns a tag's ID into a decimal string. As NfcAdapter
 * requires, nfcDinlemesiniBaslat must run while the activity is in the foreground and
 * nfcDinlemesiniDurdur before it pauses. kartOku then reads the intents delivered in between.
 */
package net.evnofen.sfm.uihelper;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.os.Build;

public class BaseNfc
{
    private NfcAdapter nfcAdapter;

    /**
     * Bir int 8 basamaklik (yarim byte) hex karakterle ifade edilir.
     */
    private static final int sizeOfIntInHalfBytes = 8;
    /**
     * Yarim byte'taki bit sayisi.
     */
    private static final int numberOfBitsInAHalfByte = 4;
    /**
     * Yarim byte maskesi.
     */
    private static final int halfByte = 0x0F;
    /**
     * Karakter Dizini
     */
    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    private Context anaContext;
    private SenkronBaseActivity anaAktivite;

    /**
     * BaseNfc sınıfının yapıcı metodudur.
     *
     * @param anaAktivite Baseactivity'nin uzantısı olan bir aktivite
     * @param adapter     NFC cihazı
     */
    public BaseNfc(SenkronBaseActivity anaAktivite, NfcAdapter adapter)
    {
        this.anaContext = anaAktivite.getApplicationContext();

        this.nfcAdapter = adapter;

        this.anaAktivite = anaAktivite;


    }

    /**
     * Verilen sayının 8 haneli hex karşılığını döndürür.
     *
     * @param n karşılığı bulunacak sayı
     * @return hex karşılığı
     */
    public static String decToHex(int n)
    {
        StringBuilder hexString = new StringBuilder(8);
        //Basamaklar icin constant değer
        hexString.setLength(sizeOfIntInHalfBytes);
        int numbOfDigits = 7;
        // Positions are filled from 7 down to 0 with the low four bits. For 255 this gives
        // "000000FF". The arithmetic shift gives negative input leading F digits, so -1 becomes
        // "FFFFFFFF".
        for (int i = numbOfDigits; i >= 0; i--)
        {
            //n'yi halfByte ile maskeleyip karakter dizinindeki karşılığını bul,
            //sonra n'yi 4 bit sağa kaydır.
            hexString.setCharAt(i, hexDigits[n & halfByte]);
            n = n >> numberOfBitsInAHalfByte;
        }
        return hexString.toString();
    }

    public void nfcDinlemesiniBaslat()
    {

        Intent intent = new Intent(this.anaContext, this.anaAktivite.getClass());
        // SINGLE_TOP delivers a tag intent to the running activity through onNewIntent instead of
        // starting a new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent;
        // From Android 12 a mutability flag is required, and it must be mutable so the system can
        // add the tag extras.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this.anaContext, 0, intent, PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this.anaContext, 0, intent, 0);
        }

        IntentFilter ndef = new IntentFilter();

        IntentFilter[] intentFiltersArray = new IntentFilter[]{ndef};

        // A tag matches when it supports every tech in any one inner array, so either Ultralight
        // or Classic is enough.
        String[][] techList = new String[][]{new String[]{MifareUltralight.class.getName()}, new String[]{MifareClassic.class.getName()}};

        ndef.addAction(NfcAdapter.ACTION_TECH_DISCOVERED);


        intentFiltersArray[0].addCategory(Intent.CATEGORY_DEFAULT);
        try
        {
            intentFiltersArray[0].addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e)
        {
            // Dispatch is still enabled below even when this path is taken.
            HataEkle(e, "nfcDinlemesiniBaslat", "", this.anaAktivite);
        }

        nfcAdapter.enableForegroundDispatch(this.anaAktivite, pendingIntent, intentFiltersArray, techList);
    }

    private void HataEkle(IntentFilter.MalformedMimeTypeException e, String Baslik, String Aciklama, SenkronBaseActivity anaAktivite)
    {
    }

    /**
     * Okunan kartın kimliğini onluk sayı olarak döndürür.
     */
    public String kartOku(Intent intent)
    {
        Tag tmp = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Each ID byte becomes two hex digits and the digits are read back as one number, so bytes
        // 04 A1 give "04A1", which is 1185. Keeping the last two digits of decToHex also handles
        // negative bytes. An empty ID leaves "", which Long.parseLong rejects, and the hex must
        // fit in a signed long.
        byte[] tagId = tmp.getId();
        String ids = "";
        for (int z = 0; z < tagId.length; z++) {
            String tempHex = decToHex(tagId[z]);
            ids += tempHex.substring(tempHex.length() - 2, tempHex.length());
        }
        long data = Long.parseLong(ids, 16);
        return String.valueOf(data);
    }

    public void nfcDinlemesiniDurdur()
    {
        nfcAdapter.disableForegroundDispatch(this.anaAktivite);
    }

}
