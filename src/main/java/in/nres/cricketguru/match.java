/*
 * Shows the details of one match passed in by home: the "title" extra, which holds title, team and
 * date joined by newlines, the "data" text, and an image whose URL comes from the "img" extra and
 * is loaded with Picasso.
 */
package in.nres.cricketguru;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

public class match extends AppCompatActivity {
    TextView d,t;
    ImageView im;
    String img,data,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        Intent i = getIntent();
        // getStringExtra returns null for any extra the starting intent did not include.
        img = i.getStringExtra("img");
        data = i.getStringExtra("data");
        title = i.getStringExtra("title");
        d=findViewById(R.id.data);
        t=findViewById(R.id.title);
        im=findViewById(R.id.image);
        d.setText(data);
        t.setText(title);
        Picasso.get().load(img).into(im);
    }
}
