package net.evnofen.sfm;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the service replacement with the sample data, then the app from
 * its launcher activity under Robolectric; prints each screen reached and its texts. Given
 * -Duser and -Dpassword it also logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.setUp(Path.of("stubs/service/sample-data.json"));
        System.out.println("Mobile service replacement on " + Host.service.getPort());
        Activity screen = Host.next(print(Host.launch()));
        print(screen);
        if (System.getProperty("user") != null) {
            Host.enter(screen, System.getProperty("user"), System.getProperty("password"));
            screen = Host.next(screen);
            Host.waitFor("the screen to settle", () -> Host.service.calls.size() >= 5);
            print(screen);
        }
        Host.tearDown();
    }

    private static Activity print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        return screen;
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
