/*
 * Activity base class that attaches the context returned by MultiLanguage.setLocal for the
 * incoming base context, so every subclass gets it.
 */
package com.hjq.base.language;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 *    desc   : 支持多语言的 Activity 基类
 */
public class BaseLanguageActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguage.setLocal(newBase));
    }

}
