/*
 * Two parallel deques model the task: controllers and the request code each screen was started
 * with. launch pushes onto both; follow polls every 100 ms for intents any screen started,
 * launches the in-app ones, and pops finished screens while delivering their results. run executes
 * one step against the top dialog or activity, and print dumps the top screen. Setup order
 * matters: the server, permissions, location, encoder and media store all exist before the first
 * activity is built.
 */
package com.mineno.mndy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * "Start the app" under Robolectric (the host): starts the local stand-in server, gives the device
 * its media store, video decoder and encoder ({@link DeviceMedia}), launches the
 * manifest's LAUNCHER activity (or -Dstart.activity=<class>), follows the activities the app
 * starts (with the string or true/false extras -Dstart.extra.<key>=<value>), runs the user steps of -Dstart.steps and prints the visible texts of the top screen
 * (and dialog) after each; at the end writes target/screenshots/*.png.
 * Steps, separated by ';': click:<id name> | tap:<visible text> | tapat:<x>,<y> (px, on the top dialog) | type:<id name>=<text> | wait:<ms> | back | background | foreground
 * Not a *Test class, so plain `mvn test` skips it; run it with:  mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {DeviceMedia.Encoder.class, DeviceMedia.Gpu.class,
    DeviceMedia.GpuTime.class, DeviceMedia.Texture.class})
public class StartApp {
  // The head is the screen in front. Every push or pop here is matched on requestCodes, so the two
  // deques stay aligned.
  private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
  /** The request code each screen on the stack was started with (-1: no result wanted). */
  private final Deque<Integer> requestCodes = new ArrayDeque<>();
  // The toast count already printed, so print reports a toast only when the count has grown.
  private int toasts;

  @Test
  public void start() throws Exception {
    StandInServer.start();
    Application app = RuntimeEnvironment.getApplication();
    // Granted before any activity exists, so permission checks during creation see them held.
    shadowOf(app).grantPermissions(
        "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION",
        "android.permission.ACCESS_COARSE_LOCATION");
    // For example, -Dstart.location=10.5,20.25 gives latitude 10.5 and longitude 20.25; a value
    // without a comma fails at index 1.
    String where = System.getProperty("start.location", "");
    if (!where.isEmpty()) { // the device's position fix, as "latitude,longitude"
      android.location.LocationManager lm = app.getSystemService(android.location.LocationManager.class);
      android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
      fix.setLatitude(Double.parseDouble(where.split(",")[0]));
      fix.setLongitude(Double.parseDouble(where.split(",")[1]));
      fix.setTime(System.currentTimeMillis());
      // GPS is enabled first, then the fix is delivered as its latest location.
      shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
      shadowOf(lm).simulateLocation(fix);
    }
    // Installed on every run, before any activity can look up an encoder.
    DeviceMedia.installEncoder();
    String media = System.getProperty("start.media", "");
    if (!media.isEmpty()) { // files the device's media store holds, e.g. from stubs/standin/data
      for (String path : media.split(",")) {
        path = new java.io.File(path).getAbsolutePath();
        // Videos are decoded now so the provider can report their duration and size. Images map to
        // null, which query never reads because it reads the array only for .mp4 entries.
        MediaStoreProvider.FILES.put(path, path.endsWith(".mp4") ? DeviceMedia.feed(path) : null);
      }
      Robolectric.setupContentProvider(MediaStoreProvider.class, android.provider.MediaStore.AUTHORITY);
    }
    String name = System.getProperty("start.activity", "");
    Intent intent;
    if (name.isEmpty()) {
      // No class is named, so launch resolves this through the package manager and takes the first
      // match.
      intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    } else {
      intent = new Intent().setClassName(app, name);
    }
    // For example, -Dstart.extra.mode=true becomes a boolean extra "mode". A value ending in .mp4
    // stays a string but is decoded first so the retriever knows the file.
    for (String key : System.getProperties().stringPropertyNames()) {
      if (!key.startsWith("start.extra.")) continue;
      String value = System.getProperty(key);
      key = key.substring("start.extra.".length());
      if (value.endsWith(".mp4")) DeviceMedia.feed(value);
      // Only the exact lowercase words become booleans; "True" stays a string.
      if (value.equals("true") || value.equals("false")) {
        intent.putExtra(key, Boolean.parseBoolean(value));
      } else {
        intent.putExtra(key, value);
      }
    }
    launch(intent);
    // The first screen gets 2500 ms. follow restarts that window on each launch, so a chain of
    // screens each get the full time.
    follow(2500);
    print("start");
    String steps = System.getProperty("start.steps", "");
    int n = 0;
    // An unset property splits into one empty string, which is skipped like empty pieces between
    // stray ';'.
    for (String step : steps.split(";")) {
      step = step.trim();
      if (step.isEmpty()) continue;
      n++;
      System.out.println("> " + step);
      run(step);
      follow(1500);
      print("step " + n);
    }
    // The screenshot is of the front activity only; dialogs are not captured separately.
    if (!stack.isEmpty()) Ui.screenshot(stack.peek().get(), "start");
  }

  private void run(String step) throws InterruptedException {
    Activity top = stack.peek().get();
    // Only the text after the first ':' is the argument, so "type:title=a:b" gives "title=a:b" and
    // typed or tapped text may contain ':'.
    String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
    if (step.startsWith("click:")) {
      View v = find(top, arg);
      // A disabled view fails the run instead of taking a click a user could not make.
      if (!v.isEnabled()) throw new AssertionError("view " + arg + " is disabled");
      v.performClick();
    } else if (step.startsWith("tap:")) {
      View v = null;
      List<Dialog> shown = Ui.dialogs();
      // Dialogs are searched from the last in the list back to the first, and the activity comes
      // after all of them.
      for (int i = shown.size() - 1; v == null && i >= 0; i--) {
        if (shown.get(i).getWindow() != null) v = Ui.findByText(shown.get(i).getWindow().getDecorView(), arg);
      }
      if (v == null) v = Ui.findByText(top.getWindow().getDecorView(), arg);
      if (v == null) throw new AssertionError("no visible text " + arg);
      while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
      v.performClick();
    } else if (step.startsWith("tapat:")) {
      String[] xy = arg.split(",");
      Dialog dialog = Ui.dialog(); // a touch goes to the top window, in its own coordinates
      View decor = dialog != null ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
      int[] at = new int[2];
      decor.getLocationOnScreen(at);
      long t = android.os.SystemClock.uptimeMillis();
      // Screen coordinates minus the decor's screen position give window coordinates, e.g.
      // tapat:200,500 on a dialog at (40,300) lands at (160,200).
      float x = Float.parseFloat(xy[0]) - at[0], y = Float.parseFloat(xy[1]) - at[1];
      // DOWN then UP 50 ms later at the same point reads as a tap, not a drag.
      decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
      decor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    } else if (step.startsWith("type:")) {
      // The split happens on the first '=' only, so the typed text may itself contain '='.
      String[] kv = arg.split("=", 2);
      ((TextView) find(top, kv[0])).setText(kv[1]);
    } else if (step.startsWith("wait:")) {
      Ui.idleFor(Long.parseLong(arg));
    } else if (step.equals("back")) {
      // Back goes to the showing dialog if there is one, otherwise to the activity.
      if (Ui.dialog() != null) Ui.dialog().onBackPressed(); else top.onBackPressed();
    } else if (step.equals("background")) {
      // The activity is only paused and stopped; it stays on the stack so foreground can bring it
      // back.
      stack.peek().pause().stop();
    } else if (step.equals("foreground")) {
      stack.peek().restart().resume(); // restart() starts it again
    } else {
      throw new AssertionError("unknown step " + step);
    }
  }

  /** A view by id name, in the showing dialog first, then in the top activity. */
  private View find(Activity top, String idName) {
    int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
    View v = null;
    List<Dialog> shown = Ui.dialogs();
    for (int i = shown.size() - 1; v == null && i >= 0; i--) v = shown.get(i).findViewById(id);
    if (v == null) v = top.findViewById(id);
    if (v == null) throw new AssertionError("no view with id " + idName);
    return v;
  }

  private void launch(Intent intent) throws Exception {
    launch(intent, -1);
  }

  // A code of -1 means no screen waits for a result. Codes from startActivityForResult are 0 or
  // more and are handed back on finish.
  private void launch(Intent intent, int requestCode) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String cls;
    if (intent.getComponent() != null) {
      cls = intent.getComponent().getClassName();
    } else {
      // For an implicit intent the first resolved activity wins, and its class must load by name
      // in this process.
      List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
      if (found.isEmpty()) throw new AssertionError("no activity for " + intent);
      cls = found.get(0).activityInfo.name;
    }
    @SuppressWarnings("unchecked")
    Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(cls);
    System.out.println("== " + type.getSimpleName());
    // The screen underneath is paused and stopped before the new one is set up, as when one screen
    // covers another.
    if (!stack.isEmpty()) stack.peek().pause().stop();
    stack.push(Robolectric.buildActivity(type, intent).setup());
    requestCodes.push(requestCode);
  }

  /** Lets the app run; starts the activities it asks for and drops the finished ones. */
  private void follow(long ms) throws Exception {
    // The deadline is wall-clock time, not the looper's clock.
    long end = System.currentTimeMillis() + ms;
    while (System.currentTimeMillis() < end) {
      Ui.idleFor(100);
      Intent next = null;
      int requestCode = -1;
      // Every screen is checked top first, since one below can still start another. Each call
      // consumes that screen's oldest unread start.
      for (ActivityController<? extends Activity> c : stack) {
        org.robolectric.shadows.ShadowActivity.IntentForResult i =
            shadowOf(c.get()).getNextStartedActivityForResult();
        if (i != null) {
          next = i.intent;
          requestCode = i.requestCode;
        }
      }
      Application app = RuntimeEnvironment.getApplication();
      // An implicit intent no activity in the app handles, or an explicit one for another package,
      // is only logged, since it would leave the app.
      if (next != null && (next.getComponent() == null
          ? app.getPackageManager().queryIntentActivities(next, 0).isEmpty()
          : !next.getComponent().getPackageName().equals(app.getPackageName()))) {
        System.out.println("(outside app: " + next + ")");
        next = null;
      }
      if (next != null) {
        launch(next, requestCode);
        // A launch resets the deadline, so the loop runs ms past the last new screen.
        end = System.currentTimeMillis() + ms;
      }
      // The bottom screen is never popped, so something always stays to print and screenshot even
      // if the first activity finishes.
      while (stack.size() > 1 && stack.peek().get().isFinishing()) {
        ActivityController<? extends Activity> done = stack.pop();
        int code = requestCodes.pop();
        done.pause().stop().destroy();
        Activity below = stack.peek().get();
        // Only screens started for a result report back, with their request code, result code and
        // result intent.
        if (code >= 0) {
          shadowOf(below).callOnActivityResult(
              code, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
        }
        // A screen that finished in its own onActivityResult is not resumed; the next pass of this
        // loop pops it.
        if (!below.isFinishing()) stack.peek().restart().resume();
      }
    }
  }

  private void print(String label) {
    if (stack.isEmpty()) return;
    Activity top = stack.peek().get();
    // "(finishing)" marks a bottom screen that finished but is never popped.
    System.out.println("[" + label + "] " + top.getClass().getSimpleName()
        + (top.isFinishing() ? " (finishing)" : ""));
    for (String t : Ui.visibleTexts(top.getWindow().getDecorView())) System.out.println("  | " + t);
    // Only the latest toast is printed, so two toasts between prints show as one.
    if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) {
      toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
      System.out.println("  toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
    for (Dialog d : Ui.dialogs()) {
      // Dialogs without a window have nothing to print and are skipped.
      if (d.getWindow() == null) continue;
      System.out.println("  dialog:");
      for (String t : Ui.visibleTexts(d.getWindow().getDecorView())) System.out.println("  || " + t);
    }
  }

  /** The device's media store (the host's part): images and videos by their file names. */
  public static class MediaStoreProvider extends android.content.ContentProvider {
    /** Path to a video's {duration ms, width, height} (null for images), in the order added. */
    static final java.util.Map<String, long[]> FILES = new java.util.LinkedHashMap<>();

    /**
     * Nothing to set up; returning true marks the provider as loaded.
     */
    @Override public boolean onCreate() { return true; }

    @Override
    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
        String[] args, String sort) {
      android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
      // Video and image queries are told apart only by "/video/" in the URI path. Selection,
      // arguments and sort order are ignored.
      boolean videos = uri.getPath().contains("/video/");
      // Ids count every file in the order added, images and videos alike. With a.jpeg, b.mp4 and
      // c.jpeg, the video gets id 2 and the images get 1 and 3.
      int id = 0;
      for (java.util.Map.Entry<String, long[]> file : FILES.entrySet()) {
        id++;
        // A file is treated as a video only if its path ends in .mp4; everything else is an image.
        if (file.getKey().endsWith(".mp4") != videos) continue;
        java.io.File f = new java.io.File(file.getKey());
        java.util.Map<String, Object> columns = new java.util.HashMap<>();
        columns.put(android.provider.MediaStore.MediaColumns._ID, id);
        columns.put(android.provider.MediaStore.MediaColumns.DATA, f.getPath());
        columns.put(android.provider.MediaStore.MediaColumns.SIZE, f.length());
        // lastModified is in milliseconds, while the store's date columns are in seconds.
        columns.put(android.provider.MediaStore.MediaColumns.DATE_ADDED, f.lastModified() / 1000);
        columns.put(android.provider.MediaStore.MediaColumns.DATE_MODIFIED, f.lastModified() / 1000);
        if (videos) { // from the decoder
          columns.put(android.provider.MediaStore.MediaColumns.DURATION, file.getValue()[0]);
          columns.put(android.provider.MediaStore.MediaColumns.WIDTH, file.getValue()[1]);
          columns.put(android.provider.MediaStore.MediaColumns.HEIGHT, file.getValue()[2]);
        }
        Object[] row = new Object[projection.length];
        // Columns are filled in the caller's projection order, and a requested column not known
        // here comes back null.
        for (int i = 0; i < projection.length; i++) row[i] = columns.get(projection[i]);
        cursor.addRow(row);
      }
      return cursor;
    }

    /**
     * These calls report no type, insert nothing, and delete or update zero rows, so the store
     * only ever holds the files given at start.
     */
    @Override public String getType(android.net.Uri uri) { return null; }
    @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
    @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
    @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
  }
}
