/*
 * Base activity that the app's screens extend to get a custom title bar, back-navigation rules, an
 * opening wait dialog, and helpers that wire text fields, buttons and spinners to input screens
 * and dialogs. Subclasses configure it through setLayout, setMainActivity,
 * setJigyoujyouListActivity and setFlagTenken before onCreate runs, because onCreate builds the
 * window and title bar from those fields. A SystemData object travels between screens as the
 * "data" intent extra; moveTargetActivity passes it on and finishes the current screen, so going
 * back is driven by the static backActivity target rather than the activity stack. The edited flag
 * decides whether going back asks for confirmation first. A background thread keeps the wait
 * dialog up until a subclass calls setFinishFlag.
 */
package jp.obvibex.flamework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.Billing.SdLog2;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenPictureData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.format.Format01;
import jp.obvibex.geppou.format.Format02;
import jp.obvibex.geppou.format.Format03;
import jp.obvibex.geppou.format.Format04;
import jp.obvibex.geppou.format.Format05;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.sousaSetsumei.SousaSetsumeiActivity;

/*
 * Activityのスーパークラス
 * タイトルバー及びファンクションボタンの定義・制御を行うクラス
 */
public class BaseActivity extends Activity implements Runnable {
	// 対象レイアウトのID
	Integer layout = null;
	/**
	 * Shared screen state, read from the "data" intent extra in onCreate and handed to every
	 * screen started from here; onPause refreshes its settings from storage.
	 */
	protected SystemData systemData;
	/**
	 * When true, setTitle shows the main title bar whose icon asks to exit the app instead of
	 * showing a back button; must be set before onCreate.
	 */
	boolean mainTitle = false;
	/**
	 * When true (and mainTitle is false), the title bar gets a back button without the long-press
	 * jump to the office list; must be set before onCreate.
	 */
	boolean jigyoujyouList = false;
	// 戻るボタン対象（static要素なので、アプリ実行中のアクティビティ呼び出しで値がそのままになる可能性あり）
	protected static Class<?> backActivity = null;
	// ヘルプダイアログ
	protected DialogInformation helpDialog = new DialogInformation(this);
	// 警告ダイアログ
	protected DialogWorning wornigDialog = new DialogWorning(this);
	// ファイル削除確認ダイアログ
	protected DialogFileDelete deleteDialog = new DialogFileDelete(this);
	/**
	 * Confirmation dialog built by setAlertDialog with a BaseDialogAlertAction; OnClick_BackButton
	 * uses it to confirm discarding edits.
	 */
	protected DialogAlert dialogAlert = new DialogAlert(this);
	// プログレスダイアログ
	ProgressDialog progressDialog;
	// お知らせダイアログ
	protected DialogInformation dialogInformation = new DialogInformation(this);
	// 調査アクティビティの場合のみ
	private boolean flagTenken = false;
	// 画面の自動消灯時間（調査項目入力画面のみ）
	protected Integer screenOffTimeout = 0;
	// スレッド
	Thread thread;
	// 処理終了フラグ (volatile: set on the UI thread, polled by the wait thread)
	volatile boolean finish = false;
	// ハンドラ
	protected Handler handler;
	/**
	 * Mutable holder passed into createTextView so a caller can learn that one of its text fields
	 * opened an input screen.
	 */
	public class IsEdit {
		public boolean edit = false;
	}
	/**
	 * Set when any text field opens an input screen; while true, OnClick_BackButton asks before
	 * leaving, and every navigation through moveTargetActivity clears it.
	 */
	private boolean edited = false;
	/**
	 * Set to this in onCreate and passed to setAlertDialog as the dialog's owner when confirming a
	 * discard.
	 */
	private Activity activity;

	// 初期化処理
	public void onCreate(Bundle savedInstanceState) {
		// init shows the wait dialog and start launches the thread that dismisses it, both before
		// the window is set up; the dialog stays until setFinishFlag is called.
		init();
		start();
		// スーパークラスの処理を実行
		super.onCreate(savedInstanceState);
		// The layout and title-bar flags must already be set here: setContentView unboxes layout,
		// so a null layout throws, and setTitle reads the flags once.
		activity = this;

		// 呼び出し元から引数でシステムデータを受け取る
		Intent intent = getIntent();
		// A missing intent or a missing "data" extra both end with a fresh SystemData, so
		// systemData is never null after this.
		if (intent != null) {
			systemData = (SystemData) intent.getSerializableExtra("data");
		}
		if (systemData == null)
			systemData = new SystemData();

		// タイトルバーカスタマイズ
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

		// レイアウトを指定
		setContentView(layout);

		// Activityの表題を変更
		setTitle();

	}

	/**
	 * Only passes through to the platform; kept as an override point for subclasses.
	 */
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		SdLog2.i(systemData.settei.textKensinKeta);
		// Reloads the settings part of systemData whenever the screen is paused, logging
		// textKensinKeta before and after the reload.
		systemData = DataManager.readSettei(this, systemData);
		SdLog2.i(systemData.settei.textKensinKeta);
		SdLog2.i("readSettei");
	}

	// タイトルバーの編集
	private void setTitle() {
		// Chooses one of three title-bar layouts; requestWindowFeature(FEATURE_CUSTOM_TITLE) in
		// onCreate must have run first for setFeatureInt to apply.
		if (mainTitle) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.custom_title_main);

			ImageView mImage = (ImageView) findViewById(R.id.title_icon);
			mImage.setImageResource(R.drawable.icon); // 任意の画像に設定
			// On the main screen the icon opens an exit confirmation instead of navigating back.
			mImage.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					TextView tv = new TextView(getBaseContext());
					tv.setTextSize(32);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText("終了します。\nよろしいですか？");
					tv.setLayoutParams(new LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

					ArrayList<View> arrayList = new ArrayList<View>();
					arrayList.add(tv);
					DialogFinish dialogFinish = new DialogFinish(BaseActivity.this);
					dialogFinish.CreateDialog(BaseActivity.this, "確認", arrayList);
					dialogFinish.ShowDialog().show();		
					// Clears the shared dialog-shown flag right after showing the exit dialog.
					DataManager.isShownDialog = false;
				}
			});

			// Empty click listeners on the title-bar views make them take clicks without doing
			// anything.
			LinearLayout lLayout = (LinearLayout) findViewById(R.id.layout_base_main);
			lLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 何もしない
				}
			});				
		} else if (jigyoujyouList) {
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.custom_title_list);

			// The list screen's title button only goes back through OnClick_BackButton, with no
			// long-press shortcut.
			Button mButton = (Button) findViewById(R.id.title_button);
			mButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 戻るボタン押下時の処理
					OnClick_BackButton();
				}
			});

			LinearLayout lLayout = (LinearLayout) findViewById(R.id.layout_base);
			lLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 何もしない
				}
			});
		} else {
			// タイトルバーに戻るボタン表示を行うカスタムタイトルのレイアウトを指定
			getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
					R.layout.custom_title_list);

			Button mButton = (Button) findViewById(R.id.title_button);
			mButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OnClick_BackButton();
				}
			});
			// ロングクリックリスナにより、事業所一覧画面へ戻る
			mButton.setOnLongClickListener(new View.OnLongClickListener() {
				// Long-pressing back skips backActivity and goes straight to the office list,
				// dropping unsaved edits without asking because the edited flag is cleared first.
				public boolean onLongClick(View v) {
					// 編集フラグをリセットする
					resetEditedFlag();
					
					Intent intent = new Intent(BaseActivity.this.getBaseContext(), JigyousyoListActivity.class);
					intent.putExtra("data", systemData);
					startActivity(intent);
					// Finishes this screen so the office list replaces it rather than stacking on
					// top.
					BaseActivity.this.finish();
					return true;
				}
			});

			LinearLayout lLayout = (LinearLayout) findViewById(R.id.layout_base);
			lLayout.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// 何もしない
				}
			});
		}

		// The title text is made clickable with an empty listener in every layout.
		TextView textView = (TextView) findViewById(R.id.title_text);
		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 何もしない
			}
		});
				
		// Only screens that called setFlagTenken before onCreate get the register button wired to
		// save and return.
		if (flagTenken) {
		
			Button mTouroku = (Button) findViewById(R.id.button_settei);
			
			mTouroku.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OnClick_TourokuButton();
				}
			});		
		}
	
		
		// TITLEのフォントを変更
		Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/JohnHancockCP.otf");
		
		// The question-mark icon opens the operation guide; like all moveTargetActivity calls,
		// this finishes the current screen.
		ImageView mInfoImage = (ImageView) findViewById(R.id.title_info_icon);
		mInfoImage.setImageResource(R.drawable.question); // 任意の画像に設定
		mInfoImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				moveTargetActivity(SousaSetsumeiActivity.class);
			}
		});
		
		// Every layout shows the app name here; setTitle(SystemData) can later replace it with the
		// office name.
		TextView mTitle = (TextView) findViewById(R.id.title_text);
		mTitle.setText(R.string.app_name);
		mTitle.setTypeface(tf);
	}

	/*
	 * TextViewに対してOnClickListener追加
	 * TextviewがonClickされたらmodeに応じた入力Activityを表示 タイトルに引数のmessageの内容を表示
	 */
	public void createTextView(final TextView textView, final int mode,
			final String message, final int textMaxCount, final Item data,
			final IsEdit isEdit) {
		// Convenience overload: editing is allowed and no checkbox gates it.
		createTextView(textView, mode, message, textMaxCount, data, false,
				isEdit, null);
	}

	public void createTextView(final TextView textView, final int mode,
			final String message, final int textMaxCount, final Item data) {
		// Convenience overload: a throwaway IsEdit is used because the caller does not track
		// edits.
		createTextView(textView, mode, message, textMaxCount, data, false,
				new IsEdit(), null);
	}

	public void createTextView(final TextView textView, final int mode,
			final String message, final int textMaxCount, final Item data,
			final CheckBox checkbox) {
		// Overload where the field is editable only while the given checkbox is checked.
		createTextView(textView, mode, message, textMaxCount, data, false,
				new IsEdit(), checkbox);
	}

	/**
	 * Full form: shows data's text, color and style, then sets a click that opens the input screen
	 * chosen by mode and a long press that edits print color and style.
	 */
	public void createTextView(final TextView textView, final int mode,
			final String message, final int textMaxCount, final Item data,
			final boolean lockisEdit, final IsEdit isEdit, final CheckBox checkbox) {
		// リストデータからテキスト値をセットする
		// データが存在しない場合は、data=nullとする
		if (data != null) {
			// With data null the view keeps its current text and style, and the long press below
			// does nothing.
			textView.setText(data.text);
			textView.setTextColor(setColor(data.color));
			textView.setTypeface(Typeface.MONOSPACE, setStyle(data.style));
		}

		/*
		 * テキストクリックリスナ mode==0なら文字入力 mode==1なら数値小数点付き入力
		 * activity起動時に変数にデータセットを行う
		 */
		textView.setOnClickListener(new View.OnClickListener() {
			// A click works only when checkbox is null or checked; lockisEdit true shows a warning
			// instead of opening an input screen.
			public void onClick(View v) {

				// チェックボックスがnullまたは、チェック付きの場合に編集可能とする
				if ((checkbox == null) || checkbox.isChecked()) {
					if (lockisEdit == true) {
						setWorningDialog("ここでは編集出来ません");
						wornigDialog.ShowDialog().show();
					} else {
						// Default target; a mode outside 0 to 5 opens InputStringActivity without
						// setting any of its static fields.
						Intent intent = new Intent(getBaseContext(),
								InputStringActivity.class);
						// Each input screen gets its title, length limit, inspection month, target
						// view and item through its static fields, so only one such screen can be
						// prepared at a time. Modes: 0 text, 1 decimal, 2 date, 3 time, 4
						// year-month, 5 decimal text.
						if (mode == 0) {
							intent = new Intent(getBaseContext(),
									InputStringActivity.class);
							InputStringActivity.title = message;
							InputStringActivity.count = textMaxCount;
							InputStringActivity.tenkenDate = systemData.tenkenYM;
							InputStringActivity.targetTextView = textView;
							InputStringActivity.item = data;
						} else if (mode == 1) {
							intent = new Intent(getBaseContext(),
									InputDecimalActivity.class);
							InputDecimalActivity.title = message;
							InputDecimalActivity.count = textMaxCount;
							InputDecimalActivity.tenkenDate = systemData.tenkenYM;
							InputDecimalActivity.targetTextView = textView;
							InputDecimalActivity.item = data;
						} else if (mode == 2) {
							intent = new Intent(getBaseContext(),
									InputDateActivity.class);
							InputDateActivity.title = message;
							InputDateActivity.tenkenDate = systemData.tenkenYM;
							InputDateActivity.targetTextView = textView;
							InputDateActivity.item = data;
						} else if (mode == 3) {
							intent = new Intent(getBaseContext(),
									InputTimeActivity.class);
							InputTimeActivity.title = message;
							InputTimeActivity.tenkenDate = systemData.tenkenYM;
							InputTimeActivity.targetTextView = textView;
							InputTimeActivity.item = data;
						} else if (mode == 4) {
							intent = new Intent(getBaseContext(),
									InputDateYMActivity.class);
							InputDateYMActivity.title = message;
							InputDateYMActivity.tenkenDate = systemData.tenkenYM;
							InputDateYMActivity.targetTextView = textView;
							InputDateYMActivity.item = data;
						} else if (mode == 5) {
							intent = new Intent(getBaseContext(),
									InputDecimalTextActivity.class);
							InputDecimalTextActivity.title = message;
							InputDecimalTextActivity.count = textMaxCount;
							InputDecimalTextActivity.tenkenDate = systemData.tenkenYM;
							InputDecimalTextActivity.targetTextView = textView;
							InputDecimalTextActivity.item = data;
						}

						// Marked as edited before the input screen opens, so a later back press
						// asks to discard even if nothing was changed there.
						edited = true;
						if (isEdit != null) {
							isEdit.edit = true;
						}
						// The input screen receives the current systemData like any other screen.
						intent.putExtra("data", systemData);
						startActivity(intent);
					}
				}
			}
		});

		// The long press opens a dialog with color and style spinners preset from data, and OK
		// writes the chosen labels back into data.
		textView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				View layout = inflater.inflate(R.layout.selectcolor_dialog_layout,
						(ViewGroup) findViewById(R.id.layout_root), false);

				// The long press reads and writes data directly, so it does nothing when data is
				// null.
				if (data == null) {
					return false;
				}
				// setColorSpinnerData with flag 0 maps an empty or unknown color to index 0; the
				// style spinner is preset the same way.
				final Spinner spinnerTextColor = initColorSpinners(layout, R.id.spinner_color_text);
				spinnerTextColor.setSelection(setColorSpinnerData(data.color, 0));
				final Spinner spinnerTextStyle = initStyleSpinners(layout, R.id.spinner_style_text);
				spinnerTextStyle.setSelection(setStyleSpinnerData(data.style, 0));

				// Any failure while building or showing the dialog is printed to standard output
				// and the long press still reports handled.
				try {
					AlertDialog dialog = new AlertDialog.Builder(BaseActivity.this).setTitle("印刷文字 色・スタイル設定")
							.setView(layout)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									
									// The spinner label itself is stored in data, and setColor and
									// setStyle turn it back into a display color and typeface
									// style.
									data.color = spinnerTextColor.getSelectedItem().toString();
									textView.setTextColor(setColor(data.color));
									data.style = spinnerTextStyle.getSelectedItem().toString();
									textView.setTypeface(Typeface.MONOSPACE, setStyle(data.style));
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

										public void onClick(DialogInterface dialog, int which) {
										}
									}).create();

					dialog.show();
				} catch (Exception e) {
					System.out.print(e);
				}
				return true;
			}
		});
	}

	// 調査項目記入用ボタンリスナ
	public void createButton(Button button, final Class<?> cls) {

		// Plain navigation button: a click moves to cls and finishes this screen.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ここに指定したactivityを作成する
				moveTargetActivity(cls);
			}
		});
	}
	
	// 事業所一覧画面で事業所データ再取得を行うリスナ用
	public void createButtonWithLongtap(Button button, final Activity activity, final Class<?> cls, final BaseDialogAlertAction dialogAlertAction) {

		// Click navigates like createButton; a long press instead asks, through setProgressDialog,
		// whether to refresh the data, and dialogAlertAction decides what OK and Cancel do.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ここに指定したactivityを作成する
				moveTargetActivity(cls);
			}
		});
		
		button.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View view) {
				setProgressDialog(activity, "データ更新処理を行いますか？", dialogAlertAction);
				return true;
			}
		});
	}

	// サービス内容入力ボタンリスナ(IDを渡す)
	public void createButton(Button button, final Class<?> cls, final int no) {

		// Like createButton, but the target screen also receives no as the "no" intent extra.
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ここに指定したactivityを作成する
				moveTargetActivity(cls, no);
			}
		});
	}

	// スピナーに対してリスナーを設定
	// 基本的にStringデータの入ったリストの管理・標準OnItemSelectedListenerのみで対応可能
	public void createSpinner(final Spinner spinner, final Item item,
			final int position) {

		// Each selection copies the chosen label into item.text; the view is cast to TextView, so
		// the adapter's item layout must produce a TextView.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// アイテムが選択された時
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				TextView textView = (TextView) view;
				String str = "parent=" + parent.getClass().getSimpleName()
						+ " positionJigyousyo=" + position + " id=" + id
						+ " textView.getText()=" + textView.getText();

				item.text = spinner.getSelectedItem().toString();
			}

			// アイテムが選択されなかった
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				Toast.makeText(getApplicationContext(), "nothing",
						Toast.LENGTH_SHORT).show();
			}
		});
		// Sets the starting row after the listener is attached.
		spinner.setSelection(position);
	}

	// 引数でアダプタをスピナーにセットする
	public void createSpinner(final Spinner spinner,
			final ArrayAdapter<String> adapter, final Item item,
			final int position) {

		//リスナーセット
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// アイテムが選択された時
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Same selection handling as the other overload, but the adapter is supplied by
				// the caller.
				TextView textView = (TextView) view;
				String str = "parent=" + parent.getClass().getSimpleName()
						+ " positionJigyousyo=" + position + " id=" + id
						+ " textView.getText()=" + textView.getText();

				item.text = spinner.getSelectedItem().toString();
			}

			// アイテムが選択されなかった
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				Toast.makeText(getApplicationContext(), "nothing",
						Toast.LENGTH_SHORT).show();
			}
		});
		// The adapter is attached before setSelection so that position refers to its rows.
		spinner.setAdapter(adapter);
		spinner.setSelection(position);
	}

	//戻るボタンの制御
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//戻るボタンが押下された時の処理
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			//バックDialog表示や別の画面に遷移する処理等をここに書く

			//スーパークラスのメソッドは呼ばず
			//終了せずに表示している映像の一つ前の画面に遷移する
			OnClick_BackButton();
			// Returning true consumes the back key so the platform does not finish the screen;
			// OnClick_BackButton decides where to go.
			return true;
		}

		// Other keys keep the platform's handling.
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Register action: the subclass first copies its inputs into systemData through DataCopy, the
	 * inspection file is written only if a file name is set, and then the screen returns to
	 * backActivity.
	 */
	public void OnClick_TourokuButton()
	{
		//継承先でデータをセットする
		DataCopy();
		
		if (systemData.tenkenFileName != null) {
			// ファイル出力
			DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		}
		//前画面に強制移動
		moveTargetActivity(backActivity);
	}
	
	/* データコピー処理
	 * PCの事業所情報等のデータ変更処理をBaseActivity対象にオーバーライドする
	 *  */
	public void DataCopy() {
		// 基底クラスではなにもしない
	}

	// 戻るボタン押下時の処理
	public void OnClick_BackButton()
	{

		//戻り先画面の設定がない場合は、終了ダイアログを表示
		if (backActivity != null) {
			// 編集フラグがfalseの場合は、その画面に遷移
			if (edited == false) {
				// With no unsaved edits, go straight to the back target.
				moveTargetActivity(backActivity);
			} else {
				// With edits pending, a confirmation dialog appears; its OK runs
				// DialogAlertAction.clickPositiveButton, which moves to backActivity.
				setAlertDialog(activity, "入力したデータを破棄して前画面に戻ります。\nよろしいですか？", new BaseActivity.DialogAlertAction());
			}
		} else {
			// 終了ダイアログを表示する //
			// レイアウトパーツを配置
			TextView tv = new TextView(getBaseContext());
			tv.setTextSize(32);
			tv.setGravity(Gravity.CENTER);
			tv.setTypeface(Typeface.DEFAULT_BOLD);
			tv.setText("終了します。\nよろしいですか？");
			tv.setLayoutParams(new LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));

			ArrayList<View> arrayList = new ArrayList<View>();
			arrayList.add(tv);

			// With no back target, the screen offers to exit the app, and the edited flag is
			// cleared.
			DialogFinish dialogFinish = new DialogFinish(BaseActivity.this);
			dialogFinish.CreateDialog(BaseActivity.this, "確認", arrayList);
			dialogFinish.ShowDialog().show();		
			resetEditedFlag();
		}
	}

	/*
	 * 編集フラグをリセットする
	 */
	public void resetEditedFlag() {
		// Also called by moveTargetActivity, so the flag never survives a navigation.
		edited = false;
	}
	
	/*
	 * Activityを移動する
	 */
	public void moveTargetActivity(final Class<?> backActivity) {
		// Every screen change passes systemData as "data" and finishes this screen, so backward
		// moves are explicit forward starts of the back target.
		resetEditedFlag();
		
		Intent intent = new Intent(getBaseContext(),
				backActivity);
		intent.putExtra("data", systemData);
		startActivity(intent);
		finish();
	}

	/*
	 * Activityを移動する（id渡しあり）
	 */
	public void moveTargetActivity(final Class<?> backActivity, final int no) {
		// Same as the single-argument form, plus the "no" extra read by the target screen.
		resetEditedFlag();
		
		Intent intent = new Intent(getBaseContext(),
				backActivity);
		intent.putExtra("data", systemData);
		intent.putExtra("no", no);
		startActivity(intent);
		finish();
	}

	/**
	 * Selects the main title bar; takes effect only if called before onCreate.
	 */
	public void setMainActivity(boolean setFlag) {
		mainTitle = setFlag;
	}
	
	/**
	 * Selects the list title bar; takes effect only if called before onCreate.
	 */
	public void setJigyoujyouListActivity(boolean setFlag) {
		jigyoujyouList = setFlag;
	}
	
	/*
	 * 対象レイアウトの変更
	 */
	public void setLayout(Integer resourceLayout) {
		// Layout resource used by setContentView in onCreate; must be set before onCreate.
		layout = resourceLayout;
	}

	/**
	 * Last toast registered through Toast(Toast), cancelled when the screen is touched.
	 */
	Toast toast;

	/**
	 * Stores the toast so onTouchEvent can cancel it, and returns it so the caller can show it.
	 */
	public Toast Toast(Toast toast) {
		this.toast = toast;
		return this.toast;
	}

	/**
	 * Any touch that reaches the activity closes a toast registered through Toast(Toast).
	 */
	public boolean onTouchEvent(MotionEvent event) {
		if (toast != null) {
			toast.cancel();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Builds a toast with the app icon, a title and a message from the toast layout, centered
	 * vertically; the caller shows it.
	 */
	@SuppressWarnings("deprecation")
	protected Toast customToast(Context context, String title, String str,
			int duration) {
		View toastView = getLayoutInflater().inflate(R.layout.toast_layout,
				null); // レイアウトをView型の変数に読み込み

		// アイコン取得
		ImageView image = (ImageView) toastView.findViewById(R.id.image);
		image.setImageResource(R.drawable.icon);

		// タイトルとコメント設定
		TextView titleView = (TextView) toastView.findViewById(R.id.title);
		TextView commentView = (TextView) toastView.findViewById(R.id.comment);

		titleView.setText(title);
		commentView.setText(str);

		// トースト作成
		Toast toast = new Toast(getApplicationContext());
		// Offsets of 0 keep the toast centered on the vertical axis.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(duration);
		toast.setView(toastView);

		return toast;
	}
	
	// 調査アクティビティの場合に実行する
	public void setFlagTenken() {
		// Marks an inspection screen so setTitle wires the register button; must be called before
		// onCreate.
		flagTenken = true;
	}

	// システムの初期化を行う
	public void init() {
		// プログレスダイアログのオーソドックスタイプ作成
		progressDialog = new ProgressDialog(this);
		// ダイアログにタイトルを設定します
		progressDialog.setTitle("Title");
		// ダイアログにメッセージを設定します
		progressDialog.setMessage("しばらくお待ちください…");
		// スタイルの設定
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// The wait dialog is shown before super.onCreate and stays until setFinishFlag lets run
		// dismiss it.
		progressDialog.show();

		// スレッドの作成
		thread = null;
		// ハンドラ
		handler = new Handler();

	}

	// スレッドの開始
	public void start() {
		// Starts at most one wait thread while the thread reference is set.
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	// スレッド実行時に呼び出される
	public void run() {

		// 終了フラグが立つまで一定間隔で待機する
		while (finish == false) {

			// 0.1秒待つ
			try {
				// Polls the volatile finish flag every 100 ms; an interrupt only ends the current
				// sleep.
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}

		}

		// Dismisses whichever dialog the progressDialog field holds when the flag is seen, which
		// can be one set later by setProgressDialog.
		progressDialog.dismiss();

	}

	// スレッドの停止
	public void stop() {
		// Only clears the reference; the loop in run ends only through setFinishFlag, and a later
		// start would launch a new thread.
		thread = null;
	}

	// 終了フラグのセット
	public void setFinishFlag() {
		// Subclasses call this when their loading work is done, which lets run dismiss the wait
		// dialog.
		finish = true;
	}
	
	/**
	 * Hook for subclasses to build their screen's help dialog; the base does nothing.
	 */
	protected void setInfoDialog() {
		// 各画面ごとに表示するヘルプを記載する場合はここに記述する
		// 派生元(Activity)で上書き
	}

	// 子クラス(Activity)から呼ばれる
	public void setWorningDialog(String Str) {
		// 警告ダイアログを作成する //
		// レイアウトパーツを配置
		TextView tv = new TextView(getBaseContext());
		// Builds the message view and hands it to the warning dialog; the caller shows it, as
		// checkTokusyuMoji does with ShowDialog().show().
		tv.setTextSize(32);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText(Str);
		tv.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> arrayList = new ArrayList<View>();
		arrayList.add(tv);
		// Titled with the fixed label 情報 whatever the message is.
		wornigDialog.CreateDialog("情報", arrayList);

	}

	// 子クラス(Activity)から呼ばれる
	public void setAlertDialog(Activity activity, String Str, String fileName) {
		// ファイル削除確認ダイアログを作成する //
		// レイアウトパーツを配置
		TextView tv = new TextView(getBaseContext());
		// Prepares the file-deletion confirmation for fileName; the delete dialog itself acts on
		// confirmation.
		tv.setTextSize(32);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText(Str);
		tv.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> arrayList = new ArrayList<View>();
		arrayList.add(tv);
		deleteDialog.CreateDialog(activity, "確認", fileName, arrayList);
	}

	// 子クラス(Activity)から呼ばれる
	public void setAlertDialog(Activity activity, String Str, BaseDialogAlertAction dialogAlertAction) {
		// 確認ダイアログを作成する //
		// レイアウトパーツを配置
		TextView tv = new TextView(getBaseContext());
		// Left-aligned, smaller text than the other dialogs; dialogAlertAction receives the OK and
		// Cancel choices.
		tv.setTextSize(28);
		tv.setGravity(Gravity.LEFT);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText(Str);
		tv.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> arrayList = new ArrayList<View>();
		arrayList.add(tv);
		// Rebuilds the shared dialogAlert each call, so the last call decides its message and
		// action.
		dialogAlert.CreateDialog(activity, "確認", arrayList, dialogAlertAction);
	}

	// 子クラス(Activity)から呼ばれる
	public void setInformationDialog(Activity activity, String Str) {
		// お知らせダイアログを作成する //
		// レイアウトパーツを配置
		TextView tv = new TextView(getBaseContext());
		// The activity argument is not passed on; the information dialog was bound to this screen
		// when the field was created.
		tv.setTextSize(28);
		tv.setGravity(Gravity.LEFT);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText(Str);
		tv.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> arrayList = new ArrayList<View>();
		arrayList.add(tv);
		dialogInformation.CreateDialog("お知らせ", arrayList);
	}

	// 子クラス(Activity)から呼ばれる
	public void setAlertDialog(Activity activity, String Str, ArrayList<TenkenPictureData> pictureDataList, int position) {
		// 画像削除確認ダイアログを作成する //
		// レイアウトパーツを配置
		TextView tv = new TextView(getBaseContext());
		// Prepares a picture-deletion confirmation for the entry at position in pictureDataList,
		// together with systemData.
		tv.setTextSize(32);
		tv.setGravity(Gravity.CENTER);
		tv.setTypeface(Typeface.DEFAULT_BOLD);
		tv.setText(Str);
		tv.setLayoutParams(new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		ArrayList<View> arrayList = new ArrayList<View>();
		arrayList.add(tv);
		// The delete dialog receives the list and index, so position must be a valid index in
		// pictureDataList when it acts.
		deleteDialog.CreateDialog(activity, systemData, "確認", pictureDataList, position, arrayList);
	}

	// 子クラス(Activity)から呼ばれる
	public void setProgressDialog(Activity activity, String Str, final BaseDialogAlertAction dialogAlertAction) {
		// プログレスダイアログのオーソドックスタイプ作成
		progressDialog = new ProgressDialog(activity);
		// Uses a spinner dialog as an OK/Cancel prompt and stores it in the shared progressDialog
		// field.
		progressDialog.setTitle("確認");
		progressDialog.setMessage(Str);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// OK hands control to the caller's action.
		progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialogAlertAction.clickPositiveButton();
				Log.d("test", "BUTTON_POSITIVE clicked");
			}
		});
		// Cancel runs the caller's action and then cancels the dialog.
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",	new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialogAlertAction.clickNegativeButton();
						Log.d("test", "BUTTON_CANCEL clicked");
						dialog.cancel();
					}
				});
		// Shown right away, unlike the set*Dialog helpers, which leave showing to the caller.
		progressDialog.show();
	}

	// ＯＫボタンが押されたときに呼ばれる
	public class DialogAlertAction extends BaseDialogAlertAction {
		/**
		 * Used by OnClick_BackButton to confirm discarding edits: OK moves to backActivity through
		 * moveTargetActivity, clearing the edited flag.
		 */
		public void clickPositiveButton()
		{
			moveTargetActivity(backActivity);
		}

		/**
		 * Cancel leaves the screen and the edited flag unchanged.
		 */
		public void clickNegativeButton()
		{
			// 何もしない
		}

	}

	// 帳票フォーマットの設定
	protected void setFormat(SystemData systemData) {
		// 保存したフォーマットデータを元に作成する
		if (systemData.tenkenData.textCyouhyouFormat == null) {
			// A missing format name falls back to Format01.
			systemData.format = new Format01();
		} else if (systemData.tenkenData.textCyouhyouFormat
				.contains(getString(R.string.format_cyouhyou1))) {
			// Checks run in order 1 to 5 with contains, so a name containing several format labels
			// gets the first matching one.
			systemData.format = new Format01();
		} else if (systemData.tenkenData.textCyouhyouFormat
				.contains(getString(R.string.format_cyouhyou2))) {
			systemData.format = new Format02();
		} else if (systemData.tenkenData.textCyouhyouFormat
				.contains(getString(R.string.format_cyouhyou3))) {
			systemData.format = new Format03();
		} else if (systemData.tenkenData.textCyouhyouFormat
				.contains(getString(R.string.format_cyouhyou4))) {
			systemData.format = new Format04();
		} else if (systemData.tenkenData.textCyouhyouFormat
				.contains(getString(R.string.format_cyouhyou5))) {
			systemData.format = new Format05();
		}
		// 該当なしの場合は、フォーマット01を選択する
		else {
			// A name that matches none of the five labels also gets Format01.
			systemData.format = new Format01();
		}
	}

	/**
	 * Returns the index of color label str in item_label for a spinner. An empty or null str
	 * becomes 黒色 for flag 0 or 白色 for flag 1 before the search.
	 */
	public int setColorSpinnerData(String str, int flag) {
		// 画面に表示色が決まっていない場合はデフォルトで黒(flag==1なら白)を選択する
		if ((str == null || str.equals("")) && (flag == 0)) {
			str = "黒色";
		} else if ((str == null || str.equals("")) && (flag == 1)) {
			str = "白色";
		}

		// A linear search leaves j equal to the array length when nothing matches.
		String[] spnLabel = getResources().getStringArray(R.array.item_label);

		// 一致するラベルの位置を探す
		int j = 0;
		for (j = 0; j < spnLabel.length ; j++) {
			if (spnLabel[j].equals(str)) {
				break;
			}
		} 
		
		// 該当なし場合、flag==0なら0、flag==1なら5を選択状態にする
		if ((j == spnLabel.length) && (flag == 0)) {
			// No match gives 0 for flag 0 and 5 for flag 1; for any other flag, j is returned as
			// the array length.
			j = 0;
		} else if ((j == spnLabel.length) && (flag == 1)){
			j = 5;
		}

		return j;
	}

	/**
	 * Maps a label to a display color, defaulting to black; str must not be null because equals is
	 * called on it.
	 */
	private int setColor(String str) {
		int ret = Color.BLACK;
		if (str.equals(getString(R.string.color_black))) {
			ret = Color.BLACK;
		} else if (str.equals(getString(R.string.color_blue))) {
			ret = Color.BLUE;
		} else if (str.equals(getString(R.string.color_green))) {
			ret = Color.GREEN;
		} else if (str.equals(getString(R.string.color_red))) {
			ret = Color.RED;
		} else if (str.equals(getString(R.string.color_orange))) {
			// The orange label is drawn as Color.YELLOW.
			ret = Color.YELLOW;
		} else if (str.equals(getString(R.string.color_white))) {
			ret = Color.WHITE;
		}
		return ret;
	}

	/**
	 * Fills the spinner with the item_label color labels inside an inflated view, such as the
	 * long-press dialog layout.
	 */
	protected Spinner initColorSpinners(View layout, int layoutID) {
		// スピナーに対し、配列「item_label」を関連付け
		Spinner spn = (Spinner) layout.findViewById(layoutID);
		String[] spnLabel = getResources().getStringArray(R.array.item_label);
		// selectboxの編集
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout, spnLabel);

		spn.setAdapter(adapter);

		return spn;
	}
	
	/**
	 * Same as the View form, but finds the spinner in the activity's own content.
	 */
	protected Spinner initColorSpinners(int layoutID) {
		// スピナーに対し、配列「item_label」を関連付け
		Spinner spn = (Spinner) findViewById(layoutID);
		String[] spnLabel = getResources().getStringArray(R.array.item_label);
		// selectboxの編集
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout, spnLabel);

		spn.setAdapter(adapter);

		return spn;
	}
	
	/**
	 * Like setColorSpinnerData, but over item_style, and only flag 0 gets a default label, 標準.
	 */
	public int setStyleSpinnerData(String str, int flag) {
		// スタイルが決まっていない場合はデフォルトで標準を選択する
		if ((str == null || str.equals("")) && flag == 0) {
			str = "標準";
		} 

		// A linear search leaves j equal to the array length when nothing matches.
		String[] spnLabel = getResources().getStringArray(R.array.item_style);

		// 一致するラベルの位置を探す
		int j = 0;
		for (j = 0; j < spnLabel.length ; j++) {
			if (spnLabel[j].equals(str)) {
				break;
			}
		} 
		
		// 該当なし場合、flag==0なら0、flag==1なら5を選択状態にする
		if ((j == spnLabel.length) && (flag == 0)) {
			// No match gives 0 for flag 0 and 5 for flag 1.
			j = 0;
		} else if ((j == spnLabel.length) && (flag == 1)){
			j = 5;
		}

		return j;
	}

	/**
	 * Only the italic label changes the result; every other label, the normal one included, gives
	 * Typeface.NORMAL. str must not be null.
	 */
	private int setStyle(String str) {
		int ret = Typeface.NORMAL;
		if (str.equals(getString(R.string.style_nomal))) {
			ret = Typeface.NORMAL;
		} else if (str.equals(getString(R.string.style_italic))) {
			ret = Typeface.ITALIC;
		}
		return ret;
	}

	/**
	 * Fills the spinner with the item_style labels inside an inflated view.
	 */
	protected Spinner initStyleSpinners(View layout, int layoutID) {
		// スピナーに対し、配列「item_style」を関連付け
		Spinner spn = (Spinner) layout.findViewById(layoutID);
		String[] spnLabel = getResources().getStringArray(R.array.item_style);
		// selectboxの編集
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout, spnLabel);

		spn.setAdapter(adapter);

		return spn;
	}
	
	/**
	 * Same as the View form, but finds the spinner in the activity's own content.
	 */
	protected Spinner initStyleSpinners(int layoutID) {
		// スピナーに対し、配列「item_style」を関連付け
		Spinner spn = (Spinner) findViewById(layoutID);
		String[] spnLabel = getResources().getStringArray(R.array.item_style);
		// selectboxの編集

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout, spnLabel);
		spn.setAdapter(adapter);
		return spn;

	}
	
	/**
	 * Replaces the app name in the title with the selected office's name, scrolling it on one line
	 * as a marquee.
	 */
	public void setTitle(SystemData systemData) {
	// TITLEにリスト内のタイトルを表示する
		TextView textView = (TextView) findViewById(R.id.title_text);
		//テキストビューを１行スクロールのみ可能とする 
		textView.setSingleLine();
		//テキストビューにフォーカスの設定を行う
		textView.setFocusableInTouchMode(true);
		//テキストスクロールの設定（横スクロール）を行う
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);		
		// positionJigyousyo must be a valid index in listJigyousyo, or get throws.
		JigyousyoData jigyousyoData = systemData.listJigyousyo.get(systemData.positionJigyousyo);
		// Title and subtitle are joined by one space.
		String jigyousyoName = jigyousyoData.getTextTitle() + " " + jigyousyoData.getTextSubTitle();
		textView.setText(jigyousyoName);
	}
	
	/**
	 * Returns true only when neither field contains a forbidden character, and shows a warning
	 * naming the first offending character otherwise.
	 */
	public boolean checkTokusyuMoji(TextView jigyousyo1Edit, TextView jigyousyo2Edit) {
		boolean ret = false;
		// 事業所入力チェック　特殊文字が使われているかチェック
		int no = Common.isTokusyuMoji(jigyousyo1Edit.getText().toString());
		// isTokusyuMoji gives -1 when the text is acceptable, or else an index into
		// stringTokusyuMoji that names the offending character.
		if (no != -1) {
			String str = "[" + jigyousyo1Edit.getText().toString() + "]に使用されている [" + Common.stringTokusyuMoji.charAt(no) + "] は、使用することができません。他の文字で代用して下さい。";
			setWorningDialog(str);
			wornigDialog.ShowDialog().show();
		} else {
			// The second field is checked only after the first passes, so at most one warning
			// appears.
			no = Common.isTokusyuMoji(jigyousyo2Edit.getText().toString());
			if (no != -1) {
				String str = "[" + jigyousyo2Edit.getText().toString() + "]に使用されている [" + Common.stringTokusyuMoji.charAt(no) + "] は、使用することができません。他の文字で代用して下さい。";
				setWorningDialog(str);
				wornigDialog.ShowDialog().show();
			} else {
				// Reached only when both fields pass.
				ret = true;
			}
		}	
		return ret;
	}
}
