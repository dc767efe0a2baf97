package com.pokkt.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Stand-in for the Pokkt SDK's full-screen ad player: a plain screen with the word "Ad". */
public class PokktAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText("Ad");
        setContentView(view);
    }
}
