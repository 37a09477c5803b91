/*
 * Menu screen that sets Tenken0_MenuActivity as its back target and wires one button to
 * KakoDataListEditActivity and another to KakoDenryokuryouActivity.
 */
package jp.obvibex.geppou.datahensyu;

import android.os.Bundle;
import android.widget.Button;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.Tenken0_MenuActivity;

public class DataHensyuMenuActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The layout is registered before super.onCreate, the same order every activity here uses.
		setLayout(R.layout.kakodata_menu_activity_layout);

		super.onCreate(savedInstanceState);
		
		backActivity = Tenken0_MenuActivity.class;
		
		Button button = (Button) findViewById(R.id.Button_kakodata);
		createButton(button, KakoDataListEditActivity.class);
		
		Button button_siyoudenryokuryou = (Button) findViewById(R.id.button_siyoudenryokuryou);
		createButton(button_siyoudenryokuryou, KakoDenryokuryouActivity.class);

		setFinishFlag();
	}
}
