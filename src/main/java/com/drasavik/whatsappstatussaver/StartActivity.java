/*
 * Activity that only inflates the activity_start layout; it registers no listeners and keeps no
 * state.
 */
package com.drasavik.whatsappstatussaver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.hstudios.tapshooter.R;

public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


    }
}
