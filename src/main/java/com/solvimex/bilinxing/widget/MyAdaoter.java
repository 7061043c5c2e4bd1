/*
 * A ViewPager adapter over a fixed list of views that already exist, one page per view. When the
 * pager asks for a page, its view is added to the container and also returned as the page key, so
 * isViewFromObject is a plain identity check. A null or empty list gives zero pages.
 */
package com.solvimex.bilinxing.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyAdaoter extends PagerAdapter {
    private List<View> viewList = null;//view数组
    public MyAdaoter(List<View> viewList) {
        this.viewList = viewList;
    }
    @Override
    public int getCount() {
        if (viewList != null && viewList.size() > 0) {
            return viewList.size();
        } else {
            return 0;
        }
    }
    /**
     * PagerAdapter管理数据的两个方法:
     * 1 instantiateItem(ViewGroup container,int position)
     * 2 destoryItem(ViewGroup container,int position,Object object)
     * 每次滑动的时候,生成需要显示的条目
     * 这个方法会返回一个和该条目相关的对象
     * 这里我们将该对象直接返回即可,在isViewFromObject当中会用到
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //将该位置的View加入容器，并以该View作为key返回
        container.addView(viewList.get(position));
        return viewList.get(position);
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        //判断instantiateItem(ViewGroup container,int position)
        // 函数所返回来的Key与页面视图是否是同一个
        return view == object;
    }

    /**
     * 这个方法用来告诉PagerAdapter来从当前container中删除指定的View
     * @param container    ViewPager
     * @param position    当前需要删除的View所在的位置
     * @param object    Object对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is looked up again by position rather than taken from object, so the list must
        // still hold it at the same index.
        container.removeView(viewList.get(position));
    }
}
