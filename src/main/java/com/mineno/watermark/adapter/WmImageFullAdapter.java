/*
 * Offers a fixed set of eight full-screen overlay choices, each a preview mipmap plus an SVG file
 * name; entry 0 has no file and acts as the eraser. Tapping entry 0 calls onItemEraser. Tapping
 * any other entry builds a path under the disk cache's full folder and passes it to
 * onItemClickListener. Either tap moves the selection to that row and redraws all rows, so the
 * highlighted background follows it. checked holds the selected position and starts at 0.
 */
package com.mineno.watermark.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mineno.mndy.R;
import com.mineno.mndy.data.FullScreenBean;
import com.mineno.mndy.util.FileUtil;

import java.util.ArrayList;
import java.util.List;

public class WmImageFullAdapter extends RecyclerView.Adapter<WmImageFullAdapter.ViewHolder> {
    private List<FullScreenBean> fullScreenBeanList;
    private int checked = 0;
    private Context mCtx;
    private OnItemClickListener mOnItemClickListener;

    public WmImageFullAdapter(Context mCtx) {
        //加载数据
        if (fullScreenBeanList == null) fullScreenBeanList = new ArrayList<>();
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_no, ""));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_1, "svg_01.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_2, "svg_02.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_3, "svg_03.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_4, "svg_04.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_5, "svg_05.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_6, "svg_06.svg"));
        fullScreenBeanList.add(new FullScreenBean(R.mipmap.ylt_qp_7, "svg_07.svg"));
    }

    @Override
    public WmImageFullAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mCtx = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_image_watermark_small, parent, false);
        return new WmImageFullAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(WmImageFullAdapter.ViewHolder holder, int position) {
        Log.d("FullScreenWaterAdapter", "checked:" + checked);
        ImageView iv_Hard = holder.iwmIvWatermark;
        FullScreenBean fullScreenBean = fullScreenBeanList.get(position);
        iv_Hard.setImageResource(fullScreenBean.getResourceId());
        if (position == 0) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemEraser();
                // The eraser row takes the selection even when no listener is set.
                WmImageFullAdapter.this.setChecked(0);
                notifyDataSetChanged();
            });
        } else {
            holder.itemView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    // For position 3 this yields the disk cache path followed by /full/svg_03.svg.
                    String path = FileUtil.getDiskCachePath(mCtx) + "/full/" + fullScreenBean.getPath();
                    mOnItemClickListener.onItemClickListener(path);
                    // A file row moves the selection only when a listener is set.
                    // notifyDataSetChanged rebinds every row, so the positions captured by the
                    // listeners stay current.
                    WmImageFullAdapter.this.setChecked(position);
                    notifyDataSetChanged();
                }
            });
        }
        // The background is set on every bind in both cases, so a reused holder never keeps the
        // highlight of its previous position.
        if (position == checked) holder.itemView.setBackground(mCtx.getResources().getDrawable(R.drawable.shape_wm_filter_item_selected_bg));
        else holder.itemView.setBackground(mCtx.getResources().getDrawable(R.drawable.shape_wm_filter_item_normal_bg));
    }

    @Override
    public int getItemCount() {
        // The list is filled in the constructor and nothing replaces it, so this returns 8.
        return fullScreenBeanList == null ? 0 : fullScreenBeanList.size();
    }

    public WmImageFullAdapter setChecked(int checked) {
        this.checked = checked;
        return this;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iwmIvWatermark;
        private RelativeLayout ijRlView;

        ViewHolder(View itemView) {
            super(itemView);
            iwmIvWatermark = itemView.findViewById(R.id.iwm_iv_watermark);
            ijRlView = itemView.findViewById(R.id.ij_rl_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(String path);

        void onItemEraser();
    }
}
