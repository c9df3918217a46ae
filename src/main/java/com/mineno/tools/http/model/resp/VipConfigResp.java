/*
 * One VIP plan from the reply plus a local checked flag, so a list of plans can mark one as chosen
 * through the Checkable interface.
 */
package com.mineno.tools.http.model.resp;

import android.widget.Checkable;

/**
 * One VIP plan; recommend 1 marks the plan picked by default. The checked state is the list's
 * selection and is not part of the reply.
 */
public class VipConfigResp implements Checkable {
    private long id;
    private String title;
    private String subTitle;
    private String orgPrice;
    private String disPrice;
    private int recommend;
    /**
     * transient keeps Gson from filling this field from the reply or writing it out, so every
     * parsed plan starts unchecked.
     */
    private transient boolean checked;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getOrgPrice() {
        return orgPrice;
    }

    public String getDisPrice() {
        return disPrice;
    }

    public int getRecommend() {
        return recommend;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        checked = !checked;
    }
}
