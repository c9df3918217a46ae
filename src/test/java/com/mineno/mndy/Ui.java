/*
 * Synchronous helpers for Robolectric UI tests that drive asynchronous pages. idleUntil and
 * idleFor pump the main looper while real time passes, so background threads can finish and post
 * back before tests assert. dialog, findByText and visibleTexts inspect what is actually on screen
 * by walking shown views only. screenshot draws the activity and the dialogs over it into one
 * bitmap and writes it as a PNG.
 */
package com.mineno.mndy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowDialog;

/** Test helpers: wait for async work, find views, collect visible texts, write a screenshot. */
public final class Ui {
  private Ui() {}

  /** Runs the main looper (and lets background threads work) until the condition holds. */
  public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
    // The deadline is wall-clock time, because background threads run in real time and not on the
    // looper's clock.
    long end = System.currentTimeMillis() + timeoutMs;
    while (true) {
      // The looper is idled before each check, so results posted back to the main thread are
      // applied before the condition reads them. The condition is still checked once after the
      // deadline has passed, and even with timeoutMs 0 it runs once before the AssertionError.
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) return;
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
      // The short real sleep gives worker threads time to run between looper passes.
      Thread.sleep(20);
    }
  }

  /** Runs the main looper for the given time, letting background threads and delayed posts run. */
  public static void idleFor(long ms) throws InterruptedException {
    // Every pass advances the looper's clock by 50 ms but sleeps only 25 ms of real time, so
    // delayed posts come due about twice as fast as real time. For example, idleFor(300) covers
    // roughly 600 ms of posted delays.
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      Thread.sleep(25);
    }
    // A last idle runs anything posted during the final sleep.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The dialog on top, if one is showing. */
  public static Dialog dialog() {
    List<Dialog> shown = dialogs();
    // The latest shown dialog is last in the list, so it is taken as the one on top; null when
    // none is showing.
    return shown.isEmpty() ? null : shown.get(shown.size() - 1);
  }

  /** The dialogs that are showing, the latest last. */
  public static List<Dialog> dialogs() {
    List<Dialog> shown = new ArrayList<>();
    // Dialogs are kept only while isShowing is true, which leaves out those dismissed since they
    // were shown.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(d);
    return shown;
  }

  /** A shown view with the given text, or null. */
  public static View findByText(View root, String text) {
    // A hidden view ends the search for its whole subtree, so a text inside a hidden parent is
    // never found.
    if (!root.isShown()) return null;
    // contentEquals needs the whole text to match, not a part of it. The search is depth-first in
    // child order, and the first match wins.
    if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
    if (root instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) root;
      for (int i = 0; i < g.getChildCount(); i++) {
        View v = findByText(g.getChildAt(i), text);
        if (v != null) return v;
      }
    }
    return null;
  }

  /**
   * Returns the texts of shown, non-empty TextViews in depth-first order, plus a marker for each
   * shown WebView.
   */
  public static List<String> visibleTexts(View root) {
    List<String> out = new ArrayList<>();
    collect(root, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // WebViews are recorded before the size check, so a shown WebView still gives its marker while
    // it has zero size.
    if (v instanceof android.webkit.WebView && v.isShown()) {
      out.add("[web page " + shadowOf((android.webkit.WebView) v).getLastLoadedUrl() + "]");
    }
    // Views that are hidden or have a zero width or height are skipped together with their
    // children.
    if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      if (t != null && t.length() > 0) out.add(t.toString());
    }

    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }

  /** Draws the activity's decor view and its dialogs into a bitmap and writes target/screenshots/NAME.png. */
  public static Bitmap screenshot(Activity activity, String name) throws IOException {
    View decor = activity.getWindow().getDecorView();
    // Math.max(1, ...) keeps createBitmap from being given a zero size when the decor view has not
    // been laid out yet.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
        Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    // Dialogs are drawn in showing order, so a later dialog is painted over an earlier one.
    for (Dialog d : dialogs()) { // the showing dialogs on top, where their windows are
      // A dialog without a window has nothing to draw and is skipped.
      if (d.getWindow() == null) continue;
      View window = d.getWindow().getDecorView();
      int[] at = new int[2];
      window.getLocationOnScreen(at);
      // Each dialog gets a fresh Canvas on the same bitmap, so the translate to its window
      // position never adds to the previous dialog's offset.
      Canvas canvas = new Canvas(bitmap);
      canvas.translate(at[0], at[1]);
      window.draw(canvas);
    }
    // The relative path resolves against the test's working directory, and an existing file of the
    // same name is overwritten.
    File file = new File("target/screenshots/" + name + ".png");
    file.getParentFile().mkdirs();
    try (OutputStream os = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
    }
    System.out.println("screenshot: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    return bitmap;
  }
}
