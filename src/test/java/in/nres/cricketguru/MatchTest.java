/*
 * Opens the match activity straight from an explicit intent, without the launcher, and checks that
 * the title and data extras appear in its t and d views and that the action bar is hidden. A bare
 * intent with no extras must still open, with both views empty.
 */
package in.nres.cricketguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    private static match open(Intent intent) {
        // Same Picasso provider setup as Launch.open, since match loads the img extra through
        // Picasso.
        Robolectric.setupContentProvider(PicassoProvider.class);
        return Robolectric.buildActivity(match.class, intent).setup().get();
    }

    @Test
    public void showsTitleAndDataFromExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), match.class)
                .putExtra("title", "T\nA v B\nD").putExtra("data", "about").putExtra("img", "file:///android_asset/logo.png");
        match screen = open(intent);
        assertEquals("T\nA v B\nD", screen.t.getText().toString());
        assertEquals("about", screen.d.getText().toString());
        assertFalse(screen.getSupportActionBar().isShowing());
    }

    @Test
    public void opensWithoutExtras() {
        // No extras, so every getStringExtra returns null. The views must read as empty text, not
        // crash.
        match screen = open(new Intent(RuntimeEnvironment.getApplication(), match.class));
        assertEquals("", screen.t.getText().toString());
        assertEquals("", screen.d.getText().toString());
    }
}
