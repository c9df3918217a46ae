/*
 * Order request body holding the chosen plan id and the payment type, both set through setters.
 */
package com.mineno.tools.http.model.req;

/**
 * {goodsId: VIP plan id, payType: 1 WeChat, 2 Alipay}
 */
public class OrderReq {
    private int payType;
    private long goodsId;

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }
}
