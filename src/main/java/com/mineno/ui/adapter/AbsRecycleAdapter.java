/*
 * Generic list adapter: subclasses give a layout per view type and fill each row in convert
 * through the holder's cached view lookups. Each row gets one click listener when its holder is
 * created. That listener resolves the holder's current position, applies single choice through
 * setItemChecked, then calls the item listener. Checked state lives on the data items that
 * implement Checkable, not in the adapter, so convert must read it from the item to draw it.
 */
package com.mineno.ui.adapter;

import android.graphics.Paint;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T bound through {@link #convert}. In single-choice mode
 * (setChoiceMode(1)) items that implement Checkable are checked on click, and the others unchecked.
 */
public abstract class AbsRecycleAdapter<T> extends RecyclerView.Adapter<AbsRecycleAdapter.VH> {

    /**
     * Values for setChoiceMode; any value other than 1 behaves like NONE.
     */
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;

    /**
     * Never null, because setData replaces a null argument with a new empty list.
     */
    protected List<T> mData = new ArrayList<>();
    private int mChoiceMode = CHOICE_MODE_NONE;
    private OnItemClickListener mOnItemClickListener;

    public abstract int getLayoutId(int viewType);

    public abstract void convert(VH holder, T data, int position);

    /**
     * Keeps the given list itself, so the caller's list and the adapter's stay the same.
     */
    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which is the caller's own list when one was given to setData.
     */
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void setChoiceMode(int choiceMode) {
        mChoiceMode = choiceMode;
    }

    public void setItemChecked(int position, boolean checked) {
        // Out-of-range positions are ignored, so a stale position does nothing.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        // Only checking in single mode clears the other items first. Unchecking touches just the
        // one item, and in NONE mode several items can be checked at once.
        if (checked && mChoiceMode == CHOICE_MODE_SINGLE) {
            for (T item : mData) {
                if (item instanceof Checkable) {
                    ((Checkable) item).setChecked(false);
                }
            }
        }
        T item = mData.get(position);
        if (item instanceof Checkable) {
            ((Checkable) item).setChecked(checked);
        }
        // A full refresh, since any item's checked state may have changed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        VH holder = new VH(view);
        // The listener is bound once per holder, so the position is read at click time instead of
        // being captured.
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            // NO_POSITION means the row is being removed or the data changed before layout, and
            // such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (mChoiceMode == CHOICE_MODE_SINGLE) {
                // Checking happens before the listener runs, so the listener already sees the new
                // checked state.
                setItemChecked(position, true);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(position, v);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        convert(holder, mData.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public static class VH extends RecyclerView.ViewHolder {
        /**
         * Per-holder cache of child views by id, filled lazily by getView.
         */
        private final SparseArray<View> mViews = new SparseArray<>();

        public VH(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                // A missing id is cached as null, so it is searched again on the next call.
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            // The cast is unchecked, so the caller's expected type must match the view or a
            // ClassCastException follows at the assignment.
            return (V) view;
        }

        /**
         * Each setter returns the holder so calls can be chained.
         */
        public VH setText(int id, CharSequence text) {
            TextView textView = getView(id);
            textView.setText(text);
            return this;
        }

        /**
         * Strikes the text through (e.g. an original price).
         */
        public VH setTextStyle(int id) {
            TextView textView = getView(id);
            // setFlags replaces all paint flags with strike-through plus anti-alias, which drops
            // any other flags the paint had.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            return this;
        }

        public VH setBackgroundResource(int id, int resId) {
            getView(id).setBackgroundResource(resId);
            return this;
        }
    }
}
