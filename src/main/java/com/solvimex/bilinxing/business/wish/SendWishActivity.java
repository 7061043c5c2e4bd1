/*
 * Screen for composing and publishing a wish: the user picks a gift and a count, enters a title
 * and content, chooses a type from a list loaded from the server, then publishes from the title
 * bar's right button. The form state lives in giftNum, giftId, giftImage and typeId. Click
 * handlers and the type popup fill these in, and onRightClick checks them in a fixed order.
 * Publishing calls getAccountInit first and calls postWish only if that succeeds. postWish
 * completes the returned wish locally and hands it back to the caller through setResult before the
 * screen closes.
 */
package com.solvimex.bilinxing.business.wish;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.ERBanConstant;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.GiftListBean;
import com.solvimex.bilinxing.bean.ShareBindBean;
import com.solvimex.bilinxing.bean.WishWallBean;
import com.solvimex.bilinxing.bean.WishWallChooseBean;
import com.solvimex.bilinxing.dialog.SendWishPopWin;
import com.solvimex.bilinxing.frags.ChoeseGiftListFragment;
import com.solvimex.bilinxing.listener.CompleteListener;
import com.solvimex.bilinxing.manager.UserManager;
import com.solvimex.bilinxing.util.GlideUtil;
import com.solvimex.bilinxing.util.Utlis;
import com.solvimex.bilinxing.widget.ChoeseGiftDialog;

import java.util.List;

public class SendWishActivity extends MyActivity {

    @BindView(R.id.iv_gift)
    ImageView giftIv;
    @BindView(R.id.et_title)
    EditText titleEt;
    @BindView(R.id.et_content)
    EditText contentEt;
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.iv_plus)
    ImageView plusIv;
    @BindView(R.id.iv_minus)
    ImageView minusIv;
    @BindView(R.id.tv_choose_type)
    TextView chooseTypeTv;
    @BindView(R.id.tv_word_num)
    TextView tv_word_num;
    @BindView(R.id.tv_num5)
    TextView tv_num5;

    /**
     * Rebuilt each time the type list loads, and each time the type text is tapped while a list is
     * loaded; both paths pass popupListener.
     */
    private SendWishPopWin sendWishPopWin;
    private CompleteListener popupListener;
    /**
     * Wish types from the server; null until getType succeeds, and a null or empty list makes a
     * tap on the type text fetch it again.
     */
    List<WishWallChooseBean.WishWallChooseItemBean> chooseItemBeans;

    /**
     * Kept between 1 and 9 by the plus and minus handlers; it is not reset when another gift is
     * picked.
     */
    int giftNum = 1;   //礼物数量
    /**
     * Zero means no gift has been picked yet, which blocks the plus button.
     */
    int giftId;   //礼物id
    String giftImage;   //礼物图片
    /**
     * Null until a type is picked in the popup; onRightClick refuses to publish while it is empty.
     */
    String typeId;   //类型id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_wish;
    }

    @Override
    protected void initView() {
        // Receives the label and id of the chosen type; the blue color also replaces the red that
        // onRightClick sets when no type was chosen.
        popupListener = new CompleteListener() {
            @Override
            public void complete(Object obj, Object typeId) {
                chooseTypeTv.setText((String) obj);
                SendWishActivity.this.typeId = (String) typeId;
                chooseTypeTv.setTextColor(getResources().getColor(R.color.color_00b9fc));
            }
        };
        addListener();
    }

    private void addListener() {
        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30, e.g. 12 characters gives "12/30"; the
                // counter only displays the count.
                tv_word_num.setText(s.length() + "/30");
                // The minimum-length hint raised by onRightClick disappears once the content
                // reaches 5 characters, matching its length-under-5 check.
                if (tv_num5.getVisibility() == View.VISIBLE && s.length() > 4) {
                    tv_num5.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Preloads the types without showing the popup, so the first tap on the type text can open
        // it directly.
        getType(false);
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

    @Override
    protected void mainEven(MessageBean messageBean) {

    }

    @Override
    protected void backgroundEven(MessageBean messageBean) {

    }

    @OnClick({R.id.iv_gift, R.id.iv_plus, R.id.iv_minus, R.id.tv_choose_type,R.id.view_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_edit:
                // Making the field focusable before requestFocus lets a tap on the surrounding
                // view move focus into it and bring up the keyboard.
                contentEt.setFocusable(true);
                contentEt.setFocusableInTouchMode(true);
                contentEt.requestFocus();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                break;
            case R.id.iv_gift:
                ChoeseGiftDialog choeseGiftDialog = new ChoeseGiftDialog();
                choeseGiftDialog.setOnGiftClicklis(new ChoeseGiftListFragment.OnGiftClicklis() {
                    @Override
                    public void onclick(GiftListBean.ListBean listBean) {
                        // Once a gift is picked, the counter icons and number switch to their dark
                        // variants, showing that the count can now be changed.
                        giftIv.setBackground(getResources().getDrawable(R.drawable.shape_f6f7f9_5));
                        GlideUtil.getInstance().loadImage(getContext(), giftIv, listBean.getImage());
                        giftId = listBean.getGift_id();
                        giftImage = listBean.getImage();
                        plusIv.setImageDrawable(getResources().getDrawable(R.drawable.send_wish_plus_b));
                        minusIv.setImageDrawable(getResources().getDrawable(R.drawable.send_wish_minus_b));
                        numTv.setTextColor(getResources().getColor(R.color.main_black));
                    }
                });
                choeseGiftDialog.show(getSupportFragmentManager());
                break;
            case R.id.iv_plus:
                // Caps the count at 9 and requires a picked gift; e.g. at 9 a tap leaves the count
                // at 9.
                if (giftNum < 9 && giftId != 0) {
                    giftNum = giftNum + 1;
                    numTv.setText(giftNum + "");
                }
                break;
            case R.id.iv_minus:
                // The floor is 1, so the count never reaches zero.
                if (giftNum > 1) {
                    giftNum = giftNum - 1;
                    numTv.setText(giftNum + "");
                }
                break;
            case R.id.tv_choose_type:
                // With no list loaded yet, fetch it and let getType open the popup on success.
                if (chooseItemBeans == null || chooseItemBeans.size() == 0) {
                    getType(true);
                    return;
                }
                sendWishPopWin = new SendWishPopWin(getContext(), chooseItemBeans, popupListener);
                sendWishPopWin.showPopupWindow(chooseTypeTv);
                break;
        }
    }

    //右键，发布
    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Checks run in this order and stop at the first failure: empty title, blank content,
        // title under 3 characters, content under 5, no type chosen.
        if (titleEt.getText().length() == 0) {
            toast(getResources().getString(R.string.please_print_title));
            return;
        }
        String content = contentEt.getText().toString();
        // Line breaks are stripped only for the blank check, so content made of newlines alone
        // counts as empty.
        content = content.replace("\n", "");
        if (Utlis.isEmp(content)) {
            toast(getResources().getString(R.string.please_print_content));
            return;
        }
        if (titleEt.getText().length() < 3) {
            toast(getResources().getString(R.string.at_least_3));
            return;
        }
        // This length uses the raw text, newlines included, so "ab\ncd\n" has length 6 and passes;
        // instead of a toast, the inline hint is shown.
        if (contentEt.getText().length() < 5) {
            tv_num5.setVisibility(View.VISIBLE);
            return;
        }
        // A missing type is signalled only by turning the type text red.
        if (Utlis.isEmp(typeId)) {
            chooseTypeTv.setTextColor(getResources().getColor(R.color.color_FF2121));
            return;
        }
        // The wish is posted only after this account call succeeds; on failure its message is
        // shown as a toast and nothing is posted.
        PublicApi.getAccountInit(new ResponseListener() {
            @Override
            public void success(Object obj) {
                ShareBindBean shareBindBean = (ShareBindBean) obj;
                postWish();
            }

            @Override
            public void error(String errorString) {
                ToastUtils.show(errorString);
            }
        });
    }

    private void getType(boolean show) {
        PublicApi.getWishTypeList(new ResponseListener() {
            @Override
            public void success(Object obj) {
                // The popup is built even when show is false, so later taps reuse the loaded list.
                chooseItemBeans = (List<WishWallChooseBean.WishWallChooseItemBean>) obj;
                sendWishPopWin = new SendWishPopWin(getContext(), chooseItemBeans, popupListener);
                if (show) {
                    sendWishPopWin.showPopupWindow(chooseTypeTv);
                }
            }

            @Override
            public void error(String errorString) {

            }
        });
    }

    //发送愿望
    private void postWish() {
        // Sends the raw title and content, the chosen gift, count and type, and the location held
        // in ERBanConstant.
        PublicApi.postWishCreate(titleEt.getText().toString(), contentEt.getText().toString(), giftId, giftNum, ERBanConstant.city, ERBanConstant.lon, ERBanConstant.lat, typeId, new ResponseListener() {
            @Override
            public void success(Object obj) {
                // The server's bean is filled with the form values and the current user's profile,
                // so the caller can display the new wish without reloading.
                WishWallBean bean = (WishWallBean) obj;
                bean.setTitle(titleEt.getText().toString());
                bean.setContent(contentEt.getText().toString());
                bean.setGift_id(giftId);
                bean.setGift_image(giftImage);
                bean.setImages(UserManager.getInstance().getUserBean().getImages());
                bean.setNickname(UserManager.getInstance().getUserBean().getNick_name());
                bean.setGender(UserManager.getInstance().getUserBean().getGender());
                bean.setUser_id(Integer.parseInt(UserManager.user_id));
                bean.setGift_num(giftNum);
                bean.setPosition_name(ERBanConstant.city);
                bean.setVoice(UserManager.getInstance().getUserBean().getVoice());
                bean.setVoice_time(UserManager.getInstance().getUserBean().getVoice_time());

                // The bean travels inside a Bundle under "WishWallBean", which is stored in the
                // result Intent under "bundle"; the caller must unpack both keys.
                Bundle bundle = new Bundle();
                bundle.putSerializable("WishWallBean",bean);
                Intent intent = new Intent();
                intent.putExtra("bundle", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void error(String errorString) {
                ToastUtils.show(errorString);
            }
        });
    }

    private void createWishWallBean() {

    }
}
