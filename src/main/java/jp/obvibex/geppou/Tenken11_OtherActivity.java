/*
 * Builds an editor screen of 30 free-form rows, each with a title, a value field and a hidden
 * input-type spinner, all bound to systemData.tenkenData.listOtherData[no][row]. onCreate first
 * builds the reserved-name list and resolves the screen index no, and only then creates the rows,
 * because each row reads its data through no. An edit-mode checkbox shows or hides every row's
 * spinner. Turning edit mode off and pressing the register button both run checkDuplicateKey,
 * which rejects a title that matches a reserved name or another row's title.
 */
package jp.obvibex.geppou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.OtherData;

public class Tenken11_OtherActivity extends BaseActivity {

	/**
	 * Filled once in onCreate; every row is a vertical layout whose child 0 holds the title and
	 * value views and whose child 1 is the spinner, and the click handlers and checkDuplicateKey
	 * reach into it by those child indices.
	 */
	final LinearLayout[] layoutItems = new LinearLayout[30];
	/**
	 * The label order sets the spinner positions; positions 3 (year-month) and 4 (time) are stored
	 * as itemStyle 4 and 3 by setItemStyle.
	 */
	String[] spinnerItems = new String[] { "文字を入力する", "数値を入力する",
			"日付(年月日)を入力する", "日付(年月)を入力する", "時間を入力する" };

	LinearLayout layoutBase;
	/**
	 * Names that a row title may not take; checkDuplicateKey searches it with indexOf, so the
	 * duplicate entries it contains do no harm.
	 */
	ArrayList<String> map;
	/**
	 * Screen index into listOtherData, set by getNo before any row is built.
	 */
	int no;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.tenken_other_activity_layout);
		setFlagTenken();
		super.onCreate(savedInstanceState);
		backActivity = Tenken0_MenuActivity.class;

		setTitle(systemData);

		// 予約語の一覧を作成
		map = makereservedWord();
		// Must run before the row loop below, since createView indexes listOtherData by no.
		no = getNo();

		// 編集モードのチェックボックス
		final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox_editmode);
		// The listener reads layoutItems, which is filled a few lines later; clicks can only
		// arrive after onCreate returns, so every slot is set by then.
		checkBox.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				for (int i = 0; i < 30; i++) {
					// The whole pass turns on the box's current state: checked shows each spinner
					// with a cyan line, unchecked hides them again and validates row by row.
					if (checkBox.isChecked() == true) {
						// ライン設定
						layoutItems[i].getChildAt(0).setBackgroundColor(
								Color.CYAN);
						// スピンナー設定
						layoutItems[i].getChildAt(1).setVisibility(View.VISIBLE);
						TextView textView_editmodeGuide = (TextView) findViewById(R.id.textView_editmodeGuide);
						textView_editmodeGuide.setVisibility(View.VISIBLE);
					} else {
						// ライン設定
						layoutItems[i].getChildAt(0).setBackgroundColor(
								Color.argb(0, 0, 0, 0));
						// スピンナー設定
						layoutItems[i].getChildAt(1).setVisibility(View.GONE);
						TextView textView_editmodeGuide = (TextView) findViewById(R.id.textView_editmodeGuide);
						textView_editmodeGuide.setVisibility(View.GONE);

						// 重複チェック
						if (checkDuplicateKey(i) == false) {
							checkBox.setChecked(true);
							return;
						}
					}
				}
			}
		});

		// レイアウト構築
		layoutBase = (LinearLayout) findViewById(R.id.layoutBase);
		for (int i = 0; i < 30; i++) {
			// checkBox is passed in so createTextView can use it for the title field.
			layoutItems[i] = createView(layoutBase, checkBox, i);
		}

		setFinishFlag();
	}

	/**
	 * Saving goes ahead only if all 30 rows pass; the first failure shows its dialog, ticks the
	 * edit-mode box and returns without calling the base handler.
	 */
	@Override
	public void OnClick_TourokuButton() {
		// 重複チェック
		for (int i = 0; i < 30; i++) {
			// 重複チェック
			if (checkDuplicateKey(i) == false) {
				CheckBox checkBox_editmode = (CheckBox) findViewById(R.id.checkBox_editmode);
				checkBox_editmode.setChecked(true);
				return;
			}
		}
		super.OnClick_TourokuButton();
	}

	/*
	 * 直接修正パラメータ Noを取得 なければ初期化
	 */
	private int getNo() {
		// Reads the "no" extra with a default of -1, so both a missing intent and a missing extra
		// return 0.
		int no = 0;
		Intent intent = getIntent();
		if (intent != null) {
			no = intent.getIntExtra("no", -1);
		}

		// On that default path the method returns before the fill-in loops below, so
		// listOtherData[0] is left as it is.
		if (no == -1) {
			return 0;
		}
		// no 画面の初期化
		for (int i = 0; i < 30; i++) {
			// Fills any null slot first so the title loop that follows can read itemTitle without
			// a null check.
			if (systemData.tenkenData.listOtherData[no][i] == null) {
				systemData.tenkenData.listOtherData[no][i] = new OtherData();
			}
		}
		for (int i = 0; i < 30; i++) {
			if (DataManager
					.isEmpty(systemData.tenkenData.listOtherData[no][i].itemTitle)) {
				// Supplies a default title from one-based screen and row numbers; for no = 2 and i
				// = 4 it gives "3画面5行目".
				String title = String.format("%d画面%d行目", no + 1, i + 1);
				systemData.tenkenData.listOtherData[no][i].itemTitle = new Item(
						title);
			}
		}

		return no;
	}

	/*
	 * LinearLayout を構築する
	 */
	private LinearLayout createView(LinearLayout layoutBase,
			CheckBox checkBox, final Integer line) {
		// LinearLayout を構築
		LinearLayout.LayoutParams layoutParamsItem = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// These overwrite the WRAP_CONTENT values passed to the constructor, so the row spans the
		// full width.
		layoutParamsItem.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParamsItem.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParamsItem.topMargin = 10;
		layoutParamsItem.bottomMargin = 10;
		layoutParamsItem.leftMargin = 10;
		layoutParamsItem.rightMargin = 10;
		LinearLayout layoutItem = new LinearLayout(this);
		layoutItem.setLayoutParams(layoutParamsItem);
		layoutItem.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams layoutParamsImput = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsImput.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParamsImput.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParamsImput.topMargin = 10;
		layoutParamsImput.bottomMargin = 10;
		layoutParamsImput.leftMargin = 10;
		layoutParamsImput.rightMargin = 10;
		LinearLayout layoutImput = new LinearLayout(this);
		// No orientation is set, so this row keeps LinearLayout's default horizontal orientation
		// and the title and value sit side by side.
		layoutImput.setLayoutParams(layoutParamsImput);

		// タイトル
		LinearLayout.LayoutParams layoutParamsTitle = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsTitle.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParamsTitle.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		// The title and the value field both carry weight 1 so they share the row's width.
		layoutParamsTitle.weight = 1.0f;
		TextView textTitle = new TextView(this);
		textTitle.setLayoutParams(layoutParamsTitle);
		textTitle.setClickable(true);
		textTitle.setTextAppearance(getBaseContext(),
				android.R.style.TextAppearance_Large); // スタイル指定
		// Applied after setTextAppearance, so this size overrides the one from the Large style.
		textTitle.setTextSize(32.0f);

		// 入力欄
		LinearLayout.LayoutParams layoutParamsEdit = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParamsEdit.width = LinearLayout.LayoutParams.MATCH_PARENT;
		layoutParamsEdit.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		layoutParamsEdit.weight = 1.0f;
		layoutParamsEdit.gravity = Gravity.CENTER_VERTICAL;
		TextView textEdit = new TextView(this);
		textEdit.setLayoutParams(layoutParamsEdit);
		textEdit.setClickable(true);
		textEdit.setTextAppearance(getBaseContext(),
				android.R.style.TextAppearance_Large); // スタイル指定
		textEdit.setTextSize(32.0f);
		textEdit.setBackgroundResource(R.drawable.frame);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, spinnerItems);
		// 選択肢のリソースID
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner spinner = new Spinner(this);
		// アダプターの設定
		spinner.setAdapter(adapter);
		spinner.setVisibility(View.GONE);
		// Selects the spinner position from the stored itemStyle; codes 3 and 4 sit at swapped
		// positions (see setItemStyle).
		int style = systemData.tenkenData.listOtherData[no][line].itemStyle;
		// With no as 0, screen 1's stored code 3 selects position 4, the time entry.
		spinner.setSelection(style == 3 ? 4 : (style == 4 ? 3 : style));

		// スピナーの設定
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Spinner spinner = (Spinner) parent;
				String item = (String) spinner.getSelectedItem();
				setItemStyle(item, line);
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		layoutImput.addView(textTitle);
		layoutImput.addView(textEdit);

		// layoutItem に追加
		layoutItem.addView(layoutImput);
		layoutItem.addView(spinner);
		layoutBase.addView(layoutItem);

		// テキスト設定
		createTextView(
				textTitle,
				0,
				String.format("%d行目のタイトルを入力してください", line + 1),
				15,
				systemData.tenkenData.listOtherData[no][line].itemTitle,
				checkBox);

		// The hint is built from textTitle's text after the first createTextView call, so the two
		// calls must stay in this order.
		createTextView(textEdit,
				systemData.tenkenData.listOtherData[no][line].itemStyle,
				new StringBuilder().append(textTitle.getText().toString())
						.append("を入力してください").toString(), // ヒントテキスト
				15, systemData.tenkenData.listOtherData[no][line].itemData);

		return layoutItem;
	}

	/*
	 * スピンナー選択
	 */
	private void setItemStyle(String item, int line) {
		// A label that matches none of the five entries leaves itemStyle unchanged; choosing
		// "時間を入力する" at position 4 stores 3.
		if (item.equals(spinnerItems[0])) {
			systemData.tenkenData.listOtherData[no][line].itemStyle = 0;
		} else if (item.equals(spinnerItems[1])) {
			systemData.tenkenData.listOtherData[no][line].itemStyle = 1;
		} else if (item.equals(spinnerItems[2])) {
			systemData.tenkenData.listOtherData[no][line].itemStyle = 2;
		} else if (item.equals(spinnerItems[3])) {
			systemData.tenkenData.listOtherData[no][line].itemStyle = 4;
		} else if (item.equals(spinnerItems[4])) {
			systemData.tenkenData.listOtherData[no][line].itemStyle = 3;
		}
	}

	/*
	 * システム予約語 作成
	 */
	private ArrayList<String> makereservedWord() {
		// Holds fixed names plus names numbered from the current data, so the list depends on
		// systemData when onCreate runs.
		ArrayList<String> map = new ArrayList<String>();
		// 基本データ
		map.add("電気管理技術者");
		map.add("点検者事業所名");
		map.add("点検者所属1");
		map.add("点検者所属2");
		map.add("点検者所属");
		map.add("電気管理技術者肩書き");
		map.add("点検者登録番号");
		map.add("点検者住所");
		map.add("点検者電話番号");
		map.add("点検者FAX");
		map.add("点検者携帯番号");
		map.add("点検者メール");
		map.add("点検者銀行口座");
		map.add("供給者");
		// 共通データ
		map.add("契約種別");
		map.add("事業場");
		map.add("支部名");
		map.add("(代行者)");
		map.add("代行者_タイトル");
		map.add("代行者");
		map.add("事業場_支部名");
		map.add("点検実施年月日/");
		map.add("点検実施年月日");
		map.add("点検年");
		map.add("年号");
		map.add("点検年_和暦");
		map.add("点検月");
		map.add("点検日");
		map.add("点検時");
		map.add("点検分");
		map.add("点検月日");
		map.add("点検時分");
		// キャプション
		map.add("天候");
		map.add("外気温");
		map.add("室温");
		map.add("湿度");
		map.add("整理番号");
		map.add("検針日");
		map.add("乗率");
		map.add("電力");
		map.add("電力確定");
		map.add("設備容量");

		map.add("受電盤_電圧RS");
		map.add("受電盤_電圧ST");
		map.add("受電盤_電圧TR");
		map.add("受電盤_電流R");
		map.add("受電盤_電流S");
		map.add("受電盤_電流T");
		map.add("受電盤_電力");
		map.add("受電盤_力率");

		// 以下、動的変数群
		map.add("検針日");
		map.add("先月検針日");
		map.add("現在日");
		map.add("先月現在日");

		// 現在値グループ
		map.add("現在値_日数");

		map.add("現在値_今月1");
		map.add("現在値_今月2");
		map.add("現在値_今月3");
		map.add("現在値_今月4");
		map.add("現在値_最大電力");
		map.add("現在値_現在電力");
		map.add("現在値_今月力率");

		map.add("現在値_先月1");
		map.add("現在値_先月2");
		map.add("現在値_先月3");
		map.add("現在値_先月4");
		map.add("現在値_先月最大電力");
		map.add("現在値_先月現在電力");
		map.add("現在値_先月力率");

		map.add("現在値_電力量1");
		map.add("現在値_電力量2");
		map.add("現在値_電力量3");
		map.add("現在値_電力量4");
		map.add("現在値_電力量");

		// 検針値グループ
		map.add("検針値_日数");

		map.add("検針値_今月1");
		map.add("検針値_今月2");
		map.add("検針値_今月3");
		map.add("検針値_今月4");
		map.add("検針値_最大電力");
		map.add("検針値_現在電力");
		map.add("検針値_今月力率");

		map.add("検針値_先月最大電力");
		map.add("検針値_先月現在電力");
		map.add("検針値_先月力率");

		map.add("検針値_電力量1");
		map.add("検針値_電力量2");
		map.add("検針値_電力量3");
		map.add("検針値_電力量4");
		map.add("検針値_電力量");

		// 力率関連グループ
		map.add("力測有効電力量_現在値");
		map.add("力測無効電力量_現在値");
		map.add("最大需要電力_現在値");

		map.add("力測有効電力量_検針値");
		map.add("力測無効電力量_検針値");
		map.add("最大需要電力_検針値");

		map.add("力測有効電力量_前回値");
		map.add("力測無効電力量_前回値");

		map.add("力測有効電力量_Z");
		map.add("力測無効電力量_Z");

		map.add("力測有効電力量");
		map.add("力測無効電力量");

		map.add("最大需要電力_前回値");
		map.add("最大需要電力_Z");
		map.add("最大需要電力");
		map.add("最大需要電力_現在値");
		map.add("最大需要電力_検針値");
		map.add("無効/有効");

		map.add("力測有効電力量_前回値");
		map.add("力測無効電力量_前回値");
		map.add("力測有効電力量_Z");
		map.add("力測無効電力量_Z");
		map.add("力測有効電力量");
		map.add("力測無効電力量");

		map.add("最大需要電力_前回値");
		map.add("最大需要電力_Z");
		map.add("最大需要電力_現在値");
		map.add("最大需要電力");
		map.add("最大需要電力_検針値");
		map.add("無効/有効");

		// 変圧器ごと
		for (Integer i = 1; i <= systemData.tenkenData.henatukiData.size(); i++) {
			map.add("変圧器名" + i.toString());
			map.add("変圧器_相" + i.toString());
			map.add("変圧器_VA" + i.toString());
			map.add("変圧器_VA単位" + i.toString());
			map.add("変圧器_電圧" + i.toString());
			map.add("変圧器_電圧" + i.toString());
			// ---------------------
			map.add("変圧器_電圧RS" + i.toString());
			map.add("変圧器_電圧ST" + i.toString());
			map.add("変圧器_電圧TR" + i.toString());
			map.add("変圧器_電流R" + i.toString());
			map.add("変圧器_電流S" + i.toString());
			map.add("変圧器_電流T" + i.toString());
			// ---------------------
			map.add("変圧器_電流S_単位" + i.toString());
			// ---------------------
			map.add("変圧器_温度" + i.toString());
			map.add("変圧器_Ig" + i.toString());
			map.add("変圧器_Ig" + i.toString());
			// ---------------------
			map.add("変圧器_定格電流" + i.toString());
			map.add("変圧器_負荷率" + i.toString());
		}

		// 点検対象
		for (Integer i = 0; i < systemData.listTenkenKasyo.size(); i++) {
			map.add("点検対象" + i.toString());
		}
		// 点検結果
		Integer count = 1;
		// Only the number of result entries matters; each one adds the next "点検結果n", counting from
		// 1.
		for (Item item : systemData.tenkenData.listTenkenKasyoData) {
			map.add("点検結果" + count.toString());
			count++;
		}
		// 記事
		for (Integer i = 0; i < systemData.tenkenData.itemKiji.length; i++) {
			map.add("記事" + Integer.valueOf(i + 1).toString());
		}
		// 電力
		Integer NenTukiIndex = 0;
		Integer DenryokuryouIndex = 0;
		// Only its length is used, and it sets how many history entries the loop numbers from 1.
		String[] textKakoSiyouDenryokuData = new String[systemData.tenkenData.textKakoSiyouDenryokuData.length];
		for (Integer i = 0; i < textKakoSiyouDenryokuData.length; i++) {
			Integer index = i + 1;
			map.add("履歴_年月" + index.toString());
			map.add("履歴g_YM" + index.toString());
			map.add("履歴_使用電力量" + index.toString());
			map.add("履歴_デマンド" + index.toString());

			map.add("履歴_前年年月" + index.toString());
			map.add("履歴グラフ_前年年月" + index.toString());
			map.add("履歴_前年使用電力量" + index.toString());
			map.add("履歴_前年デマンド" + index.toString());
		}
		map.add("履歴_使用電力量1");
		map.add("履歴_デマンド1");

		map.add("負荷率");

		// 結果
		map.add("引込線設備_結果");
		map.add("受配電設備_結果");
		map.add("構内電線路_結果");
		map.add("電気使用場所_結果");
		map.add("電圧電流測定_結果");
		map.add("発電設備_結果");

		// 改修年月日
		map.add("引込線設備_改修年月日");
		map.add("受配電設備_改修年月日");
		map.add("構内電線路_改修年月日");
		map.add("電気使用場所_改修年月日");
		map.add("電圧電流測定_改修年月日");
		map.add("発電設備_改修年月日");

		// 備考
		map.add("引込線設備_備考");
		map.add("受配電設備_備考");
		map.add("構内電線路_備考");
		map.add("電気使用場所_備考");
		map.add("電圧電流測定_備考");
		map.add("発電設備_備考");

		// 電気料金
		map.add("電気料金");
		map.add("電気料金単価");

		// 夜間休日率
		map.add("夜間休日率");

		// 夜間率
		map.add("夜間率");

		return map;
	}

	/**
	 * 値チェック
	 * 
	 * @param line
	 * @return true OK, false NG
	 */
	private boolean checkDuplicateKey(int line) {
		// A reserved-name hit sets ret to false but does not return, so the row comparison below
		// still runs and can show a second dialog.
		boolean ret = true;
		// 1項目重複チェック
		LinearLayout child = (LinearLayout) layoutItems[line].getChildAt(0);
		TextView titile = (TextView) child.getChildAt(0);
		String key = titile.getText().toString();

		// 予約語チェック
		if (map.indexOf(key) != -1) {
			String message = String
					.format("%d行目の項目名は既存の項目名と重複するため使用できません。他の文字に変えてください。",
							line + 1);
			setWorningDialog(message);
			wornigDialog.ShowDialog().show();
			ret = false;
		}

		// 項目名重複チェック
		for (int i = 0; i < 30; i++) {
			// Any exact match counts, including two identical empty titles, and the message
			// numbers the other row: checking row 2 against a matching row 5 reports "5行目".
			if (i != line) {
				LinearLayout child2 = (LinearLayout) layoutItems[i].getChildAt(0);
				TextView titile2 = (TextView) child2.getChildAt(0);
				String key2 = titile2.getText().toString();

				if (key.equals(key2)) {
					String message = String
							.format("%d行目の項目名は他の行と重複するため使用できません。他の文字に変えてください。",
									i + 1);
					setWorningDialog(message);
					wornigDialog.ShowDialog().show();
					return false;
				}
			}
		}
		return ret;
	}

}
