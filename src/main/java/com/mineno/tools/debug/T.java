/*
 * Wraps Android Toast and Log calls. The toast helpers swallow any Throwable, and the log helpers
 * write at debug level.
 */
package com.mineno.tools.debug;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class T {

   private static final String TAG = "ToastUtil";

   public static void s(Context context, String text) {
      // Any Throwable, including an Error, is caught and dropped, so a failed toast shows nothing
      // and never reaches the caller.
      try {
         Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
      } catch (Throwable t) {
         // do nothing
      }
   }

   public static void l(Context context, String text) {
      try {
         Toast.makeText(context, text, Toast.LENGTH_LONG).show();
      } catch (Throwable t) {
         // do nothing
      }
   }

   public static void error(Context context, int code, String text) {
      try {
         // For code 5 and text x, the toast reads onError(), code:5, msg :x.
         Toast.makeText(context, "onError(), code:" + code + ", msg :" + text,
                 Toast.LENGTH_SHORT).show();
      } catch (Throwable t) {
         // do nothing
      }
   }

   /**
    * The context is ignored; output goes under the ToastUtil tag.
    */
   public static void showLog(Context context, String text) {
      Log.d(TAG, text);
   }

   public static void showLog(String text) {
      Log.d(TAG, text);
   }

   public static void showLog(String tag, String text) {
      Log.d(tag, text);
   }

}
