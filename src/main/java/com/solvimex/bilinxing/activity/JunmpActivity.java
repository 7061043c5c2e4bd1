/*
 * Clears all push notifications, then opens the main screen with type "jump" when the static
 * isBegin flag is set, or FirstActivity otherwise, and finishes itself.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;

import io.rong.push.RongPushClient;

public class JunmpActivity extends AppCompatActivity {
  /**
   * Nothing in this class sets this field, so it stays false until other code writes it.
   */
  public static boolean isBegin;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_junmp);
    RongPushClient.clearAllNotifications(this);
    if (isBegin) {
      LauncherActivity.goToMainActivityTYPE(JunmpActivity.this, "jump", "", "");

    } else {
      Intent intent = new Intent(this, FirstActivity.class);
      startActivity(intent);
    }
    finish();
  }
}
