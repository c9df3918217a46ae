/*
 * Holds static helpers: a countdown that disables a TextView and relabels it each second until it
 * re-enables it, plus phone-number and email format checks and an MD5 hex digest.
 */
package com.mineno.ui.dialog;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 功能描述:显示按钮文本
 */

public class DialogTimer {

    /**
     * totalTime and timer are in seconds; the reference must still hold its view at call time,
     * because it is dereferenced at once.
     */
    public static void startTimer(@NonNull WeakReference<TextView> tvVerifyCode, String defaultString, int totalTime, int timer) {
        tvVerifyCode.get().setEnabled(false);
        // The tick interval is 10 ms shorter than the requested step.
        new CountDownTimer(totalTime * 1000, timer * 1000 - 10) {

            public void onTick(long millisUntilFinished) {
                // If the view has been garbage-collected, the timer stops itself.
                if (tvVerifyCode.get() == null) {
                    cancel();
                } else {
                    // Adds 15 ms before integer division to absorb tick timing: with 10 s in
                    // total, a tick at 9,990 ms left shows 10 and one at 8,995 ms shows 9.
                    long time = (millisUntilFinished + 15L) / 1000;
                    tvVerifyCode.get().setText(defaultString + time + "s");
                }
            }

            public void onFinish() {
                if (tvVerifyCode.get() == null) {
                    cancel();
                } else {
                    // Restores the clickable state and the plain label once the full time has run.
                    tvVerifyCode.get().setEnabled(true);
                    tvVerifyCode.get().setText(defaultString);
                }
            }
        }.start();
    }

    public static boolean isMobile(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        else
            return phone.matches("[1][3456789]\\d{9}");
    }

    /**
     * 判断是否是Email
     *
     * @param email 要判断的Email内容
     * @return true 是Email ，false 不是Email
     */
    public static boolean isEmail(String email) {
        if (email == null)
            return false;
        // The local part starts with an alphanumeric and allows single '-', '.' or '|' separators;
        // the domain is one or more dotted labels with optional hyphen parts and an alphabetic top
        // level of at least two letters.
        String rule = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(rule);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    /**
     * 对数据加MD5
     *
     * @return 16进制加密字串
     */
    public static String MD5(String data) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(data))
            return "";
        byte[] result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII input the hash depends
            // on that charset.
            result = md.digest(data.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : result) {
            // Masks to 0-255 and left-pads single digits, so each byte yields two lowercase hex
            // digits (0x0A gives 0a) and the result is 32 characters long.
            int i = b & 0xFF;
            String string = Integer.toHexString(i);
            if (string.length() == 1)
                string = "0" + string;
            sb.append(string);
        }
        return sb.toString();
    }

}
