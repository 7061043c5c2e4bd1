/*
 * Handles incoming links. For a link with the kekebilinxing scheme it stores the tid, rid and type
 * query values in FirstActivity's static fields. It then opens the main screen directly or starts
 * FirstActivity, and closes itself on both paths.
 */
package com.solvimex.bilinxing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.business.splash.FirstActivity;

public class JumpActivity extends AppCompatActivity {



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_jump);
    Uri uri = getIntent().getData();
    if (uri != null) {
      String scheme = uri.getScheme();
      if (scheme.equals("kekebilinxing")) {
        FirstActivity.tid = uri.getQueryParameter("tid");
        FirstActivity.rid = uri.getQueryParameter("rid");
        FirstActivity.type = uri.getQueryParameter("type");

      }
    }
    // The main screen opens directly only when is_begain is set and type is non-null; type can
    // still hold a value from an earlier link, since nothing here clears it.
    if (FirstActivity.is_begain && FirstActivity.type != null) {
      LauncherActivity.goToMainActivity(JumpActivity.this);
    } else {
      Intent intent = new Intent(this, FirstActivity.class);
      // A host-form link (kekebilinxing://user?id=X) goes on to FirstActivity, which opens its page.
      intent.setData(uri);
      startActivity(intent);
    }
    finish();

  }

}
