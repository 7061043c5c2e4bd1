package com.solvimex.bilinxing.business.my.mall;

import com.solvimex.bilinxing.bean.DiyMallBean;

/**
 * Preview of a name taillight bought in the mall: its picture in the centred YuLanDia.
 */
public class YuLanTaillightDialog extends YuLanDia {

    public YuLanTaillightDialog(DiyMallBean.DiyItemBean bean) {
        super(bean.getAnimate_resource());
    }
}
