/*
 * Shows a bottom sheet with a four-column grid of WaterModel items fetched through Request_Water,
 * and gives the host a local file path for the item tapped. initView finds the views and wires the
 * close and empty images to dismiss. initData builds the grid, starts the list request and routes
 * the adapter's callbacks into doClickModel or the eraser callback. doClickModel reuses a file
 * already in the disk cache or downloads it there first, then reports the path through the
 * registered OnItemClickListener.
 */
package com.mineno.watermark.dialog;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.util.FileUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.watermark.adapter.PuzzleTuyaAdapter;
import com.mineno.watermark.base.BaseModel;
import com.mineno.watermark.base.BaseObserver;
import com.mineno.watermark.download.DownloadListener;
import com.mineno.watermark.method.Request_Water;
import com.mineno.watermark.resp.WaterModel;
import com.syvilor.library.bottomdialog.ViewPagerBottomSheetDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaterMarkTuyaDialog extends ViewPagerBottomSheetDialogFragment {
    private RecyclerView fwRvWatermark;
    private PuzzleTuyaAdapter waterMarkListAdapter;
    private ImageView ivClose;
    private ImageView ivEmpty;


    /**
     * Receives the chosen file path or eraser taps; it stays null until setOnItemClickListener is
     * called, and doClickModel checks for that before each call.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.widget_dialog_watermark_tuya;
    }

    @Override
    protected void initView() {
        fwRvWatermark = mRootView.findViewById(R.id.rv_tuya);
        ivClose = mRootView.findViewById(R.id.wm_iv_close);
        ivEmpty = mRootView.findViewById(R.id.wm_iv_empty);
        // Both the close icon and the empty-state image only dismiss the sheet.
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
        ivEmpty.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mDialog = getDialog();
        Window mWindow = mDialog.getWindow();
        android.view.WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // A dim amount of 0 keeps the screen behind the sheet undimmed.
        mParams.dimAmount = 0f;   // 设置背景透明度 * 0
        mWindow.setAttributes(mParams);
        // The collapsed sheet peeks at the height of the library's x400 dimension, cut to whole
        // pixels by the int cast.
        int x400 = (int) getResources().getDimension(com.syvilor.library.R.dimen.x400);
        behavior.setPeekHeight(x400);
    }

    @Override
    protected void initData() {
        int spanCount = 4;
        // Uses fwRvWatermark found in initView, so that must have run first; the adapter starts
        // empty and is filled only when the list request succeeds.
        fwRvWatermark.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        waterMarkListAdapter = new PuzzleTuyaAdapter(new ArrayList<>());
        fwRvWatermark.setAdapter(waterMarkListAdapter);
        getDetailListByItemIdAll();
        waterMarkListAdapter.setOnItemClickListener(new PuzzleTuyaAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel model) {
                // The sheet is dismissed right after the click, while any download started in
                // doClickModel finishes later and reports through its own callback.
                doClickModel(model);
                dismiss();
            }
            @Override
            public void onItemEraser() {
                mOnItemClickListener.onEraser();
                dismiss();
            }
        });
    }

    /**
     * Callback for the host: onItemClickListener gets the absolute local path of the chosen mark
     * file, either already cached or just downloaded, and onEraser is called when the adapter's
     * eraser item is tapped.
     */
    public interface OnItemClickListener {
        void onItemClickListener(String filePath);

        void onEraser();
    }

    private void doClickModel(WaterModel model) {
        Lg.d("WaterMarkFragment", "click here" + model.getF_TempletName());
        String url = model.getF_MarkFileUrl();
        // The file name is everything after the last slash, e.g. a URL ending in /marks/a.png
        // gives a.png and a cache path ending in /a.png; a URL with no slash gives index -1 + 1 =
        // 0, so the whole URL becomes the name.
        String name = url.substring(url.lastIndexOf("/") + 1);
        String path = FileUtil.getDiskCachePath(getContext()) + File.separator + name;
        // A cached file with the same name is reused without any network request, so two URLs that
        // end in the same name share one file.
        if (new File(path).exists()) {
            Lg.d("WaterMarkFragment", "file exist! path :" + path);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClickListener(path);
            }
        } else {
            Lg.d("WaterMarkFragment", "click here" + path);
            // The download writes to the same cache path, so the next click on this item takes the
            // exists branch; start and progress events are ignored.
            Request_Water.downloadWaterMark(model.getF_MarkFileUrl(), path, new DownloadListener() {
                @Override
                public void onStartDownload() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinishDownload(File file) {
                    Lg.d("WaterMarkFragment", "click here" + file.getAbsolutePath());
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(file.getAbsolutePath());
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // A failed download is only logged; the host listener is not told.
                    Log.d("WaterMarkFragment", "ex:" + e.getMessage());
                }
            }, this);
        }
    }

    /**
     * Fetches the item list with a fixed identifier and number; only a successful response
     * replaces the adapter's list, and an unsuccessful one leaves the grid as it was.
     */
    private void getDetailListByItemIdAll() {
        Request_Water.GetTuyaDetailList("cn.yamitech.watermark", 2014, new BaseObserver<BaseModel<List<WaterModel>>>(this) {
            @Override
            public void onNext(BaseModel<List<WaterModel>> o) {
                if (o.isSuccess()) {
                    Log.d("tuya", "data:" + o.getData());
                    waterMarkListAdapter.setWaterModelList(o.getData());
                }
            }
        });
    }
}
