/*
 * Builds the home activity from the launch intent that the manifest declares, then waits until
 * Picasso has set its six logos. The tests in this package share open(), and start() prints each
 * card's text and logo state. Both depend on the firestore.file property set beforehand, or on the
 * default sample file.
 */
package in.nres.cricketguru;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (README): does what Android does when the app is launched, then prints what the home
 * screen shows. The tests open home the same way, through open().
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    static home open() throws Exception {
        // Registers Picasso's provider first, so Picasso has the app context before home asks it
        // for images.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The cast below assumes the launcher activity is home; any other class throws
        // ClassCastException.
        Class<? extends Activity> activity = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        home screen = (home) Robolectric.buildActivity(activity, launch).setup().get();
        // Picasso decodes on its own threads and hands results to the main thread after a batch
        // delay on Robolectric's clock.
        for (int round = 0; round < 20 && !allLogosSet(screen); round++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        return screen;
    }

    private static boolean allLogosSet(home screen) {
        // Two logos per card, cards 1 to 3 in order.
        for (ImageView logo : new ImageView[] {screen.img1, screen.img2, screen.img3, screen.img4, screen.img5, screen.img6}) {
            if (logo.getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void start() throws Exception {
        // Uses whatever firestore.file holds in this JVM, or the default file if it was never set.
        home screen = open();
        TextView[][] cards = {{screen.title_1, screen.team_1, screen.date_1}, {screen.title_2, screen.team_2, screen.date_2}, {screen.title_3, screen.team_3, screen.date_3}};
        ImageView[] logos = {screen.img1, screen.img2, screen.img3, screen.img4, screen.img5, screen.img6};
        for (int k = 0; k < 3; k++) {
            System.out.println("Card " + (k + 1) + ": " + cards[k][0].getText() + " | " + cards[k][1].getText() + " | " + cards[k][2].getText()
                    + " | logos set: " + (logos[2 * k].getDrawable() != null) + ", " + (logos[2 * k + 1].getDrawable() != null));
        }
    }
}
