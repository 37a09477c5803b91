/*
 * Shows a live preview from the legacy android.hardware.Camera and takes pictures. The
 * SurfaceHolder callbacks drive the lifecycle. surfaceCreated opens the camera matching
 * cameraFacing, surfaceChanged applies listener-chosen preview and picture sizes and starts the
 * preview, and surfaceDestroyed releases the camera. The camera field is shared by every method.
 * startPreview, releaseCamera and enableShutterSound check it for null, while takePicture,
 * autoFocus and zoom need the surface to exist.
 */
package jp.obvibex.camerafragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * カメラのプレビューを表示するSurfaceView。
 * サーフェスができるとカメラ(cameraFacing 0:背面 1:前面)を開き、サイズが決まるとプレビューを始め、なくなると解放する。
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	/** プレビューサイズを決める(対応サイズから選ぶ)、決まったサイズを受け取る */
	public interface OnPreviewSizeChangeListener {
		/**
		 * The returned size is dereferenced directly, so it must not be null; this is called on
		 * every preview start.
		 */
		Camera.Size onPreviewSizeChange(List<Camera.Size> supportedPreviewSizeList);
		/**
		 * Receives the preview size as set in the parameters, after the preview has started.
		 */
		void onPreviewSizeChanged(Camera.Size size);
	}

	/** 保存画像サイズを決める(対応サイズから選ぶ) */
	public interface OnPictureSizeChangeListener {
		Camera.Size onPictureSizeChange(List<Camera.Size> supportedPictureSizeList);
	}

	/** 撮影の通知。画像は画面の向きに合わせて回転済み */
	public interface OnTakePictureListener {
		void onShutter();
		void onPictureTaken(Bitmap bitmap, Camera camera);
	}

	/**
	 * Null before surfaceCreated and after surfaceDestroyed.
	 */
	private Camera camera;
	private int cameraId;
	private int cameraFacing;
	/**
	 * Remembered so each newly opened camera gets the same setting.
	 */
	private boolean shutterSound = true;
	private OnPreviewSizeChangeListener onPreviewSizeChangeListener;
	private OnPictureSizeChangeListener onPictureSizeChangeListener;

	public CameraSurfaceView(Context context, int cameraFacing) {
		super(context);
		this.cameraFacing = cameraFacing;
		getHolder().addCallback(this);
	}

	public void setOnPreviewSizeChangeListener(OnPreviewSizeChangeListener l) {
		onPreviewSizeChangeListener = l;
	}

	public void setOnPictureSizeChangeListener(OnPictureSizeChangeListener l) {
		onPictureSizeChangeListener = l;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		startPreview(holder);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	private void openCamera() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		// If no camera matches cameraFacing, cameraId stays 0 and the first camera is opened.
		cameraId = 0;
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == cameraFacing) {
				cameraId = i;
				break;
			}
		}
		camera = Camera.open(cameraId);
		camera.enableShutterSound(shutterSound);
	}

	private void releaseCamera() {
		if (camera != null) {
			// The preview is stopped before release. Setting camera to null lets later calls
			// detect the closed state.
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview(SurfaceHolder holder) {
		if (camera == null) return;
		// surfaceChanged can fire more than once, so any running preview is stopped before the
		// parameters change.
		camera.stopPreview();
		Camera.Parameters params = camera.getParameters();
		if (onPreviewSizeChangeListener != null) {
			Camera.Size size = onPreviewSizeChangeListener.onPreviewSizeChange(params.getSupportedPreviewSizes());
			params.setPreviewSize(size.width, size.height);
		}
		if (onPictureSizeChangeListener != null) {
			Camera.Size size = onPictureSizeChangeListener.onPictureSizeChange(params.getSupportedPictureSizes());
			params.setPictureSize(size.width, size.height);
		}
		// Both chosen sizes are applied in one setParameters call.
		camera.setParameters(params);
		camera.setDisplayOrientation(getOrientation());
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			e.printStackTrace();
		}
		camera.startPreview();
		if (onPreviewSizeChangeListener != null) {
			onPreviewSizeChangeListener.onPreviewSizeChanged(params.getPreviewSize());
		}
	}

	/** 画面の回転とカメラの取り付け向きから、プレビューを回す角度(背面カメラは画像も同じ) */
	private int getOrientation() {
		// Example: a back camera mounted at 90 with the display at rotation index 1 (90 degrees)
		// gives (90 - 90 + 360) % 360 = 0. A front camera at 270 with rotation 0 gives (360 - 270)
		// % 360 = 90, the front formula compensating for the mirrored preview.
		Camera.CameraInfo info = getCameraInfo();
		int degrees = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getRotation() * 90;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (360 - (info.orientation + degrees) % 360) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	public Camera.CameraInfo getCameraInfo() {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		return info;
	}

	public void enableShutterSound(boolean enabled) {
		shutterSound = enabled;
		if (camera != null) camera.enableShutterSound(enabled);
	}

	/** autoFocusがtrueならピントを合わせてから撮る */
	public void takePicture(boolean autoFocus, final OnTakePictureListener listener) {
		final Camera.ShutterCallback shutter = new Camera.ShutterCallback() {
			@Override
			public void onShutter() {
				listener.onShutter();
			}
		};
		final Camera.PictureCallback jpeg = new Camera.PictureCallback() {
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
				Matrix matrix = new Matrix();
				int rotation = getOrientation();
				// For the front camera the preview angle is mirrored back for the still image, so
				// a preview angle of 90 becomes 270.
				if (getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					rotation = (360 - rotation) % 360;
				}
				matrix.postRotate(rotation);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				// The preview stops after a capture, so it is restarted before the listener
				// receives the bitmap.
				camera.startPreview();
				listener.onPictureTaken(bitmap, camera);
			}
		};
		if (autoFocus) {
			camera.autoFocus(new Camera.AutoFocusCallback() {
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					// The shot is taken whether focusing succeeded or not.
					camera.takePicture(shutter, null, jpeg);
				}
			});
		} else {
			camera.takePicture(shutter, null, jpeg);
		}
	}

	public void autoFocus() {
		camera.autoFocus(null);
	}

	/** ズームを step 段変える(対応していなければ何もしない) */
	public void zoom(int step) {
		Camera.Parameters params = camera.getParameters();
		if (!params.isZoomSupported()) return;
		// Clamped to 0..getMaxZoom. With max 30 and current 30, step 1 stays at 30; at 0, step -1
		// stays at 0.
		params.setZoom(Math.max(0, Math.min(params.getMaxZoom(), params.getZoom() + step)));
		camera.setParameters(params);
	}

	public int getCameraFacing() {
		return cameraFacing;
	}

	/** 前面/背面を切り替え、開いていれば開き直してプレビューを続ける */
	public void setCameraFacing(int facing) {
		if (facing == cameraFacing) return;
		cameraFacing = facing;
		// Without an open camera only the field changes, and the next surfaceCreated opens the new
		// facing.
		if (camera != null) {
			releaseCamera();
			openCamera();
			startPreview(getHolder());
		}
	}
}
