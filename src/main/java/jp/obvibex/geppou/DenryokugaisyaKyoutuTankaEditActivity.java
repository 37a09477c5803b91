/*
 * Edits the three shared unit prices of one power company, which are stored as text on its
 * DenryokugaisyaData record. onCreate takes the record at systemData.positionDenryokugaisya and
 * createView shows one field per price. The register button writes the entered text back into the
 * record, puts the record at the same index and saves the whole company list.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaEditActivity;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

public class DenryokugaisyaKyoutuTankaEditActivity extends BaseActivity {
	DenryokugaisyaData denryokugaisya;
	TextView textTaiyoHatuden;
	TextView textNenryouhiCyouseiTanka;
	TextView textSaiseiEnergy;
	
	ArrayList<BaseKeiyaku> listKeiyakuSyubetu;
	ArrayList<JigyousyoData> list;
	boolean bListViewScrollBusy;
	int mode = 0;
	static int position = 0;
	int posDen = 0;

	/** Called when the activity is first created. */
	@Override
	public void onCreate( Bundle savedInstanceState ) {
		// レイアウトを設定する
		setLayout( R.layout.denryokugaisya_kyoututanka_edit_activity_layout );

		// 点検モードに変更するフラグをつける
		setFlagTenken();

		super.onCreate( savedInstanceState );

		backActivity = DenryokugaisyaEditActivity.class;

		// 変更対象を取得する
		posDen = systemData.positionDenryokugaisya;
		// denryokugaisya is the record held in the list itself, so assigning its fields already
		// changes that list entry.
		denryokugaisya = systemData.listDenryokugaisyaData.get( posDen );

		createView();

		setFinishFlag();
	}
	private void createView() {
		// 燃料費調整単価
		textNenryouhiCyouseiTanka = (TextView)findViewById( R.id.Text_nenryouhi );
		createTextView( textNenryouhiCyouseiTanka , 1 , "燃料費調整単価を入力してください" , 10 , new Item( denryokugaisya.textNenryouhi ) );
		// 太陽光発電
		textTaiyoHatuden = (TextView)findViewById( R.id.Text_taiyo_hatuden );
		createTextView( textTaiyoHatuden , 1 , "太陽光発電促進付加金単価を入力してください" , 10 , new Item( denryokugaisya.textTaiyoHatuden ) );
		// 再生可能エネルギー
		textSaiseiEnergy = (TextView)findViewById( R.id.Text_saisei_energy );
		createTextView( textSaiseiEnergy , 1 , "再生可能エネルギー発電促進賦課金単価を入力してください" , 10 , new Item( denryokugaisya.textSaiseiEnergy ) );
	}
	/**
	 * 登録ボタン
	 */
	@Override
	public void OnClick_TourokuButton() {
		denryokugaisya.textNenryouhi = textNenryouhiCyouseiTanka.getText().toString();
		denryokugaisya.textTaiyoHatuden = textTaiyoHatuden.getText().toString();
		denryokugaisya.textSaiseiEnergy = textSaiseiEnergy.getText().toString();
		// Both branches leave the record at posDen and the list size unchanged, whether by remove
		// then add at the same index or by set. With five companies and posDen 2, there are still
		// five afterwards.
		if ( systemData.mode != 0 ) {
			systemData.listDenryokugaisyaData.remove( posDen );
			systemData.listDenryokugaisyaData.add( posDen , denryokugaisya );
		} else {
			systemData.listDenryokugaisyaData.set( posDen , denryokugaisya );
		}
		// Saving happens before the base class handles the register button.
		DataManager.writeDenryokugaisya( this , systemData.listDenryokugaisyaData );
		super.OnClick_TourokuButton();
	}
}
