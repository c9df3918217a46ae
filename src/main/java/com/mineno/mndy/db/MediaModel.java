/*
 * Stores media entries through LitePal, each with a type, thumbnail path, display name, creation
 * time and a disable flag. getMediaModels reads the active entries, newest first.
 * disableMediaModels sets every active entry to disabled and saves it, so a later getMediaModels
 * call returns none of the entries that existed before.
 */
package com.mineno.mndy.db;

import android.util.Log;

import com.mineno.mndy.util.ListUtil;
import com.mineno.tools.support.DatabaseSupport;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class MediaModel extends DatabaseSupport {
    private static final String TAG = "MediaModel";
    /**
     * The two values used for type.
     */
    public static final int IMAGE = 0;
    public static final int VIDEO = 1;

    private int type;

    private String thumbPath;
    private String displayName;
    /**
     * Set when the object is constructed; both queries sort on it, newest first.
     */
    private long createTime = System.currentTimeMillis();
    /**
     * 0 means active and is the only value the queries select; disableMediaModels sets it to 1.
     */
    private int disable = 0;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public static List<MediaModel> getMediaModels() {
        List<MediaModel> mediaModels = new ArrayList<>();
        // If the query throws, the stack trace is printed and the empty list created above is
        // returned.
        try {
            mediaModels = LitePal.where("disable =? ", "0").order("createTime  DESC").find(MediaModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaModels;
    }

    public static void disableMediaModels() {
        List<MediaModel> mediaModels = new ArrayList<>();
        try {
            mediaModels = LitePal.where("disable =? ", "0").order("createTime  DESC").find(MediaModel.class);
            if (ListUtil.isEmpty(mediaModels)) return;

            // Rows are saved one at a time. An exception partway through ends the loop, leaving
            // rows already saved disabled and the rest still active.
            for (int i = 0; i < mediaModels.size(); i++) {
                MediaModel mm = mediaModels.get(i);
                mm.setDisable(1);
                boolean isSave = mm.save();
                Log.d(TAG, "disableMediaModels()" + " save = " + isSave + " , file = " + mm.getDisplayName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
