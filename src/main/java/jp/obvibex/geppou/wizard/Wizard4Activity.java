/*
 * Fourth wizard step: it edits the number of regular-use, emergency and solar generators for the
 * office at systemData.positionJigyousyo. onCreate sets the layout and the Wizard3/Wizard5
 * neighbours, chooses the back screen from flgEditLock, and createData seeds three numeric fields
 * from the office. setSystemData rejects any count above five with a warning dialog. Otherwise it
 * replaces or inserts a rebuilt office record, saves the office list, and grows or trims each of
 * tenkenData's three generator lists to the entered count before writing the inspection file.
 */
package jp.obvibex.geppou.wizard;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import jp.obvibex.flamework.BaseWizardActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.HatudenkiHijyouyouData;
import jp.obvibex.geppou.Data.HatudenkiJyouyouData;
import jp.obvibex.geppou.Data.HatudenkiTaiyoukouData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;
import jp.obvibex.geppou.jigyousyo.JigyousyoListEditActivity;

public class Wizard4Activity extends BaseWizardActivity {
	Button buttonCansel;
	//事業所
	JigyousyoData jigyoujyouData;
	TextView jyouyou_hatudenkiEdit;
	TextView hijyouyou_hatudenkiEdit;
	TextView taiyoukou_hatudenkiEdit;
	boolean flgEditLock = false;
	boolean onCreate = false;
	public void onCreate(Bundle savedInstanceState) {
		onCreate = true;
		this.setFlagTenken();
		this.setLayout(R.layout.wizard4_jigyousyo_activity_layout);

		this.setNextActivity(Wizard5Activity.class);
		this.setPrevActivity(Wizard3Activity.class);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		super.onCreate(savedInstanceState);
		// Read after super.onCreate, when systemData is available; locked editing returns to the
		// inspection menu instead of the office list editor.
		flgEditLock = systemData.flgEditLock;
		//戻り先の画面を設定する
		if (!flgEditLock) {
			backActivity = JigyousyoListEditActivity.class;
		} else {
			backActivity = Tenken0_MenuActivity.class;
		}
		createData();
		setFinishFlag();
	}

	public void createData() {
		//登録された事業所のリスト
		List<JigyousyoData> listJigyousyo;
		listJigyousyo = systemData.listJigyousyo;

		//登録された事業所から選択された位置の事業所情報を取得
		int position = systemData.positionJigyousyo;
		jigyoujyouData = listJigyousyo.get(position);

		// All three fields use the same settings and start from the counts stored on the office,
		// which setSystemData parses back with Common.getInteger.
		createTextView(jyouyou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_jyouyou_hatudenki), 1, "常用発電機基数を入力してください", 15, new Item(jigyoujyouData.textJyouyouHatudenki));
		createTextView(hijyouyou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_hijyouyou_hatudenki), 1, "非常用発電機基数を入力してください", 15, new Item(jigyoujyouData.textHiJyouyouHatudenki));
		createTextView(taiyoukou_hatudenkiEdit = (TextView)findViewById(R.id.TextView_taiyoukou_hatudenki), 1, "太陽光発電機基数を入力してください", 15, new Item(jigyoujyouData.textTaiyoukouHatudenki));
		super.createData();
		onCreate = false;
	}

	//発電機類情報を作成する
	protected boolean setSystemData() {

		
		//基数が上限（５基）以内だったら
		if ((5 >= Common.getInteger(jyouyou_hatudenkiEdit.getText().toString())) &&
				(5 >= Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString())) &&
				(5 >= Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString()))) {
			// A new office record is built from the current one, with only the three generator
			// counts taken from the fields. The three null arguments are passed in place of
			// whatever fields those constructor positions hold.
			JigyousyoData jigyousyoData = new JigyousyoData(jigyoujyouData.textTitle, 
					jigyoujyouData.textSubTitle, 
					jigyoujyouData.textAddress, 
					jigyoujyouData.textTantou, 
					jigyoujyouData.textSibuSiten, 
					jigyoujyouData.textDenryokugaisya, 
					jigyoujyouData.textKeiyakusyubetu, 
					jyouyou_hatudenkiEdit.getText().toString(), 
					hijyouyou_hatudenkiEdit.getText().toString(), 
					taiyoukou_hatudenkiEdit.getText().toString(), 
					//その他
					jigyoujyouData.textOtherData,
					//お客様番号
					jigyoujyouData.textOkyakusamaBangou,
					//メーター番号
					jigyoujyouData.textMeterBangou,
					//電柱番号
					jigyoujyouData.textDencyuBangou,
					//代行者タイトル
					jigyoujyouData.textDaikousyaTitle,
					//代行者
					jigyoujyouData.textDaikousya,
					null,
					null,
					null,
					jigyoujyouData.finish,
					jigyoujyouData.tukitenken,
					jigyoujyouData.nentenken
			);
			
			// In mode 0, the first successful pass inserts the record at positionJigyousyo and
			// sets registered. A later pass, such as returning to this step, then overwrites that
			// slot instead of inserting a second copy.
			if (systemData.mode == 0 && registered == false) {
				systemData.listJigyousyo.add(systemData.positionJigyousyo, jigyousyoData);
				registered = true;
			//それ以外は上書き
			} else {
				systemData.listJigyousyo.set(systemData.positionJigyousyo, jigyousyoData);
			}
			//ファイルに記録
			DataManager.writeJigyousyo(this, systemData.listJigyousyo);
			// The office list is always saved here; the inspection file is also saved at this
			// point only when editing is locked, and again after the lists are resized.
			if (flgEditLock) {
				//ファイルに記録
				DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
			}
			
			// Each generator list is matched to its entered count. For example, with 2 entries and
			// a count of 3, one new entry is appended; with 2 entries and a count of 1, the loop
			// runs 2 - 1 = 1 time and drops the last entry.
			int k = 0;
			//リストの要素数を基数に合わせる。 
			int nextTimes = Common.getInteger(jyouyou_hatudenkiEdit.getText().toString());
			//もし、次の基数数が、配列数より大きかったら　（例２基でデータが２個、次が３基）
			if (systemData.tenkenData.listHatudenkiJyouyouData.size() < nextTimes) {
				//一つづつ作成してリストに追加する
				for (k=systemData.tenkenData.listHatudenkiJyouyouData.size(); k < nextTimes; k++) {
					HatudenkiJyouyouData hatudenkiJyouyouData = new HatudenkiJyouyouData();
					systemData.tenkenData.listHatudenkiJyouyouData.add(hatudenkiJyouyouData);
				}
			//もし、次の基数数が、配列数より小さかったら　（例２基でデータが２個、次が１基）
			} else if (nextTimes < systemData.tenkenData.listHatudenkiJyouyouData.size()) {
				//リストの末尾から一つづつ削除する
				int roopMax = systemData.tenkenData.listHatudenkiJyouyouData.size();
				// The upper bound roopMax is taken before removing, because size() shrinks on each
				// pass; removal always takes the tail, so existing entries below the new count are
				// kept.
				for (int m=nextTimes; m < roopMax; m++) {
					systemData.tenkenData.listHatudenkiJyouyouData.remove(systemData.tenkenData.listHatudenkiJyouyouData.size() - 1);
				}
			}

			//リストの要素数を基数に合わせる。 
			nextTimes = Common.getInteger(hijyouyou_hatudenkiEdit.getText().toString());
			//もし、次の基数数が、配列数より大きかったら　（例２基でデータが２個、次が３基）
			if (systemData.tenkenData.listHatudenkiHijyouyouData.size() < nextTimes) {
				//一つづつ作成してリストに追加する
				for (k=systemData.tenkenData.listHatudenkiHijyouyouData.size(); k < nextTimes; k++) {
					HatudenkiHijyouyouData hatudenkiHijyouyouData = new HatudenkiHijyouyouData();
					systemData.tenkenData.listHatudenkiHijyouyouData.add(hatudenkiHijyouyouData);
				}
			//もし、次の基数数が、配列数より小さかったら　（例２基でデータが２個、次が１基）
			} else if (nextTimes < systemData.tenkenData.listHatudenkiHijyouyouData.size()) {
				//リストの末尾から一つづつ削除する
				int roopMax = systemData.tenkenData.listHatudenkiHijyouyouData.size();
				// This follows the same trim-from-the-end rule as the regular-use list, keeping
				// the first nextTimes emergency entries.
				for (int m=nextTimes; m < roopMax; m++) {
					systemData.tenkenData.listHatudenkiHijyouyouData.remove(systemData.tenkenData.listHatudenkiHijyouyouData.size() - 1);
				}
			}

			//リストの要素数を基数に合わせる。 
			nextTimes = Common.getInteger(taiyoukou_hatudenkiEdit.getText().toString());
			//もし、次の基数数が、配列数より大きかったら　（例２基でデータが２個、次が３基）
			if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() < nextTimes) {
				//一つづつ作成してリストに追加する
				for (k=systemData.tenkenData.listHatudenkiTaiyoukouData.size(); k < nextTimes; k++) {
					HatudenkiTaiyoukouData hatudenkiTaiyoukouData = new HatudenkiTaiyoukouData();
					systemData.tenkenData.listHatudenkiTaiyoukouData.add(hatudenkiTaiyoukouData);
				}
			//もし、次の基数数が、配列数より小さかったら　（例２基でデータが２個、次が１基）
			} else if (nextTimes < systemData.tenkenData.listHatudenkiTaiyoukouData.size()) {
				//リストの末尾から一つづつ削除する
				int roopMax = systemData.tenkenData.listHatudenkiTaiyoukouData.size();
				// This follows the same trim-from-the-end rule, keeping the first nextTimes solar
				// entries.
				for (int m=nextTimes; m < roopMax; m++) {
					systemData.tenkenData.listHatudenkiTaiyoukouData.remove(systemData.tenkenData.listHatudenkiTaiyoukouData.size() - 1);
				}
			}

			//ファイルに記録
			DataManager.writeTenken(this, systemData, systemData.tenkenFileName);
		} else {
			// If any count exceeds five, nothing is saved or resized, and returning false keeps
			// the user on this step.
			this.setWorningDialog("常用発電機、非常用発電機、太陽光発電機の登録は５基までです。");
			wornigDialog.ShowDialog().show();
			return false;
		}
		return true;
	}
	
}
