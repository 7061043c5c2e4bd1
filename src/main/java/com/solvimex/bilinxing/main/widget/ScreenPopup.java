package com.solvimex.bilinxing.main.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solvimex.bilinxing.R;

import razerdp.basepopup.BasePopupWindow;

public class ScreenPopup extends BasePopupWindow {

    private TextView tvAll,tvBoy, tvGirl;
    private String type = "0"; //0 全部  1 男  2 女
    private OnClickTypeListener onClickTypeListener;
    private Context context;


    public interface OnClickTypeListener {
        void callback(String type);
    }

    public void setOnClickTypeListener(OnClickTypeListener listener) {
        this.onClickTypeListener = listener;
    }

    public ScreenPopup(Context context, String type) {
        super(context);
        setContentView(createPopupById(R.layout.popup_home_order_screen));
        this.context = context;
        this.type = type;
        initView();
    }

    private void initView() {
        tvAll = findViewById(R.id.tvAll);
        tvBoy = findViewById(R.id.tvBoy);
        tvGirl = findViewById(R.id.tvGirl);

        switch (type) {
            case "1":
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                tvBoy.setTextColor(ContextCompat.getColor(context, R.color.color_FE7437));
                tvGirl.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                break;
            case "2":
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                tvBoy.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                tvGirl.setTextColor(ContextCompat.getColor(context, R.color.color_FE7437));
                break;
            case "0":
            default:
                tvAll.setTextColor(ContextCompat.getColor(context, R.color.color_FE7437));
                tvBoy.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                tvGirl.setTextColor(ContextCompat.getColor(context, R.color.main_black));
                break;
        }



        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTypeListener != null) {

                    type = "0";
                    onClickTypeListener.callback(type);
                    dismiss();
                }
            }
        });

        tvBoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTypeListener != null) {

                    type = "1";

                    onClickTypeListener.callback(type);
                    dismiss();
                }
            }
        });

        tvGirl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickTypeListener != null) {

                    type = "2";

                    onClickTypeListener.callback(type);
                    dismiss();
                }
            }
        });



    }

}
