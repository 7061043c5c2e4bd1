/*
 * Builds the adapter items for a feed screen from typed data blocks. getiMultiItem takes a block
 * type and its TemplateBlockBean and usually returns a single scrolling, banner or list item. The
 * four vertical grid block types are instead expanded by getiMultiVerticalItem into an optional
 * grid header plus one element item per result entry, each built by getElementIMultItem from a
 * MainSyntheticalBean. Creating the instance also sets the shared column count that
 * VerMainMultiItem uses for span sizes.
 */
package com.solvimex.bilinxing.item;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.solvimex.bilinxing.base.adapter.IMultiItem;
import com.solvimex.bilinxing.bean.MainSyntheticalBean;
import com.solvimex.bilinxing.bean.TemplateBlockBean;

import java.util.ArrayList;

public class MainManager {
    /**
     * The CBD_ITEM_ constants are element types understood only by getElementIMultItem. They reuse
     * numbers of block types (1 as BANNER, 3 as SLIDING_BROAD_PIC), so a value means something
     * only together with the method it is passed to.
     */
    public  final static int CBD_ITEM_WIDE_IMAGE_ELEM = 1;
    public  final static int CBD_ITEM_RECOMMAND = 2;
    public  final static int CBD_ITEM_CBD_LIST_HOT = 3;
    public  final static int CBD_ITEM_CBD_LIST_POPULARITY = 4;
    public  final static int CBD_ITEM_BIG_SQUARE_HOT = 5;
    public  final static int CBD_ITEM_BIG_SQUARE_POPULARITY = 6;
    public  final static int CBD_ITEM_ROOM = 7;
    public  final static int CBD_ITEM_STAR = 8;
    public  final static int CBD_ITEM_PHONOGRAPH = 9;
    public final static int CBD_ITEM_BILLBOARD = 10;
    public final static int CBD_ITEM_HOT_PK_HO = 11;
    public final static int CBD_ITEM_HOT_PK_VO = 12;


    //热点列表
    public final static int SLIDING = 200;
    public final static int SLIDING_BROAD_PIC = 3;

    public final static int SLIDING_SQUARE_PIC = 100;

    public final static int SLIDING_PHONOGRAPH = 300;

    //红人PK
    public final static int SLIDING_HOT_RED_PK_HORIZONTAL = 401;

    //轮播图
    public final static int BANNER = 1;

    //小喇叭
    public final static int NOTE = 501;

    //小图横排
    public final static int SMALL_PIC = 2;
    public final static int SMALL_PIC_LIST_HOT = 101;
    public final static int SMALL_PIC_LIST_POPULARITY = 102;
    public final static int SMALL_PIC_BANGDAN = 4;

    //留音机
    public final static int SLIDING_PHONOGRAPH_VIO = 402;

    //九官格房间
    public final static int SLIDINGUD_SQUARE_PIC_HOT = 103;
    public final static int SLIDINGUD_SQUARE_PIC_POPULARITY = 104;
    public final static int SLIDING_LONG_PIC = 105;


    private static MainManager mainManager;

    /**
     * Creates the instance on the first call; the null check is repeated inside the lock so a
     * thread that waited for the lock does not build a second one.
     */
    public static MainManager getInstance() {
        if (mainManager == null)
            synchronized (MainManager.class) {
                if (mainManager == null)
                    mainManager = new MainManager();
            }
        return mainManager;
    }

    public int getMinGBshu() {
        return VerMainMultiItem.minGBshu;
    }

    /**
     * Sets the static column count shared by all VerMainMultiItem subclasses to 6, so such an item
     * spans 6 divided by its getVerMunMultiTime, e.g. 3 for a value of 2; every new MainManager
     * writes it again.
     */
    public MainManager() {
        VerMainMultiItem.minGBshu = 6;
    }


    /**
     * Returns a new list, which is empty when type matches no case; bean must be a
     * TemplateBlockBean for every handled type. GBAPP matters only for the vertical grid types,
     * where 0 adds a grid header.
     */
    public ArrayList<IMultiItem> getiMultiItem(Context context, int type, Object bean, FragmentManager fragmentManager, int GBAPP) {

        ArrayList<IMultiItem> list = new ArrayList<>();

        switch (type) {
            case SLIDING_PHONOGRAPH:
                list.add(new ItemPhonographRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SLIDING_BROAD_PIC:
                list.add(new ItemWideImageRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SMALL_PIC:
                list.add(new CBDItemBangdan(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SLIDING_PHONOGRAPH_VIO:
            case SLIDINGUD_SQUARE_PIC_HOT:
            case SLIDINGUD_SQUARE_PIC_POPULARITY:
            case SLIDING_LONG_PIC:
                getiMultiVerticalItem(list, context, type, bean, fragmentManager, GBAPP);
                break;
            case NOTE:
                list.add(new CBDItemViewFlipper(context, (TemplateBlockBean) bean));
                break;
            case BANNER:
                list.add(new CBDItemBanner(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SLIDING_SQUARE_PIC:
                list.add(new ItemRecommandRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SMALL_PIC_LIST_HOT:
            case SMALL_PIC_LIST_POPULARITY:
                // Hot lists get type 1 and popularity lists type 2, the same codes
                // getElementIMultItem gives its list and big square elements.
                list.add(new ItemListRecyclerView(context, (TemplateBlockBean) bean, fragmentManager)
                        .setType(type == SMALL_PIC_LIST_HOT ? 1 : 2));
                break;
            case SLIDING_HOT_RED_PK_HORIZONTAL:
                list.add(new ItemPkHotRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;

            case SLIDING:
                list.add(new ItemStarRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;
            case SMALL_PIC_BANGDAN:
                list.add(new ItemBillboardRecyclerview(context, (TemplateBlockBean) bean, fragmentManager));
                break;
        }
        return list;
    }

    /**
     * Appends to and returns the list it is given. Example: SLIDINGUD_SQUARE_PIC_HOT with i of 0
     * and three result entries adds an ItemRoomGridview and then three CBDItemBigSquare items of
     * type 1; with a nonzero i only the three. An empty result list adds at most the header.
     */
    public ArrayList<IMultiItem> getiMultiVerticalItem(ArrayList<IMultiItem> list, Context context, int type, Object beanO, FragmentManager fragmentManager, int i) {
        switch (type) {
            case SLIDING_LONG_PIC:
            case SLIDING_PHONOGRAPH_VIO:
            case SLIDINGUD_SQUARE_PIC_HOT:
            case SLIDINGUD_SQUARE_PIC_POPULARITY:
                if (i == 0) {
                    list.add(new ItemRoomGridview(context, (TemplateBlockBean) beanO, fragmentManager));
                }

                break;
        }
        // The cast and the loop run for every type, but only the four grid types add elements
        // inside the loop.
        TemplateBlockBean bean = (TemplateBlockBean) beanO;
        // Block types map to element types: hot squares to CBD_ITEM_BIG_SQUARE_HOT, popularity
        // squares to CBD_ITEM_BIG_SQUARE_POPULARITY, SLIDING_PHONOGRAPH_VIO to CBD_ITEM_HOT_PK_VO
        // and SLIDING_LONG_PIC to CBD_ITEM_ROOM.
        for (int j = 0; j < bean.getResult_data().size(); j++)
            switch (type) {
                case SLIDINGUD_SQUARE_PIC_HOT:
                    list.add(getElementIMultItem(context, CBD_ITEM_BIG_SQUARE_HOT, bean.getResult_data().get(j), fragmentManager));
                    break;
                case SLIDINGUD_SQUARE_PIC_POPULARITY:
                    list.add(getElementIMultItem(context, CBD_ITEM_BIG_SQUARE_POPULARITY, bean.getResult_data().get(j), fragmentManager));
                    break;
                case SLIDING_PHONOGRAPH_VIO:
                    list.add(getElementIMultItem(context, CBD_ITEM_HOT_PK_VO, bean.getResult_data().get(j), fragmentManager));
                    break;
                case SLIDING_LONG_PIC:
                    list.add(getElementIMultItem(context, CBD_ITEM_ROOM, bean.getResult_data().get(j), fragmentManager));
                    break;
            }


        return list;
    }


    /**
     * Builds one element item; only the wide image and billboard elements use the fragment
     * manager.
     */
    public IMultiItem getElementIMultItem(Context context, int type, Object bean, FragmentManager fragmentManager) {
        switch (type) {
            case CBD_ITEM_WIDE_IMAGE_ELEM:
                return new CBDItemWideImage(context, (MainSyntheticalBean) bean, fragmentManager);

            case CBD_ITEM_RECOMMAND:
                return new CBDItemRecommand((MainSyntheticalBean) bean,  context);

            case CBD_ITEM_CBD_LIST_HOT:
                return new CBDItemList(context, (MainSyntheticalBean) bean)
                        .setType(1);
            case CBD_ITEM_CBD_LIST_POPULARITY:
                return new CBDItemList(context, (MainSyntheticalBean) bean)
                        .setType(2);


            case CBD_ITEM_BIG_SQUARE_HOT:
                return new CBDItemBigSquare((MainSyntheticalBean) bean,  context)
                        .setType(1);
            case CBD_ITEM_BIG_SQUARE_POPULARITY:
                return new CBDItemBigSquare((MainSyntheticalBean) bean,  context).setType(2);

            case CBD_ITEM_ROOM:
                return new CBDItemRoom((MainSyntheticalBean) bean,  context);


            case CBD_ITEM_STAR:
                return new CBDItemStar((MainSyntheticalBean) bean,  context);
            case CBD_ITEM_PHONOGRAPH:
                return new CBDItemPhonograph((MainSyntheticalBean) bean,  context);
            case CBD_ITEM_BILLBOARD:
                return new CBDItemBillboard(context, (MainSyntheticalBean) bean, fragmentManager);

            case CBD_ITEM_HOT_PK_HO:
                return new CBDItemPkSmart((MainSyntheticalBean) bean,  context);
            case CBD_ITEM_HOT_PK_VO:
                return new CBDItemPkBig((MainSyntheticalBean) bean,  context);
            // Any other type gives null, which a caller that adds the result to a list would store
            // as a null entry.
            default:
                return null;
        }
    }


}
