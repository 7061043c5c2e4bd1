package com.solvimex.bilinxing.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvimex.bilinxing.R;

/**
 * Item for one sign-in day. The child views are only inflated and looked up by the two-argument
 * constructor, so the setters depend on it.
 */
public class SignInItemView extends RelativeLayout {


    //设置图片
    private ImageView imageView;
    //设置天
    private TextView dayTv;
    //设置名称
    private TextView nameTv;
    //已签到
    private ImageView haveRl;
    //未领取
    private ConstraintLayout constraintLayout;
    //转转背景
    private SquareImageView bg;


    public SignInItemView(Context context) {
        super(context);

    }

    /**
     * This constructor is the one used when the view is inflated from XML.
     */
    public SignInItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_sing_in,this);
        imageView = findViewById(R.id.iv_gift);
        haveRl = findViewById(R.id.rl_have_sign_in);
        constraintLayout = findViewById(R.id.cl_wait_sign_in);
        nameTv =findViewById(R.id.tv_name);
        dayTv =findViewById(R.id.tv_day);
        bg = findViewById(R.id.iv_gift_bg);
    }

    public SignInItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置类型
     * @param type
     * @return
     */
    public SignInItemView setType(int type){
        // Each setter returns this so calls can be chained.
        change(type);
        return this;
    }

    /**
     * 设置名称
     * @param name
     * @return
     */
    public SignInItemView setName(String name){
        nameTv.setText(name);
        return this;
    }

    /**
     * 设置日期
     * @param day
     * @return
     */
    public SignInItemView setDay(String day){
        dayTv.setText(day);
        return this;
    }
    /**
     * 设置名称字号
     * @return
     */
    public SignInItemView setNameSize(int size){
        // The size is in sp, so it scales with the user's font setting.
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        return this;
    }

    /**
     * 设置日期字号
     * @param size
     * @return
     */
    public SignInItemView setDaySize(int size){
        dayTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
        return this;
    }
    /**
     * 设置图片
     * @return
     */
    public SignInItemView setImage(Drawable drawable){
        imageView.setImageDrawable(drawable);
        return this;
    }



    /**
     *  //0初始状态，1已签到，2可签到
     * @param type
     */
    private void change(int type){
        // Type 0 and unknown values change nothing. Apart from hiding the signed overlay for
        // type 2, visibility is only ever turned on here.
        switch (type) {
            case 1:
                haveRl.setVisibility(VISIBLE);
                break;
            case 2:
                haveRl.setVisibility(GONE);
                bg.setVisibility(VISIBLE);
                constraintLayout.setBackground(getResources().getDrawable(R.drawable.shape_maincolor2_stk1_8));
                // Spins bg to 360 degrees every 2 s, repeating forever. Each
                // call with type 2 starts another animator.
                ObjectAnimator mAnimator = ObjectAnimator.ofFloat(bg, "rotation", 360f);
                mAnimator.setDuration(2000);
                mAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                mAnimator.start();
                break;
            default:break;
        }

    }
}
