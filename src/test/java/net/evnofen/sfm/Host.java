package net.evnofen.sfm;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.function.BooleanSupplier;

import iss.mobilhizmet.senkron.net.R;
import mobileservice.MobileService;
import net.evnofen.sfm.app.Config;
import net.evnofen.sfm.app.Project;
import net.evnofen.sfm.datalayer.DALManager;
import net.evnofen.sfm.uihelper.SenkronBaseActivity;
import net.evnofen.sfm.utils.NetworkChangeReceiver;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowSearchManager;

/**
 * The host's part for the tests and the start command: the service replacement on a free port
 * with the app's settings pointed at it, Android's order of security providers, the permissions a
 * user grants at the prompts, and the app's static state reset between runs.
 */
public final class Host {

    public static MobileService service;
    public static Path dataFile;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private Host() {
    }

    /** A device's media store decodes the picture behind the address. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaImages {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri address) throws IOException {
            try (InputStream in = resolver.openInputStream(address)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A device's search service lists its global-search providers: none here. */
    @Implements(SearchManager.class)
    public static class GlobalSearch extends ShadowSearchManager {
        @Implementation
        protected List<SearchableInfo> getSearchablesInGlobalSearch() {
            return new ArrayList<>();
        }
    }

    /** The test data file as JSON, for a test to change before it starts the service. */
    public static JsonObject testData() throws Exception {
        return JsonParser.parseString(new String(Host.class.getResourceAsStream("/service-data.json").readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static void setUp(JsonObject data) throws Exception {
        Path file = Files.createTempFile("service-data", ".json");
        Files.writeString(file, data.toString());
        setUp(file);
    }

    public static void setUp(Path dataFile) throws Exception {
        newProcess();
        // Android puts BouncyCastle before the JVM's providers; Crypto's "DESede" relies on it.
        Provider bc = Security.getProvider("BC");
        Security.removeProvider("BC");
        Security.insertProviderAt(bc, 2);
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        shadowOf(app).grantPermissions(info.requestedPermissions);
        // A device has its shared Pictures folder and a camera app.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).mkdirs();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("com.android.camera", "com.android.camera.Camera");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
        Host.dataFile = dataFile;
        service = new MobileService(dataFile, 0);
        Config.serverurl = "http://127.0.0.1";
        Config.serviceport = String.valueOf(service.getPort());
        Config.servicetag = MobileService.TAG;
    }

    public static void tearDown() throws Exception {
        if (service != null)
            service.stop();
        service = null;
        controllers.clear();
        newProcess();
    }

    /** What a new process of the app starts with; the local database stays. */
    public static void newProcess() throws Exception {
        for (Field field : Project.class.getFields())
            field.set(null, field.getType() == String.class ? "" : field.getType() == int.class ? 0
                    : field.getType() == double.class ? 0.0 : field.getType() == boolean.class ? Boolean.TRUE : null);
        SenkronBaseActivity.isFirstOpen = false;
        NetworkChangeReceiver.isConnected = true;
        Field instance = DALManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Runs the main looper until the condition holds, while the app's requests are answered. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** Turns the device's network on or off, as the system announces it. */
    public static void setNetwork(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field of the screen. */
    public static void type(Activity screen, int fieldId, String text) {
        ((TextView) screen.findViewById(fieldId)).setText(text);
    }

    /** How many times the service replacement was called by this name. */
    public static long calls(String name) {
        return service.calls.stream().filter(name::equals).count();
    }

    /** The text that a view of the screen or dialog shows. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Clicks the shown view whose text is the given one, as a user taps it. */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // the view that takes the tap: the text itself or the row around it
            while (!view.hasOnClickListeners() && view.getParent() instanceof View)
                view = (View) view.getParent();
            return view.hasOnClickListeners() ? view : null;
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The dialog fragment the screen shows under that tag, once it is shown. */
    public static DialogFragment dialog(Activity screen, String tag) throws InterruptedException {
        waitFor("dialog " + tag, () -> screen.getFragmentManager().findFragmentByTag(tag) != null);
        return (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag);
    }

    /** From the launcher through the login screen: the screen that the login opens. */
    public static Activity login(String user, String password) throws InterruptedException {
        Activity login = next(launch());
        enter(login, user, password);
        return next(login);
    }

    /** Types the user name and password on the login screen and taps "Giriş". */
    public static void enter(Activity login, String user, String password) {
        type(login, R.id.activity_giris_kullaniciadi_text, user);
        type(login, R.id.activity_giris_sifre_text, password);
        click(login, "Giriş");
    }

    /** Starts the manifest's launcher activity, as the device's launcher does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens that earlier screens started are left behind
        }
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes a shown activity again, with its saved state, as the system does after a rotation. */
    public static Activity recreate(Activity screen) {
        ActivityController<? extends Activity> controller = controllers.remove(screen).recreate();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Hands a new intent to a shown activity, as the system does for a single-top one. */
    public static void deliver(Activity screen, Intent intent) {
        controllers.get(screen).newIntent(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Switches on the device's NFC reader. */
    public static void enableNfc() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
    }

    /** A tag read by the reader, as the foreground dispatch hands it to the screen. */
    public static void readTag(Activity screen, byte[] id) {
        Tag tag = Tag.createMockTag(id, new int[]{1}, new Bundle[]{new Bundle()}, 0L);
        deliver(screen, new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
    }

    /** The intent with that action that the screen started for a result. */
    public static Intent startedForResult(Activity screen, String action) {
        Intent intent;
        do {
            intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!action.equals(intent.getAction()));
        return intent;
    }

    /** The camera app takes a picture of the given size into the place the screen asked for. */
    public static void takePicture(Activity screen, int width, int height) throws Exception {
        Intent capture = startedForResult(screen, MediaStore.ACTION_IMAGE_CAPTURE);
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (OutputStream out = screen.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i of a list, bound by the list's own adapter. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The texts that a field shows in each row of a list. */
    public static List<String> column(RecyclerView list, int fieldId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(text(row(list, i), fieldId));
        return texts;
    }

    /** Waits for the activity to start another one and starts that one. */
    public static Activity next(Activity from) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor("a started activity", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return start(started[0]);
    }
}
