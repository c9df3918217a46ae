package com.mineno.mndy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mineno.camera.widget.WaterMarkContianer;
import com.mineno.mndy.R;
import com.tino.tino_statusbar.view.StatusBarHeightView;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * A view Binding class for the page_camera layout file.
 */
public final class PageCameraBinding implements ViewBinding {
  /**
   * Root RelativeLayout of page_camera. All seventeen children below are required, so a layout
   * variant lacking any one of them cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with the ID bottom_rooter.
   */
  @NonNull
  public final RelativeLayout bottomRooter;

  /**
   * The view with the ID btn_change.
   */
  @NonNull
  public final ImageView btnChange;

  /**
   * The view with the ID btn_led.
   */
  @NonNull
  public final ImageView btnLed;

  /**
   * The view with the ID camera_rooter.
   */
  @NonNull
  public final RelativeLayout cameraRooter;

  /**
   * The view with the ID close.
   */
  @NonNull
  public final ImageView close;

  /**
   * The view with the ID common_status_bar.
   */
  @NonNull
  public final StatusBarHeightView commonStatusBar;

  /**
   * The view with the ID editor_container.
   */
  @NonNull
  public final FrameLayout editorContainer;

  /**
   * The view with the ID gl_camera.
   */
  @NonNull
  public final CameraRecordGLSurfaceView glCamera;

  /**
   * The view with the ID iv_album.
   */
  @NonNull
  public final ImageView ivAlbum;

  /**
   * The view with the ID iv_kaca.
   */
  @NonNull
  public final ImageView ivKaca;

  /**
   * The view with the ID iv_watermark.
   */
  @NonNull
  public final ImageView ivWatermark;

  /**
   * The view with the ID sp_window.
   */
  @NonNull
  public final View spWindow;

  /**
   * The view with the ID sy_container.
   */
  @NonNull
  public final WaterMarkContianer syContainer;

  /**
   * The view with the ID toolbar_top.
   */
  @NonNull
  public final LinearLayout toolbarTop;

  /**
   * The view with the ID view_foot.
   */
  @NonNull
  public final View viewFoot;

  /**
   * The view with the ID view_head.
   */
  @NonNull
  public final View viewHead;

  /**
   * The view with the ID wm_editor.
   */
  @NonNull
  public final LinearLayout wmEditor;

  /**
   * Parameter order matches bind's lookup order, alphabetical by ID. A new view must go into both
   * at the same position.
   */
  private PageCameraBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bottomRooter,
      @NonNull ImageView btnChange, @NonNull ImageView btnLed, @NonNull RelativeLayout cameraRooter,
      @NonNull ImageView close, @NonNull StatusBarHeightView commonStatusBar,
      @NonNull FrameLayout editorContainer, @NonNull CameraRecordGLSurfaceView glCamera,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivKaca, @NonNull ImageView ivWatermark,
      @NonNull View spWindow, @NonNull WaterMarkContianer syContainer,
      @NonNull LinearLayout toolbarTop, @NonNull View viewFoot, @NonNull View viewHead,
      @NonNull LinearLayout wmEditor) {
    this.rootView = rootView;
    this.bottomRooter = bottomRooter;
    this.btnChange = btnChange;
    this.btnLed = btnLed;
    this.cameraRooter = cameraRooter;
    this.close = close;
    this.commonStatusBar = commonStatusBar;
    this.editorContainer = editorContainer;
    this.glCamera = glCamera;
    this.ivAlbum = ivAlbum;
    this.ivKaca = ivKaca;
    this.ivWatermark = ivWatermark;
    this.spWindow = spWindow;
    this.syContainer = syContainer;
    this.toolbarTop = toolbarTop;
    this.viewFoot = viewFoot;
    this.viewHead = viewHead;
    this.wmEditor = wmEditor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate a PageCameraBinding from the provided layout inflater.
   * @param inflater The layout inflater used to inflate the layout.
   * @return An instance of this class.
   */
  @NonNull
  public static PageCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a PageCameraBinding from the provided layout inflater and optionally attach it to a parent ViewGroup.
   * @param inflater The layout inflater used to inflate the layout.
   * @param parent The parent to use for layout param generation. Optional.
   * @param attachToParent Whether or not to attach the new view to parent.
   * @return An instance of this class.
   */
  @NonNull
  public static PageCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value the layout root, which bind needs. parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.page_camera, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind an inflated view specified by provided parent to an instance of this class.
   * @param rootView The root view of the inflated view.
   * @return An instance of this class.
   */
  @NonNull
  public static PageCameraBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so a break leaves it on the first missing view. If
    // close and wm_editor are both absent, only close is reported.
    missingId: {
      id = R.id.bottom_rooter;
      RelativeLayout bottomRooter = ViewBindings.findChildViewById(rootView, id);
      if (bottomRooter == null) {
        break missingId;
      }

      id = R.id.btn_change;
      ImageView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btn_led;
      ImageView btnLed = ViewBindings.findChildViewById(rootView, id);
      if (btnLed == null) {
        break missingId;
      }

      id = R.id.camera_rooter;
      RelativeLayout cameraRooter = ViewBindings.findChildViewById(rootView, id);
      if (cameraRooter == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The declared type must match the class used in the layout for this ID, or the assignment
      // throws ClassCastException. The same holds for glCamera and syContainer.
      id = R.id.common_status_bar;
      StatusBarHeightView commonStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (commonStatusBar == null) {
        break missingId;
      }

      id = R.id.editor_container;
      FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.gl_camera;
      CameraRecordGLSurfaceView glCamera = ViewBindings.findChildViewById(rootView, id);
      if (glCamera == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_kaca;
      ImageView ivKaca = ViewBindings.findChildViewById(rootView, id);
      if (ivKaca == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = ViewBindings.findChildViewById(rootView, id);
      if (ivWatermark == null) {
        break missingId;
      }

      // sp_window, view_foot and view_head are typed as plain View, so any view class with these
      // IDs is accepted.
      id = R.id.sp_window;
      View spWindow = ViewBindings.findChildViewById(rootView, id);
      if (spWindow == null) {
        break missingId;
      }

      id = R.id.sy_container;
      WaterMarkContianer syContainer = ViewBindings.findChildViewById(rootView, id);
      if (syContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_top;
      LinearLayout toolbarTop = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTop == null) {
        break missingId;
      }

      id = R.id.view_foot;
      View viewFoot = ViewBindings.findChildViewById(rootView, id);
      if (viewFoot == null) {
        break missingId;
      }

      id = R.id.view_head;
      View viewHead = ViewBindings.findChildViewById(rootView, id);
      if (viewHead == null) {
        break missingId;
      }

      id = R.id.wm_editor;
      LinearLayout wmEditor = ViewBindings.findChildViewById(rootView, id);
      if (wmEditor == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a RelativeLayout.
      return new PageCameraBinding((RelativeLayout) rootView, bottomRooter, btnChange, btnLed,
          cameraRooter, close, commonStatusBar, editorContainer, glCamera, ivAlbum, ivKaca,
          ivWatermark, spWindow, syContainer, toolbarTop, viewFoot, viewHead, wmEditor);
    }
    // E.g. "com.mineno.mndy:id/gl_camera" when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
