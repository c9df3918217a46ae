/*
 * Shows one image from a file path and shares it through ACTION_SEND intents aimed at fixed target
 * packages. The path arrives in the "EXAM_DATA" extra set by start(); an empty path finishes the
 * page. Each of the three share buttons builds the same image intent, turning the file into a URI
 * suited to the Android version. The buttons differ only in the target package, one extra and the
 * toast shown when the target is absent.
 */
package com.mineno.mndy.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.mineno.mndy.databinding.PagePicShowDetailBinding;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;

public class PicShowDetailPage extends VbBaseActivity<PagePicShowDetailBinding> {

    private static final String TAG = "PicShowPage";
    String sourceMediaPath;

    /**
     * The extra key must match the one read in getBundleExtras.
     */
    public static void start(Context context, String path) {
        Intent intent = new Intent(context, PicShowDetailPage.class);
        intent.putExtra("EXAM_DATA", path);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing or empty path ends the page, since there is nothing to show or share.
        sourceMediaPath = extras.getString("EXAM_DATA");
        if (TextUtils.isEmpty(sourceMediaPath)) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Glide loads straight from the path string into the preview image.
        Glide.with(mContext)
                .load(sourceMediaPath)
                .into(bind.imagePreview);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

        bind.menuWx.setOnClickListener(v -> {
            doSharedToWX();
        });
        bind.menuPyq.setOnClickListener(v -> {
            doSharedToPYQ();
        });
        bind.menuQq.setOnClickListener(v -> {
            doSharedToQQ();
        });
    }

    private void doSharedToWX() {
        //由文件得到uri
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        File imageFile = new File(sourceMediaPath);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(imageFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//添加分享内容
        shareIntent.setType("image/*");  //分享发送的数据类型
        // setFlags replaces any earlier flags rather than adding to them.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mm");
        // resolveActivity returns null when no activity in the target package accepts the intent.
        // The toast then replaces the ActivityNotFoundException that startActivity would throw.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装微信！");
        }
    }

    /**
     * Builds the same intent and target package as doSharedToWX, adding only a "Kdescription" text
     * extra.
     */
    private void doSharedToPYQ() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        File imageFile = new File(sourceMediaPath);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(imageFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//添加分享内容
        shareIntent.setType("image/*");  //分享发送的数据类型
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setPackage("com.tencent.mm");
        shareIntent.putExtra("Kdescription", "分享好东西啦~");
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装微信！");
        }
    }

    private void doSharedToQQ() {
        //由文件得到uri
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);//设置分享行为
        File imageFile = new File(sourceMediaPath);
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageUri = Uri.fromFile(imageFile);
        } else {
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);//添加分享内容
        shareIntent.setType("image/*");  //分享发送的数据类型
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the target package and the toast text differ from the other two share methods.
        shareIntent.setPackage("com.tencent.mobileqq");
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(shareIntent);
        } else {
            showToast("尚未安装QQ！");
        }
    }
}
