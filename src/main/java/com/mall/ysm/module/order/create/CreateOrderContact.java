/*
 * Groups the order-creation contracts: the presenter offers loadData, and the view returns its
 * activity and receives data or failure messages.
 */
package com.mall.ysm.module.order.create;

import com.mall.ysm.module.mvc.IBasePresenter;
import com.mall.ysm.module.mvc.IBaseView;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class CreateOrderContact {
    interface FatherPresenter extends IBasePresenter{
        void loadData();
    }
    interface FatherUi extends IBaseView<FatherPresenter> {
        CreateOrderActivity getThis();

        void showData(BaseResp bean);

        void loadFail(String msg);
    }
}
