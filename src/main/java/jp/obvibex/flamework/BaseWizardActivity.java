/*
 * Base wizard screen that wires the prev and next buttons to move between screens and carries
 * shared data along. onCreate reads the "registered" flag from the incoming intent. Each button
 * press calls setSystemData first. If that returns true, the screen starts the activity set
 * through setPrevActivity or setNextActivity, passing systemData (inherited from BaseActivity) and
 * the flag, then finishes itself. createData adds a settings button that returns to backActivity
 * in the same way, but without the flag.
 */
package jp.obvibex.flamework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.obvibex.geppou.R;

/*****
 * 
 * 機能：ウィザードの共通関数クラス
 * 説明：フレームワークはWizard専用のViewになってるので継承でこのクラスを利用して機能を追加すれば簡単に作れる
 * 　　　遷移先はインテントで送るので遷移元の画面は破棄される動作になる。また遷移元に戻るときも同様
 * 
 */

public class BaseWizardActivity extends BaseActivity {

	protected Button buttonPrev;

	protected Button buttonNext;

	protected Button buttonSettei;

	protected Button mTouroku;

	/**
	 * Read from the incoming intent in onCreate and written into every prev and next intent, so
	 * the value follows the user through each wizard screen.
	 */
	protected boolean registered = false;

	/**
	 * Target of prev(); it stays null until setPrevActivity is called, and it must be set before
	 * the prev button is pressed.
	 */
	protected Class<?> prevActivity = null;

	/**
	 * Target of next(); it stays null until setNextActivity is called, and it must be set before
	 * the next button is pressed.
	 */
	protected Class<?> nextActivity = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = this.getIntent();
		if (intent != null) {
			// When the extra is missing, the field's current value, false by default, is kept.
			registered = intent.getBooleanExtra("registered", registered);
		}

		// The content view must already contain button_prev and button_next at this point;
		// otherwise findViewById returns null and setOnClickListener throws.
		buttonPrev = (Button) this.findViewById(R.id.button_prev);
		buttonPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				prev();
			}
		});

		buttonNext = (Button) this.findViewById(R.id.button_next);
		buttonNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				next();
			}
		});

	}

	/*****
	 * 
	 * 機能：次の遷移先AvtivityのClassを指定
	 * 
	 * 引数：activity 次の画面
	 * 
	 * 戻り値：なし
	 * 
	 */
	protected void setNextActivity(Class<?> activity) {
		nextActivity = activity;
	}

	/*****
	 * 
	 * 機能：前の遷移先AvtivityのClassを指定
	 * 
	 * 引数：activity 前の画面
	 * 
	 * 戻り値：なし
	 * 
	 */
	protected void setPrevActivity(Class<?> activity) {
		prevActivity = activity;
	}

	/*****
	 * 
	 * 機能：前の画面に遷移する
	 * 
	 * 説明：システムデータのセット
	 * 　　　-> 前の画面へ遷移
	 * 　　　-> 現在の画面を終了
	 * 
	 * 引数：なし
	 * 
	 * 戻り値：なし
	 * 
	 */
	protected void prev() {
		// データをセット
		if(setSystemData()){
		// インテントに格納
			Intent intent = new Intent(getBaseContext(), prevActivity);
			// The target screen receives the shared data under "data" and the flag under
			// "registered", the same keys onCreate reads.
			intent.putExtra("data", systemData);
			intent.putExtra("registered", registered);
			// 前の画面へ遷移
			startActivity(intent);
			// 現在の画面を終了
			finish();
		}
	}

	/*****
	 * 
	 * 機能：次の画面に遷移する
	 * 
	 * 説明：システムデータのセット
	 * 　　　-> 次の画面へ遷移
	 * 　　　-> 現在の画面を終了
	 * 
	 * 引数：なし
	 * 
	 * 戻り値：なし
	 * 
	 */
	protected void next() {
		// When setSystemData returns false (failed validation), no intent is sent and this screen
		// stays open; prev() follows the same rule.
		if(setSystemData()){
		// インテントに格納
			Intent intent = new Intent(getBaseContext(), nextActivity);
			intent.putExtra("data", systemData);
			intent.putExtra("registered", registered);
	
			// 次の画面へ遷移
			startActivity(intent);
			// 現在の画面を終了
			finish();
		}
	}

	/*****
	 * 
	 * 機能：システムデータに値を格納
	 * 
	 * 説明：画面からシステムデータを起こして値を格納
	 * 
	 * 引数：なし
	 * 
	 * 戻り値：boolean バリデーションに失敗したらfalse
	 * 
	 */
	protected boolean setSystemData() {
		// The default accepts without changing systemData. Subclasses override it to copy screen
		// input into systemData and return false to block navigation.
		return true;
	}

	/*****
	 * 
	 * 機能：設定ボタンの動作を登録
	 * 
	 * 説明：設定ボタン押下時に現在のデータを遷移元へ渡して戻る
	 * 　　　-> システムデータのセット
	 * 　　　-> 遷移元のアクティビティにデータを渡して遷移
	 * 　　　-> 現在のアクティビティを終了
	 * 
	 * 引数：なし
	 * 
	 * 戻り値：なし
	 * 
	 */
	protected void createData() {
		// Only call this from a screen whose layout has button_settei, or setOnClickListener
		// throws.
		buttonSettei = (Button) this.findViewById(R.id.button_settei);
		buttonSettei.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// データをセット
				if(setSystemData()){
				// インテントに格納
					Intent intent = new Intent(getBaseContext(), backActivity);
					// Unlike prev and next, this intent does not carry "registered". backActivity
					// is inherited from BaseActivity.
					intent.putExtra("data", systemData);
		
					// 遷移元の画面へ遷移
					startActivity(intent);
					// 現在の画面を終了
					finish();
				}
			}
		});
	}

}
