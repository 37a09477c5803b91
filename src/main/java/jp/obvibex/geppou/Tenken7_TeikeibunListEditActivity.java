/*
 * Lets the user pick a row from the teikeibun entries in systemData and act on it, according to
 * systemData.mode. makeList builds the rows shown, checkPosition filters taps, the item listener
 * builds a confirmation CheckDialog, and OKButtonHandler carries out the choice. Modes 0 and 1
 * open Tenken7_TeikeibunEditActivity. Modes 2 and 3 reorder or remove entries in place and return
 * to Tenken7_TeikeibunListActivity. The finish button instead writes systemData through
 * DataManager and returns to backActivity. Every path passes systemData on in the intent under
 * "data".
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.TenkenTeikeibunArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.TeikeibunData;

public class Tenken7_TeikeibunListEditActivity extends BaseActivity {
	ListView listView;
    /**
     * Index into listTeikeibun where the moved entry is inserted, taken as half the tapped slot
     * row, so it ranges from 0 to the list size before the removal.
     */
    int moveto_position = 0;        // 移動先
    int movefrom_position = 0;      // 移動元
    /**
     * In mode 3 the rows map one to one onto listTeikeibun, so the tapped row number is used
     * directly as the list index.
     */
    int delete_position = 0;        // 削除元
	/**
	 * Holds the same list object as systemData.listTenkenTeikeibun, so the remove and add calls in
	 * OKButtonHandler change the list that is put into the outgoing intent.
	 */
	ArrayList<TeikeibunData> listTeikeibun = null;

	private AlertDialog alertDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);

		super.onCreate( savedInstanceState );

		backActivity = Tenken7_TeikeibunListActivity.class;   // 戻る画面の設定

		movefrom_position = systemData.moveFromPosition;
		listTeikeibun = systemData.listTenkenTeikeibun;

		ArrayList<TeikeibunData> newlist = new ArrayList<TeikeibunData>();
		newlist = makeList(newlist, systemData.mode);
		// newlist is reassigned above, so the anonymous listener needs this separate final
		// reference to read the row count.
		final ArrayList<TeikeibunData> newlistfinal = newlist;
		
		listView = (ListView)findViewById(R.id.listview);		
		listView.setAdapter(new AppendDataAdapter(this, newlist));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored for every tap, even rows that checkPosition rejects. In mode 1 it is
				// already the entry index; in mode 0 OKButtonHandler halves it.
				systemData.positionTenkou = position;
			    
			    // Odd rows in modes 0 and 2 are existing entries rather than slots, so tapping
			    // them does nothing.
			    if ( checkPosition(position, systemData.mode) ) {

    				if ( systemData.mode == 0 ) {
    				    // 天候の追加
    					CheckDialog checkDialog = new CheckDialog(Tenken7_TeikeibunListEditActivity.this);

    					String before = null;
    					String after = null;
    					String message;
    					
    					// In the interleaved list a slot at an even row has its neighbouring
    					// entries at position - 1 and position + 1, and these give the names used
    					// in the message.
    					if ( position > 0 ) {
    						// 前項目
        					TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position - 1);
    						before = item.getTeikeibun().text;
    					}
    					
    					if ( position + 1 < newlistfinal.size() ) {
    						TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position + 1);
    						after = item.getTeikeibun().text;
    					}
    					
    					// A row count of one means listTeikeibun is empty and only the single slot
    					// is shown, so the message names no neighbour.
    					if ( newlistfinal.size() == 1 ) {
    						message = "\u3053\u3053\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
    					}
    					else if ( position == 0 ) {
    						message = after + "\u306e\u4e0a\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
    					}
    					else if ( position + 1 == newlistfinal.size() ) {
    						message = before + "\u306e\u4e0b\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
    					}
    					else {
    						message = before + "\u3068" + after + "\u306e\u9593\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
    					}
    					
    					TextView tv = new TextView(getBaseContext());
    					tv.setTextSize(32.0f);
    					tv.setGravity(Gravity.CENTER);
    					tv.setTypeface(Typeface.DEFAULT_BOLD);
    					tv.setText(message);
    					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    					
    					ArrayList<View> arrayList = new ArrayList<View>();
    					arrayList.add(tv);
    					
    					// Both buttons are attached here; OKButtonHandler checks systemData.mode
    					// again when pressed, so the mode must not change while the dialog is
    					// open.
    					checkDialog.CreateDialog("\u78ba\u8a8d", arrayList,
    							new OKButtonHandler("\u5b9f\u884c"),
    							new CancelButtonHandler("\u4e2d\u6b62"));
    					checkDialog.ShowDialog().show();
    				}
    				else if ( systemData.mode == 1 ) {
    				    // 天候の編集
    					CheckDialog checkDialog = new CheckDialog(Tenken7_TeikeibunListEditActivity.this);
					
    					TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position);
    				
    					String message = item.getTeikeibun().text + "\u306e\u5185\u5bb9\u3092\u7de8\u96c6\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
		
    					TextView tv = new TextView(getBaseContext());
    					tv.setTextSize(32.0f);
    					tv.setGravity(Gravity.CENTER);
    					tv.setTypeface(Typeface.DEFAULT_BOLD);
    					tv.setText(message);
    					tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    					
    					ArrayList<View> arrayList = new ArrayList<View>();
    					arrayList.add(tv);
    					
    					checkDialog.CreateDialog("\u78ba\u8a8d", arrayList,
    							new OKButtonHandler("\u5b9f\u884c"),
    							new CancelButtonHandler("\u4e2d\u6b62"));
    					checkDialog.ShowDialog().show();
    				}
    				else if ( systemData.mode == 2 ) {
                        // 天候の移動
                        moveto_position = position / 2;
    				    // Read again at tap time; onCreate also read it, but the OK handler uses
    				    // whatever value is set here.
    				    movefrom_position = systemData.moveFromPosition ;

                        CheckDialog checkDialog = new CheckDialog(Tenken7_TeikeibunListEditActivity.this);
                     
                        String before = null;
                        String after = null;
                        String message;
                     
                        if ( position > 0 ) {
                            // 前項目
                            TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position - 1);
                            before = item.getTeikeibun().text ;
                        }
                     
                        if ( position + 1 < newlistfinal.size() ) {
                            TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position + 1);
                            after = item.getTeikeibun().text ;
                        }
                     
                        if ( position == 0 ) {
                            message = after + "\u306e\u4e0a\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
                        }
                        else if ( position + 1 == newlistfinal.size() ) {
                            message = before + "\u306e\u4e0b\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
                        }
                        else {
                            message = before + "\u3068" + after + "\u306e\u9593\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
                        }
                     
                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32.0f);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(message);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                     
                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);
                        
    				    checkDialog.CreateDialog("\u78ba\u8a8d", arrayList,
    						new OKButtonHandler("\u5b9f\u884c"),
    						new CancelButtonHandler("\u4e2d\u6b62"));
    				    checkDialog.ShowDialog().show();
    				}
    				else if ( systemData.mode == 3 ) {
    				    // 天候の削除
    				    delete_position = position;

    				    CheckDialog checkDialog = new CheckDialog(Tenken7_TeikeibunListEditActivity.this);

                        TeikeibunData item = (TeikeibunData)listView.getItemAtPosition(position);

                        String message = item.getTeikeibun().text + "\u3092\u524a\u9664\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";

                        TextView tv = new TextView(getBaseContext());
                        tv.setTextSize(32.0f);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTypeface(Typeface.DEFAULT_BOLD);
                        tv.setText(message);
                        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        ArrayList<View> arrayList = new ArrayList<View>();
                        arrayList.add(tv);

                        checkDialog.CreateDialog("\u78ba\u8a8d", arrayList,
                                new OKButtonHandler("\u5b9f\u884c"),
                                new CancelButtonHandler("\u4e2d\u6b62"));
                        checkDialog.ShowDialog().show();
    				    
    				}
			    }
			}
		});
		
		// Saves systemData to tenkenFileName first, then starts backActivity with systemData and
		// closes this screen.
		Button buttonSetti = (Button)findViewById(R.id.button_finish);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 設定保存処理
			    DataManager .writeTenken(Tenken7_TeikeibunListEditActivity.this, systemData, systemData.tenkenFileName);

				// 画面遷移
	        	Intent rSettingsIntent = new Intent( getBaseContext(), backActivity );
	        	rSettingsIntent.putExtra("data", systemData);
	            startActivity( rSettingsIntent );
				finish();
			}
		});
		
		setFinishFlag();
	}
	
	/**
	 * Fills newlist with display rows for the mode and shows a toast prompt. For n entries, modes
	 * 0 and 2 give 2n+1 rows, a slot at each even row and the entries uncoloured at odd rows.
	 * Modes 1 and 3 give n rows, one per entry. Any other mode leaves the list empty.
	 */
	private ArrayList<TeikeibunData> makeList(ArrayList<TeikeibunData> newlist, int mode) {

	    // 新しいリストを作る
	    if ( mode == 0 ) {
			// 追加
            customToast( getBaseContext(), "\u60c5\u5831", "\u8ffd\u52a0\u3059\u308b\u5834\u6240\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT ).show();
	        
			// Each entry is preceded by a slot row, and the slot added after the loop closes the
			// list. Two entries give slot, A, slot, B, slot.
			for ( TeikeibunData data : listTeikeibun ) {
				newlist.add(new TeikeibunData( new Item("\u3053\u3053\u306b\u8ffd\u52a0\u3059\u308b"), R.drawable.crsq_blue256, TenkenTeikeibunArrayAdapter.color_darkslategray, TenkenTeikeibunArrayAdapter.color_lightcyan ));
				newlist.add(new TeikeibunData( data.getTeikeibun(), null, TenkenTeikeibunArrayAdapter.color_black, TenkenTeikeibunArrayAdapter.color_white ));
			}
			newlist.add( new TeikeibunData(new Item("\u3053\u3053\u306b\u8ffd\u52a0\u3059\u308b"), R.drawable.crsq_blue256, TenkenTeikeibunArrayAdapter.color_darkslategray, TenkenTeikeibunArrayAdapter.color_lightcyan ) );
		}
		else if ( mode == 1 ) {
			// 変更
			customToast( getBaseContext(), "\u60c5\u5831", "\u7de8\u96c6\u3059\u308b\u5929\u5019\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT ).show();
			
			for ( TeikeibunData data : listTeikeibun ) {
			    newlist.add(new TeikeibunData( data.getTeikeibun(), R.drawable.crsq_green256, TenkenTeikeibunArrayAdapter.color_darkgreen, TenkenTeikeibunArrayAdapter.color_mintcream ));
            }
		}
		else if ( mode == 2) {
		    // 移動
            customToast( getBaseContext(), "\u60c5\u5831", "\u79fb\u52d5\u5148\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT ).show();

            for ( TeikeibunData data : listTeikeibun ) {
                newlist.add(new TeikeibunData( new Item("\u3053\u3053\u306b\u79fb\u52d5\u3059\u308b"), R.drawable.crsq_orange256, TenkenTeikeibunArrayAdapter.color_saddlebrown, TenkenTeikeibunArrayAdapter.color_seashell ));
                newlist.add(new TeikeibunData( data.getTeikeibun(), null, TenkenTeikeibunArrayAdapter.color_black, TenkenTeikeibunArrayAdapter.color_white ));
            }
            newlist.add( new TeikeibunData(new Item("\u3053\u3053\u306b\u79fb\u52d5\u3059\u308b"), R.drawable.crsq_orange256, TenkenTeikeibunArrayAdapter.color_saddlebrown, TenkenTeikeibunArrayAdapter.color_seashell ) );
		}
		else if ( mode == 3) {
            // 削除
            customToast( getBaseContext(), "\u60c5\u5831", "\u524a\u9664\u3059\u308b\u5929\u5019\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT ).show();

            for ( TeikeibunData data : listTeikeibun ) {
                newlist.add(new TeikeibunData( data.getTeikeibun(), R.drawable.crsq_red256, TenkenTeikeibunArrayAdapter.color_darkred, TenkenTeikeibunArrayAdapter.color_mintcream ));
            }
        }

		return newlist;
	}
	
	/**
	 * Returns false only for odd rows in modes 0 and 2, where odd rows are existing entries. Every
	 * row is accepted in modes 1 and 3, and in any other mode.
	 */
	private boolean checkPosition( int position, int mode ) {
		boolean result = true;
		
		if ( mode == 0 ) {		// 追加
			if ( position % 2 != 0 ) {
				result = false;
			}
		}
		else if ( mode == 2 ) {		// 移動
            if ( position % 2 != 0 ) {
                result = false;
            }
        }
		
		return result;
	}
	
	/**
	 * Draws each TeikeibunData row with its text, optional icon and optional colours, reusing
	 * recycled row views through the ViewHolder kept in the view's tag.
	 */
	public class AppendDataAdapter extends TenkenTeikeibunArrayAdapter {
		public AppendDataAdapter(Context context, ArrayList<TeikeibunData> newlist) {
			super(context, newlist);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// A fresh view is inflated only when nothing is recycled; otherwise the holder stored
			// by setTag is reused to avoid repeated findViewById calls.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.henatukilist_list_edit_layout, parent, false);
				
				holder = new ViewHolder();
				holder.textView_Title = (TextView)convertView.findViewById(R.id.henatukimei);
				holder.iconView = (ImageView)convertView.findViewById(R.id.icon);
				
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			
			// データを設定する
			TeikeibunData data = (TeikeibunData)getItem(position);

			// A missing entry or teikeibun shows as an empty title instead of failing on the text
			// field.
			String test = data != null && data.getTeikeibun() != null ? data.getTeikeibun().text : "";
			
			holder.textView_Title.setText( test );

			// A null image clears the icon. A null colour leaves the view's current text colour or
			// background as it is.
			if ( data.getImage() != null) {
				holder.iconView.setImageResource(data.getImage());
			}
			else {
				holder.iconView.setImageDrawable(null);
			}
			
			if ( data.getTextColor() != null) {
				holder.textView_Title.setTextColor(data.getTextColor());
			}
			
			if ( data.getBgColor() != null) {
				convertView.setBackgroundColor(data.getBgColor());
			}
			
			return convertView;
		}
	}
	
	/**
	 * Carries out the confirmed action for the current mode, then closes this screen in every
	 * mode.
	 */
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			if ( systemData.mode == 0 ) {
			    // Converts the tapped slot row into an insertion index in listTeikeibun: with two
			    // entries, slot row 2 becomes index 1, between them.
			    systemData.positionTenkou /= 2;

			    Intent rSettingsIntent = new Intent( getBaseContext(), Tenken7_TeikeibunEditActivity.class );
				rSettingsIntent.putExtra("data", systemData);
			    startActivity( rSettingsIntent );
			}
			else if ( systemData.mode == 1 ) {
			    Intent rSettingsIntent = new Intent( getBaseContext(), Tenken7_TeikeibunEditActivity.class );
				rSettingsIntent.putExtra("data", systemData);
			    startActivity( rSettingsIntent );
			}
			else if ( systemData.mode == 2 ) {
			    // 項目の移動
				TeikeibunData item = (TeikeibunData)listTeikeibun.get( movefrom_position );
				listTeikeibun.remove( movefrom_position );

				// Removing the entry first shifts every later index down by one, so a target after
				// the source must drop by one. With A, B, C moving A (0) to slot 2 gives 1 and the
				// result B, A, C. Target 1 gives 0 and leaves the order unchanged.
				if ( movefrom_position < moveto_position ){
				    moveto_position--;
				}

				// Target values range from 0 to the shortened list size, so add inserts or appends
				// without going out of bounds.
				listTeikeibun.add( moveto_position, item );

			    Intent rSettingsIntent = new Intent( getBaseContext(), Tenken7_TeikeibunListActivity.class );
				rSettingsIntent.putExtra("data", systemData);
			    startActivity( rSettingsIntent );
			}
			else if ( systemData.mode == 3 ) {
			    // 天候の削除
                listTeikeibun.remove( delete_position );

                Intent rSettingsIntent = new Intent( getBaseContext(), Tenken7_TeikeibunListActivity.class );
                rSettingsIntent.putExtra("data", systemData);
                startActivity( rSettingsIntent );
			}

			// Runs after whichever branch was taken, so this screen leaves the back stack once an
			// action is confirmed.
			finish();
		}
	}
	
	/**
	 * Leaves every field and listTeikeibun untouched, so the list stays active and another row can
	 * be picked.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String button) {
			super(button);
		}
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
		    // 何もしない
		}
	}
	
	private void showDialog() {
		AlertDialog.Builder dlg;

		dlg = new AlertDialog.Builder(this);

		// ダイアログのタイトルを設定します
		dlg.setTitle("\u60c5\u5831");
		// ダイアログのメッセージを設定します
		dlg.setMessage("");

		dlg.show();
	}

}
