/*
 * Base tab activity that builds a custom title bar and sends back presses to OnClick_BackButton,
 * which finishes the activity. A subclass must call setLayout before super.onCreate runs, because
 * onCreate passes layout to setContentView. It may also call setMainActivity or
 * setJigyoujyouListActivity first, because setTitle reads both flags. The main title shows the app
 * icon; the other titles show a back button. Every title gets an info icon that opens infoDialog,
 * and its text is set to the app name in an asset font. A toast handed to Toast(...) is cancelled
 * on the next touch the activity receives.
 */
package jp.obvibex.flamework;

import android.app.TabActivity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import jp.obvibex.geppou.R;

public class TabBaseActivity extends TabActivity{

	Integer layout = null;
	boolean mainTitle = false;
	boolean jigyoujyouList = false;
	Toast toast;

	protected DialogInformation infoDialog = new DialogInformation(TabBaseActivity.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// カスタムタイトルを使用
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// layout is unboxed here, so a null value throws NullPointerException;
		// requestWindowFeature must come before this call.
		setContentView(layout);

        // カスタムタイトルの内容を記述
        setTitle();

	}

	private void setTitle() {

		// mainTitle is checked first, so when both flags are true the main title wins; the other
		// two branches set the same layout and back button.
		if(mainTitle) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_main);
			ImageView title_icon = (ImageView)findViewById(R.id.title_icon);
			title_icon.setImageResource(R.drawable.icon);
		} else if(jigyoujyouList) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_list);
			Button mButton = (Button)findViewById(R.id.title_button);
			 mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
			    	OnClick_BackButton();
			    }
			});

		} else {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title_list);
			Button mButton = (Button)findViewById(R.id.title_button);
			mButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OnClick_BackButton();
				}
			});
		}

		// The font file is read from the app's assets each time the title is built.
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JohnHancockCP.otf");

		// These lookups run for every branch, so each title layout must contain title_info_icon
		// and title_text.
		ImageView mInfoImage = (ImageView)findViewById(R.id.title_info_icon);
		mInfoImage.setImageResource(R.drawable.info);
		mInfoImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoDialog != null) infoDialog.ShowDialog().show();
			}
		});

		//カスタムタイトルにテキストをセット
		TextView mTitle = (TextView)findViewById(R.id.title_text);
		mTitle.setText(R.string.app_name);
		mTitle.setTypeface(tf);

	}

    /**キーを押した時の処理**/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode){
        // super.onKeyDown is not called for back, so OnClick_BackButton is the only back action,
        // and subclasses can override it.
        case KeyEvent.KEYCODE_BACK:
        	OnClick_BackButton();    // バックボタンが押されたとき
            return false;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    /**バックキーをクリックした際に呼び出される関数 画面を終了**/
    public void OnClick_BackButton(){

		finish();

    }

	public void setMainActivity(boolean tOrF) {
		mainTitle = tOrF;
	}

	public void setJigyoujyouListActivity(boolean tOrF) {
		jigyoujyouList = tOrF;
	}

	public void setLayout(Integer layout) {
		this.layout = layout;
	}

	/**
	 * Keeps the toast so onTouchEvent can cancel it, and returns the same object so the caller can
	 * chain show().
	 */
	public Toast Toast(Toast toast) {
		this.toast = toast;

		return this.toast;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Only the toast last stored through Toast(...) is cancelled; one from customToast is not
		// cancelled unless it was passed there.
		if (toast != null) {
			toast.cancel();
		}
		return super.onTouchEvent(event);
	}

	// ここから、カスタムトースト用のメソッド
	protected Toast customToast(Context context, String title, String message, int duration) {

		// A toast view has no parent, so it is inflated with null; the layout must contain the
		// image, title and comment views.
		View layout = getLayoutInflater().inflate(R.layout.toast_layout, null);

		ImageView image = (ImageView) layout.findViewById(R.id.image);
		image.setImageResource(R.drawable.icon);

		TextView textTitle = (TextView) layout.findViewById(R.id.title);
		TextView textComment = (TextView) layout.findViewById(R.id.comment);

		textTitle.setText(title);
		textComment.setText(message);

		Toast toast = new Toast(getApplicationContext());

		// TOP, CENTER_VERTICAL（中央　縦）,BOTTOM / CENTER_HORIZONTAL（中央　横）,LEFT,RIGHT
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // The caller chooses the duration and must call show() on the returned toast.
        toast.setDuration(duration);
        toast.setView(layout);

        return toast;

	}

}
