/*
 * Abstract RecyclerView adapter over a list of TTNativeExpressAdProxy entries. Entries holding a
 * TTNativeExpressAd are shown as express ads, and the rest use a layout and binder supplied by the
 * subclass. getItemViewType turns the ad's image mode into a view type, and onCreateViewHolder
 * chooses either the ad container or the subclass layout. onBindViewHolder then either delegates
 * to bindNormalHolder or attaches listeners, renders the ad and places its view in the container.
 * The adapter keeps the caller's list and removes an entry from it when the user dislikes an ad.
 */
package cn.vellavex.ttlib.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.vellavex.ttlib.R;
import cn.vellavex.ttlib.proxy.TTNativeExpressAdProxy;
import cn.vellavex.ttlib.widget.DislikeDialog;
import cn.vellavex.util.Lg;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class FeedListAdapter extends RecyclerView.Adapter {

    /**
     * Only the normal type is public, so subclasses can compare against it. Every other value is
     * an ad type and gets the shared ad layout.
     */
    public static final int ITEM_VIEW_TYPE_NORMAL = 0;
    private static final int ITEM_VIEW_TYPE_GROUP_PIC_AD = 1;
    private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;
    private static final int ITEM_VIEW_TYPE_LARGE_PIC_AD = 3;
    private static final int ITEM_VIEW_TYPE_VIDEO = 4;
    private static final int ITEM_VIEW_TYPE_VERTICAL_IMG = 5;
    private static final int ITEM_VIEW_TYPE_VIDEO_VERTICAL = 6;

    /**
     * Held by reference rather than copied. removeAd deletes from this same list, so the caller's
     * list shrinks too.
     */
    private List<TTNativeExpressAdProxy> mData;
    private int mSpaceDevider = 6;
    /**
     * Used to inflate every layout and, in bindDislike, cast to Activity, so it must be an
     * Activity for ad items to bind.
     */
    private Context mContext;
    /**
     * Maps each ad holder to the download listener most recently bound for it. Weak keys let
     * holders that are no longer referenced elsewhere be collected together with their entries.
     */
    private Map<AdViewHolder, TTAppDownloadListener> mTTAppDownloadListenerMap = new WeakHashMap<>();

    public void setSpaceDevider(int divider) {
        this.mSpaceDevider = divider;
    }

    public FeedListAdapter(int spaceDiver, List<TTNativeExpressAdProxy> data, Context context) {
        this.mSpaceDevider = spaceDiver;
        this.mData = data;
        this.mContext = context;
    }

    public FeedListAdapter(List<TTNativeExpressAdProxy> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty list falls back to the normal type instead of indexing into it.
        if (mData == null || mData.size() == 0) {
            return ITEM_VIEW_TYPE_NORMAL;
        }
        TTNativeExpressAd ad = mData.get(position).getTTNativeExpressAd();
        // Entries without an ad are the adapter's ordinary content items and use the subclass
        // layout.
        if(ad == null){
            return ITEM_VIEW_TYPE_NORMAL;
        }
        // map the SDK image mode to an item view type
        if (ad.getImageMode() == 2) {
            return ITEM_VIEW_TYPE_SMALL_PIC_AD;
        } else if (ad.getImageMode() == 3) {
            return ITEM_VIEW_TYPE_LARGE_PIC_AD;
        } else if (ad.getImageMode() == 4) {
            return ITEM_VIEW_TYPE_GROUP_PIC_AD;
        } else if (ad.getImageMode() == 5) {
            return ITEM_VIEW_TYPE_VIDEO;
        } else if (ad.getImageMode() == 16) {
            return ITEM_VIEW_TYPE_VERTICAL_IMG;
        } else if (ad.getImageMode() == 15 ||
                ad.getImageMode() == 166) {
            return ITEM_VIEW_TYPE_VIDEO_VERTICAL;
        }
        // An image mode not listed above, for example 1, is treated as a normal item and uses the
        // subclass layout even though the entry holds an ad.
        return ITEM_VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All six ad view types share one layout. The type matters again only in span sizing,
        // where the video type is handled differently.
        switch (viewType) {
            case ITEM_VIEW_TYPE_GROUP_PIC_AD:
            case ITEM_VIEW_TYPE_SMALL_PIC_AD:
            case ITEM_VIEW_TYPE_LARGE_PIC_AD:
            case ITEM_VIEW_TYPE_VIDEO:
            case ITEM_VIEW_TYPE_VERTICAL_IMG:
            case ITEM_VIEW_TYPE_VIDEO_VERTICAL:
                return new AdViewHolder(
                        LayoutInflater.from(mContext).inflate(R.layout.tt_feed_list_ad_item_view, parent, false));
            default:
                return new NormalViewHolder(LayoutInflater.from(mContext).inflate(getItemLayout(), parent, false));
        }
    }

    public abstract int getItemLayout();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            bindNormalHolder((NormalViewHolder) holder, position);
        } else if (holder instanceof AdViewHolder) {
            // The holder type was chosen from this same position in getItemViewType, so an
            // AdViewHolder here means the entry has a non-null ad.
            TTNativeExpressAd ad = mData.get(position).getTTNativeExpressAd();
            bindAdHolder((AdViewHolder) holder, ad);
        }
    }

    protected abstract void bindNormalHolder(NormalViewHolder holder, int position);

    protected void bindAdHolder(AdViewHolder holder, TTNativeExpressAd ad) {
        // Listeners and render are set up before the container check, so the ad is rendered even
        // when the container view is missing.
        bindData(holder, ad);
        if (holder.adView != null) {
            View expressView = ad.getExpressAdView();
            if (expressView == null) {
                return;
            }
            // Clears whatever ad view the recycled holder showed before this bind.
            holder.adView.removeAllViews();
            //只有还没有parent的广告view才加入容器
            if (expressView.getParent() == null) {
                holder.adView.addView(expressView);
            }

        }
    }

    protected void bindData(AdViewHolder holder, final TTNativeExpressAd ad) {
        // The interaction listener and render call come first. The dislike handler always uses the
        // default style here, because customStyle is passed as false.
        bindExpressInteractionListener(ad);
        bindDislike(ad, false);
        // 4: download interaction type
        if (ad.getInteractionType() == 4) {
            bindDownloadListener(holder, ad);
        }
    }

    /**
     * 可以用来统计广告展示后的点击、展示等人为可感知的效果。
     *
     * @param ad 广告展示数据。
     */
    protected void bindExpressInteractionListener(final TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Lg.d("广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                Lg.d("广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Lg.d(msg + " code:" + code);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Lg.d("渲染成功");
            }
        });
        //调用render方法后sdk才会开始渲染广告
        ad.render();
    }

    /**
     * @param ad           广告数据。
     * @param customStyle  是否自定义dislike样式.
     */
    private void bindDislike(final TTNativeExpressAd ad, boolean customStyle) {
        //使用默认模板中默认dislike弹出样式
        if (!customStyle) {
            // The cast requires mContext to be an Activity; any other Context throws a
            // ClassCastException when an ad item binds.
            ad.setDislikeCallback((Activity) mContext, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    Lg.d("点击 " + value);
                    //用户选择不喜欢原因后，移除广告展示
                    if (enforce) {
                        removeAd(ad);
                        notifyDataSetChanged();
                        Lg.d("NativeExpressListActivity 模版信息流 sdk强制移除View ");
                    } else {
                        removeAd(ad);
                        notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancel() {
                    Lg.d("点击取消 ");
                }

                @Override
                public void onShow() {

                }
            });
        } else {
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // Without any filter words there is nothing to offer, so no custom dialog is attached.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    Lg.d("点击 " + filterWord.getName());
                    removeAd(ad);
                    notifyDataSetChanged();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        }
    }

    /**
     * 移除包装了该广告的数据项
     */
    private void removeAd(TTNativeExpressAd ad) {
        // Compares by identity, removes only the first entry wrapping this ad, and does nothing if
        // no entry does, for example when the ad was already removed.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getTTNativeExpressAd() == ad) {
                mData.remove(i);
                return;
            }
        }
    }

    /**
     * 下载监听器
     */
    private void bindDownloadListener(AdViewHolder adViewHolder, final TTNativeExpressAd ad) {
        TTAppDownloadListener downloadListener = new TTAppDownloadListener() {

            // Per-listener flag, so the download-active log appears once for each listener instead
            // of on every progress update.
            private boolean mHasShowDownloadActive = false;

            @Override
            public void onIdle() {
                if (!isValid()) {
                    return;
                }
                Lg.d("点击广告开始下载");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    Lg.d(appName + " 下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                Lg.d(appName + " 下载暂停");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                Lg.d(appName + " 下载失败，重新下载");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                Lg.d(appName + " 安装完成，点击打开");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                if (!isValid()) {
                    return;
                }
                Lg.d(appName + " 下载成功，点击安装");
            }

            private boolean isValid() {
                // A holder rebound to another ad gets a new listener in the map, so callbacks from
                // the previous ad's listener fail this check and are ignored. For example, holder
                // H binds ad A with listener LA and later ad B with LB. Progress for A then calls
                // LA, the map returns LB, and nothing is logged.
                return mTTAppDownloadListenerMap.get(adViewHolder) == this;
            }
        };
        ad.setDownloadListener(downloadListener);
        // Storing the listener replaces any earlier entry for this holder, and that replacement is
        // what invalidates the old listener.
        mTTAppDownloadListenerMap.put(adViewHolder, downloadListener);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        //处理布局大小
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Only grid layouts get a span lookup, and the instanceof check also excludes a null
        // manager.
        if (manager != null && manager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Video ads take the full row, for example both spans in a two-column grid.
                    // Every other item, including other ad types, takes one column.
                    if (getItemViewType(position) == ITEM_VIEW_TYPE_VIDEO) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on each item view as it
        // attaches. Other kinds of layout params are left alone.
        if (lp == null || !(lp instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        // The type is looked up from the holder's layout position at the moment it attaches, so
        // the current data decides whether it spans fully.
        if (getItemViewType(holder.getLayoutPosition()) == ITEM_VIEW_TYPE_VIDEO) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
    }

    /**
     * Holds the FrameLayout that receives the express ad view. It is null when the inflated layout
     * lacks that id, and in that case bindAdHolder only binds listeners and renders.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder{

        FrameLayout adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (FrameLayout) itemView.findViewById(R.id.feed_list_ad_fl);
        }
    }

    /**
     * Holds no views of its own. Subclasses read what they need from itemView in bindNormalHolder.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        public NormalViewHolder(View itemView) {
            super(itemView);

        }
    }

}
