/*
 * Seat-head view with its own default layout, the same lookup cache and the same placeholder-name
 * logic as ChatUserHeadItemView. setDiantaiUser stores a type and writes a placeholder into the
 * name field. setText maps types 0, 1 and 2 to bronze, silver and gold labels. getVole formats
 * large counts with a "w" suffix.
 */
package com.solvimex.bilinxing.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.RoomHostInfoBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class ChatUserHeadHeatItemView extends RelativeLayout {
    public UserHeadImageView headImageView;
    public RoomHostInfoBean HostInfoBeans;
    public BasePopupWindow roomItemPopWin;
    private int mDTtype=-1;
    protected Map<Integer, View> cacheViews;
    public ChatUserHeadHeatItemView(Context context) {
        this(context, null);
    }

    public ChatUserHeadHeatItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatUserHeadHeatItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLaoyoutId() == 0 ? R.layout.item_room_user_head_heat : getLaoyoutId(), this);
        cacheViews = new HashMap<>();
        headImageView = (UserHeadImageView) findView(R.id.ushiv);
    }

    public void setDiantaiUser(int type){
        mDTtype=type;
        headImageView.setDiantaiUser(type);
        setText(R.id.tv_name,"");
    }

    public int getmDTtype(){
        return  mDTtype;
    }

    /**
     * Keeps the reference and also passes it to the head image so that it can draw from the same
     * data.
     */
    public void setHostInfoBeans(RoomHostInfoBean hostInfoBeans) {
        HostInfoBeans = hostInfoBeans;
        headImageView.setHostInfoBeans(hostInfoBeans);
    }

    /**
     * Each id is looked up once and then served from cacheViews, including null results.
     */
    public <T extends View> T findView(int id) {
        View convertView;
        if (cacheViews.containsKey(id)) {
            convertView = cacheViews.get(id);
        } else {
            convertView = findViewById(id);
            cacheViews.put(id, convertView);
        }
        return (T) convertView;
    }

    /**
     * 设置文字，内容为空时按守护等级显示
     */
    public void setText(int id, String con){
        TextView convertView;
        convertView = (TextView) findView(id);
        // Types 0 and 1 paint white and type 2 paints yellow, so each guard label sets its own
        // color. Any other type clears the text and leaves the color unchanged.
        if (con.equals("")){
            switch (mDTtype){
                case 0:
                    convertView.setText(getResources().getText(R.string.room_home_guard_bronze));

                    convertView.setTextColor(Color.parseColor("#FFFFFF"));

                    break;
                case 1:
                    convertView.setText(getResources().getText(R.string.room_home_guard_silver));

                    convertView.setTextColor(Color.parseColor("#FFFFFF"));

                    break;
                case 2:
                    convertView.setText(getResources().getText(R.string.room_home_guard_gold));

                    convertView.setTextColor(Color.parseColor("#FFE635"));

                    break;
                default:
                    convertView.setText("");
                    break;
            }
            return;
        }
        convertView.setText(con);
    }

    public ImageView findImage(int id){
        ImageView convertView;
        convertView = (ImageView) findView(id);
        return convertView;
    }

    public TextView findText(int id){
        TextView convertView;
        convertView = (TextView) findView(id);
        return convertView;
    }

    /**
     * Rounds to two decimals half-up through BigDecimal, then back to float. For example, 1.2345f
     * gives "1.23w" and 12f gives "12.0w", because float printing keeps one decimal.
     */
    public String getVole(float count){
        BigDecimal bigDecimal = new BigDecimal(count);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue()+"w";
    }
    protected int getLaoyoutId() {
        return 0;
    }
}
