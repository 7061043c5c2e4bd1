/*
 * Shows a screen that only sets its layout on creation, with no other behaviour.
 */
package com.solvimex.bilinxing.business.other;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvimex.bilinxing.R;

public class ChuanJianGHRZActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chuan_jian_ghrz);
    }
}
