package jp.obvibex.geppou;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.hardware.Camera;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.File;
import java.util.List;

import jp.obvibex.camerafragment.CameraSurfaceView;
import jp.obvibex.camerafragment.supported.CameraFragment;
import jp.obvibex.flamework.CameraFragmentActivity;

/**
 * カメラプレビューを表示し、撮影した写真を指定のURIのファイルに保存するアクティビティ
 */
public class Tenken10_Picture3Activity extends CameraFragmentActivity {
    protected static final String TAG = Tenken10_Picture3Activity.class.getName();

    protected static final String TAG_CAMERA_FRAGMENT = "camera";

    private FrameLayout fl_camera;
    private Button btn_take;
    private Button btn_zoomIn;
    private Button btn_zoomOut;

    private int currentDegree = 0;
    private CameraFragment cameraFragment;

    private android.net.Uri uri;
    private android.graphics.Bitmap bitmap;


    CameraParcelable cameraParcelable;

    private int configOrientation = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tenken_picture_activity3_layout);

        try {
            configOrientation = Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e1) {
            e1.printStackTrace();
        }

        // カメラプレビューの生成
        if (savedInstanceState == null) {
            fl_camera = (FrameLayout) findViewById(R.id.fl_camera);
            // The fragment is sized from the container's real width and height, which are only
            // known after the first layout pass. This is done only on a fresh start, so no second
            // fragment is added when the activity is recreated.
            fl_camera.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so that later layout passes do not add another camera
                    // fragment.
                    fl_camera.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // カメラフラグメントの生成
                    addCameraFragment(fl_camera.getWidth(), fl_camera.getHeight(), R.id.fl_camera);

                }
            });


        }

        btn_take = (Button) findViewById(R.id.btn_take);
        btn_take.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shutter sound is turned off before every capture.
                cameraFragment.enableShutterSound(false);
                takePicture();
            }
        });

        btn_zoomIn = (Button) findViewById(R.id.btn_zoom_in);
        btn_zoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomIn();
            }
        });

        btn_zoomOut = (Button) findViewById(R.id.btn_zoom_out);
        btn_zoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                zoomOut();
            }
        });

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // The launching intent must carry extras containing EXTRA_OUTPUT. The file path behind
        // this URI is looked up only when a picture is taken.
        uri = (android.net.Uri) extras.get(android.provider.MediaStore.EXTRA_OUTPUT);

        //画面の向きはシステムに任せる
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        // Forces auto-rotate on while the camera screen is open.
        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.camera_menu, menu);
        return true;
    }


    @Override
    public void onStop() {
        super.onStop();
        //デバイスを前回の設定に戻す
        Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, configOrientation);
    }


    /**
     * カメラホルダーフラグメントを生成する
     */
    public void addCameraFragment(final int viewWidth, final int viewHeight, int containerViewId) {
        // カメラフラグメント生成

        cameraFragment = new CameraFragment();
        final android.os.Bundle args = new android.os.Bundle();
        args.putInt("cameraFacing", 0);
        cameraFragment.setArguments(args);

        // プレビューサイズ変更リスナ
        cameraFragment.setOnPreviewSizeChangeListener(new CameraSurfaceView
                .OnPreviewSizeChangeListener() {
            // The preview and picture sizes are both chosen against the container size measured in
            // onGlobalLayout.
            @Override
            public android.hardware.Camera.Size onPreviewSizeChange(List<Camera.Size>
                                                                            supportedPreviewSizeList) {
                // プレビューサイズ決定
                return cameraFragment.choosePreviewSize(supportedPreviewSizeList, 0, 0, viewWidth, viewHeight);
            }

            @Override
            public void onPreviewSizeChanged(Camera.Size size) {
                // プレビューサイズ決定
                float height = (float) viewHeight / (float) size.width;
                int _viewHeight = viewHeight;
                int viewWidth_ = (int) (size.height * height);
                // If the scaled width would leave a gap, the width is set to the view width. The
                // height is scaled by the same factor, so a 1080x1920 view with a
                // 1920x720 preview gets bounds of 1080x2880.
                if (viewWidth_ < viewWidth) {
                    viewWidth_ = viewWidth;
                    _viewHeight = (int) (size.width * ((float) viewWidth / (float) size.height));
                }
                // プレビューサイズに従ってレイアウトを更新
                cameraFragment.setLayoutBounds(viewWidth_, _viewHeight);
            }
        });

        // 保存画像サイズ変更リスナ
        cameraFragment.setOnPictureSizeChangeListener(new CameraSurfaceView
                .OnPictureSizeChangeListener() {
            @Override
            public Camera.Size onPictureSizeChange(List<Camera.Size> supportedPictureSizeList) {
                // 保存画像サイズ決定
                return cameraFragment.choosePictureSize(supportedPictureSizeList, 0, 0, viewWidth, viewHeight);
            }
        });

        // カメラフラグメントの生成
        getSupportFragmentManager().beginTransaction().add(containerViewId, cameraFragment, TAG_CAMERA_FRAGMENT).commit();

    }


    /**
     * 写真を撮影する
     * <p/>
     * 写真を撮影し、指定のファイル名で保存する
     */
    private void takePicture() {
        cameraFragment.takePicture(true, new CameraSurfaceView.OnTakePictureListener() {
            @Override
            public void onShutter() {

            }

            @Override
            public void onPictureTaken(final android.graphics.Bitmap bitmap, Camera camera) {
                final android.content.ContentResolver cr = getContentResolver();
                String[] columns = {android.provider.MediaStore.MediaColumns.DATA};
                // Resolves the URI to a file path through the MediaStore DATA column. The URI must
                // match a row, and the bitmap is saved to that directory and file name.
                Cursor cur = cr.query(uri, columns, null, null, null);
                cur.moveToFirst();
                String path = cur.getString(0);
                cur.close();
                // 保存先ディレクトリ指定
                cameraFragment.setSavePictureDir(new File(path).getParent());
                // 保存ファイル名指定
                cameraFragment.setSavePictureName(new File(path).getName());
                boolean saved = cameraFragment.saveBitmap(bitmap);

                Intent intent = new Intent();
                Bundle extras = new Bundle();
                intent.putExtras(extras);
                // The result carries an empty extras bundle. The caller reads the picture from the
                // URI it passed in. A picture that could not be saved comes back as canceled.
                setResult(saved ? RESULT_OK : RESULT_CANCELED, intent);

                // Turns auto-rotate off once a picture is taken. onStop later writes back the
                // value saved in onCreate.
                Settings.System.putInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);

                finish();
            }
        });


    }


    /**
     * AF実行
     */
    private void autoFocus() {
        cameraFragment.autoFocus();

    }

    /**
     * ズームイン実行
     */
    private void zoomIn() {
        cameraFragment.zoomIn();

    }

    /**
     * ズームアウト実行
     */
    private void zoomOut() {
        cameraFragment.zoomOut();

    }

    /**
     * カメラ方向を切り替える
     */
    private void changeCameraDirection() {
        int cameraDirection;
        // Toggles between directions 0 and 1. Any value other than 0 switches to 0.
        if (cameraFragment.getCameraDirection() == 0) {
            cameraDirection = 1;
        } else {
            cameraDirection = 0;
        }
        cameraFragment.setCameraDirection(cameraDirection);
    }


    @Override
    protected void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        cameraFragment.getCameraInf();
        cameraParcelable = new Tenken10_Picture3Activity.CameraParcelable(cameraFragment);
        // The key "cameraData" must match the one read in onRestoreInstanceState.
        outState.putParcelable("cameraData", cameraParcelable);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraParcelable = (Tenken10_Picture3Activity.CameraParcelable) savedInstanceState.getParcelable("cameraData");
        // The fragment reference is looked up by TAG_CAMERA_FRAGMENT, since the fragment manager
        // recreates the fragment.
        cameraFragment = (CameraFragment) getSupportFragmentManager().findFragmentByTag(TAG_CAMERA_FRAGMENT);


    }


    /**
     * Wraps the camera fragment so it can be stored in the saved-instance Bundle. The
     * fragment itself is not written; the activity looks it up by tag after restore.
     */
    public static class CameraParcelable implements Parcelable {

        /**
         * Flattens this object in to a Parcel.
         *
         * @param dest  The Parcel in which the object should be written.
         * @param flags Additional flags about how the object should be written.
         *              May be 0 or {@link #PARCELABLE_WRITE_RETURN_VALUE}.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The fragment is restored by the fragment manager, so nothing is written here.
        }

        private CameraParcelable(Parcel in) {
            cameraFragment = null;

        }

        private CameraFragment cameraFragment;

        private CameraParcelable(CameraFragment cameraFragment) {
            this.cameraFragment = cameraFragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }


        public static final Parcelable.Creator<CameraParcelable> CREATOR = new Parcelable.Creator<CameraParcelable>() {

            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
             *
             * @param source The Parcel to read the object's data from.
             * @return Returns a new instance of the Parcelable class.
             */
            @Override
            public CameraParcelable createFromParcel(Parcel source) {
                return new CameraParcelable(source);
            }


            /**
             * Create a new array of the Parcelable class.
             *
             * @param size Size of the array.
             * @return Returns an array of the Parcelable class, with every entry
             * initialized to null.
             */
            @Override
            public CameraParcelable[] newArray(int size) {
                return new CameraParcelable[size];
            }
        };
    }


}
