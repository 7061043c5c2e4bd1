/*
 * Hosts three relationship lists (friends, follows and fans) in a ViewPager under a MagicIndicator
 * tab strip, and shows the matching count in the screen title. initView reads the current user and
 * builds the tab labels from the user_guanxi string array. It then fills the pager with the three
 * fragments and links the pager to the tabs. initData reads the type extra and uses it to pick the
 * starting page and title. Every title uses counts from the UserBean read once in initView, and
 * each title update is skipped when that bean is null.
 */
package com.solvimex.bilinxing.business.my.guanxi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.hjq.base.BaseFragmentPagerAdapter;
import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MessageBean;
import com.solvimex.bilinxing.base.MyActivity;
import com.solvimex.bilinxing.bean.UserBean;
import com.solvimex.bilinxing.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GuanXiActivity extends MyActivity {

  /**
   * Intent extra key. "1" opens friends, "2" follows and "3" fans; a missing or other value opens
   * friends.
   */
  public static final String TYPE = "type";

  @BindView(R.id.mid)
  MagicIndicator mid;

  @BindView(R.id.vp)
  ViewPager vp;

  /**
   * Tab labels in pager order. Their count sets how many tabs the navigator draws.
   */
  private List<String> titelist;

  private UserBean userBean;

  private String type;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_guan_xi;
  }

  @Override
  protected int getTitleBarId() {
    return R.id.title;
  }

  @SuppressWarnings("rawtypes")
  @Override
  protected void initView() {
    userBean = UserManager.getInstance().getUserBean();

    // 请求关注 好友 粉丝 数量
    PublicApi.getFriendsCounts(new ResponseListener() {
      @Override
      public void success(Object o) {

      }

      @Override
      public void error(String s) {

      }
    });

    // Read here but acted on in initData.
    type = getIntent().getStringExtra(TYPE);

    titelist = Arrays.asList(getResources().getStringArray(R.array.user_guanxi));

    // The adapter is attached while empty and gets the fragments later through updateRes. The list
    // order fixes page 0 as friends, 1 as follows and 2 as fans, and onPageSelected and initData
    // rely on that order.
    BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager());
    ArrayList<Fragment> list = new ArrayList<>();
    list.add(new FriendsFragment());
    list.add(new GuanZhuFragment());
    list.add(new FansFragment());
    vp.setAdapter(adapter);
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdjustMode(true);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
        return titelist == null ? 0 : titelist.size();
      }

      @Override
      public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_title, null);
        final TextView title_text = view.findViewById(R.id.title_text);
        title_text.setText(titelist.get(index));
        pagerTitleView.setContentView(view);
        // Only selection changes the label, switching it between the selected and unselected text
        // colours. Enter and leave progress is ignored.
        pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
          @Override
          public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

          }

          @Override
          public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

          }

          @Override
          public void onSelected(int index, int totalCount) {
            title_text.setTextColor(0xFF3A3749);
          }

          @Override
          public void onDeselected(int index, int totalCount) {
            title_text.setTextColor(0xFFBFC7D8);
          }
        });
        // Tapping a tab moves the pager. ViewPagerHelper below carries pager swipes back to the
        // tabs.
        pagerTitleView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            vp.setCurrentItem(index);
          }
        });
        return pagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the underline at the fixed width set below rather than at the title
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.qb_px_2));
        indicator.setLineWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_13));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(getResources().getColor(R.color.main_black));
        indicator.setTop(1000000);
        return indicator;
      }
    });
    mid.setNavigator(commonNavigator);
    adapter.updateRes(list);
    // Forwards the pager's scroll and selection events to the indicator, so the underline and
    // label colours follow swipes.
    ViewPagerHelper.bind(mid, vp);
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // Page indexes follow the fragment list order. The fans count is turned into a String
        // before formatting, while the friends and follows counts are passed as returned.
        switch (i) {
          case 0:
            if (userBean != null) {
              setTitle(String.format(getString(R.string.friends__), userBean.getFriends_count()));
            }
            break;
          case 1:
            if (userBean != null) {
              setTitle(String.format(getString(R.string.guanz__), userBean.getFollows_count()));
            }
            break;
          case 2:
            if (userBean != null) {
              setTitle(String.format(getString(R.string.fans__), "" + userBean.getFans_count()));
            }
            break;

        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

  }

  @Override
  protected void initData() {
    // A null extra becomes an empty string so the switch cannot throw, and it then falls to
    // default. For example, type "3" sets the fans title and selects page 2.
    switch (type == null ? "" : type) {
      case "1":
        // The title is set here directly because setCurrentItem on the page already selected does
        // not call onPageSelected, and the pager starts on page 0.
        if (userBean != null) {
          setTitle(String.format(getString(R.string.friends__), userBean.getFriends_count()));
        }
        vp.setCurrentItem(0);
        break;
      case "2":
        if (userBean != null) {
          setTitle(String.format(getString(R.string.guanz__), userBean.getFollows_count()));
        }
        vp.setCurrentItem(1);
        break;
      case "3":
        if (userBean != null) {
          setTitle(String.format(getString(R.string.fans__), "" + userBean.getFans_count()));
        }
        vp.setCurrentItem(2);
        break;
      default:
        if (userBean != null) {
          setTitle(String.format(getString(R.string.friends__), userBean.getFriends_count()));
        }
        vp.setCurrentItem(0);
        break;
    }
  }

  @Override
  protected void mainEven(MessageBean messageBean) {

  }

  @Override
  protected void backgroundEven(MessageBean messageBean) {

  }
}
