/*
 * Shows a screen of template blocks in a grid list with pull-to-refresh and paging of the last
 * block. Content comes either from a GetMainBean passed in through setGetMainBean or from
 * PublicApi.getMain, keyed by view_alias_name. MainManager turns each TemplateBlockBean into list
 * items. The last block is kept in lastTempLateBlock, and when its is_page flag is 1, reaching the
 * end of the list calls getMoreData, which fetches the next page of that block and appends it.
 * Pull-to-refresh and onRestart reset page to 0 and reload every block.
 */
package com.solvimex.bilinxing.main.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.solvimex.bilinxing.R;
import com.solvimex.bilinxing.adapter.SwiRcyAdapter;
import com.solvimex.bilinxing.api.PublicApi;
import com.solvimex.bilinxing.api.ResponseListener;
import com.solvimex.bilinxing.base.MyLazyFragment;
import com.solvimex.bilinxing.base.adapter.OnLoadMoreListener;
import com.solvimex.bilinxing.bean.GetMainBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;
import com.solvimex.bilinxing.item.MainManager;

import java.util.ArrayList;

/**
 * 首页item
 */
public class NewMainItemFragment extends MyLazyFragment {


    private GetMainBean getMainBean;
    /**
     * Alias sent with both the full-page request and the block-paging request, so the setter must
     * run before data is loaded.
     */
    private String view_alias_name = "home";
    SwiRcyAdapter adapter;
    @BindView(R.id.list)
    RecyclerView recyclerView;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private TemplateBlockBean lastTempLateBlock;
    /**
     * Index of the last page fetched for the paged block. It is 0 after a full load and is raised
     * before each load-more request.
     */
    private int page=0;


    public NewMainItemFragment setGetMainBean(GetMainBean getMainBean) {
        this.getMainBean = getMainBean;
        return this;
    }

    public NewMainItemFragment setView_alias_name(String value) {
        view_alias_name = value;
        return this;
    }

    @Override
    protected void initView() {
        adapter = new SwiRcyAdapter();
        // The span count comes from MainManager, so item span sizes must fit this column count.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), MainManager.getInstance().getMinGBshu()));
        recyclerView.setAdapter(adapter);

        srl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden at once, and the reload continues in the background.
                srl.setRefreshing(false);
                page=0;
                getData();
            }
        });
        // Auto-load stays off until loaded data shows that the last block is pageable.
        adapter.openAutoLoadMore(false);
    }

    @Override
    protected void initData() {
        // Without a preloaded bean the content is fetched from the server. Otherwise the list is
        // built from the given bean with no network call.
        if (getMainBean == null) {
            getData();
        } else {
            ArrayList list = new ArrayList<>();
            if (getMainBean.getTemplate_block() != null) {
                for (TemplateBlockBean templateBlockBean : getMainBean.getTemplate_block()) {
                    list.addAll(MainManager.getInstance().getiMultiItem(getContext(), templateBlockBean.getStyle_id(), templateBlockBean,getFragmentManager(),page));
                }
            }


            if (getMainBean.getTemplate_block() != null && getMainBean.getTemplate_block().size() > 0) {
                // Only the last block can page, because its extra items are appended at the end of
                // the whole list.
                lastTempLateBlock = getMainBean.getTemplate_block().get(getMainBean.getTemplate_block().size() - 1);
                if (lastTempLateBlock.getIs_page() == 1) {
                    adapter.openAutoLoadMore(true);
                } else {
                    adapter.openAutoLoadMore(false);
                }
            } else {
                adapter.openAutoLoadMore(false);
            }

            adapter.setData(list);
        }


        adapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
               // Load-more is ignored unless the current last block is pageable. The page number
               // is raised before the request so the request uses the new value.
               if(lastTempLateBlock!=null&&lastTempLateBlock.getIs_page()==1){
                   page++;
                   getMoreData(lastTempLateBlock.getBlock_id(),lastTempLateBlock.getElement_number());
                   srl.setRefreshing(false);
               }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_cbd;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the screen drops any loaded extra pages and rebuilds from the first page.
        page=0;
        getData();
    }

    private void getData() {
        PublicApi.getMain(view_alias_name, new ResponseListener() {
            @Override
            public void success(Object response) {
                GetMainBean main = (GetMainBean) response;
                ArrayList list = new ArrayList<>();


                if (main.getTemplate_block() != null) {
                    for (TemplateBlockBean templateBlockBean : main.getTemplate_block()) {
                        list.addAll(MainManager.getInstance().getiMultiItem(getContext(), templateBlockBean.getStyle_id(), templateBlockBean,getFragmentManager(),page));
                    }
                }


                if (main.getTemplate_block() != null && main.getTemplate_block().size() > 0) {
                    lastTempLateBlock = main.getTemplate_block().get(main.getTemplate_block().size() - 1);
                    if (lastTempLateBlock.getIs_page() == 1) {
                        adapter.openAutoLoadMore(true);
                    } else {
                        adapter.openAutoLoadMore(false);
                    }
                } else {
                    adapter.openAutoLoadMore(false);
                }

                // The rebuilt list goes through setData, while paging in getMoreData goes through
                // addData.
                adapter.setData(list);


            }

            @Override
            public void error(String message) {
                srl.setRefreshing(false);
                toast(message);
            }
        });
    }

    private void getMoreData(int id, int limit) {
        // The page number is captured at call time, so the callback builds items and rolls back
        // against the page actually requested, even if a refresh changes page meanwhile.
        int page1 = page;
        PublicApi.getMoreBlock(id, view_alias_name,page1, limit, new ResponseListener() {
            @Override
            public void success(Object response) {
                srl.setRefreshing(false);
                adapter.loadCompleted();

                // On a null response, only the loading state is finished, and auto-load is left as
                // it was.
                if(response==null){
                    return;
                }
                lastTempLateBlock= (TemplateBlockBean) response;
              // A full page suggests more may follow. For example, with limit 10, 10 results keep
              // auto-load open, while 7 results are appended and auto-load is closed.
              if(lastTempLateBlock.getResult_data()!=null&&lastTempLateBlock.getResult_data().size()>=limit){
                  adapter.openAutoLoadMore(true);
                  adapter.addData(MainManager.getInstance().getiMultiItem(getContext(),lastTempLateBlock.getStyle_id(),lastTempLateBlock,getFragmentManager(),page1));
              }else{
                  if(lastTempLateBlock.getResult_data()!=null){
                      adapter.addData(MainManager.getInstance().getiMultiItem(getContext(),lastTempLateBlock.getStyle_id(),lastTempLateBlock,getFragmentManager(),page1));
                  }
                  adapter.openAutoLoadMore(false);
                  adapter.loadCompleted();
              }


            }

            @Override
            public void error(String message) {
                // The failed page is undone only if nothing changed page since the request. For
                // example, if page 2 fails, page goes back to 1 and the next load-more asks for 2
                // again. If a refresh set page to 0 meanwhile, page is left alone.
                if (page == page1) {
                    page = page1 - 1;
                }
                srl.setRefreshing(false);
                toast(message);
            }
        });
    }
}
