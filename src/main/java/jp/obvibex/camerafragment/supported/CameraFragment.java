/*
 * Fragment that builds a CameraSurfaceView in onCreateView and forwards calls to it. Listener and
 * shutter-sound settings made before the view exists are kept in fields and applied when the view
 * is created. Settings made later go straight to the view. Picture, focus, zoom, direction and
 * layout calls dereference the view, so they need onCreateView to have run. Saving a shot takes
 * setSavePictureDir and setSavePictureName, then saveBitmap.
 */
package jp.obvibex.camerafragment.supported;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import jp.obvibex.camerafragment.CameraSurfaceView;

/**
 * CameraSurfaceViewを持つフラグメント。引数"cameraFacing"(0:背面 1:前面)のカメラでプレビューし、撮影画像を保存する。
 * 保存状態のParcelに書けるようSerializable(中身は保存しない)。
 */
public class CameraFragment extends Fragment implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Transient fields are skipped by Java serialization. After deserialization they hold
	 * defaults, null or false, since this class's field initializers do not run then.
	 */
	private transient CameraSurfaceView cameraSurfaceView;
	private transient CameraSurfaceView.OnPreviewSizeChangeListener onPreviewSizeChangeListener;
	private transient CameraSurfaceView.OnPictureSizeChangeListener onPictureSizeChangeListener;
	private transient boolean shutterSound = true;
	private transient String savePictureDir;
	private transient String savePictureName;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A missing arguments bundle or key means 0, the back camera.
		int facing = getArguments() == null ? 0 : getArguments().getInt("cameraFacing", 0);
		cameraSurfaceView = new CameraSurfaceView(getActivity(), facing);
		// Stored settings are applied before the view is attached, so the first surfaceChanged
		// already uses them.
		cameraSurfaceView.setOnPreviewSizeChangeListener(onPreviewSizeChangeListener);
		cameraSurfaceView.setOnPictureSizeChangeListener(onPictureSizeChangeListener);
		cameraSurfaceView.enableShutterSound(shutterSound);
		return cameraSurfaceView;
	}

	public void setOnPreviewSizeChangeListener(CameraSurfaceView.OnPreviewSizeChangeListener l) {
		onPreviewSizeChangeListener = l;
		if (cameraSurfaceView != null) cameraSurfaceView.setOnPreviewSizeChangeListener(l);
	}

	public void setOnPictureSizeChangeListener(CameraSurfaceView.OnPictureSizeChangeListener l) {
		onPictureSizeChangeListener = l;
		if (cameraSurfaceView != null) cameraSurfaceView.setOnPictureSizeChangeListener(l);
	}

	public void enableShutterSound(boolean enabled) {
		shutterSound = enabled;
		if (cameraSurfaceView != null) cameraSurfaceView.enableShutterSound(enabled);
	}

	/**
	 * 対応サイズのうち、長辺・短辺がそれぞれ min〜max(向きは問わない)に収まる最大のもの。
	 * 収まるものがなければ最小のもの。
	 */
	public Camera.Size choosePreviewSize(List<Camera.Size> sizes, int minWidth, int minHeight, int maxWidth, int maxHeight) {
		Camera.Size fit = null, smallest = null;
		// Bounds are normalised to long and short sides, so a 480x640 limit equals 640x480.
		int minLong = Math.max(minWidth, minHeight), minShort = Math.min(minWidth, minHeight);
		int maxLong = Math.max(maxWidth, maxHeight), maxShort = Math.min(maxWidth, maxHeight);
		for (Camera.Size s : sizes) {
			int l = Math.max(s.width, s.height), sh = Math.min(s.width, s.height);
			// Example: sizes 640x480, 1280x720 and 1920x1080 with min 640x480 and max 1280x960
			// accept 640x480 and 1280x720, and the larger area, 1280x720, wins. With equal areas
			// the earlier size stays.
			if (minLong <= l && l <= maxLong && minShort <= sh && sh <= maxShort
					&& (fit == null || fit.width * fit.height < s.width * s.height)) {
				fit = s;
			}
			if (smallest == null || s.width * s.height < smallest.width * smallest.height) {
				smallest = s;
			}
		}
		// An empty list returns null.
		return fit != null ? fit : smallest;
	}

	/** choosePreviewSizeと同じ選び方 */
	public Camera.Size choosePictureSize(List<Camera.Size> sizes, int minWidth, int minHeight, int maxWidth, int maxHeight) {
		return choosePreviewSize(sizes, minWidth, minHeight, maxWidth, maxHeight);
	}

	/** プレビューの大きさを決め、コンテナの中央に置く */
	public void setLayoutBounds(int width, int height) {
		// FrameLayout params with CENTER gravity center the view in its container at the given
		// size.
		cameraSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
	}

	public void takePicture(boolean autoFocus, CameraSurfaceView.OnTakePictureListener listener) {
		cameraSurfaceView.takePicture(autoFocus, listener);
	}

	public void setSavePictureDir(String dir) {
		savePictureDir = dir;
	}

	public void setSavePictureName(String name) {
		savePictureName = name;
	}

	/** setSavePictureDir/Nameのファイルに JPEG で保存する。保存できなければ false */
	public boolean saveBitmap(Bitmap bitmap) {
		File file = new File(savePictureDir, savePictureName);
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality is 100. compress's own false result is returned as is, and an IOException on
			// opening or closing also yields false.
			boolean saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public void autoFocus() {
		cameraSurfaceView.autoFocus();
	}

	public void zoomIn() {
		cameraSurfaceView.zoom(1);
	}

	public void zoomOut() {
		cameraSurfaceView.zoom(-1);
	}

	/**
	 * Direction values are the same facing numbers: 0 is back and 1 is front.
	 */
	public int getCameraDirection() {
		return cameraSurfaceView.getCameraFacing();
	}

	public void setCameraDirection(int direction) {
		cameraSurfaceView.setCameraFacing(direction);
	}

	public Camera.CameraInfo getCameraInf() {
		return cameraSurfaceView.getCameraInfo();
	}
}
