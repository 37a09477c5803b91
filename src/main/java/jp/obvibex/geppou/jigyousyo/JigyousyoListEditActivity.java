/*
 * Shows the stored list as a tappable ListView whose rows depend on systemData.mode: in modes 0
 * and 2, slot rows alternate with entry rows, and in modes 1 and 3 each row is one entry. onCreate
 * builds the rows with makeList. The item click listener checks the tapped position, records the
 * target in systemData or in the position fields, and opens a CheckDialog with a confirmation
 * message. OKButtonHandler then acts on that state: it opens an editing screen in modes 0 and 1,
 * or reorders or removes the entry in modes 2 and 3, writes the list with DataManager and returns
 * to JigyousyoListActivity. The finish button returns to backActivity, and every path that starts
 * an activity passes systemData in the intent extra "data".
 */
package jp.obvibex.geppou.jigyousyo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.JigyoujyouArrayAdapter;
import jp.obvibex.flamework.ViewHolder;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.wizard.Wizard1Activity;

public class JigyousyoListEditActivity extends BaseActivity{
	ListView listView;
	/**
	 * Insertion index for a move: the click listener sets it to position/2, and OKButtonHandler
	 * adjusts it before use.
	 */
	int moveto_position=0;
	/**
	 * Index of the entry being moved, copied from systemData.moveFromPosition when a slot is
	 * tapped in mode 2.
	 */
	int movefrom_position=0;
	/**
	 * Entry index tapped in mode 3, where each row is one entry of systemData.listJigyousyo, so
	 * the row position is the list index.
	 */
	int delete_position=0;
	private AlertDialog alertDialog = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
		setLayout(R.layout.jigyousyolist_edit_activity_layout);
        super.onCreate(savedInstanceState);
        // Target of the finish button below.
        backActivity=JigyousyoListActivity.class;
		//すでに入っているデータを元に一覧を作成する
		ArrayList<JigyousyoData> newlist= new ArrayList<JigyousyoData>();
		// makeList fills newlist in place and returns it: for n entries, modes 0 and 2 yield 2n+1
		// rows and modes 1 and 3 yield n rows.
		newlist=makeList(newlist,systemData.mode);
		
		// Captured for the click listener, which uses its size to tell the first and last rows
		// apart.
		final List<JigyousyoData> newlistfinal=newlist;
		final AppendDataAdapter adapter = new AppendDataAdapter(this,newlist);
		listView = (ListView)findViewById(R.id.listview);
		listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	//場所保存
            	systemData.positionJigyousyo=position;
            	if(checkPosition(position,systemData.mode)==false)return;

				if(systemData.mode==0){//新規
					CheckDialog checkDialog= new CheckDialog(JigyousyoListEditActivity.this);
					String msg=null;
					//indexから、その位置のデータを取得
					String title1=null;
					String title2=null;
					// Neighbour titles come from the entry rows next to the tapped slot; title1
					// stays null at the first row and title2 at the last.
					if(position>0){
						JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position-1);
						title1=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")";
					}
					if(position+1<newlistfinal.size()){
						JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position+1);
						title2=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")";
					}
					// The message variant depends on which neighbours exist. A single row means an
					// empty list with only the final slot, position 0 uses only title2, the last
					// row uses only title1, and any other slot uses both. With two entries (five
					// rows), tapping row 2 names entries 0 and 1.
					if(newlistfinal.size()==1){
						msg="\u3053\u3053\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}else if(position==0){
						msg=title2+"\u306e\u4e0a\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}else if(position+1==newlistfinal.size()){
						msg=title1+"\u306e\u4e0b\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}else{
						msg=title1+"\u3068"+title2+"\u306e\u9593\u306b\u8ffd\u52a0\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}
					// The message goes into a large bold TextView that is passed to CheckDialog as
					// its content; the same setup repeats in each mode branch.
					TextView tv =new TextView(getBaseContext());
					tv.setTextSize(32);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(msg);
					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					ArrayList<View> list=new ArrayList<View>();
					list.add(tv);
					// OKButtonHandler carries out the action for the current mode;
					// CancelButtonHandler leaves every field as set above.
					checkDialog.CreateDialog("\u78ba\u8a8d",list,new OKButtonHandler("\u5b9f\u884c"),new CancelButtonHandler("\u4e2d\u6b62"));
					checkDialog.ShowDialog().show();
				}else if(systemData.mode==1){//編集
					CheckDialog checkDialog= new CheckDialog(JigyousyoListEditActivity.this);
					String msg=null;
					//indexから、その位置のデータを取得
					JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position);
					msg=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")\u306e\u5185\u5bb9\u3092\u7de8\u96c6\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					TextView tv =new TextView(getBaseContext());
					tv.setTextSize(32);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(msg);
					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					ArrayList<View> list=new ArrayList<View>();
					list.add(tv);
					checkDialog.CreateDialog("\u78ba\u8a8d",list,new OKButtonHandler("\u5b9f\u884c"),new CancelButtonHandler("\u4e2d\u6b62"));
					checkDialog.ShowDialog().show();
				}else if(systemData.mode==2){//移動
					// Slot rows sit at even positions 2i, just before entry i, so halving gives
					// the insertion index; the final slot at row 2n gives n, the end of the list.
					moveto_position=position/2;
					movefrom_position=systemData.moveFromPosition;
					
					
					CheckDialog checkDialog= new CheckDialog(JigyousyoListEditActivity.this);
					String msg=null;
					//indexから、その位置のデータを取得
					String title1=null;
					String title2=null;
					if(position>0){
						JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position-1);
						title1=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")";
					}
					if(position+1<newlistfinal.size()){
						JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position+1);
						title2=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")";
					}
					// Unlike mode 0 there is no single-row case; the other cases follow the same
					// neighbour rules.
					if(position==0){
						msg=title2+"\u306e\u4e0a\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}else if(position+1==newlistfinal.size()){
						msg=title1+"\u306e\u4e0b\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}else{
						msg=title1+"\u3068"+title2+"\u306e\u9593\u306b\u79fb\u52d5\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					}
					TextView tv =new TextView(getBaseContext());
					tv.setTextSize(32);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(msg);
					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					ArrayList<View> list=new ArrayList<View>();
					list.add(tv);
					checkDialog.CreateDialog("\u78ba\u8a8d",list,new OKButtonHandler("\u5b9f\u884c"),new CancelButtonHandler("\u4e2d\u6b62"));
					checkDialog.ShowDialog().show();
				}else if(systemData.mode==3){//削除
					// Saved here and copied into systemData.positionJigyousyo only when the
					// deletion is confirmed.
					delete_position=position;
					CheckDialog checkDialog= new CheckDialog(JigyousyoListEditActivity.this);
					String msg=null;
					//indexから、その位置のデータを取得
					JigyousyoData jigyousyo=(JigyousyoData)listView.getItemAtPosition(position);
					msg=jigyousyo.getTextTitle()+" ("+jigyousyo.getTextSubTitle()+")\u3092\u524a\u9664\u3057\u307e\u3059\u3002\u3088\u308d\u3057\u3044\u3067\u3059\u304b\uff1f";
					TextView tv =new TextView(getBaseContext());
					tv.setTextSize(32);
					tv.setGravity(Gravity.CENTER);
					tv.setTypeface(Typeface.DEFAULT_BOLD);
					tv.setText(msg);
					tv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
					ArrayList<View> list=new ArrayList<View>();
					list.add(tv);
					checkDialog.CreateDialog("\u78ba\u8a8d",list,new OKButtonHandler("\u5b9f\u884c"),new CancelButtonHandler("\u4e2d\u6b62"));
					checkDialog.ShowDialog().show();
				}
            }

	    });
		// Leaves without applying anything, returning to backActivity with systemData as it
		// stands.
		Button buttonSetti= (Button)findViewById(R.id.button_finish);
		buttonSetti.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
	        	Intent intent= new Intent(getBaseContext(),backActivity);
				//複雑なデータを渡す
	    		intent.putExtra("data", systemData);
	    		//前のactivityを起動
	    		startActivity(intent);
	    		// Finishing removes this screen from the back stack, so the back key does not
	    		// return to it.
	    		finish();
			}
        });
		setFinishFlag();
	}
	/**
	 * Builds display rows, not stored data: each row is a new JigyousyoData with its title and
	 * subtitle copied from systemData.listJigyousyo, plus an icon resource and two colours from
	 * JigyoujyouArrayAdapter. Each branch first shows a short toast, and a mode outside 0..3
	 * returns newlist unchanged.
	 */
	private ArrayList<JigyousyoData> makeList(ArrayList<JigyousyoData> newlist,
			int mode) {
        //モードに応じてリストビューに表示する行を生成
		if(mode==0){
			//情報表示
			customToast(getBaseContext(), "\u60c5\u5831", "\u8ffd\u52a0\u3059\u308b\u5834\u6240\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT).show();
			
			//すでに入っているデータを元に一覧を作成する
			ArrayList<JigyousyoData> templist=systemData.listJigyousyo;
	    	// Each entry is preceded by a slot row that has an icon, so row 2i is the slot before
	    	// entry i and row 2i+1 is entry i. Entry rows here have a null image, so the adapter
	    	// clears their icon.
	    	for(JigyousyoData jigyousyo:templist){
	    		//追加ボタン
	    		newlist.add(new JigyousyoData(
	    				"\u3053\u3053\u306b\u8ffd\u52a0\u3059\u308b",
	    				"",
	    				"",
	    	            "",
	                    R.drawable.crsq_blue256,
	                    JigyoujyouArrayAdapter.color_darkslategray,
	                    JigyoujyouArrayAdapter.color_lightcyan,
	                    false));
	    		//事業場情報
	    		newlist.add(new JigyousyoData(
	    				jigyousyo.getTextTitle(),
	    				jigyousyo.getTextSubTitle(),
	    				"",
	    	            "",
	                    null,
	                    JigyoujyouArrayAdapter.color_black,
	                    JigyoujyouArrayAdapter.color_white,
	                    false));
	    	}
	    	//最後の追加ボタン
			newlist.add(new JigyousyoData("\u3053\u3053\u306b\u8ffd\u52a0\u3059\u308b",
					"",
					"",
		            "",
	                R.drawable.crsq_blue256,
					JigyoujyouArrayAdapter.color_darkslategray,
					JigyoujyouArrayAdapter.color_lightcyan,
					false));
			// Returns early; the other modes reach the shared return at the end.
			return newlist;
		}else if(mode==1){
			//情報表示
			customToast(getBaseContext(),"\u60c5\u5831", "\u7de8\u96c6\u3059\u308b\u4e8b\u696d\u5834\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT).show();				
			//すでに入っているデータを元に一覧を作成する
			ArrayList<JigyousyoData> templist=systemData.listJigyousyo;
	    	// One row per entry, and unlike modes 0 and 2 these entry rows carry an icon.
	    	for(JigyousyoData jigyousyo:templist){
	    		//事業場情報
	    		newlist.add(new JigyousyoData(
	    				jigyousyo.getTextTitle(),
	    				jigyousyo.getTextSubTitle(),
	    				"",
	    	            "",
	                    R.drawable.crsq_green256,
	                    JigyoujyouArrayAdapter.color_darkgreen,
	                    JigyoujyouArrayAdapter.color_mintcream,
	                    false));
	    	}
		}else if(mode==2){
			//情報表示
			customToast(getBaseContext(),"\u60c5\u5831", "\u79fb\u52d5\u5148\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT).show();				

			//すでに入っているデータを元に一覧を作成する
			ArrayList<JigyousyoData> templist=systemData.listJigyousyo;
	    	// Same interleaved layout as mode 0, with a trailing slot so an entry can be moved to
	    	// the end.
	    	for(JigyousyoData jigyousyo:templist){
	    		//移動ボタン
	    		newlist.add(new JigyousyoData(
	    				"\u3053\u3053\u306b\u79fb\u52d5\u3059\u308b",
	    				"",
	    				"",
	    	            "",
	                    R.drawable.crsq_orange256,
	                    JigyoujyouArrayAdapter.color_saddlebrown,
	                    JigyoujyouArrayAdapter.color_seashell,
	                    false));
	    		//事業場情報
	    		newlist.add(new JigyousyoData(
	    				jigyousyo.getTextTitle(),
	    				jigyousyo.getTextSubTitle(),
	    				"",
	    	            "",
	                    null,
	                    JigyoujyouArrayAdapter.color_black,
	                    JigyoujyouArrayAdapter.color_white,
	                    false));
	    	}
	    	//最後の移動ボタン
			newlist.add(new JigyousyoData("\u3053\u3053\u306b\u79fb\u52d5\u3059\u308b",
					"",
					"",
		            "",
	                R.drawable.crsq_orange256,
					JigyoujyouArrayAdapter.color_saddlebrown,
					JigyoujyouArrayAdapter.color_seashell,
					false));
		}else if(mode==3){
			//情報表示
			customToast(getBaseContext(),"\u60c5\u5831", "\u524a\u9664\u3059\u308b\u4e8b\u696d\u5834\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044", Toast.LENGTH_SHORT).show();				
			
			//すでに入っているデータを元に一覧を作成する
			ArrayList<JigyousyoData> templist=systemData.listJigyousyo;
	    	// One row per entry, so the tapped position is the list index that OKButtonHandler
	    	// removes.
	    	for(JigyousyoData jigyousyo:templist){
	    		//事業場情報
	    		newlist.add(new JigyousyoData(
	    				jigyousyo.getTextTitle(),
	    				jigyousyo.getTextSubTitle(),
	    				"",
	    	            "",
	                    R.drawable.crsq_red256,
	                    JigyoujyouArrayAdapter.color_darkred,
	                    JigyoujyouArrayAdapter.color_mintcream,
	                    false));
	    	}
		}
    	
    	return newlist;
	}

    //新規・移動では偶数位置（ボタン行）のみ選択可能
    private boolean checkPosition(int position,int mode){
    	// Modes 1 and 3, and any other mode, accept every row; in modes 0 and 2 an odd position is
    	// an entry row and is rejected.
    	boolean bret=true;
    	if(mode==0){//新規
    		if(position%2!=0)bret=false;
    	}else if(mode==2){//移動
    		if(position%2!=0)bret=false;
    	}
    	return bret;
    }

	private void showDialog() {
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
		dlg.setTitle("\u60c5\u5831");
		dlg.setMessage("");
		dlg.show();
	}

	/**
	 * Applies the action chosen in the click listener, reading systemData.mode and the position
	 * fields set there, then finishes this activity whatever the mode.
	 */
	private class OKButtonHandler extends ButtonHandlerBase {
		public OKButtonHandler(String button) {
			super(button);
		}

		public void onClick(DialogInterface dialog, int which) {
			systemData.flgEditLock=false;
			//設定によって選択対象activtyを変える
			Class nextAct=null;
			// Picks the editing screen: Wizard1Activity when flagJigyousyoSetteiNomal is false,
			// otherwise JigyousyoEditActivity. Only modes 0 and 1 use it.
			if(systemData.settei.flagJigyousyoSetteiNomal==false){
				nextAct=Wizard1Activity.class;
			}else{
				nextAct=JigyousyoEditActivity.class;
			}
			if (systemData.mode == 0) {
				//追加：設定画面を開く
				systemData.positionJigyousyo/=2;
	        	Intent intent= new Intent(getBaseContext(),nextAct);
				//複雑なデータを渡す
	    		intent.putExtra("data", systemData);
	    		//次のactivityを起動（登録画面を表示する）
	    		startActivity(intent);
			} else if (systemData.mode == 1) {
				//編集：設定画面を開く
	        	Intent intent= new Intent(getBaseContext(),nextAct);
				//複雑なデータを渡す
	    		intent.putExtra("data", systemData);
	    		//次のactivityを起動（登録画面を表示する）
	    		startActivity(intent);
			} else if (systemData.mode == 2) {
				//移動
				JigyousyoData jigyousyo=systemData.listJigyousyo.get(movefrom_position);
				// Removal comes first, so every index after movefrom_position shifts down by one.
				systemData.listJigyousyo.remove(movefrom_position);
				//移動先が移動元よりも後ろにある場合、-1する
				if(movefrom_position<moveto_position)moveto_position--;
				// Example: with list A,B,C, moving A (from 0) to the final slot (row 6, so to is
				// 3) leaves B,C after removal, to becomes 2 and A lands last. Moving C (from 2) to
				// row 0 gives to 0 with no adjustment, so the result is C,A,B.
				systemData.listJigyousyo.add(moveto_position,jigyousyo);
				//事業場情報ファイルに書き込み
				DataManager.writeJigyousyo(JigyousyoListEditActivity.this, systemData.listJigyousyo);
				//移動完了
				//元のactivtyを起動
				Intent intent= new Intent(getBaseContext(),JigyousyoListActivity.class);
				//複雑なデータを渡す
	    		intent.putExtra("data", systemData);
	    		//次のactivityを起動（画面を表示する）
	    		startActivity(intent);
			} else if (systemData.mode == 3) {
				//指定した事業場の点検データファイルをすべて削除
				systemData.positionJigyousyo=delete_position;
				// positionJigyousyo is set first so the call receives the chosen index through
				// systemData, and the call runs while the entry is still in the list.
				DataManager.deleteAllTenkenFile(JigyousyoListEditActivity.this,systemData);

				//削除
				systemData.listJigyousyo.remove(delete_position); 
				//事業場情報ファイルに書き込み
				DataManager.writeJigyousyo(JigyousyoListEditActivity.this, systemData.listJigyousyo);
				//完了
				//元のactivtyを起動
				Intent intent= new Intent(getBaseContext(),JigyousyoListActivity.class);
				//複雑なデータを渡す
	    		intent.putExtra("data", systemData);
	    		//次のactivityを起動（画面を表示する）
	    		startActivity(intent);
			}
			//画面を終了し前の画面に戻る
			finish();
		}
	}
	
	/**
	 * Does nothing itself; the fields set in the click listener stay until the next tap overwrites
	 * them.
	 */
	private class CancelButtonHandler extends ButtonHandlerBase {
		public CancelButtonHandler(String buttonCaption) {
			super(buttonCaption);
		}

		public void onClick(DialogInterface dialog, int which) {
		}
	}

	/**
	 * Row adapter over the list from makeList: it inflates jigyousyolist_list_edit_layout and
	 * applies each row's icon and colours.
	 */
	public class AppendDataAdapter extends JigyoujyouArrayAdapter{
		public AppendDataAdapter(Context context,List<JigyousyoData> objects) {
			super(context,objects);
		}
		
	    public View getView(int position,View convertView, ViewGroup parent) {
	        View view;
	        ViewHolder holder;
	        // When Android passes a recycled row, the ViewHolder comes from its tag instead of
	        // looking up the child views again.
	        if (convertView == null) {
	        	//まだViewを生成していない場合はLayoutInflaterを使って生成する
		        //リストの１行分として用意した画面jigyousyolist_list_edit_layoutの部品を持ってくる
	        	view = inflater.inflate(R.layout.jigyousyolist_list_edit_layout, parent, false);
	        	
	        	holder = new ViewHolder();
	        	holder.textView_Title = (TextView)view.findViewById(R.id.jigyousyomei);
	        	holder.iconView = (ImageView)view.findViewById(R.id.icon);
	        	holder.textView_SubTitle = (TextView)view.findViewById(R.id.jigyousyomei_sub);
	
	        	//ViewHolderをViewオブジェクトに保持させる
	        	view.setTag(holder);
				
	        } else {
	        	//すでに生成済みの場合はViewとViewItemの関連付けを取得する
	        	view = convertView;
	        	//holderを取得
	        	holder = (ViewHolder) view.getTag();
	        }
	
	        //リストビューに表示する１行分のデータを取得
	        JigyousyoData data = (JigyousyoData)getItem(position);
	        //リストの行に相当する画面の部品に１行分のデータを設定する
	        holder.textView_Title.setText(data.getTextTitle());
	        holder.textView_SubTitle.setText(data.getTextSubTitle());	        
	        // Rows that carry an image set the icon; other rows clear it.
	        if(data.getImage()!=null){
	        	holder.iconView.setImageResource(data.getImage());
	        }else{
	        	// Clearing matters for recycled views, which would otherwise keep the icon of a
	        	// slot row.
	        	holder.iconView.setImageDrawable(null);
	        }
			// Colours are set on every call because a recycled row keeps the colours of the row it
			// last showed.
			holder.textView_Title.setTextColor(data.getTextColor());
			holder.textView_SubTitle.setTextColor(data.getTextColor());
			//背景色を設定
			view.setBackgroundColor(data.getBgColor());

	        return view;
	    }
	}
	
}
