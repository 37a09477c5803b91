/*
 * Lets the user edit the print settings for an inspection report and then save them. On creation,
 * createData fills three spinners from DataManager lists. It also binds each checkbox and radio
 * group to a field of systemData.tenkenData or systemData.settei, and gives each control its first
 * state from that field; these listeners write back into systemData as the user changes a control.
 * A free-format .xls template can be picked through the system content chooser, which returns to
 * onActivityResult, or through FileListDialog's onClickFileList callback. The settei button copies
 * the remaining spinner and text values into systemData, persists them through DataManager and
 * starts the screen held in backActivity, while three other buttons hand off to the app store, the
 * system uninstaller or the package installer.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import jp.obvibex.Billing.SdLog;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.FileListDialog;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import org.apache.commons.io.FileUtils;

/**
 * Implements FileListDialog.onFileListDialogListener so that a file chosen in that dialog arrives
 * through onClickFileList. The settings themselves live in systemData, which is not declared here
 * and comes from BaseActivity, not in this activity's own fields.
 */
public class Tenken9_PrintSetteiActivity extends BaseActivity implements FileListDialog.onFileListDialogListener {

	/**
	 * Tag passed to SdLog when onActivityResult logs its arguments.
	 */
	static final String TAG = "geppoukun";
	CheckBox checkBoxHyousi;
	CheckBox checkBoxGraph;
	CheckBox checkBoxRyoukin;
	CheckBox checkBoxSendmail;
	CheckBox checkBoxExcelToPDF;
	CheckBox checkBoxSuiihyou;
	TextView insatuCyouhyou;
	CheckBox checkBoxInsatuCyouhyou;
	RadioGroup radioGroupPrintFontStyle;
	RadioGroup radioGroupKenshin;
	RadioGroup radioGroupSuiihyou;
	RadioGroup radioGroupSuiihyouDenryoku;
	RadioGroup radioGroupScale;
	RadioGroup radioGroupSuiihyouOrder;

	LinearLayout linearLayoutKatagaki;
	TextView textTenkensyaKatagaki;
	TextView textMailAddress;
	TextView textMailSubject;
	TextView textMailBody;
	TextView textFontSize;

	TextView jigyousyo_cyouhyou;
	Button buttonSettei;
	Button buttonPrinterShare;
	Button buttonPrinterShareUnInstall;
	Button buttonPrinterShareReInstall;

	/**
	 * Filled by DataManager.setInsatuCyouhyouList and added to the spinner adapter in the same
	 * order, so an index found here by getInsatuCyouhyouSpinnerIndex is a valid spinner position.
	 */
	ArrayList<String> listInsatuCyouhyou = new ArrayList<String>();
	Spinner spinnerInsatuCyouhyou;
	ArrayList<String> listJHatudenkiInsatuCyouhyou = new ArrayList<String>();
	Spinner spinnerJHatudenkiCyouhyou;
	ArrayList<String> listHJHatudenkiInsatuCyouhyou = new ArrayList<String>();
	Spinner spinnerHJHatudenkiCyouhyou;
	/**
	 * File taken from the last chooser result in onActivityResult; it is null when a content
	 * address could not be resolved to a display name.
	 */
	File file;

	/**
	 * Request code for the content chooser; onActivityResult ignores results that carry any other
	 * code.
	 */
	private static final int CHOSE_FILE_CODE = 12345;

	public void onCreate(Bundle savedInstanceState) {
		// The layout id is handed to BaseActivity before its onCreate runs, and the findViewById
		// calls in createData come after both.
		setLayout(R.layout.tenken_print_settei_activity_layout);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		super.onCreate(savedInstanceState);
		// Default screen that the settei button returns to; a changed main spinner selection
		// switches it to JigyousyoListActivity.
		backActivity = Tenken9_PrintActivity.class;
		setTitle(systemData);
		createData();
		setFinishFlag();
	}

	/**
	 * Views are looked up before any helper reads them, so setCheckBoxSuiihyou is called only
	 * after radioGroupSuiihyou has been found, and setCheckBoxInsatuCyouhyou(0) runs after
	 * spinnerInsatuCyouhyou has been built.
	 */
	public void createData() {
		/*帳票選択*/
		setInsatuCyouhyouSpinnerItem();
		// The spinner starts at the saved format's index, or at 0 when the saved text is not in
		// the list.
		createSpinner(spinnerInsatuCyouhyou, new Item(systemData.tenkenData.textCyouhyouFormat),
				getInsatuCyouhyouSpinnerIndex(listInsatuCyouhyou, systemData.tenkenData.textCyouhyouFormat));
		// Android normally delivers one onItemSelected after the spinner is first laid out, so
		// this body can run without a user touch. Only a move away from the initial position
		// makes the settei button return to JigyousyoListActivity instead of the screen set in onCreate.
		final int initialCyouhyouPosition = spinnerInsatuCyouhyou.getSelectedItemPosition();
		spinnerInsatuCyouhyou.setOnItemSelectedListener(new OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (position != initialCyouhyouPosition) {
					backActivity = JigyousyoListActivity.class;
				}
				systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();
				// This callback is delivered after createData returns, so linearLayoutKatagaki,
				// which is assigned further down, is already set when it is used here.
				systemData.format.Tenken9_PrintSetteiActivity_TenkensyaKatagakiVisible(systemData, linearLayoutKatagaki);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		/*点検者の肩書*/
		linearLayoutKatagaki = (LinearLayout) findViewById(R.id.LinearLayout_Katagaki);
		systemData.format.Tenken9_PrintSetteiActivity_TenkensyaKatagakiVisible(systemData, linearLayoutKatagaki);

		textTenkensyaKatagaki = (TextView) findViewById(R.id.TextView_tenkensya_katagaki);
		// The hint text and size 15 go to BaseActivity's createTextView; the settei button later
		// copies the typed value into tenkenData.
		createTextView(textTenkensyaKatagaki, Typeface.NORMAL, "点検者の肩書き(電気管理技術者or保安業務担当者)を入力して下さい", 15, new Item(
				systemData.tenkenData.textTenkensyaKatagaki));

		/* 表紙 */
		checkBoxHyousi = (CheckBox) findViewById(R.id.CheckBoxHyousi);
		checkBoxHyousi.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxHyousi();
			}
		});
		// The first state comes from tenkenData, where "1" means checked and null or any other
		// value means unchecked.
		setCheckBoxHyousi();

		/* グラフ */
		checkBoxGraph = (CheckBox) findViewById(R.id.CheckBoxGraph);
		checkBoxGraph.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxGraph();
			}
		});
		setCheckBoxGraph();

		/* 推移表 */
		checkBoxSuiihyou = (CheckBox) findViewById(R.id.CheckBoxSuiiHyou);
		// The initial state of this checkbox, and whether the start-month group is visible, are
		// set later by setCheckBoxSuiihyou, once radioGroupSuiihyou has been looked up.
		checkBoxSuiihyou.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxSuiihyou();
			}
		});

		/* 料金表 */
		checkBoxRyoukin = (CheckBox) findViewById(R.id.CheckBoxRykin);
		checkBoxRyoukin.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxRyoukin();
			}
		});

		/* 印刷用文字スタイル */
		radioGroupPrintFontStyle = (RadioGroup) findViewById(R.id.RadioGroupPrintFontStyle);
		// Each radio listener is attached before its setRadioButton call, so the initial check
		// fires it once and writes back the same flag value it was set from.
		radioGroupPrintFontStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// The second button maps to true and any other choice maps to false.
				if (findViewById(R.id.radioButtonPrintFontStyle2).getId() == checkedId) {
					systemData.tenkenData.flgPrintFontStyle = true;
				} else {
					systemData.tenkenData.flgPrintFontStyle = false;
				}
			}
		});
		setRadioButtonPrintFontStyle();

		/* 推移表電力量の記載方法 */
		radioGroupSuiihyouDenryoku = (RadioGroup) findViewById(R.id.RadioGroupSuiihyouDenryoku);
		radioGroupSuiihyouDenryoku.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (findViewById(R.id.radioButton2SuiiHyouHeikinDenryoku).getId() == checkedId) {
					systemData.tenkenData.flgSuiihyouDenryokuryou = true;
				} else {
					systemData.tenkenData.flgSuiihyouDenryokuryou = false;
				}
			}
		});
		setRadioButtonSuiihyouDenryokuryou();

		/* 推移表月順 */
		radioGroupSuiihyouOrder = (RadioGroup) findViewById(R.id.RadioGroupSuiihyouOrder);
		radioGroupSuiihyouOrder.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (findViewById(R.id.radioButton2SuiiHyouOrder2).getId() == checkedId) {
					systemData.tenkenData.flgGraphOrder = true;
				} else {
					systemData.tenkenData.flgGraphOrder = false;
				}
			}
		});
		setRadioButtonSuiihyouOrder();

		/* グラフスケール */
		radioGroupScale = (RadioGroup) findViewById(R.id.RadioGroupScale);
		radioGroupScale.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (findViewById(R.id.radioButton2Scale).getId() == checkedId) {
					systemData.tenkenData.flgGraphScale = true;
				} else {
					systemData.tenkenData.flgGraphScale = false;
				}
			}
		});
		setRadioButtonGraphScale();

		/* 推移表の開始月 */
		radioGroupSuiihyou = (RadioGroup) findViewById(R.id.RadioGroupSuiihyou);
		radioGroupSuiihyou.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Unlike the other groups, here the first button sets the flag to true.
				if (findViewById(R.id.radioButton1SuiiHyou).getId() == checkedId) {
					systemData.tenkenData.flgSuiihyouKongetuStart = true;
				} else {
					systemData.tenkenData.flgSuiihyouKongetuStart = false;
				}
			}
		});
		setCheckBoxSuiihyou();
		setCheckBoxRyoukin();
		setRadioButtonSuiihyou();

		/* その他 */

		// 自由書式
		checkBoxInsatuCyouhyou = (CheckBox) findViewById(R.id.checkBox_freeformat);
		insatuCyouhyou = (TextView) findViewById(R.id.TextView_freeformat);
		checkBoxInsatuCyouhyou.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setCheckBoxInsatuCyouhyou(1);
			}
		});
		// Mode 0 only syncs the views to the saved flag and does not toggle it.
		setCheckBoxInsatuCyouhyou(0);

		// ファイル選択起動
		insatuCyouhyou.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showFileList();
			}
		});

		// 優先順位
		radioGroupKenshin = (RadioGroup) findViewById(R.id.RadioGroupPrintKenshin);
		radioGroupKenshin.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (findViewById(R.id.radioButton1Kenshin).getId() == checkedId) {
					// Priority is kept as the string "1" or "2" in itemCheckboxYusen.
					systemData.tenkenData.itemCheckboxYusen.text = "1";
				} else {
					systemData.tenkenData.itemCheckboxYusen.text = "2";
				}
			}
		});
		setRadioButtonKenshin();

		checkBoxSendmail = (CheckBox) findViewById(R.id.checkBox_Sendmail);
		checkBoxSendmail.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxSendmail();
			}
		});
		setCheckBoxSendmail();

		// メールアドレス入力
		textMailAddress = (TextView) findViewById(R.id.textView_mailaddress);
		// Here the Item held in tenkenData is passed itself rather than a new Item wrapping a
		// string, and the settei button does not read these three mail views back.
		createTextView(textMailAddress, Typeface.NORMAL, "メールアドレスを入力してください", 15, systemData.tenkenData.mailAddressReport);

		textMailSubject = (TextView) findViewById(R.id.textView_mailsubject);
		createTextView(textMailSubject, Typeface.NORMAL, "メール件名を入力してください", 15, systemData.tenkenData.mailSubjetReport);

		textMailBody = (TextView) findViewById(R.id.textView_mailbody);
		createTextView(textMailBody, Typeface.NORMAL, "メール本文を入力してください", 15, systemData.tenkenData.mailBodyReport);

		// ExcelToPDF機能
		checkBoxExcelToPDF = (CheckBox) findViewById(R.id.checkBox_ExcelToPDF);
		checkBoxExcelToPDF.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getCheckBoxExcelToPDF();
			}
		});
		setCheckBoxExcelToPDF();

		// フォントサイズ入力
		textFontSize = (TextView) findViewById(R.id.TextView_kigousize);
		// The symbol font size is kept in settei, not tenkenData, so it is the writeSettei call in
		// the settei button that persists it.
		createTextView(textFontSize, Typeface.NORMAL, "印刷する記号のフォントサイズを入力してください", 15, new Item(
				systemData.settei.textPrintKigouSize));

		// 常用発電機の帳票
		setJHatudenkiCyouhyouSpinnerItem();
		// Both generator spinners fall back to index 0 when their saved format is missing from the
		// list.
		createSpinner(spinnerJHatudenkiCyouhyou, new Item(systemData.tenkenData.textJHCyouhyouFormat),
				getInsatuCyouhyouSpinnerIndex(listJHatudenkiInsatuCyouhyou, systemData.tenkenData.textJHCyouhyouFormat));

		// 非常用発電機の帳票
		setHJHatudenkiCyouhyouSpinnerItem();
		createSpinner(spinnerHJHatudenkiCyouhyou, new Item(systemData.tenkenData.textHJHCyouhyouFormat),
				getInsatuCyouhyouSpinnerIndex(listHJHatudenkiInsatuCyouhyou, systemData.tenkenData.textHJHCyouhyouFormat));

		// 帳票タイトル
		jigyousyo_cyouhyou = (TextView) findViewById(R.id.TextView_cyouhyou_title);

		// 設定ボタン
		buttonSettei = (Button) findViewById(R.id.button_settei);
		buttonSettei.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The main spinner is read again here, and the same position comparison as in its
				// listener is repeated, so the redirect still applies if no selection callback
				// ran.
				systemData.tenkenData.textCyouhyouFormat = spinnerInsatuCyouhyou.getSelectedItem().toString();
				if (spinnerInsatuCyouhyou.getSelectedItemPosition() != initialCyouhyouPosition) {
					backActivity = JigyousyoListActivity.class;
				}
				systemData.tenkenData.textJHCyouhyouFormat = spinnerJHatudenkiCyouhyou.getSelectedItem().toString();
				systemData.tenkenData.textHJHCyouhyouFormat = spinnerHJHatudenkiCyouhyou.getSelectedItem().toString();

				systemData.tenkenData.textCyouhyouFreeFormatFileName = insatuCyouhyou.getText().toString();
				systemData.tenkenData.textTenkensyaKatagaki = textTenkensyaKatagaki.getText().toString();
				systemData.settei.textPrintKigouSize = textFontSize.getText().toString();

				// The template backup uses the path set by the chooser, the name just read from
				// the text view and the current free-format flag.
				DataManager.backupFreeFormatFile(Tenken9_PrintSetteiActivity.this,
						systemData.tenkenData.textCyouhyouFreeFormatFilePath, systemData.tenkenData.textCyouhyouFreeFormatFileName,
						systemData.tenkenData.textCyouhyouFreeFormatFlag);

				DataManager.writeTenken(Tenken9_PrintSetteiActivity.this, systemData, systemData.tenkenFileName);
				DataManager.writeSettei(Tenken9_PrintSetteiActivity.this, systemData.settei);

				// backActivity is Tenken9_PrintActivity unless a changed spinner selection has
				// switched it to JigyousyoListActivity.
				Intent intent = new Intent(getBaseContext(), backActivity);
				intent.putExtra("data", systemData);
				startActivity(intent);
				finish();
			}
		});

		// PrintShareのインストールボタン
		buttonPrinterShare = (Button) findViewById(R.id.button_printershare);
		buttonPrinterShare.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				confirmMarket();
			}
		});

		// PrintShareのアンインストールボタン
		buttonPrinterShareUnInstall = (Button) findViewById(R.id.printershare_uninstall);
		buttonPrinterShareUnInstall.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// ACTION_DELETE with a package: URI asks the system uninstaller to remove that
				// package.
				Uri uri = Uri.fromParts("package", "com.torrofen.printershare", null);

				Intent deleteIntent = new Intent(Intent.ACTION_DELETE, uri);
				startActivity(deleteIntent);
			}
		});

		// PrintShareの再インストールボタン
		buttonPrinterShareReInstall = (Button) findViewById(R.id.printershare_reinstall);
		buttonPrinterShareReInstall.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Points at an .apk file at the root of the SD card path and tags it with the
				// package-archive MIME type, so the system package installer opens it.
				String sdCardPath = DataManager.getSDCardPath();
				String filePath = sdCardPath + "/" + "PrinterShare.apk";
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
				startActivity(intent);
			}
		});

	}

	/* グラフの項目か否かをセット */
	private void setCheckBoxGraph() {
		// Both null and any value other than "1" leave the box unchecked.
		if (!(systemData.tenkenData.textCyouhyouGraph == null) && systemData.tenkenData.textCyouhyouGraph.equals("1")) {
			checkBoxGraph.setChecked(true);
		} else {
			checkBoxGraph.setChecked(false);
		}
	}

	/* グラフの項目か否かを取得 */
	private void getCheckBoxGraph() {
		// Always writes "1" or "0", so later reads in setCheckBoxGraph see a definite value.
		if (checkBoxGraph.isChecked()) {
			systemData.tenkenData.textCyouhyouGraph = "1";
		} else {
			systemData.tenkenData.textCyouhyouGraph = "0";
		}
	}

	/* 表紙の項目か否かをセット */
	private void setCheckBoxHyousi() {
		if (!(systemData.tenkenData.textCyouhyouHyousi == null) && systemData.tenkenData.textCyouhyouHyousi.equals("1")) {
			checkBoxHyousi.setChecked(true);
		} else {
			checkBoxHyousi.setChecked(false);
		}
	}

	/* 推移表の項目か否かをセット */
	private void setCheckBoxSuiihyou() {
		if (!(systemData.tenkenData.textCyouhyouSuiihyou == null) && systemData.tenkenData.textCyouhyouSuiihyou.equals("1")) {
			checkBoxSuiihyou.setChecked(true);
			// The start-month radio group is shown only while the trend table is selected;
			// getCheckBoxSuiihyou applies the same rule on each click.
			radioGroupSuiihyou.setVisibility(View.VISIBLE);
		} else {
			checkBoxSuiihyou.setChecked(false);
			radioGroupSuiihyou.setVisibility(View.GONE);
		}
	}

	/* 料金表の項目か否かをセット */
	private void setCheckBoxRyoukin() {
		if (!(systemData.tenkenData.textCyouhyouRyoukin == null) && systemData.tenkenData.textCyouhyouRyoukin.equals("1")) {
			checkBoxRyoukin.setChecked(true);
		} else {
			checkBoxRyoukin.setChecked(false);
		}
	}

	private void setCheckBoxExcelToPDF() {
		if (!(systemData.tenkenData.textExcelToPDF == null) && systemData.tenkenData.textExcelToPDF.equals("1")) {
			checkBoxExcelToPDF.setChecked(true);
		} else {
			checkBoxExcelToPDF.setChecked(false);
		}
	}

	private void setCheckBoxSendmail() {
		// The mail layout is looked up on each call rather than kept in a field, and it is shown
		// only while sending mail is turned on.
		LinearLayout linearLayoutSendmail = (LinearLayout) findViewById(R.id.layout_Sendmail);

		if (!(systemData.tenkenData.textSendmail == null) && systemData.tenkenData.textSendmail.equals("1")) {
			checkBoxSendmail.setChecked(true);
			linearLayoutSendmail.setVisibility(View.VISIBLE);
		} else {
			checkBoxSendmail.setChecked(false);
			linearLayoutSendmail.setVisibility(View.GONE);
		}
	}

	private void setRadioButtonSuiihyou() {
		if (systemData.tenkenData.flgSuiihyouKongetuStart) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1SuiiHyou);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton2SuiiHyou);
			radioButton.setChecked(true);
		}
	}

	private void setRadioButtonPrintFontStyle() {
		if (!systemData.tenkenData.flgPrintFontStyle) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButtonPrintFontStyle1);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButtonPrintFontStyle2);
			radioButton.setChecked(true);
		}
	}

	private void setRadioButtonSuiihyouDenryokuryou() {
		if (!systemData.tenkenData.flgSuiihyouDenryokuryou) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1SuiiHyouDenryoku);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton2SuiiHyouHeikinDenryoku);
			radioButton.setChecked(true);
		}
	}

	private void setRadioButtonSuiihyouOrder() {
		if (!systemData.tenkenData.flgGraphOrder) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1SuiiHyouOrder1);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton2SuiiHyouOrder2);
			radioButton.setChecked(true);
		}
	}

	private void setRadioButtonGraphScale() {
		if (!systemData.tenkenData.flgGraphScale) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1Scale);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton2Scale);
			radioButton.setChecked(true);
		}
	}

	private void setRadioButtonKenshin() {
		// Any value other than "1" selects the second button; text is dereferenced here, so it has
		// to be non-null.
		if (systemData.tenkenData.itemCheckboxYusen.text.equals("1")) {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton1Kenshin);
			radioButton.setChecked(true);
		} else {
			RadioButton radioButton = (RadioButton) findViewById(R.id.radioButton2Kenshin);
			radioButton.setChecked(true);
		}
	}

	/* 表紙の項目か否かを取得 */
	private void getCheckBoxHyousi() {
		if (checkBoxHyousi.isChecked()) {
			systemData.tenkenData.textCyouhyouHyousi = "1";
		} else {
			systemData.tenkenData.textCyouhyouHyousi = "0";
		}
	}

	/* 推移表の項目か否かを取得 */
	private void getCheckBoxSuiihyou() {
		if (checkBoxSuiihyou.isChecked()) {
			systemData.tenkenData.textCyouhyouSuiihyou = "1";
			radioGroupSuiihyou.setVisibility(View.VISIBLE);
		} else {
			systemData.tenkenData.textCyouhyouSuiihyou = "0";
			radioGroupSuiihyou.setVisibility(View.GONE);
		}
	}

	/* 料金表の項目か否かを取得 */
	private void getCheckBoxRyoukin() {
		if (checkBoxRyoukin.isChecked()) {
			systemData.tenkenData.textCyouhyouRyoukin = "1";
		} else {
			systemData.tenkenData.textCyouhyouRyoukin = "0";
		}
	}

	private void getCheckBoxExcelToPDF() {
		if (checkBoxExcelToPDF.isChecked()) {
			systemData.tenkenData.textExcelToPDF = "1";
		} else {
			systemData.tenkenData.textExcelToPDF = "0";
		}
	}

	private void getCheckBoxSendmail() {
		LinearLayout linearLayoutSendmail = (LinearLayout) findViewById(R.id.layout_Sendmail);

		if (checkBoxSendmail.isChecked()) {
			systemData.tenkenData.textSendmail = "1";
			linearLayoutSendmail.setVisibility(View.VISIBLE);
		} else {
			systemData.tenkenData.textSendmail = "0";
			linearLayoutSendmail.setVisibility(View.GONE);
		}
	}

	/* 自由書式 */
	private void setCheckBoxInsatuCyouhyou(int mode) {

		/* 押された場合 */
		if (mode == 1) {
			// Mode 1 is a click: a null, empty or "0" flag counts as off and flips to "1", and any
			// other value flips to "0".
			if (systemData.tenkenData.textCyouhyouFreeFormatFlag == null || systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("")
					|| systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")) {
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "1";
				insatuCyouhyou.setVisibility(View.VISIBLE);
			} else {
				systemData.tenkenData.textCyouhyouFreeFormatFlag = "0";
				insatuCyouhyou.setVisibility(View.GONE);
			}
		}

		/* 自由書式のフラグあり */
		if (systemData.tenkenData.textCyouhyouFreeFormatFlag != null && !systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("")
				&& !systemData.tenkenData.textCyouhyouFreeFormatFlag.equals("0")) {
			// Free format and the main spinner exclude each other. While the flag is on, the
			// spinner is disabled and the text view shows the saved file name. While it is off,
			// the spinner is enabled and the text view is hidden and disabled.
			checkBoxInsatuCyouhyou.setChecked(true);
			insatuCyouhyou.setVisibility(View.VISIBLE);
			insatuCyouhyou.setEnabled(true);
			spinnerInsatuCyouhyou.setEnabled(false);
			insatuCyouhyou.setText(systemData.tenkenData.textCyouhyouFreeFormatFileName);
		} else {
			checkBoxInsatuCyouhyou.setChecked(false);
			insatuCyouhyou.setVisibility(View.GONE);
			spinnerInsatuCyouhyou.setEnabled(true);
			insatuCyouhyou.setEnabled(false);
		}
	}

	private void showFileList() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// 絞り込み条件
		intent.setType("*/*");
		startActivityForResult(intent, CHOSE_FILE_CODE);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		SdLog.i(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		try {
			if (requestCode == CHOSE_FILE_CODE && resultCode == RESULT_OK) {
				String filePath = data.getDataString().replace("file://", "");
				String decodedfilePath = URLDecoder.decode(filePath, "utf-8");
				file = new File(decodedfilePath);
				// A content address names no file: an .xls is copied under its display name into
				// the folder backupFreeFormatFile keeps the template in, and that copy is used.
				if (ContentResolver.SCHEME_CONTENT.equals(data.getData().getScheme())) {
					Cursor cursor = getContentResolver().query(data.getData(), new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
					// new File(name).getName() keeps only the last path segment of the display
					// name; a null or empty cursor leaves file null, which leads to the error
					// toast below.
					file = cursor != null && cursor.moveToFirst() ? new File(DataManager.getPath(this), new File(cursor.getString(0)).getName()) : null;
					if (cursor != null) cursor.close();
					// A content pick that is not an .xls is not copied, but file still carries its
					// name, so the extension check below shows the Excel error.
					if (file != null && Common.getFileExtension(file.getName()).equals("xls")) {
						FileUtils.copyInputStreamToFile(getContentResolver().openInputStream(data.getData()), file);
					}
				}

				if (file == null) {
					customToast(getBaseContext(), "エラー", "ファイルの取得ができませんでした", 0).show();
				} else {
					Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();

					// Only the name's extension is checked, through Common.getFileExtension.
					if (Common.getFileExtension(file.getName()).equals("xls")) {
						insatuCyouhyou.setText(file.getName());
						// Both the top-level and the tenkenData copies of the path and name are
						// set; backupFreeFormatFile below reads the top-level pair.
						systemData.textCyouhyouFreeFormatFilePath = file.getParent();
						systemData.textCyouhyouFreeFormatFileName = file.getName();
						systemData.tenkenData.textCyouhyouFreeFormatFilePath = file.getParent();
						systemData.tenkenData.textCyouhyouFreeFormatFileName = file.getName();

						// Every JigyousyoData entry gets the new template name, and the whole list
						// is then written back in one call.
						for (int i = 0; i < systemData.listJigyousyo.size(); i++) {
							JigyousyoData jigyousyoData = systemData.listJigyousyo.get(i);
							jigyousyoData.textCyouhyouFreeFormatFileName = file.getName();
							systemData.listJigyousyo.set(i, jigyousyoData);
						}
						DataManager.writeJigyousyo(Tenken9_PrintSetteiActivity.this, systemData.listJigyousyo);

						DataManager.backupFreeFormatFile(Tenken9_PrintSetteiActivity.this, systemData.textCyouhyouFreeFormatFilePath,
								systemData.textCyouhyouFreeFormatFileName);
					} else {
						customToast(getBaseContext(), "エラー", "エクセルファイルを設定してください", 0).show();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
		} catch (IOException e) {
			// A failed copy from the content stream ends up here and shows the same error as a
			// name that could not be resolved.
			customToast(getBaseContext(), "エラー", "ファイルの取得ができませんでした", 0).show();
		}
	}

	/**
	 * Callback from FileListDialog. It applies the same .xls check but sets only the template path
	 * and name, and does not touch the JigyousyoData list or the backup.
	 */
	public void onClickFileList(File file) {
		if (file == null) {
			customToast(getBaseContext(), "エラー", "ファイルの取得ができませんでした", 0).show();
		} else {
			Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();
			if (!Common.getFileExtension(file.getName()).equals("xls")) {
				customToast(getBaseContext(), "エラー", "エクセルファイルを設定してください", 0).show();
			} else {
				insatuCyouhyou.setText(file.getName());
				systemData.textCyouhyouFreeFormatFilePath = file.getParent();
				systemData.tenkenData.textCyouhyouFreeFormatFilePath = file.getParent();
				systemData.tenkenData.textCyouhyouFreeFormatFileName = file.getName();
			}
		}
	}

	private void setInsatuCyouhyouSpinnerItem() {
		// DataManager fills the list, and its entries go into the adapter in the same order, so a
		// list index equals a spinner position.
		DataManager.setInsatuCyouhyouList(listInsatuCyouhyou);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		for (String insatuCyouhyou : listInsatuCyouhyou) {
			adapter.add(insatuCyouhyou);
		}

		spinnerInsatuCyouhyou = (Spinner) findViewById(R.id.Spinner_insatu_cyouhyou);
		spinnerInsatuCyouhyou.setAdapter(adapter);
	}

	// 常用発電機の帳票一覧
	private void setJHatudenkiCyouhyouSpinnerItem() {
		// Same pattern as the main spinner: the list order from DataManager becomes the spinner
		// order.
		DataManager.setJHatudenkiList(listJHatudenkiInsatuCyouhyou);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		for (String insatuCyouhyou : listJHatudenkiInsatuCyouhyou) {
			adapter.add(insatuCyouhyou);
		}

		spinnerJHatudenkiCyouhyou = (Spinner) findViewById(R.id.Spinner_insatu_jyouyouhatudenki_cyouhyou);
		spinnerJHatudenkiCyouhyou.setAdapter(adapter);
	}

	// 非常用発電機の帳票一覧
	private void setHJHatudenkiCyouhyouSpinnerItem() {
		DataManager.setHJHatudenkiList(listHJHatudenkiInsatuCyouhyou);

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.tenken_tenkou_spinner_layout);
		adapter.setDropDownViewResource(R.layout.tenken_tenkou_spinner_dropdown_layout);

		for (String insatuCyouhyou : listHJHatudenkiInsatuCyouhyou) {
			adapter.add(insatuCyouhyou);
		}

		spinnerHJHatudenkiCyouhyou = (Spinner) findViewById(R.id.Spinner_insatu_hijyouyouhatudenki_cyouhyou);
		spinnerHJHatudenkiCyouhyou.setAdapter(adapter);
	}

	/**
	 * Linear search by equals that returns the first matching index, or 0 when nothing matches.
	 * For example, with [A, B, C] and C it returns 2; with X the count reaches 3, which equals the
	 * size, so 0 is returned. An empty list or null text also gives 0.
	 */
	private int getInsatuCyouhyouSpinnerIndex(ArrayList<String> listCyouhyou, String textKeiyaku) {
		int cntKeiyaku = 0;
		for (String Cyouhyou : listCyouhyou) {
			if (Cyouhyou.equals(textKeiyaku)) {
				break;
			}
			cntKeiyaku++;
		}

		if (listCyouhyou.size() == cntKeiyaku) {
			cntKeiyaku = 0;
		}
		return cntKeiyaku;
	}

	/**
	 * Asks before leaving the app. Yes opens a market: search URI built from the PrintApiPremium
	 * string resource, and No only closes the dialog because its listener is null.
	 */
	private void confirmMarket() {
		AlertDialog.Builder alertDialoBuilder = new AlertDialog.Builder(this);
		alertDialoBuilder.setTitle("印刷用アプリ「PrinterShare」は、インストールされていません");
		alertDialoBuilder.setMessage("playストアに移動します。よろしいですか?");
		alertDialoBuilder.setPositiveButton("はい", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Uri uri = Uri.parse("market://search?q=pname:" + getText(R.string.PrintApiPremium)
						+ "&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmR5bmFtaXhzb2Z0d2FyZS5wcmludGVyc2hhcmUucHJlbWl1bSJd");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		alertDialoBuilder.setNegativeButton("いいえ", null);
		AlertDialog alertDialog = alertDialoBuilder.create();
		alertDialog.show();
	}
}
