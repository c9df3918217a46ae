/*
 * Static maps link the shadows into one path per frame. createInputSurface records surface to
 * codec, eglCreateWindowSurface records EGL surface to Surface, and eglPresentationTimeANDROID
 * records the EGL surface's time. texImage2D keeps the last bitmap per thread. eglSwapBuffers
 * follows those links to the codec and queues one sample. So for each frame the order must be:
 * upload the texture, set the time, then swap.
 */
package com.mineno.mndy;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.opengl.GLUtils;
import android.view.Surface;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.jcodec.api.FrameGrab;
import org.jcodec.api.PictureWithMetadata;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowEGL14;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The device's video decoder and encoder (the host's part, like the media store).
 * Decoder: {@link #feed} decodes a video file with jcodec and gives Robolectric's
 * MediaMetadataRetriever its real duration, size, rotation, frame count and frames at their times.
 * Encoder and GPU: a plain stand-in. {@link #installEncoder} lists an H.264 encoder; with the
 * shadows below registered (@Config(shadows = {DeviceMedia.Encoder.class, DeviceMedia.Gpu.class,
 * DeviceMedia.GpuTime.class, DeviceMedia.Texture.class})), its input surface turns each swapped
 * frame into one output sample, the frame bitmap last uploaded as a texture, as JPEG bytes, with
 * that frame's presentation time; signalEndOfInputStream ends the stream. Robolectric's muxer
 * writes the samples one after another, so an output file is not a playable MP4.
 */
public final class DeviceMedia {
  /**
   * The same name is listed in the codec list and returned by getCanonicalName, so the encoder
   * looks the same whichever way the app asks.
   */
  private static final String ENCODER = "host.avc.encoder";
  /**
   * Filled by Encoder.createInputSurface and read by Gpu.eglSwapBuffers; no entry is ever removed.
   */
  private static final Map<Surface, MediaCodec> INPUTS = new ConcurrentHashMap<>();
  /**
   * Only EGL surfaces created over a Surface land here; a swap on any other surface sends nothing.
   */
  private static final Map<EGLSurface, Surface> WINDOWS = new ConcurrentHashMap<>();
  /**
   * Times are kept in microseconds. A surface whose time was never set swaps at 0.
   */
  private static final Map<EGLSurface, Long> TIMES = new ConcurrentHashMap<>();
  /**
   * The map is per thread, so a swap only sees a bitmap uploaded on its own GL thread.
   */
  private static final ThreadLocal<Bitmap> UPLOADED = new ThreadLocal<>();

  private DeviceMedia() {}

  /** Decodes the video at path for MediaMetadataRetriever; returns {duration ms, width, height}. */
  public static long[] feed(String path) throws Exception {
    FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(path)));
    DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
    // The total duration is in seconds and is rounded to milliseconds, e.g. 2.5 becomes 2500.
    long durationMs = Math.round(meta.getTotalDuration() * 1000);
    int width = meta.getVideoCodecMeta().getSize().getWidth();
    int height = meta.getVideoCodecMeta().getSize().getHeight();
    // Dropping the first two characters of the orientation's name leaves its degree digits. No
    // orientation counts as "0".
    String rotation = meta.getOrientation() == null ? "0" : meta.getOrientation().name().substring(2);
    // All values are stored as strings, the form extractMetadata returns them in.
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, rotation);
    ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "" + meta.getTotalFrames());
    PictureWithMetadata frame;
    // Every frame is decoded in order until the grab returns null, so all of a clip's frames sit
    // in memory as bitmaps.
    while ((frame = grab.getNativeFrameWithMetadata()) != null) {
      // Frame timestamps are in seconds, while the retriever keys frames in microseconds, e.g.
      // 0.04 becomes 40000.
      ShadowMediaMetadataRetriever.addFrame(path, Math.round(frame.getTimestamp() * 1000000), bitmap(frame.getPicture()));
    }
    return new long[] {durationMs, width, height};
  }

  private static Bitmap bitmap(Picture yuv) {
    Picture rgb = Picture.create(yuv.getWidth(), yuv.getHeight(), ColorSpace.RGB);
    ColorUtil.getTransform(yuv.getColor(), ColorSpace.RGB).transform(yuv, rgb);
    // The RGB plane rows are the full width long, while the bitmap takes only the cropped area.
    int w = yuv.getCroppedWidth(), h = yuv.getCroppedHeight();
    byte[] data = rgb.getPlaneData(0);
    int[] pixels = new int[w * h];
    for (int y = 0; y < h; y++) {
      for (int x = 0; x < w; x++) {
        // There are three bytes per pixel and rows are rgb.getWidth() pixels long, so pixel (x, y)
        // starts at 3 * (y * width + x).
        int i = 3 * (y * rgb.getWidth() + x);
        // jcodec keeps samples as signed bytes shifted down by 128, so adding 128 restores 0 to
        // 255, e.g. -128 gives 0 and 127 gives 255. Alpha is forced opaque and the channels are
        // packed as R, G, B.
        pixels[y * w + x] = 0xFF000000 | (data[i] + 128) << 16 | (data[i + 1] + 128) << 8 | (data[i + 2] + 128);
      }
    }
    return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
  }

  /** Lists the stand-in H.264 encoder (codec info and a codec that passes samples through). */
  public static void installEncoder() {
    // The encoder advertises 1920 by 1920 AVC with surface input as its only color format.
    MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1920);
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(ENCODER).setIsEncoder(true)
        .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
            .setIsEncoder(true).setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface}).build())
        .build());
    // Input and output buffers are 1 << 20 bytes each. The codec function copies input to output
    // unchanged, so each JPEG sample comes out as queued.
    ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
        new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> out.put(in)));
  }

  private static void queue(MediaCodec codec, byte[] sample, long timeUs, int flags) {
    // A timeout of -1 blocks until an input buffer is free.
    int index = codec.dequeueInputBuffer(-1);
    codec.getInputBuffer(index).put(sample);
    codec.queueInputBuffer(index, 0, sample.length, timeUs, flags);
  }

  /** The encoder: its input surface and end of input. */
  @Implements(MediaCodec.class)
  public static class Encoder extends ShadowMediaCodec {
    @RealObject private MediaCodec codec;
    private long lastUs;

    @Implementation
    protected String getCanonicalName() {
      return ENCODER;
    }

    @Implementation
    protected Surface createInputSurface() {
      Surface surface = new Surface();
      INPUTS.put(surface, codec);
      return surface;
    }

    @Implementation
    protected void signalEndOfInputStream() {
      // The empty buffer is flagged end-of-stream and stamped with the last frame's time. lastUs
      // stays 0 if no frame was ever swapped.
      queue(codec, new byte[0], lastUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }
  }

  /** The GPU's window surfaces: a swap hands the frame to the encoder behind the surface. */
  @Implements(EGL14.class)
  public static class Gpu extends ShadowEGL14 {
    @Implementation
    protected static EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs, int offset) {
      // Robolectric's own EGL surface is returned; only the link to the window Surface is added.
      EGLSurface surface = ShadowEGL14.eglCreateWindowSurface(display, config, window, attribs, offset);
      if (window instanceof Surface) WINDOWS.put(surface, (Surface) window);
      return surface;
    }

    @Implementation
    protected static boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
      Surface window = WINDOWS.get(surface);
      MediaCodec codec = window == null ? null : INPUTS.get(window);
      Bitmap frame = UPLOADED.get();
      // Before any upload, or on a surface with no encoder behind it, the swap still reports
      // success but sends nothing.
      if (codec == null || frame == null) return true;
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
      long timeUs = TIMES.getOrDefault(surface, 0L);
      ((Encoder) org.robolectric.shadow.api.Shadow.extract(codec)).lastUs = timeUs;
      queue(codec, jpeg.toByteArray(), timeUs, 0);
      return true;
    }
  }

  /** The presentation time of the next swap. */
  @Implements(EGLExt.class)
  public static class GpuTime {
    @Implementation
    protected static boolean eglPresentationTimeANDROID(EGLDisplay display, EGLSurface surface, long nanos) {
      // Nanoseconds become microseconds by integer division, e.g. 33,333,333 becomes 33,333.
      TIMES.put(surface, nanos / 1000);
      return true;
    }
  }

  /** Texture uploads: the last bitmap uploaded on this thread is the frame a swap sends. */
  @Implements(GLUtils.class)
  public static class Texture {
    @Implementation
    protected static void texImage2D(int target, int level, Bitmap bitmap, int border) {
      // A copy keeps the frame fixed even if the app reuses or recycles its bitmap before the
      // swap.
      UPLOADED.set(bitmap.copy(Bitmap.Config.ARGB_8888, false));
    }
  }
}
