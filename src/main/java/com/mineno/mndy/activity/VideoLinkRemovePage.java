/*
 * Screen that turns a pasted share text into a saved video file. On opening it offers to paste any
 * clipboard text into the link field. Tapping save asks for storage permission, cuts the first
 * http(s) URL out of the text and sends it to the server. A non-empty URL string in the reply is
 * downloaded into the public DCIM folder. After the download the file is media-scanned, a snackbar
 * offers to open it and a preview page opens. One progress dialog runs through both the request
 * and download phases, and every callback moves to the UI thread before touching it.
 */
package com.mineno.mndy.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.vellavex.util.Lg;
import cn.julia.superpermission.PermissionMgr;

import com.google.android.material.snackbar.Snackbar;
import com.mineno.mndy.R;
import com.mineno.mndy.databinding.PageLinkRemoveBinding;
import com.mineno.mndy.download.DownloadHelper;
import com.mineno.mndy.download.VideoDownloadListener;
import com.mineno.tools.http.RetrofitMethod;
import com.mineno.tools.http.model.base.CdModel;
import com.mineno.tools.http.model.base.CdObserver;
import com.mineno.tools.http.model.req.LinkReq;
import com.mineno.tools.media.ui.MediaShowPage;
import com.mineno.tools.media.utils.OpenFileUtil;
import com.mineno.ui.dialog.CommonDialog;
import com.mineno.ui.dialog.DialogMgr;
import com.mineno.ui.dialog.ProgressDialog;
import com.mineno.ui.vb.VbBaseActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VideoLinkRemovePage extends VbBaseActivity<PageLinkRemoveBinding> {

	private static final String TAG = "VideoLinkRemovePage";

	/**
	 * Created lazily on the first save and reused after that; callbacks null-check it because they
	 * can run before it exists.
	 */
	private ProgressDialog mVideoComposeProgressDialog = null;

	/**
	 * The right button overwrites the input with the clipboard text, which fires the text watcher
	 * and restyles the save button; the left button does nothing.
	 */
	private void showNotifyDialog(String copiedText) {
		new CommonDialog.Builder()
				.setContext(mContext)
				.setShowIcon(false)
				.setTitle("温馨提示")
				.setContent("检测到链接，是否自动粘贴？")
				.setSingleBtn(false)
				.setLeftText("取消")
				.setRightText("粘贴")
				.setCallback(new CommonDialog.SureCallback() {
					@Override
					public void onRight() {
						bind.etInputLink.setText(copiedText);
					}

					@Override
					public void onLeft() {

					}
				}).builder().show();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {

	}

	@Override
	protected void initListener() {
		bind.tvActionSave.setOnClickListener(view -> {
			tryGoSaveVideo();
		});

		bind.etInputLink.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes whitespace-only input count as empty. The style changes but the
				// button stays clickable, so empty input is rejected again in
				// sendLinkToserverAndWaitResult.
				boolean isEmpty = TextUtils.isEmpty(s.toString().trim());
				if (isEmpty) {
					bind.tvActionSave.setBackgroundResource(R.drawable.shape_bg_video_link_btn);
					bind.tvActionSave.setTextColor(Color.parseColor("#333333"));
				} else {
					bind.tvActionSave.setBackgroundResource(R.drawable.shape_bg_video_link_status_btn);
					bind.tvActionSave.setTextColor(Color.parseColor("#FFFFFF"));
				}
			}
		});
		// Runs after the watcher is attached, so a paste accepted from the dialog updates the
		// button style.
		initCliper();
	}

	private void initCliper() {
		ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		// Only the first item of the primary clip is read. A non-text clip gives null text and no
		// dialog, while any text, link or not, triggers it.
		if (cm.hasPrimaryClip()) {
			ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
			CharSequence text = item.getText();
			if (text != null) {
				showNotifyDialog(text.toString());
			}
		}
	}

	private void tryGoSaveVideo() {
		// The request only starts in onGranted; a denial ends the flow silently.
		PermissionMgr.permission("STORAGE")
				.setDesc("存储权限：用于保存去水印后的文件。")
				.callback(new PermissionMgr.SimpleCallback() {
					@Override
					public void onGranted() {
						sendLinkToserverAndWaitResult();
					}

					@Override
					public void onDenied() {

					}
				})
				.request();
	}

	/**
	 * 发送到服务器进行去水印
	 */
	private void sendLinkToserverAndWaitResult() {
		String link = bind.etInputLink.getText().toString().trim();
		if (TextUtils.isEmpty(link)) {
			showToast("视频链接不能为空，请重新复制粘贴");
			return;
		}
		// Reduces free text such as a share message to the first URL it contains.
		link = dealWithLink(link);
		// On a repeat save the existing dialog is dismissed and then shown again rather than
		// rebuilt.
		if (mVideoComposeProgressDialog == null) {
			mVideoComposeProgressDialog = DialogMgr.get().getVideoProgressDialog(mContext, "链接视频处理中...");
		} else {
			mVideoComposeProgressDialog.dismiss();
		}
		mVideoComposeProgressDialog.show();
		String finalLink = link;
		Lg.d(TAG, "urllink =" + finalLink);
		LinkReq req = new LinkReq();
		req.setUrl(finalLink);
		RetrofitMethod.linkvideoMarkRemove(req, new CdObserver<CdModel<Object>>(this) {
			@Override
			public void onNext(@NonNull CdModel<Object> model) {
				runOnUiThread(() -> {
					// The server's data is expected to be the video URL as a String.
					String videoUrl = (String) model.getData();
					Lg.d("response :" + model.getData());
					// On an empty URL the dialog is closed here. Otherwise it stays open and
					// goDownloadVideo reuses it to show download progress.
					if (TextUtils.isEmpty(videoUrl)) {
						if (mVideoComposeProgressDialog != null) {
							mVideoComposeProgressDialog.dismiss();
						}
						showToast("无法获取视频链接");
					} else {
						showToast("链接去水印已完成，下载视频中，请稍后");
						goDownloadVideo(videoUrl);
					}
				});
			}

			@Override
			public void onError(@NonNull Throwable e) {
				super.onError(e);
				Log.e(TAG, "remove mark error :" + e.getMessage());
				runOnUiThread(() -> {
					if (mVideoComposeProgressDialog != null) {
						mVideoComposeProgressDialog.dismiss();
					}
					showToast("视频无痕去水印出错!");
				});
			}
		});
	}

	/**
	 * 获取到第一个链接
	 */
	private String dealWithLink(String link) {
		String realLink = null;
		String URL_REGEX = "https?://(?:[-\\w.]|(?:%[\\da-fA-F]{2}))+[^\\s\\u4e00-\\u9fa5\\u3000-\\u303f\\uff00-\\uffef]+[\\w-_/?&=#%:]{0}";
		Pattern pattern = Pattern.compile(URL_REGEX);
		final Matcher m = pattern.matcher(link);
		// Only the first match is used; text with no match returns null.
		if (m.find()) {
			realLink = link.substring(m.start(), m.end());
		}
		Lg.d(TAG, "link = " + link);
		Lg.d(TAG, "realLink = " + realLink);
		return realLink;
	}

	/**
	 * 系统媒体目录
	 */
	public static String getSysMediaDir() {
		// The public DCIM root with a trailing separator; downloads go straight into it, not into
		// a subfolder.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + File.separator;
	}

	/**
	 * 下载视频
	 */
	private void goDownloadVideo(String link) {

		Lg.d(TAG, "link =" + link);
		String finalLink = link;
		String fileName = getFileName();

		// The listener is called off the UI thread, so each method posts its dialog work with
		// runOnUiThread.
		DownloadHelper.doDownload(finalLink, getSysMediaDir(), fileName, new VideoDownloadListener() {

			@Override
			public void inProgress(int p) {
				Lg.d(TAG, "download inProgress :" + p + "%");
				runOnUiThread(() -> {
					if (mVideoComposeProgressDialog != null) {
						mVideoComposeProgressDialog.setProgress(p);
					}
				});
			}

			@Override
			public void onSuccess(String filePath) {
				Lg.d(TAG, "download success ! filePath = " + filePath);
				runOnUiThread(() -> {
					if (mVideoComposeProgressDialog != null) {
						mVideoComposeProgressDialog.dismiss();
					}
					notifyMediaSaved(filePath);
				});
			}

			@Override
			public void onFailed(String error) {
				Log.e(TAG, "download error :" + error);
				// A failed download only closes the dialog; the reason goes to the log only.
				runOnUiThread(() -> {
					if (mVideoComposeProgressDialog != null) {
						mVideoComposeProgressDialog.dismiss();
					}
				});
			}
		});
	}

	@NonNull
	private String getFileName() {
		// The name has one-second resolution, for example removed_mark_ followed by
		// year_month_day_hour_minute_second and .mp4.
		String nowDate = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(new Date());
		String fileName = "removed_mark_" + nowDate + ".mp4";
		return fileName;
	}

	/**
	 * 通知媒体文件保存
	 */
	private void notifyMediaSaved(String filePath) {
		try {
			Lg.d(TAG, "notifyMediaSaved()  sourcePicPath = " + filePath);
			// Scans the parent folder and then the file so the gallery picks up the new video.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[]{new File(filePath).getParent()}, null, null);
			MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null, null);
			showNotify(bind.tvActionSave, "下载完成，点击打开查看", filePath);
		} catch (Exception e) {
			Log.e(TAG, "notifyMediaSaved(),error :" + e.getMessage());
		}
		// Outside the try, so the preview page opens even if scanning or the snackbar throws.
		MediaShowPage.start(mActivity, filePath, true);
	}

	/**
	 * The snackbar is anchored to the given view, and its 打开 action opens the file at imgPath.
	 */
	public void showNotify(View v, String msg, String imgPath) {
		Snackbar snackbar = Snackbar.make(v, msg, Snackbar.LENGTH_SHORT);
		snackbar.setActionTextColor(getResources().getColor(R.color.common_app_color));
		snackbar.setAction("打开", new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				OpenFileUtil.openFile(mContext, new File(imgPath));
			}
		});
		snackbar.show();
	}
}
