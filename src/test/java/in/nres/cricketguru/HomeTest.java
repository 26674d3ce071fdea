/*
 * Exercises the home screen against a JSON file written per test. openWith writes the file, points
 * the firestore.file property at it (FirebaseFirestore.file() reads that property) and then opens
 * home through Launch.open(), the same way as a real launch. The tests then read home's card views
 * and logo views directly, and check the intent started by a tap and the interstitial ad's state.
 */
package in.nres.cricketguru;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Each test gets a fresh folder, so "store.json" never exists yet. newFile fails if the file
     * already exists, so openWith can run only once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Asset URL for both logos, so Picasso can load them from the app's assets without any
     * network.
     */
    private static final String LOGO = "file:///android_asset/logo.png";

    /**
     * The m value is pasted in as raw JSON, so "\"3\"" gives the string 3 and "3" gives the
     * number. Title is neither quoted nor escaped, so it must not contain quotes. For example,
     * document("\"1\"", "T1") yields date "DT1", data "about T1" and img "iT1".
     */
    private static String document(Object m, String title) {
        return "{\"m\": " + m + ", \"title\": \"" + title + "\", \"team\": \"A v B\", \"date\": \"D" + title
                + "\", \"data\": \"about " + title + "\", \"logo1\": \"" + LOGO + "\", \"logo2\": \"" + LOGO + "\", \"img\": \"i" + title + "\"}";
    }

    private home openWith(String json) throws Exception {
        File file = folder.newFile("store.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("firestore.file", file.getPath());
        return Launch.open();
    }

    private static void assertBlank(TextView... texts) {
        for (TextView text : texts) {
            assertEquals("", text.getText().toString());
        }
    }

    @Test
    public void launchesWithLogoAndLoadingToastAndNoActionBar() throws Exception {
        // An empty match array still launches, so this test checks only what home shows before any
        // data arrives.
        home screen = openWith("{\"match\": []}");
        assertFalse(screen.getSupportActionBar().isShowing());
        BitmapDrawable logo = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.logo)).getDrawable();
        assertEquals(64, logo.getBitmap().getWidth());
        assertTrue(ShadowToast.showedToast("Please Wait Loading"));
    }

    @Test
    public void eachCardShowsTheLastDocumentWithItsNumber() throws Exception {
        // Card 1 has two documents with m "1", Old then T1, and must show T1, the later one. The X
        // document sits in the "other" collection, so it must not reach card 2.
        home screen = openWith("{\"match\": [" + document("\"3\"", "T3") + ", " + document("\"1\"", "Old") + ", "
                + document("\"1\"", "T1") + ", " + document("\"2\"", "T2") + "], \"other\": [" + document("\"2\"", "X") + "]}");
        TextView[][] cards = {{screen.title_1, screen.team_1, screen.date_1}, {screen.title_2, screen.team_2, screen.date_2}, {screen.title_3, screen.team_3, screen.date_3}};
        // Logos come in pairs per card: card k owns logos[2k] and logos[2k+1].
        ImageView[] logos = {screen.img1, screen.img2, screen.img3, screen.img4, screen.img5, screen.img6};
        for (int k = 0; k < 3; k++) {
            assertEquals("T" + (k + 1), cards[k][0].getText().toString());
            assertEquals("A v B", cards[k][1].getText().toString());
            assertEquals("DT" + (k + 1), cards[k][2].getText().toString());
            assertNotNull(logos[2 * k].getDrawable());
            assertNotNull(logos[2 * k + 1].getDrawable());
        }
    }

    @Test
    public void tapOnCardOpensItsMatchAndLoadsTheNextAd() throws Exception {
        home screen = openWith("{\"match\": [" + document("\"1\"", "T1") + ", " + document("\"2\"", "T2") + ", " + document("\"3\"", "T3") + "]}");
        // performClick is true only when a click listener ran.
        assertTrue(screen.card2.performClick());
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(match.class.getName(), started.getComponent().getClassName());
        // The title extra is the card's title, team and date joined with newlines.
        assertEquals("T2\nA v B\nDT2", started.getStringExtra("title"));
        assertEquals("about T2", started.getStringExtra("data"));
        assertEquals("iT2", started.getStringExtra("img"));
        // With the ads class here, show() of a loaded ad clears loaded, so true means loadAd ran
        // again after any show().
        assertTrue(screen.mInterstitialAd.isLoaded());
    }

    @Test
    public void cardWithoutDocumentStaysBlank() throws Exception {
        // Firestore's equality: the number 3 is not the string "3".
        home screen = openWith("{\"match\": [" + document("\"1\"", "T1") + ", " + document("3", "T3") + "]}");
        assertEquals("T1", screen.title_1.getText().toString());
        assertBlank(screen.title_3, screen.team_3, screen.date_3);
        // Card 3 got no document, so Picasso never set its logos. Launch.open therefore spends all
        // its wait rounds and then returns anyway.
        assertNull(screen.img5.getDrawable());
        assertNull(screen.img6.getDrawable());
        // The query succeeded, so home makes the card clickable all the same.
        assertTrue(screen.card3.performClick());
    }

    @Test
    public void unreadableStoreLeavesEveryCardBlank() throws Exception {
        // The file fails to parse, so the query task fails.
        home screen = openWith("not json");
        assertBlank(screen.title_1, screen.team_1, screen.date_1, screen.title_2, screen.team_2, screen.date_2, screen.title_3, screen.team_3, screen.date_3);
        // Short-circuit: any card that is clickable fails the test.
        assertFalse(screen.card1.performClick() || screen.card2.performClick() || screen.card3.performClick());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
