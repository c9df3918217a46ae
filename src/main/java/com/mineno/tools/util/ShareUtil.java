/*
 * Shares a file through ACTION_SEND intents built by newShareIntent. The file becomes the stream
 * extra: a provider content Uri on Android N and later, a file Uri before that. shareFile shows
 * the system chooser. The other public methods first aim the intent at a fixed activity of another
 * app by package and class name, wrap it in a chooser, and start the bare intent if that start
 * throws. Each public method shows a long toast when the file is null or missing.
 */
package com.mineno.tools.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import cn.vellavex.h5lib.download.DownloadProvider;

import com.rx.img.R;

import java.io.File;

/**
 * @description 分享工具类
 */

public class ShareUtil {
    /**
     * Synchronized on the class; the chooser title is the app name resource.
     */
    public static synchronized void shareFile(Context context, File origFile) {
        if (origFile != null && origFile.exists()) {
            context.startActivity(Intent.createChooser(newShareIntent(context, origFile), context.getResources().getText(R.string.app_name)));
        } else {
            Toast.makeText(context.getApplicationContext(), "原文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享给qq
     */
    public static void shareFileToQQ(Context context, File origFile) {
        if (origFile != null && origFile.exists()) {
            Intent intent = newShareIntent(context, origFile);
            try {
                // setClassName pins the target activity; the exception handler starts the same
                // intent without a chooser.
                intent.setClassName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                Intent cc = Intent.createChooser(intent, context.getResources().getText(R.string.app_name));
                if (cc == null) {
                    return;
                }
                context.startActivity(cc);
            } catch (Exception e) {
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "原文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享给qq空间
     */
    public static void shareFileQzone(Context context, File origFile) {
        if (origFile != null && origFile.exists()) {
            Intent intent = newShareIntent(context, origFile);
            try {
                intent.setClassName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                Intent cc = Intent.createChooser(intent, context.getResources().getText(R.string.app_name));
                if (cc == null) {
                    return;
                }
                context.startActivity(cc);
            } catch (Exception e) {
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "原文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 分享给微信
     */
    public static void shareFileToWechat(Context context, File origFile) {
        if (origFile != null && origFile.exists()) {
            Intent intent = newShareIntent(context, origFile);
            try {
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                Intent cc = Intent.createChooser(intent, context.getResources().getText(R.string.app_name));
                if (cc == null) {
                    return;
                }
                context.startActivity(cc);
            } catch (Exception e) {
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "原文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as shareFileToWechat, but aimed at a different activity of the same package.
     */
    public static void shareFileToWechatZ(Context context, File origFile) {
        if (origFile != null && origFile.exists()) {
            Intent intent = newShareIntent(context, origFile);
            try {
                intent.setClassName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                Intent cc = Intent.createChooser(intent, context.getResources().getText(R.string.app_name));
                if (cc == null) {
                    return;
                }
                context.startActivity(cc);
            } catch (Exception e) {
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context.getApplicationContext(), "原文件不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Accepts a File or a String; any other object gives an intent with only the send action and
     * no data or type.
     */
    private static synchronized Intent newShareIntent(Context context, Object o) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (o instanceof File) {
            // On N and later, DownloadProvider supplies a content Uri under its authority; before
            // N, a file Uri is attached.
            intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? DownloadProvider.getUriForFile(context, DownloadProvider.getAuthor(context), (File) o) : Uri.fromFile((File) o));
            intent.setType("*/*");
        } else if (o instanceof String) {
            intent.putExtra(Intent.EXTRA_TEXT, (String) o);
            intent.setType("text/plain");
        }

        return intent;
    }

    /**
     * Opens a picker for any openable content with request code 10; any start failure is
     * swallowed.
     */
    private void openFileChooser(Activity activity) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("*/*");
        i.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            activity.startActivityForResult(
                    Intent.createChooser(i, "Choose File"),
                    10);
        } catch (Exception ex) {
        }
    }
}
