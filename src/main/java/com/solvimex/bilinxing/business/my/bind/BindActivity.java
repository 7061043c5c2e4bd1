/*
 * Lists the account's phone and social logins, shows each as bound or not, and sends each row
 * click to a bind screen. Every onResume, and each return from a launched screen with result code
 * 100 or 101, runs requestData, which fetches a ShareBindBean through PublicApi.getAccountInit.
 * Its success callback stores the bean and the phone, WeChat, QQ and Weibo strings in fields and
 * sets each row's status text. onViewClicked reads those fields, so until the first response
 * arrives the social rows are handled as unbound. WeChat, QQ and Weibo clicks also write or remove
 * the shared "openId" preference before navigating.
 */
package com.solvimex.bilinxing.business.my.bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.bar.TitleBar;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.LauncherActivity;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.util.ChannelUtil;
import com.solvimex.bilinxing.util.SharedPreferenceUtil;

public class BindActivity extends MyActivity {

  @BindView(R.id.title_bar) TitleBar titleBar;
  @BindView(R.id.bind_phone) TextView bindPhone;
  @BindView(R.id.img_iconx) ImageView imgIconx;
  @BindView(R.id.rl_bind_phone) RelativeLayout rlBindPhone;
  @BindView(R.id.img_icons) ImageView imgIcons;
  @BindView(R.id.rl_bind_weixin) RelativeLayout rlBindWeixin;
  @BindView(R.id.bind_weixin) TextView bindWeixin;
  @BindView(R.id.img_iconz) ImageView imgIconz;
  @BindView(R.id.rl_bind_qq) RelativeLayout rlBindQq;
  @BindView(R.id.bind_qq) TextView bindQq;
  @BindView(R.id.img_iconf) ImageView imgIconf;
  @BindView(R.id.rl_bind_weibo) RelativeLayout rlBindWeibo;
  @BindView(R.id.bind_weibo) TextView bindWeibo;
  @BindView(R.id.rl_bind_line) RelativeLayout rl_bind_line;
  @BindView(R.id.title_line) TextView title_line;
  @BindView(R.id.bind_line) TextView bind_line;
  @BindView(R.id.rl_bind_facebook) RelativeLayout rl_bind_facebook;
  @BindView(R.id.title_facebook) TextView title_facebook;
  @BindView(R.id.bind_facebook) TextView bind_facebook;
  @BindView(R.id.rl_bind_google) RelativeLayout rl_bind_google;
  @BindView(R.id.title_google) TextView title_google;
  @BindView(R.id.bind_google) TextView bind_google;

  @Override protected int getLayoutId() {
    return R.layout.activity_bind;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected int getTitleBarId() {
    return R.id.title_bar;
  }

  @Override protected void initData() {
  }

  @Override protected void onResume() {
    super.onResume();
    requestData();
  }

  /**
   * These fields are set only in requestData's success callback and stay null until then. A null
   * or empty wx, qq or sina makes the matching click take the unbound branch.
   */
  private String phone;
  private String wx;
  private String qq;
  private String sina;
  private String area_code;
  /**
   * This is the last bean from getAccountInit. wx, qq and sina are copied from it in the same
   * callback, so whenever one of them is non-empty this bean is non-null.
   */
  private ShareBindBean shareBindBean;

  @Override protected void initView() {
    // Each title is the platform name string followed by the bind_w string.
    title_line.setText(getString(R.string.main_my_bangding_line) + getString(R.string.bind_w));
    title_facebook.setText(getString(R.string.main_my_bangding_fackbook) + getString(R.string.bind_w));
    title_google.setText(getString(R.string.main_my_bangding_google) + getString(R.string.bind_w));
    // When the channel is "800005", the Line, Facebook and Google rows are all hidden. Any other
    // channel shows Line and Google. Facebook is hidden in both branches.
    if ("800005".equals(ChannelUtil.getChannel(this))){
      rl_bind_line.setVisibility(View.GONE);
      rl_bind_facebook.setVisibility(View.GONE);
      rl_bind_google.setVisibility(View.GONE);
    }else {
      rl_bind_line.setVisibility(View.VISIBLE);
      rl_bind_facebook.setVisibility(View.GONE);
      rl_bind_google.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Message code 47 closes this screen, and other codes are ignored.
   */
  @Override protected void mainEven(MessageBean messageBean) {
    switch (messageBean.getMes_code()) {
      case 47:
        finish();
        break;
    }
  }

  @Override protected void backgroundEven(MessageBean messageBean) {

  }

  /**
   * onActivityResult compares these against the result code, not the request code.
   */
  private static final int REQUESTCODE = 100;
  private static final int REQUESTCODES = 101;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A screen that returns result code 100 or 101 triggers a new requestData, so the status texts
    // pick up its change. Other results change nothing here, although onResume refreshes as well.
    if (resultCode == REQUESTCODE) {
      requestData();
    } else if (resultCode == REQUESTCODES) {
      requestData();
    }
  }

  // from_type: "1" WeChat, "2" Line, "3" Facebook, "4" Google; type: "1" bound, "2" not bound
  @OnClick({
      R.id.rl_bind_phone, R.id.rl_bind_weixin, R.id.rl_bind_qq, R.id.rl_bind_weibo,
      R.id.rl_bind_line, R.id.rl_bind_facebook, R.id.rl_bind_google
  })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_bind_phone:
        LauncherActivity.goToBindPhoneActivity(this, phone);
        break;
      case R.id.rl_bind_weixin:
        // Any value of wx other than null or an empty string counts as bound.
        if (!TextUtils.isEmpty(wx)) {
          // The stored id is the bean's getLlwechat value, while the bound test above checks
          // getWechat.
          SharedPreferenceUtil.put(getActivity(), "share_data", "openId",
              shareBindBean.getLlwechat());
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "1");
          bundle.putString("type", "1");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        } else {
          // WeChat, QQ and Weibo share the "openId" key, so removing it on an unbound click drops
          // any id an earlier click on another row left there.
          SharedPreferenceUtil.remove(getActivity(), "share_data", "openId");
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "1");
          bundle.putString("type", "2");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        }
        break;
      case R.id.rl_bind_qq:
        if (!TextUtils.isEmpty(qq)) {
          SharedPreferenceUtil.put(getActivity(), "share_data", "openId",
              shareBindBean.getQq());
          // QQ and Weibo pass "1" or "2" as a plain string instead of a Bundle, with the same
          // bound and unbound meaning as type.
          LauncherActivity.goToBindQqActivity(this, "1");
        } else {
          SharedPreferenceUtil.remove(getActivity(), "share_data", "openId");
          LauncherActivity.goToBindQqActivity(this, "2");
        }
        break;
      case R.id.rl_bind_weibo:
        if (!TextUtils.isEmpty(sina)) {
          SharedPreferenceUtil.put(getActivity(), "share_data", "openId",
              shareBindBean.getWeibo());
          LauncherActivity.goToBindWeiBoActivity(this, "1");
        } else {
          SharedPreferenceUtil.remove(getActivity(), "share_data", "openId");
          LauncherActivity.goToBindWeiBoActivity(this, "2");
        }
        break;
      // Line, Facebook and Google open the same screen as WeChat and differ only in from_type.
      // They read the bean directly rather than a field, so they check it for null first.
      case R.id.rl_bind_line:
        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getLine())) {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "2");
          bundle.putString("type", "1");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "2");
          bundle.putString("type", "2");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        }
        break;
      case R.id.rl_bind_facebook:
        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getFacebook())) {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "3");
          bundle.putString("type", "1");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "3");
          bundle.putString("type", "2");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        }
        break;
      case R.id.rl_bind_google:
        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getGoogle())) {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "4");
          bundle.putString("type", "1");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        } else {
          Bundle bundle = new Bundle();
          bundle.putString("from_type", "4");
          bundle.putString("type", "2");
          LauncherActivity.goToBindWeiXinActivity(this, bundle);
        }
        break;
    }
  }

  private void requestData() {
    PublicApi.getAccountInit(new ResponseListener() {
      @Override public void success(Object object) {
        shareBindBean = (ShareBindBean) object;
        phone = shareBindBean.getPhone();

        area_code = shareBindBean.getArea_code();
        if (!phone.equals("")) {
          // For example, area_code "86" and phone "13812345678" give "+86 138****5678": the first
          // three digits, four stars, then everything from index 7 on.
          bindPhone.setText("+"+area_code + " " + phone.substring(0, 3)+"****"+ phone.substring(7, phone.length()));
        } else {
          bindPhone.setText(getString(R.string.weibangding));
        }

        // WeChat, QQ and Weibo keep their strings in fields for onViewClicked. Line, Facebook and
        // Google are read from shareBindBean each time they are needed.
        wx = shareBindBean.getWechat();

        if (!TextUtils.isEmpty(wx)) {
          bindWeixin.setText(getResources().getString(R.string.bind_y));
        } else {
          bindWeixin.setText(getString(R.string.weibangding));
        }

        // Line, Facebook and Google use TextUtils.isEmpty, so both null and empty show as unbound.
        // Phone compares against "" instead.
        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getLine())) {
          bind_line.setText(getResources().getString(R.string.bind_y));
        } else {
          bind_line.setText(getResources().getString(R.string.weibangding));
        }

        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getFacebook())) {
          bind_facebook.setText(getResources().getString(R.string.bind_y));
        } else {
          bind_facebook.setText(getResources().getString(R.string.weibangding));
        }

        if (shareBindBean != null && !TextUtils.isEmpty(shareBindBean.getGoogle())) {
          bind_google.setText(getResources().getString(R.string.bind_y));
        } else {
          bind_google.setText(getResources().getString(R.string.weibangding));
        }

        qq = shareBindBean.getQq();

        if (!TextUtils.isEmpty(qq)) {
          bindQq.setText(getResources().getString(R.string.bind_y));
        } else {
          bindQq.setText(getString(R.string.weibangding));
        }

        sina = shareBindBean.getWeibo();

        if (!TextUtils.isEmpty(sina)) {
          bindWeibo.setText(getResources().getString(R.string.bind_y));
        } else {
          bindWeibo.setText(getString(R.string.weibangding));
        }
      }

      // On failure, the fields and texts keep what the last successful response set, or the
      // layout's defaults if none has arrived.
      @Override public void error(String message) {

      }
    });
  }
}
