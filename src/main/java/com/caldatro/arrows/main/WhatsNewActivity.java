/*
 * Static screen: it sets the title from a string resource and inflates the whats_new_activity
 * layout, with no other logic.
 */
package com.caldatro.arrows.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caldatro.arrows.R;

/**
 * Shows what is new in this version.
 */
public class WhatsNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.whats_new_title);
        setContentView(R.layout.whats_new_activity);
    }
}
