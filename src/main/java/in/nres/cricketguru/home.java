/*
 * Shows three match cards on one screen, each filled from the Firestore "match" collection by its
 * own query on the field "m" equal to "1", "2" or "3". The three queries run at the same time and
 * can finish in any order. Each completion callback copies its document's fields into the activity
 * fields for that slot, loads two logo URLs with Picasso, sets the card's text and only then
 * attaches the card's click listener. A click opens match with the title, team and date joined by
 * newlines plus the "data" and "img" values as extras, then shows an interstitial ad that is
 * reloaded each time it closes.
 */
package in.nres.cricketguru;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;

public class home extends AppCompatActivity {
    CardView card1,card2,card3;
    TextView title_1,title_2,title_3;
    TextView team_1,team_2,team_3;
    TextView date_1,date_2,date_3;
    /**
     * Logos go to these views in pairs: img1 and img2 for card 1, img3 and img4 for card 2, img5
     * and img6 for card 3.
     */
    ImageView img1,img2,img3,img4,img5,img6;
    InterstitialAd mInterstitialAd;
    /**
     * Per-slot strings are written by the query callbacks and read later by the click listeners,
     * so they live as activity fields rather than locals. The number suffix is the card slot,
     * except logo1 to logo6, which go two per card in the same pairing as the image views.
     */
    String title1,title2,title3,image1,image2,image3;
    String date1,date2,date3,team1,team2,team3,ttemp;
    String logo1,logo2,logo3,logo4,logo5,logo6,data1,data2,data3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those calls return null.
        setContentView(R.layout.activity_home);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        FirebaseFirestore db =FirebaseFirestore.getInstance();
        AssetManager assetmanager = getAssets();
        ImageView img = findViewById(R.id.logo);
        InputStream is = null;
        img1 = findViewById(R.id.img1);
        img2 = findViewById(R.id.img2);
        img3 = findViewById(R.id.img3);
        img4 = findViewById(R.id.img4);
        img5 = findViewById(R.id.img5);
        img6 = findViewById(R.id.img6);
        title_1=findViewById(R.id.title1);
        team_1=findViewById(R.id.team1);
        date_1=findViewById(R.id.date1);
        card1=findViewById(R.id.card1);
        title_2=findViewById(R.id.title2);
        team_2=findViewById(R.id.team2);
        date_2=findViewById(R.id.date2);
        card2=findViewById(R.id.card2);
        title_3=findViewById(R.id.title3);
        team_3=findViewById(R.id.team3);
        date_3=findViewById(R.id.date3);
        card3=findViewById(R.id.card3);

        // Loading starts here, before any card can be clicked, so an ad has time to arrive before
        // the first tap.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);
        mInterstitialAd.isLoaded();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }
            // An interstitial shows a loaded ad only once, so a new request is loaded after each
            // dismissal; without it, later card clicks would have no ad to show.
            @Override
            public void onAdClosed() {
                AdRequest adRequest1 = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest1);
            }
        });

        // The inner finally closes the asset stream whether or not decoding succeeds. An
        // IOException from open or close skips the logo and lets the rest of onCreate run.
        try
        {
            is = assetmanager.open("logo.png");
            try
            {
                // If the asset is not a decodable image, decodeStream returns null and the view is
                // left without a bitmap.
                Bitmap bmp = BitmapFactory.decodeStream(is);
                img.setImageBitmap(bmp);
            }
            finally
            {
                if (is != null)
                {
                    is.close();
                }
            }
        } catch (IOException e)
        {
            // a missing or unreadable logo asset is ignored
        }
        // The toast appears before the queries start, because their results arrive later and
        // asynchronously.
        Toast.makeText(home.this,"Please Wait Loading",Toast.LENGTH_SHORT).show();
        // Slot 1 matches every document whose field m is the string "1"; a numeric 1 stored in m
        // would not match this string comparison.
        db.collection("match")
                .whereEqualTo("m", "1")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull   Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            // When several documents match, each one overwrites the fields in
                            // turn, so the last document returned wins. When none match, the loop
                            // body never runs and the fields keep their earlier values. A key
                            // missing from a document gives the text "null", because
                            // String.valueOf of a null Object returns "null".
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                title1 = String.valueOf(document.getData().get("title"));
                                team1 = String.valueOf(document.getData().get("team"));
                                data1 = String.valueOf(document.getData().get("data"));
                                date1 = String.valueOf(document.getData().get("date"));
                                logo1 = String.valueOf(document.getData().get("logo1"));
                                logo2 = String.valueOf(document.getData().get("logo2"));
                                image1 = String.valueOf(document.getData().get("img"));

                            }
                            // Rendering and listener setup happen only when the query succeeds. On
                            // failure the card keeps its layout defaults and gets no click
                            // listener, so tapping it does nothing.
                            Picasso.get().load(logo1).into(img1);
                            Picasso.get().load(logo2).into(img2);
                            title_1.setText(title1);
                            team_1.setText(team1);
                            date_1.setText(date1);
                            // The listener is attached here rather than in onCreate, so a card
                            // cannot be opened before its fields are filled.
                            card1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(home.this, match.class);
                                    // For example, title "T", team "A vs B" and date "D" give the
                                    // extra "T\nA vs B\nD", which match shows as three lines.
                                    i.putExtra("title", title1 +"\n" + team1 +"\n" + date1);
                                    i.putExtra("data", data1);
                                    i.putExtra("img", image1);
                                    startActivity(i);
                                    mInterstitialAd.show();
                                }
                            });
                        }

                    }
                });
        // Slot 2 repeats slot 1 with m equal to "2". The document's logo1 and logo2 go to logo3
        // and logo4 and then into img3 and img4, and the text goes to the card2 views.
        db.collection("match")
                .whereEqualTo("m", "2")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                title2 = String.valueOf(document.getData().get("title"));
                                team2 = String.valueOf(document.getData().get("team"));
                                data2 = String.valueOf(document.getData().get("data"));
                                date2 = String.valueOf(document.getData().get("date"));
                                logo3 = String.valueOf(document.getData().get("logo1"));
                                logo4 = String.valueOf(document.getData().get("logo2"));
                                image2 = String.valueOf(document.getData().get("img"));

                            }
                            Picasso.get().load(logo3).into(img3);
                            Picasso.get().load(logo4).into(img4);
                            title_2.setText(title2);
                            team_2.setText(team2);
                            date_2.setText(date2);
                            card2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(home.this, match.class);
                                    i.putExtra("title", title2 +"\n" + team2 +"\n" + date2);
                                    i.putExtra("data", data2);
                                    i.putExtra("img", image2);
                                    startActivity(i);
                                    mInterstitialAd.show();
                                }
                            });
                        }

                    }
                });
        // Slot 3 repeats the same steps with m equal to "3". The document's logo1 and logo2 go to
        // logo5 and logo6 and then into img5 and img6, and the text goes to the card3 views.
        db.collection("match")
                .whereEqualTo("m", "3")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            for (QueryDocumentSnapshot document : task.getResult()) {
                                title3 = String.valueOf(document.getData().get("title"));
                                team3 = String.valueOf(document.getData().get("team"));
                                data3 = String.valueOf(document.getData().get("data"));
                                date3 = String.valueOf(document.getData().get("date"));
                                logo5 = String.valueOf(document.getData().get("logo1"));
                                logo6 = String.valueOf(document.getData().get("logo2"));
                                image3 = String.valueOf(document.getData().get("img"));

                            }
                            Picasso.get().load(logo5).into(img5);
                            Picasso.get().load(logo6).into(img6);
                            title_3.setText(title3);
                            team_3.setText(team3);
                            date_3.setText(date3);
                            card3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent(home.this, match.class);
                                    i.putExtra("title", title3 +"\n" +  team3 +"\n" + date3);
                                    i.putExtra("data", data3);
                                    i.putExtra("img", image3);

                                    startActivity(i);
                                    mInterstitialAd.show();
                                }
                            });
                        }

                    }
                });
    }
}
