/*
 * Bottom sheet with tabs that fetches watermark categories from the server and shows one page per
 * category in a ViewPager. initView starts the request at once. On success the reply is filtered,
 * the page to open is picked from type and corrected for removed entries, and the pager and tabs
 * are built if the fragment is still attached. type and the WaterChooseInterface handed to each
 * page are read only when the reply arrives, so they must be set before then.
 */
package com.mineno.watermark.dialog;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.mineno.tools.debug.Lg;
import com.mineno.watermark.adapter.WmDialogItemFragmentAdapter;
import com.mineno.watermark.base.BaseModel;
import com.mineno.watermark.base.BaseObserver;
import com.mineno.watermark.config.WatermarkConfig;
import com.mineno.watermark.method.Request_Water;
import com.mineno.watermark.resp.WaterClassfyModel;
import com.syvilor.library.R;
import com.syvilor.library.bottomdialog.ViewPagerBottomSheetDialogFragment;
import com.syvilor.library.dialog.WaterChooseInterface;
import com.syvilor.library.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WaterMarkListDialog extends ViewPagerBottomSheetDialogFragment {
    private ImageView ivClose;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private ImageView ivEmpty;
    private WaterChooseInterface waterChooseInterface;
    /**
     * Page opened after loading; a value set by setCurPos stays when no category matches type, and
     * it may be shifted down for removed entries before it is applied.
     */
    private int curPos = 0;
    /**
     * 1 opens the last category whose name contains 微商, and 2 the last containing 时间; other values
     * leave curPos as set.
     */
    private int type = 0;

    @Override
    protected void initView() {
        tabLayout = mRootView.findViewById(R.id.tablayout);
        viewpager = mRootView.findViewById(R.id.viewpager);
        ivClose = mRootView.findViewById(com.mineno.mndy.R.id.wm_iv_close);
        ivEmpty = mRootView.findViewById(com.mineno.mndy.R.id.wm_iv_empty);
        tabLayout.setSelectedTabIndicatorHeight(0);
        GetWM_CategoryList();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The peek height is a third of the screen: h * 1 / 3 evaluates left to right, so a 2340
        // px screen gives 780 px.
        behavior.setPeekHeight(ScreenUtils.getScreenHeight(getContext()) * 1/ 3);
    }

    @Override
    protected void setListener() {
        super.setListener();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Passes the pager to the inherited onPageChange whenever a new page is selected.
                onPageChange(viewpager);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        ivClose.setOnClickListener(view -> {
            dismiss();
        });


        ivEmpty.setOnClickListener(view -> {
            dismiss();
        });
    }


    public int getCurPos() {
        return curPos;
    }

    public void setCurPos(int curPos) {
        this.curPos = curPos;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The observer is bound to mActivity as its lifecycle owner, and failures reach only its
     * logging onError.
     */
    private void GetWM_CategoryList() {
        Request_Water.GetWM_CategoryList(WatermarkConfig.pkg, WatermarkConfig.verisonCode,
                new BaseObserver<BaseModel<List<WaterClassfyModel>>>(this.mActivity) {

                    @Override
                    public void onNext(BaseModel<List<WaterClassfyModel>> listBaseEntity) {

                        // When the reply is not a success, nothing is set up and the pager stays
                        // empty.
                        if (listBaseEntity.isSuccess()) {
                            List<WaterClassfyModel> waterClassfyModels = listBaseEntity.getData();

                            // Iterating a copy keeps i equal to each entry's index in the server
                            // order while entries are removed from waterClassfyModels, so
                            // removedPositions holds original indices.
                            List<WaterClassfyModel> temp = new ArrayList<>();
                            temp.addAll(waterClassfyModels);
                            int length = temp.size();
                            Lg.d("waterclassfy", "size :" + length);
                            List<Integer> removedPositions = new ArrayList<>();
                            // An empty list skips the loop and leaves curPos unchanged.
                            if (length > 0) {
                                for (int i = 0; i < length; i++) {
                                    WaterClassfyModel waterClassfyModel = temp.get(i);
                                    String name = waterClassfyModel.getName();
                                    Lg.d("waterclassfy", "name :" + name);

                                    // Entries whose getIsPintu is 1 are dropped, whatever their
                                    // name.
                                    if (waterClassfyModel.getIsPintu() == 1) { // 拼图
                                        waterClassfyModels.remove(waterClassfyModel);
                                        removedPositions.add(i);
                                    } else if (name.equalsIgnoreCase("我的") ||
                                            name.equalsIgnoreCase("自定义")
                                            || name.equalsIgnoreCase("拼图专用")
                                            || name.equalsIgnoreCase("涂鸦专用")) {

                                        // Categories with these exact names, ignoring case, are
                                        // also dropped.
                                        Lg.e("waterclassfy", "remove waterclassfy name " +
                                                " :" + name + ", i = " + i);
                                        waterClassfyModels.remove(waterClassfyModel);
                                        removedPositions.add(i);
                                    }

                                // 标记选中微商水印或时间水印
                                if (type == 1) {
                                    // Later matches overwrite curPos, so the last matching
                                    // category wins.
                                    if (waterClassfyModel.getName().contains("微商")) {
                                        curPos = i;
                                    }
                                } else if (type == 2) {
                                    if (waterClassfyModel.getName().contains("时间")) {
                                        curPos = i;
                                    }
                                }
                                }
                            }

                            // Each removed index below the unshifted curPos shifts it down by one.
                            // Example: [A, 我的, B, 微商] with type 1 gives curPos 3. Index 1 is
                            // removed, so curPos becomes 2, which is 微商 in [A, B, 微商].
                            int origPos = curPos;
                            for (Integer p: removedPositions) {
                                if (p < origPos) {
                                    curPos = curPos - 1;
                                }
                            }

                            Lg.d("waterclassfy", "curPos :" + curPos);
                            // Setup errors are printed, and the sheet stays without pages.
                            try {
                                // The reply can arrive after the sheet is dismissed;
                                // getChildFragmentManager throws on a detached fragment, so setup
                                // is skipped in that case.
                                if (WaterMarkListDialog.this.isAdded()) {
                                    WmDialogItemFragmentAdapter wmDialogItemFragmentAdapter = new WmDialogItemFragmentAdapter(getChildFragmentManager(), waterClassfyModels, waterChooseInterface);
                                    // Keeps every category page alive so that switching tabs does
                                    // not rebuild them; ViewPager raises values below 1 to 1, as
                                    // happens with an empty list.
                                    viewpager.setOffscreenPageLimit(waterClassfyModels.size());
                                    viewpager.setAdapter(wmDialogItemFragmentAdapter);
                                    // A negative curPos, which setCurPos allows, falls back to the
                                    // first page.
                                    viewpager.setCurrentItem(curPos > 0 ? curPos : 0);
                                    // Called after setAdapter so that the tabs are built from the
                                    // adapter's page titles.
                                    tabLayout.setupWithViewPager(viewpager);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                });
    }

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    @Override
    protected int setLayoutId() {
        return com.mineno.mndy.R.layout.widget_dialog_image_wm_dialog;
    }
}
