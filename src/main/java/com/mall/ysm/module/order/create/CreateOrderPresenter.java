/*
 * Presenter for order creation; its constructor keeps the view and registers itself on it through
 * setPresenter.
 */
package com.mall.ysm.module.order.create;

public class CreateOrderPresenter implements CreateOrderContact.FatherPresenter {
    private CreateOrderContact.FatherUi mUI;
    public CreateOrderPresenter(CreateOrderContact.FatherUi ui) {
        mUI = ui;
        mUI.setPresenter(this);
    }
    @Override
    public void loadData() {

    }
}
