package jp.obvibex.geppou;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;

/** Test stand-in for the host's camera: Robolectric's ShadowCamera, which focuses at once and
 * whose shot is a real JPEG (a 64x48 blue frame). */
@Implements(Camera.class)
public class HostCamera extends ShadowCamera {
	@RealObject Camera real;

	static byte[] jpeg() {
		Bitmap b = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		b.eraseColor(Color.BLUE);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	@Implementation
	protected void autoFocus(Camera.AutoFocusCallback cb) {
		if (cb != null) cb.onAutoFocus(true, real);
	}

	@Implementation
	protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
		shutter.onShutter();
		jpeg.onPictureTaken(jpeg(), real);
	}
}
