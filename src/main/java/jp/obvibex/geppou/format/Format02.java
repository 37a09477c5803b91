/*
 * Defines one paper layout's 21-point inspection list, its edit-screen adjustment and its print
 * template. The checklist is built into the inherited listTenkenKasyo field on first use.
 * HenatukiActivity makes the linearLayout_Denatsu1 block of Tenken5_HenatukiEditActivity visible.
 * setCyouhyou appends this layout's single sheet name to the caller's list and returns the raw
 * template resource ID.
 */
package jp.obvibex.geppou.format;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken5_HenatukiEditActivity;

/**
 * こちらは中部電力の用紙フォーマットの制御クラス
 */
public class Format02 extends Format {
	/**
	 * @see jp.obvibex.geppou.format.BaseFormat#setTenkenKasyoListData()
	 */
	public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
		// The list is built only while the inherited field is null; later calls return the same
		// list object, so changes made by callers persist for this instance.
		if (listTenkenKasyo == null) {
			listTenkenKasyo = new ArrayList<TenkenKasyoData>();
			// There are twenty-one entries in three groups, split by the prefix before ・: six 電線路,
			// twelve キューピクル/電気室 and three 使用場所. Only the label is set; the other three constructor
			// arguments are null.
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・開閉器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・支持物"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・電線"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・碍子類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・ケーブル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("電線路・避雷器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・計器用変成器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・開閉器・断路器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・電力ヒューズ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・遮断機"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・継電器・計器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・碍子類"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・配線・電線支持物"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・変圧器"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・高圧コンデンサ"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・高圧リアクトル"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・接地装置"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("キューピクル/電気室・施錠等"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("使用場所・動力回路"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("使用場所・電灯回路"), null, null, null));
			listTenkenKasyo.add(new TenkenKasyoData(new Item("使用場所・使用機器"), null, null, null));
		}
		return listTenkenKasyo;
	}

	/**
	 * 編集画面にて中部電力の場合は電圧入力欄を表示します。
	 * @param activity
	 */
	public void HenatukiActivity(Tenken5_HenatukiEditActivity activity) {
        // The activity's current layout must contain linearLayout_Denatsu1; otherwise findViewById
        // returns null and the setVisibility call below throws NullPointerException.
        LinearLayout layout = (LinearLayout) activity
                .findViewById(R.id.linearLayout_Denatsu1);
        layout.setVisibility(View.VISIBLE);
	}
    /**
     * 帳票フォーマットを設定します。
     * @param context
     * @param systemData
     * @param format
     * @return
     */
    public int setCyouhyou(Context context, SystemData systemData, ArrayList<String> format) {
    	// 中部電力は1つのシートだけ
       	format.add(context.getString(R.string.format_cyubu));
       	// systemData is not consulted, so every call returns the same ID, and each call appends
       	// another copy of the name to format.
       	return R.raw.sheets_cyubu;
    }

}
