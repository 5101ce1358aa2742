package com.drasavik.whatsappstatussaver;

import android.os.Bundle;

import b.b.k.j_2;

import com.hstudios.tapshooter.R;

/**
 * Only inflates its layout; it keeps no state and sets no listeners.
 */
public class StartActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);


    }
}
