/*
 * Copies every file in the app's "full" assets folder into a "full" subfolder of the disk cache
 * path, and never overwrites a file that is already there. copyFilesFromAssets does this
 * synchronously on the calling thread, only logs failures, and uses copyFile for the byte loop.
 * copySvgsFromAssets does the same as an RxJava chain on the io scheduler, copying one file at a
 * time through copySingleSvg. It reports a Boolean to the given observer on the main thread. It
 * skips all work and reports true when StoreConfig.getResultStatus is true.
 */
package com.mineno.watermark.util;

import android.content.res.AssetManager;
import android.util.Log;

import cn.vellavex.store.StoreConfig;

import com.mineno.mndy.util.FileUtil;
import com.mineno.tools.debug.Lg;
import com.mineno.ui.app.RootAppImpl;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetsUtil {

    private static final String TAG = "AssetsUtil";

    /**
     * Blocking, so call it off the main thread. If listing fails, fileList stays the empty array
     * and no file is copied, but the destination folder is still created.
     */
    public static void copyFilesFromAssets() {

        AssetManager am = RootAppImpl.getContext().getAssets();

        String file_dir = FileUtil.getDiskCachePath(RootAppImpl.getContext()) + "/full/";
        Lg.d(TAG, "copyFilesFromAssets() ,destinationPath = " + file_dir);

        String[] fileList = new String[0];
        try {
            fileList = am.list("full");
        } catch (IOException e) {
            e.printStackTrace();
        }

        File destinationPathFile = new File(file_dir);
        if (!destinationPathFile.exists()) {
            destinationPathFile.mkdirs();
        }

        if (fileList != null) {
            for (String filename : fileList) {
                try {
                    // Asset paths are relative to the assets root, so full/a.svg is read and
                    // written to the cache folder as full/a.svg.
                    InputStream inData = am.open("full" + File.separator + filename);

                    File outFile = new File(file_dir, filename);

                    Log.e(TAG, "copyFilesFromAssets() ,filename = " + filename);
                    Log.e(TAG, "copyFilesFromAssets() ,outFile = " + outFile.getAbsolutePath());

                    // An existing file is kept as it is, even if the asset has changed or an
                    // earlier copy was cut short, so each file is written at most once per cache
                    // folder.
                    if (outFile.exists()) {
                        Log.e(TAG, "copyFilesFromAssets() ,outFile exists!");
                    } else {
                        outFile.createNewFile();

                        OutputStream outputStream = new FileOutputStream(outFile);
                        copyFile(inData, outputStream);

                        inData.close();
                        outputStream.flush();
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads 1024-byte chunks until read returns -1 at end of stream, and writes only the count
     * actually read: a 2500-byte asset goes out as 1024, 1024 and 452 bytes. Neither stream is
     * closed here; the caller closes both.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }

        Log.e(TAG, "copyFile(), over!");
    }

    /**
     * Each branch hands the observer one Boolean: true when the status flag is set, false when the
     * asset folder cannot be listed, otherwise the combined result of copying every file.
     */
    public static void copySvgsFromAssets(EyeObserver<Boolean> mObserver) {
        boolean resultStatus = StoreConfig.getResultStatus(RootAppImpl.getContext());
        if (resultStatus) {
            Lg.d(TAG, "copySvgFromAssets() ,resultStatus = " + resultStatus);
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        } else {
            AssetManager am = RootAppImpl.getContext().getAssets();

            String file_dir = FileUtil.getDiskCachePath(RootAppImpl.getContext()) + "/full/";
            Lg.d(TAG, "copySvgFromAssets() ,destinationPath = " + file_dir);

            String[] fileList;
            try {
                // Unlike copyFilesFromAssets, a listing failure is reported to the observer as
                // false, and the method returns before creating the folder.
                fileList = am.list("full");
            } catch (IOException e) {
                Observable.just(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);
                e.printStackTrace();
                return;
            }

            File destinationPathFile = new File(file_dir);
            if (!destinationPathFile.exists()) {
                destinationPathFile.mkdirs();
            }

            if (fileList != null) {
                final String folder = "full";
                // concatMap subscribes to one copySingleSvg at a time in array order, so files are
                // copied one after another. all emits false as soon as one copy returns false and
                // stops the rest, or true once every copy succeeded. An empty folder gives true.
                Observable.fromArray(fileList)
                        .concatMap((fileName) -> {
                            return copySingleSvg(am, file_dir, folder, fileName);
                        })
                        .all(aBoolean -> {
                            return aBoolean;
                        })
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);
            } else {
                // Reached only when AssetManager.list returns null, which is reported as failure.
                Observable.just(false)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);
            }
        }
    }

    /**
     * fromCallable defers the copy until subscription and turns each IOException into false rather
     * than an error, so I/O failures reach all as values. An existing file counts as success
     * without being copied.
     */
    private static Observable<Boolean> copySingleSvg(AssetManager am,
                                                     final String file_dir,
                                                     final String folder,
                                                     final String fileName)
            throws IOException {
        return Observable.fromCallable(() -> {
            try {
                InputStream inData = am.open(folder + File.separator + fileName);

                File outFile = new File(file_dir, fileName);

                Log.e(TAG, "copySingleSvg() ,filename = " + fileName);
                Log.e(TAG, "copySingleSvg() ,outFile = " + outFile.getAbsolutePath());

                if (outFile.exists()) {
                    Log.e(TAG, "copySingleSvg() ,outFile exists!");
                    return true;
                } else {
                    outFile.createNewFile();
                    OutputStream out = new FileOutputStream(outFile);

                    // Same chunked copy as copyFile, written inline.
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = inData.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }

                    inData.close();
                    out.flush();
                    out.close();

                    Log.e(TAG, "copyFile(), over!");
                    return true;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }).subscribeOn(Schedulers.io());
    }

}
