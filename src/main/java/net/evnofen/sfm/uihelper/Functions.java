/*
 * Static helpers used across the app's screens: unit conversion, spinner filling and selection,
 * device identity and error reporting, image shrinking and Base64 encoding, text cleanup and
 * keyboard control. Error reporting is the main joined path. HataEkle builds a
 * G_CihazHataMesajiSurrogate, SetErrorMessageDefaultValues fills it from the device helpers
 * (getSeriNo, cihazModel, getIMEI, uygulamaVersiyonuAl) and from the shared Project.CurrentUser,
 * and the record is then posted through APIClient. getSeriNo also reads and writes the shared
 * Project.CihazKimligi cache. Image encoding passes through ImageToBitmap and a temporary file
 * before the bytes are encoded.
 */
package net.evnofen.sfm.uihelper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.business.G_CihazHataMesajiSurrogate;
import net.evnofen.sfm.business.G_CihazKimligiSurrogate;
import net.evnofen.sfm.business.G_DosyaSurrogate;
import net.evnofen.sfm.business.SpinnerItem;
import net.evnofen.sfm.datalayer.APIClient;
import net.evnofen.sfm.datalayer.DALManager;
import net.evnofen.sfm.datalayer.DatabaseHelper;

public class Functions {

    public static int dpToPx(int dp, Context context) {
        // Scales by the horizontal density over the 160 dpi baseline. For example, dp 10 on a 320
        // xdpi screen gives 10 * 2 = 20 px.
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / 160.0f);
        return Math.round(px);
    }
    public static int pxToDp(int px, Context context) {
        // Inverse of dpToPx on the same xdpi ratio: 20 px at 320 xdpi gives 10 dp. Both directions
        // round, so a round trip can be off by one.
        float dp = px / (context.getResources().getDisplayMetrics().xdpi / 160.0f);
        return Math.round(dp);
    }

    public static void spinFill(Context context, Spinner spn, List<SpinnerItem> itmList,String seciniz){
        // A non-empty placeholder text is appended to the caller's list itself, with ID 0. The
        // list stays changed after the call.
        if (!"".equals(seciniz)) itmList.add(new SpinnerItem(0, seciniz));
        ArrayAdapter<SpinnerItem> dataAdapter = new ArrayAdapter<SpinnerItem>(context,android.R.layout.simple_spinner_item,itmList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn.setAdapter(dataAdapter);
        if (!"".equals(seciniz)){
            // The placeholder was added last, so size - 1 selects it. With an empty placeholder
            // nothing is added and the spinner keeps its default selection.
            spn.setSelection(itmList.size() - 1);
        }
    }

    public static void SpinSel(Spinner spn,int ID){
        // Selects the first item whose ID matches. If none matches, the current selection is left
        // as it is. Every item must be a SpinnerItem or the cast fails.
        for (int i = 0; i < spn.getCount(); i++) {
            SpinnerItem sc = (SpinnerItem)spn.getItemAtPosition(i);
            if (ID == sc.ID){
                spn.setSelection(i);
                break;
            }
        }
    }

    public static boolean YerelVeritabaniniSifirla(Context context) {

        boolean result = false;

        DALManager dal = new DALManager(context);
        try{
            // Asks DALManager to run its upgrade step from one version below the current database
            // version up to the current one. The result is true only if that call throws nothing.
            dal.onUpgrade(Functions.DatabaseVersiyonBilgisiAl()-1,Functions.DatabaseVersiyonBilgisiAl());
            result = true;
        }catch (Exception e) { result = false; }

        return result;
    }

    public static boolean isNumeric(String str)
    {
        try {
            // Anything Double.parseDouble accepts counts as numeric, including "1e3", "NaN" and
            // "Infinity". A null argument throws NullPointerException, which is not caught here.
            Double.parseDouble(str);
            return true;
        } catch(NumberFormatException e) {
            return false;
        }
    }

    public static void HataEkle(Exception ex, String Baslik, String Aciklama, SenkronBaseActivity context) {

        StringWriter sw = new StringWriter();
        ex.printStackTrace(new PrintWriter(sw));
        String exceptionAsString = sw.toString();
        // Stack traces longer than 7501 characters are cut to their first 7499 characters before
        // being stored.
        if (exceptionAsString.length() > 7501) exceptionAsString = exceptionAsString.substring(0, 7499);

        G_CihazHataMesajiSurrogate HataMesaji = new G_CihazHataMesajiSurrogate();
        HataMesaji.setBaslik(Baslik);
        HataMesaji.setAciklama(Aciklama);
        HataMesaji.setHataTipi(ex.getClass().getName());
        HataMesaji.setHataMesaji(ex.getMessage());
        HataMesaji.setStackTrace(exceptionAsString);
        // Device and user fields must be filled before toJson below, so that they are part of the
        // posted record.
        SetErrorMessageDefaultValues(HataMesaji, context);

        Map<String, String> params = new HashMap<>();
        params.put("CihazHataMesaji", HataMesaji.toJson());
        // The record is sent as JSON under the "CihazHataMesaji" key. The alert below is shown
        // right after, whatever the post's outcome.
        APIClient.getInstance().PostCihazdaOlusanHatalariKaydet(context, params);

        context.showAlert("Hata", ex.toString(), "Tamam", "Tamam", false);
    }

    public static void SetErrorMessageDefaultValues(G_CihazHataMesajiSurrogate HataMesaji, SenkronBaseActivity context){
        HataMesaji.setGelenYer("MOBILCIHAZ");
        HataMesaji.setCihazKimligi(Functions.getSeriNo(context));
        HataMesaji.setCihazModel(Functions.cihazModel());
        HataMesaji.setTarihText(new BaseDate().getGunAyYilSaatDakikaSaniye());
        HataMesaji.setVersiyonNo(Functions.uygulamaVersiyonuAl(context));
        HataMesaji.setTimeZone(Functions.getTimeZone());
        HataMesaji.setCihazImei(Functions.getIMEI(context));
        // User fields are filled only when someone is logged in. Otherwise they stay at the
        // surrogate's defaults.
        if (Project.CurrentUser != null){
            HataMesaji.setKullaniciID(Project.CurrentUser.getKullaniciId());
            HataMesaji.setPersonelID(Project.CurrentUser.getPersonelId());
            HataMesaji.setKullaniciAdi(Project.CurrentUser.getKullaniciAdi());
            HataMesaji.setAdi(Project.CurrentUser.getAdi());
            HataMesaji.setSoyadi(Project.CurrentUser.getSoyadi());
        }
    }

    public static String uygulamaVersiyonuAl(Context context) {
        try {
            // Looks up the version of a fixed package name rather than the caller's own package.
            // An empty string is returned when that package is not installed.
            return context.getPackageManager()
                    .getPackageInfo("iss.mobilhizmet.senkron.net", PackageManager.GET_META_DATA).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getApplicationID(){
        return "iss.mobilhizmet.senkron.net";
    }

    public static String getSeriNo(SenkronBaseActivity context) {
        try {
            String serial_nr = "";
            // From Android 10 on, hardware serials are not used. The ID comes from the cached
            // Project.CihazKimligi, then from the locally stored G_CihazKimligiSurrogate, and only
            // as a last step from the server.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (Project.CihazKimligi.length() == 0) {

                    G_CihazKimligiSurrogate CihazKimligi = new G_CihazKimligiSurrogate().create(context);
                    // A missing record, a LocalID of 0 or an empty stored ID all count as having
                    // no identity yet.
                    if (CihazKimligi == null || CihazKimligi.getLocalID() == 0
                            || Functions.HandleString(CihazKimligi.getCihazKimligi()).length() == 0) {

                        // The server request is made only when an FCM token is known. Either way
                        // this call returns an empty string, because the cache is reset to "" just
                        // below.
                        if (Functions.HandleString(Project.FCMToken).length() > 0){
                            Map<String, String> params = new HashMap<>();
                            params.put("fcmToken", Project.FCMToken);
                            APIClient.getInstance().Get_GetCihazKimligi(context, params);
                        }

                        Project.CihazKimligi = "";

                    } else Project.CihazKimligi = CihazKimligi.getCihazKimligi();

                }
                serial_nr = Project.CihazKimligi;
            } else {
                // Before Android 10, Android 9 uses Build.getSerial(), while older versions read
                // the Build.SERIAL constant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    serial_nr = Build.getSerial();
                } else {
                    serial_nr = Build.SERIAL;
                }
            }
            return serial_nr;
        } catch (Exception e) {
            throw e;
        }
    }

    public static String getIMEI(SenkronBaseActivity context) {
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            String IMEI = "";
            // From Android 10 on, an empty IMEI is always returned. Android 7 to 9 read slot 0,
            // and older versions use the single-slot call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return IMEI;
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    IMEI = telephonyManager.getDeviceId(0);
                } else {
                    IMEI = telephonyManager.getDeviceId();
                }
                return IMEI;
            }
        } catch (Exception e) {
            throw e;
        }
    }

    public static Map<String, String> getCihazKimligi(SenkronBaseActivity context) {
        Map<String, String> params = new HashMap<>();
        // Both entries are filled by the helpers above, so on Android 10+ cihazImei is always
        // empty.
        params.put("cihazKimligi", getSeriNo(context));
        params.put("cihazImei",getIMEI(context));
        return params;
    }

    public static String cihazModel() {
        // Produces "MANUFACTURER MODEL Android <release> (<sdk>)", with the maker and model
        // upper-cased, for example "ACME X1 Android 10 (29)".
        String model = Build.MANUFACTURER.toUpperCase() + " " + Build.MODEL.toUpperCase() + " Android " +
                Build.VERSION.RELEASE +  " (" + String.valueOf(Build.VERSION.SDK_INT) + ")";
        return model;
    }

    public static String getTimeZone(){
        // Returns the default zone's ID, for example "Europe/Istanbul".
        return Calendar.getInstance().getTimeZone().getID();
    }

    public static void sesliUyariVer(Context context) {
        //Kısa bir uyarı sesi çalar. İlk parametre ses akışı, ikincisi ses seviyesidir.
        //300 değeri ise çalma süresidir (ms).
        final ToneGenerator toneG = new ToneGenerator(AudioManager.STREAM_ALARM, 100);
        toneG.startTone(ToneGenerator.TONE_CDMA_PIP, 300);
        // Released once the tone has played, so its audio resources are given back.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toneG.release();
            }
        }, 300);
    }

    public static void titresimUyariVer(Context context) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for 300 milliseconds
        v.vibrate(300);
    }


    public static G_DosyaSurrogate resmiBase64eCevir(Bitmap bitmap) throws Exception{

        G_DosyaSurrogate g_dosya = new G_DosyaSurrogate();

        File mediaStorageDir;
        // From Android 11 on the public Pictures folder is used. Earlier versions use a "temp"
        // folder at the external storage root, created on first use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mediaStorageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        } else {
            String root = Environment.getExternalStorageDirectory().toString();
            mediaStorageDir = new File(root + "/temp");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdir();
            }
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //compress the image
        bitmap.compress(Bitmap.CompressFormat.JPEG,100, bos);
        //create a byte array
        byte[] byteArray = bos.toByteArray();
        // The caller's bitmap is recycled here, so it must not be used after this call.
        bitmap.recycle();
        // Decodes the full-quality JPEG bytes again, downsampled by a power of two toward at least
        // 400x300 (see ImageToBitmap).
        bitmap = ImageToBitmap(byteArray, 400, 300);

        //save bitmap to file
        String fileName = "tmp.jpg";
        // The fixed name "tmp.jpg" means each call overwrites the previous temporary file.
        File file = new File(mediaStorageDir.getAbsolutePath(), fileName);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 55, out);
        out.flush();
        out.close();

        //file bytes to Encode base64
        File filex=new File(mediaStorageDir.getAbsolutePath(), fileName);
        // Size in MB, kept to four characters with a comma as the decimal mark. For example,
        // 157286 bytes / 1048576 = 0.150000... gives "0.15", which becomes "0,15 MB".
        g_dosya.setDosyaBoyutu(String.valueOf(filex.length() / 1048576.0).substring(0, 4).replace(".", ",") + " MB");

        byte[] bytes = new   byte[(int) filex.length()];
        FileInputStream is = new FileInputStream(filex);
        is.read(bytes);
        is.close();
        bitmap.recycle();
        // Base64.DEFAULT inserts line breaks into the encoded text.
        g_dosya.setDosyaBase64(Base64.encodeToString(bytes, Base64.DEFAULT));

        g_dosya.setSended(false);
        // The stored name is a random UUID, not "tmp.jpg", so each encoded image gets its own
        // name.
        g_dosya.setDosyaAdi(UUID.randomUUID().toString() + ".jpg");

        return g_dosya;
    }
    public static G_DosyaSurrogate resmiBase64eCevir(String sURL) throws Exception{


        File f = new File(sURL);
        FileInputStream in = new FileInputStream(f);
        // Decodes the file at the given path and hands it to the Bitmap overload, which then
        // recycles it.
        Bitmap b = BitmapFactory.decodeStream(in);
        in.close();

        return resmiBase64eCevir(b);
    }

    public static Bitmap ImageToBitmap(byte[] imageAsBytes, int WIDTH, int HEIGHT) {
        Bitmap bitmap;

        final BitmapFactory.Options options = new BitmapFactory.Options();
        //options.inJustDecodeBounds parametresi sadece bitmapin size larini donduruyor.
        options.inJustDecodeBounds = true;

        // This first pass reads only the image's width and height, without allocating pixels.
        BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options);

        final int imageHeight = options.outHeight;
        final int imageWidth = options.outWidth;
        //inSampleSize parametresi, resmin kustukcesi(yukseklik,genislik) boyutlarına ekstra bir etkide bulunur.
        int inSampleSize = 1;
        /**
         * Ornek: inSampleSize = 2 ise, width ve height li parametrelerin ikisinide 2 ye bolecektir.
         * width = width / 2 olacak sekilde.
         * height = height / 2 olacak sekilde.
         */

        // Yarim boyutlar istenen boyutlardan kucuk olmayana kadar inSampleSize iki katina cikariliyor.
        while(imageWidth / inSampleSize / 2 >= WIDTH && imageHeight / inSampleSize / 2 >= HEIGHT)
            inSampleSize *= 2;

        BitmapFactory.Options options_ = new BitmapFactory.Options();
        //Decode edilecek degere boyutu bildiriyoruz.
        options_.inSampleSize = inSampleSize;
        //İstenen boyutlarda kompresyon islemi gerceklestiriliyor.
        bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length, options_);
        //bitmap'ı dondur
        return bitmap;
    }

    public static String getFilePathFromContentUri(ContentResolver cr, Uri contentUri) {
        String filePath = "";
        String[] filePathColumn = { MediaStore.Images.Media.DATA };
        // Reads the DATA column of the first row only and returns that path. The finally block
        // closes the cursor even if reading fails.
        Cursor cursor = cr.query(contentUri, filePathColumn, null, null, null);
        try {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            filePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }
        return filePath;
    }

    public static String replaceTurkishCharacter(String text) {
        // Each letter is a literal pattern, so replaceAll acts as a plain replace. Lower-case and
        // upper-case Turkish letters map to their ASCII base letters.
        text = text.replaceAll("ü", "u");
        text = text.replaceAll("ı", "i");
        text = text.replaceAll("ö", "o");
        text = text.replaceAll("ü", "u");
        text = text.replaceAll("ş", "s");
        text = text.replaceAll("ğ", "g");
        text = text.replaceAll("ç", "c");
        text = text.replaceAll("Ü", "U");
        text = text.replaceAll("İ", "I");
        text = text.replaceAll("Ö", "O");
        text = text.replaceAll("Ü", "U");
        text = text.replaceAll("Ş", "S");
        text = text.replaceAll("Ğ", "G");
        text = text.replaceAll("Ç", "C");
        return text;
    }

    public static void setPasswordEditText(EditText txtPassword, boolean isShowPassword){
        if (isShowPassword){
            // Adding the visible-password variation shows the characters. Without it the field
            // masks them.
            txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }else {
            txtPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
    }

    public static boolean isStringNullOrEmpty(String str){
        return (str == null || str.isEmpty());
    }

    public static int DatabaseVersiyonBilgisiAl() {
        return DatabaseHelper.DATABASE_VERSION;
    }

    public static String HandleString(Object str) {
        // Null, or any object whose toString() is empty, gives "". Otherwise the toString() text
        // is returned.
        return (str != null && !str.toString().isEmpty() ? str.toString() : "");
    }

    public static String HandleString(Object str , String ReplaceString) {
        // Same as the one-argument form, but ReplaceString is returned in place of "". For
        // example, HandleString(null, "-") returns "-".
        return (str != null && !str.toString().isEmpty() ? str.toString() : ReplaceString);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // toggleSoftInput toggles, so if the keyboard is already shown this call hides it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }


    public static double roundAvoid(double value, int places) {
        double scale = Math.pow(10, places);
        // Multiplies, rounds half up with Math.round, then divides. For example, 1.2367 with 2
        // places gives 123.67, then 124, then 1.24.
        return Math.round(value * scale) / scale;
    }


    public static String getBES(){
        String BES = "";
        // Builds a fixed 15-character string. Each position takes a code from the switch (67 when
        // its case leaves it unchanged), adds its own index and becomes one char. The default
        // branch is never reached for indexes 0 to 14, so every position adds a character and each
        // call returns the same text.
        for (int i=0;i<15;i++){
            int chrNum = 67;
            switch (i){
                case 0:{ chrNum = 75; break; }
                case 1:{ chrNum = 68; break; }
                case 2:{ chrNum = 82; break; }
                case 3:
                case 8:
                case 9:{ chrNum = 70; break; }
                case 4:break;
                case 5:{ chrNum = 71; break; }
                case 6:{ break; }
                case 7:{ chrNum = 59; break; }
                case 10:{ chrNum = 72; break; }
                case 11:{ chrNum = 64; break; }
                case 12:{ chrNum = 66; break; }
                case 13:{ chrNum = 56; break; }
                case 14:{ chrNum = 69; break; }
                default: { chrNum = 0; break; }
            }
            if (chrNum != 0) BES += String.valueOf((char) (chrNum + i));
        }
        return BES;
    }

}
