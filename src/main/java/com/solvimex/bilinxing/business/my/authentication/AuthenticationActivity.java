/*
 * Shows the user's verified name and ID number on the activity_authentication layout, with views
 * injected by Butter Knife through the matching _ViewBinding class. initView fills the two text
 * fields with masked placeholders, then calls PublicApi.getUserVerifyInfo and overwrites them from
 * its callback. The data and event hooks inherited from MyActivity are left empty.
 */
package com.solvimex.bilinxing.business.my.authentication;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;

public class AuthenticationActivity extends MyActivity {

  @BindView(R.id.title_bar) TitleBar titleBar;
  @BindView(R.id.img_authentication_icon) ImageView imgAuthenticationIcon;
  @BindView(R.id.tv) TextView tv;
  @BindView(R.id.tv_name) TextView TvName;
  @BindView(R.id.rl_authentication_name) RelativeLayout rlAuthenticationName;
  @BindView(R.id.tvo) TextView tvo;
  @BindView(R.id.tv_number) TextView tvNumber;
  @BindView(R.id.rl_authentication_number) RelativeLayout rlAuthenticationNumber;

  @Override protected int getLayoutId() {
    return R.layout.activity_authentication;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getTitleBarId() {
    return R.id.title_bar;
  }

  @Override protected void initData() {

  }

  @Override protected void initView() {
    // These masked values stay on screen until the request succeeds. They are cleared if it fails.
    tvNumber.setText("1234**********6789");
    TvName.setText("*智");
    // Response is "name,number"
    PublicApi.getUserVerifyInfo(new ResponseListener() {
      @Override public void success(Object object) {
        // The cast assumes the listener delivers a String; splitting on "," turns "A,B" into {"A",
        // "B"}, so arr[0] is the name and arr[1] the number.
        String temp = ((String) object);
        String[] arr = temp.split(",");
        // A response with fewer than two parts, such as one with no comma, returns before any
        // setText, so the masked placeholders remain.
        if (arr.length < 2) return;
        TvName.setText(arr[0]);
        tvNumber.setText(arr[1]);
      }
      @Override public void error(String message) {
        TvName.setText("");
        tvNumber.setText("");
      }
    });
  }

  @Override protected void mainEven(MessageBean messageBean) {

  }

  @Override protected void backgroundEven(MessageBean messageBean) {

  }
}
