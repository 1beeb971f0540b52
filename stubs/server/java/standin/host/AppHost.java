package standin.host;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import standin.backend.BackendStandIn;
import standin.device.AirKissDevice;
import uni.UNI30FF611.base.LauncherActivity;

/**
 * The start: does the phone's part only. Starts the backend stand-in on loopback, points the app's
 * addresses at it (the JVM's HTTP proxy setting) and the AirKiss broadcast at the device stand-in,
 * launches LauncherActivity as a phone would, lets the
 * app go where it goes, then prints what the screen shows and draws it to target/screen.png.
 * Run: mvn test -Dtest=AppHost; with -Dagree=true the person at the phone taps 同意 on the first-run dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        BackendStandIn.start().useAsProxy();
        System.setProperty("airkiss.host", "127.0.0.1");
        AirKissDevice.start();
        Activity top = Host.follow(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        if (Boolean.getBoolean("agree")) {
            Host.click(top, "同意");
            top = Host.follow(top);
        }
        System.out.println("== " + top.getClass().getSimpleName());
        for (String text : Host.texts(top)) System.out.println(text);
        File png = new File("app/target/screen.png");
        Host.png(top, png);
        System.out.println("== drawn to " + png.getAbsolutePath());
    }
}
