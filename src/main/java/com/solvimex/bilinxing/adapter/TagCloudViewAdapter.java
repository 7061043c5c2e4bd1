/*
 * Feeds a list of users to a tag cloud: each tag is a freshly inflated item_cloud_view showing the
 * user's nickname and a circular avatar loaded through GlideUtil. Every tag reports the same
 * popularity of 7, so no tag is weighted above another. Theme colour changes leave the views as
 * they are.
 */
package com.solvimex.bilinxing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.bilinxing.ErBanApp;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.util.GlideUtil;
import com.moxun.tagcloudlib.view.TagsAdapter;

import java.util.ArrayList;
import java.util.List;

public class TagCloudViewAdapter extends TagsAdapter {
    private List<UserBean> userBeans=new ArrayList<>();
    private Context context;
    /**
     * Keeps the caller's list itself, replacing the initial empty one. Later changes to that list
     * show up in getCount and getView, and a null list makes getCount throw.
     */
    public TagCloudViewAdapter(Context context, List<UserBean> userBeans){
        this.context=context;
        this.userBeans=userBeans;
    }



    @Override
    public int getCount() {
        return userBeans.size();
    }

    /**
     * A new view is inflated on every call with no parent, and position must lie within the list
     * or get throws IndexOutOfBoundsException. The avatar loads with the application instance
     * rather than the given context.
     */
    @Override
    public View getView(Context context, int position, ViewGroup parent) {
        ViewHolder viewHolder = new ViewHolder();
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_view, null);
        viewHolder.iv = (ImageView) view.findViewById(R.id.iv);
        viewHolder.tvName = (TextView) view.findViewById(R.id.tv_name);
        view.setTag(viewHolder);
        viewHolder.tvName.setText(userBeans.get(position).getNickname());
        GlideUtil.getInstance().loadCircleImage(ErBanApp.instance,viewHolder.iv,userBeans.get(position).getImage());
        return view;
    }

    @Override
    public Object getItem(int position) {
        return userBeans.get(position);
    }

    @Override
    public int getPopularity(int position) {
        return 7;
    }

    @Override
    public void onThemeColorChanged(View view, int themeColor) {
        
    }
    class ViewHolder{
        private ImageView iv;
        private TextView tvName;
    }
}
