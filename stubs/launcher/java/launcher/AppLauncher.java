// The start command's launcher (README): the device's part and no more. It starts the replacement
// server of stubs/server, taps the app's launcher icon (the MAIN/LAUNCHER activity of the manifest)
// in Robolectric, follows the screens the app opens by itself, prints the texts on the screen it
// reaches and writes target/screen.png.
package launcher;

import android.app.Activity;
import android.content.Intent;

import appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(Integer.getInteger("port", 8080));
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(main, launch).setup().get();
            for (int i = 0; i < 5; i++) {
                Host.idleFor(1000);
                Activity next = Host.followStarted(screen);
                if (next != null) {
                    screen = next;
                }
            }
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (String text : Host.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            System.out.println("Screenshot: " + Host.screenshot(screen, new File("target/screen.png")).getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
