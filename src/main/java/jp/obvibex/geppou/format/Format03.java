/*
 * Control class for the Kansai sheet format. It supplies a fixed list of inspection points and
 * picks the raw sheet template from the report format name held in the inspection data. The point
 * list is built on the first call and cached in the inherited `listTenkenKasyo` field. The
 * template choice appends the Kansai format label to the caller's list.
 */
package jp.obvibex.geppou.format;

import android.content.Context;

import java.util.ArrayList;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;

/**
 * 関西の用紙フォーマット(sheets_kansai*)の制御クラス
 */
public class Format03 extends Format {

	/**
	 * Returns 21 inspection points in a fixed order, each with only its label set. Later calls
	 * return the same cached list, so changes a caller makes to it persist.
	 */
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
		// 一度だけ作成し、以降は同じリストを返す
		if (listTenkenKasyo == null) {
			listTenkenKasyo = new ArrayList<TenkenKasyoData>();
			listTenkenKasyo.add(new TenkenKasyoData(new Item("引込線・区分開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("引込線・電線・ケーブル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("引込線・支持物・碍子類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・断路器・電力ヒューズ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・遮断器・開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・計器用変成器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・避雷器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・保護継電器・計器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・変圧器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・コンデンサ・リアクトル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・母線・配線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("受電設備・受電室・キュービクル・施錠"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・配電盤・分電盤"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・配線・配線器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電動機・電熱器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・照明器具"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電遮断器・漏電警報器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・接地線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池"), null, null, null));
		}
		return listTenkenKasyo;
	}

	/**
	 * 帳票フォーマット設定
	 * @return テンプレートID
	 */
	public int setCyouhyou(Context context, SystemData systemData, ArrayList<String> format) {
		// 関西は1つのシート。名前の長いものから判定する
		String name = systemData.tenkenData.textCyouhyouFormat == null ? "" : systemData.tenkenData.textCyouhyouFormat;
		// A null or unmatched format name falls through to the plain Kansai sheet.
		int id = R.raw.sheets_kansai;
		// Each longer name contains a shorter one, so the longer one must be tested first. For
		// example, "印刷帳票3-関電管12" also contains "印刷帳票3-関電管"; testing the shorter name first would
		// pick `sheets_kansai_denkan` for it. The same holds for the "社章なし" and "グラフ付2" variants.
		if (name.contains("印刷帳票3-関電管12")) {
			id = R.raw.sheets_kansai_denkan_henatsu12;
		} else if (name.contains("印刷帳票3-関電管")) {
			id = R.raw.sheets_kansai_denkan;
		} else if (name.contains("印刷帳票3-変圧器12台-社章なし")) {
			id = R.raw.sheets_kansai_henatsu12_2;
		} else if (name.contains("印刷帳票3-変圧器12台")) {
			id = R.raw.sheets_kansai_henatsu12;
		} else if (name.contains("印刷帳票3-グラフ付2")) {
			id = R.raw.sheets_kansai_graph2;
		} else if (name.contains("印刷帳票3-グラフ付")) {
			id = R.raw.sheets_kansai_graph;
		}
		// The label is added whichever template was chosen.
		format.add(context.getString(R.string.format_kansai));
		return id;
	}
}
