/*
 * Shows one watermark category as a three-column grid and hands the chosen watermark file to a
 * WaterChooseInterface. The category arrives through the arguments bundle built by newInstance,
 * and onResume asks Request_Water for that category's items each time the fragment resumes. A tap
 * stores the item in mWaterPuzzleModel and then calls downloadAndShowWatermark. That method reuses
 * a file already in the disk cache or downloads it there, and only then reports its path to the
 * listener and dismisses.
 */
package com.mineno.watermark.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.databinding.FragmentWatermarkListBinding;
import com.mineno.mndy.util.FileUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.ui.vb.VbBaseFragment;
import com.mineno.watermark.adapter.WmDialogItemAdapter;
import com.mineno.watermark.base.BaseModel;
import com.mineno.watermark.base.BaseObserver;
import com.mineno.watermark.download.DownloadListener;
import com.mineno.watermark.method.Request_Water;
import com.mineno.watermark.resp.WaterClassfyModel;
import com.mineno.watermark.resp.WaterModel;
import com.syvilor.library.dialog.WaterChooseInterface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageWatermarkItemFragment extends VbBaseFragment<FragmentWatermarkListBinding> {
    private final static String TAG = ImageWatermarkItemFragment.class.getSimpleName();
    private WmDialogItemAdapter waterMarkListAdapter;
    /**
     * The last tapped item; downloadAndShowWatermark reads it, so it must be set before that call.
     */
    private WaterModel mWaterPuzzleModel;
    private int mPos;

    /**
     * The bundle keys here must match the ones getBundleExtras reads back, spelling included, or
     * the category comes back null and nothing loads.
     */
    public static ImageWatermarkItemFragment newInstance(WaterClassfyModel waterCalssfyModel, int pos) {
        Bundle args = new Bundle();
        args.putSerializable("waterCalssfy", waterCalssfyModel);
        args.putInt("position", pos);
        ImageWatermarkItemFragment fragment = new ImageWatermarkItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private WaterClassfyModel waterClassfyModel;

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.waterClassfyModel = (WaterClassfyModel) extras.getSerializable("waterCalssfy");
        this.mPos = extras.getInt("position", 0);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
    }

    /**
     * May be null; every callback into it is guarded, so with no listener set a tap still
     * downloads but reports nothing.
     */
    private WaterChooseInterface waterChooseInterface;

    public void setWaterChooseInterface(WaterChooseInterface waterChooseInterface) {
        this.waterChooseInterface = waterChooseInterface;
    }

    public void setPos(int pos) {
        this.mPos = pos;
    }

    @Override
    protected void initData() {
        // The adapter starts empty; rows appear only after the onResume request succeeds.
        bind.fwRvWatermark.setLayoutManager(new GridLayoutManager(getContext(), 3));
        bind.fwRvWatermark.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.adapter_margin_h), getResources().getDimensionPixelOffset(R.dimen.adapter_margin_v)));
        waterMarkListAdapter = new WmDialogItemAdapter(new ArrayList<>());
        bind.fwRvWatermark.setAdapter(waterMarkListAdapter);
    }


    @Override
    protected void initListener(View rootView) {
        waterMarkListAdapter.setOnItemClickListener(new WmDialogItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(WaterModel mWaterModel) {
                // Stored in the field rather than passed along, because downloadAndShowWatermark
                // takes no argument.
                mWaterPuzzleModel = mWaterModel;
                downloadAndShowWatermark();
            }

            @Override
            public void onClickVip(WaterModel model) {
            }
        });
    }

    /**
     * Gives every cell the same padding on all sides, so neighbours are spaced twice as far apart
     * as the outer edge. For example, hspace 8 px gives 16 px between columns and 8 px at the
     * sides.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int hspace;
        private int vspace;

        public SpacesItemDecoration(int hspace, int vspace) {
            this.hspace = hspace;
            this.vspace = vspace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = hspace;
            outRect.top = vspace;
            outRect.right = hspace;
            outRect.bottom = vspace;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the fragment reloads and replaces the list.
        getDetailListByItemIdAll();
    }

    private void downloadAndShowWatermark() {
        if (mWaterPuzzleModel == null) {
            return;
        }
        String newFileName = mWaterPuzzleModel.getF_MarkFileUrl();
        // The cache file takes the name after the last slash of the mark URL, so "/wm/a.svg"
        // becomes cachePath/a.svg. With no slash, lastIndexOf gives -1, and the whole string is
        // used.
        String filePath = FileUtil.getDiskCachePath(getContext()) + File.separator + newFileName.substring(newFileName.lastIndexOf("/") + 1);
        File svgFile = new File(filePath);
        // A cached file skips the network entirely and is reported at once.
        if (svgFile.exists()) {
            Lg.d("svg exit ,");
            if (waterChooseInterface != null) {
                // The path is sent with a "File:" prefix, and the listener is told to dismiss only
                // after the selection.
                waterChooseInterface.onSvgSelect("File:" + filePath);
                waterChooseInterface.onDismiss();
            }
        } else {
            Lg.d(TAG, "click here" + filePath);
            // The fragment is passed as lifecycle owner for the download observer.
            Request_Water.downloadWaterMark(mWaterPuzzleModel.getF_MarkFileUrl(), filePath, new DownloadListener() {
                @Override
                public void onStartDownload() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFinishDownload(File file) {
                    if (waterChooseInterface != null) {
                        waterChooseInterface.onSvgSelect("File:" + file.getAbsolutePath());
                        waterChooseInterface.onDismiss();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    // A failure is only logged; the listener is not told, and nothing is
                    // dismissed.
                    Lg.d("WaterMarkFragment", "ex:" + e.getMessage());
                }
            }, this);
        }
    }


    private void getDetailListByItemIdAll() {
        // Without a category from the arguments, no request is made.
        if (waterClassfyModel == null) {
            return;
        }
        Request_Water.GetDetailListByItemIdAll("1990-01-01", waterClassfyModel.getValue(), "cn.yamitech.watermark", 2014, new BaseObserver<BaseModel<List<WaterModel>>>(this) {
            @Override
            public void onNext(@NonNull BaseModel<List<WaterModel>> listBaseModel) {
                // Only a successful response replaces the list; a failed one leaves the current
                // rows.
                if (listBaseModel.isSuccess()) {
                    waterMarkListAdapter.setWaterModelList(listBaseModel.getData());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
