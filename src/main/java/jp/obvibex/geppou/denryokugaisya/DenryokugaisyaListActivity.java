/*
 * Lists the power companies and starts their add, edit, reorder and delete flows. onCreate loads
 * the list into systemData through RyokinManager and shows it; tapping a row opens
 * DenryokugaisyaEditActivity. The settings button offers a menu whose chosen index becomes
 * systemData.mode before DenryokugaisyaListEditActivity is opened. For reordering, a second list
 * in a dialog picks the company to move, and a confirmation dialog starts the edit screen. Every
 * hand-over passes systemData as the "data" extra and finishes this screen, and the back button
 * writes the list out before leaving.
 */
package jp.obvibex.geppou.denryokugaisya;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.ButtonHandlerBase;
import jp.obvibex.flamework.CheckDialog;
import jp.obvibex.flamework.DenryokugaisyaArrayAdapter;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.ryokin.RyokinManager;
import jp.obvibex.geppou.settei.KakusyuSetteiActivity;

/***************************************************************************************************/
/*    電力会社一覧画面アクティビティクラス                                                         */
/***************************************************************************************************/
public class DenryokugaisyaListActivity extends BaseActivity
{
    /**
     * True while the user drags the list, and false once it comes to rest.
     */
    boolean bListViewScrollBusy;
    /**
     * The position of each entry becomes systemData.mode when chosen, so reordering this array
     * changes which mode each action sends to DenryokugaisyaListEditActivity.
     */
    CharSequence[] items = { "電力会社を追加",
                             "電力会社を編集",
                             "電力会社を並替え",
                             "電力会社を削除" };
    /**
     * Once onCreate has run, this refers to the same list object as
     * systemData.listDenryokugaisyaData, and both adapters show it.
     */
    ArrayList<DenryokugaisyaData> listDenryokugaisya = null;
    /**
     * Kept as a field so OKButtonHandler can dismiss the company picker after the move is
     * confirmed.
     */
    private AlertDialog alertDialog = null;

    /***************************************************************************************************/
    /*    画面の初期化を行います
    /***************************************************************************************************/
    public void onCreate(Bundle savedInstanceState)
    {
        setLayout(R.layout.denryokugaisya_list_activity_layout);
        super.onCreate(savedInstanceState);

        backActivity = KakusyuSetteiActivity.class;

        // systemData is replaced by what getDenryokugaisyaListData returns, and the list is read
        // from that result, not from the data this screen was started with.
        systemData = RyokinManager.getDenryokugaisyaListData(DenryokugaisyaListActivity.this, systemData);
        listDenryokugaisya = systemData.listDenryokugaisyaData;
        ListView listView = (ListView) findViewById(R.id.listview);

        // With a null list, no adapter or row listener is set, but the scroll listener and
        // settings button below are still registered.
        if (listDenryokugaisya != null)
        {
            DenryokugaisyaArrayAdapter adapter = new DenryokugaisyaArrayAdapter(DenryokugaisyaListActivity.this,
                                                                                listDenryokugaisya);

            listView.setAdapter(adapter);

            // リスト項目をクリックした時のリスナーを登録
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    systemData.mode = 99; // 定数を持たせたい
                    // The tapped row's index is stored for the edit screen, and flgEditLock is set
                    // before systemData is put into the intent.
                    systemData.positionDenryokugaisya = position;

                    Intent intent = new Intent(getBaseContext(),
                                               DenryokugaisyaEditActivity.class);
                    systemData.flgEditLock = true;
                    intent.putExtra("data", systemData);
                    startActivity(intent);
                    finish();
                }
            });
        }

        // リストビュー上でスクロールが開始・終了したとき
        listView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            // Only the idle and touch-scroll states change the flag; a fling falls to default, so
            // the flag stays true from the drag that started it.
            public void onScrollStateChanged(AbsListView absListView, int iScrollState)
            {
                switch (iScrollState)
                {
                    // スクロールが終了したとき.
                    case SCROLL_STATE_IDLE:
                        bListViewScrollBusy = false;
                        break;
                    // スクロールが開始したとき.
                    case SCROLL_STATE_TOUCH_SCROLL:
                        bListViewScrollBusy = true;
                        break;
                    default:
                        break;
                }
            }


            public void onScroll(AbsListView absListView, int iFirstVisibleItem, int iVisibleItemCount,
                                 int iTotalItemCount)
            {}
        });

        // 「設定」ボタンをクリックした時のリスナーを登録
        // （電力会社の追加・編集・並替え・削除）
        Button buttonSetti = (Button) findViewById(R.id.denryokugaisya_button_settei);

        buttonSetti.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // The 中止 button has no listener, so it only closes the menu; mode is set only when
                // a menu item is tapped.
                new AlertDialog.Builder(DenryokugaisyaListActivity.this)
                               .setIcon(R.drawable.icon)
                               .setTitle("電力会社を編集")

                               .setPositiveButton("中止",
                                                  null)
                               .setItems(items, new DialogInterface.OnClickListener()
                {

                    public void onClick(DialogInterface dialog, int item)
                    {
                        systemData.mode = item; // 新規作成＝０／編集＝１／移動＝２／削除＝３

                        // Reordering stays on this screen so the company to move can be picked
                        // first; the other three choices go straight to
                        // DenryokugaisyaListEditActivity with the mode just set.
                        if (item == 2)
                        {
                            String str = "移動する電力会社を選択してください。";
                            customToast(getBaseContext(), "情報", str, Toast.LENGTH_SHORT).show();
                            showDialog();
                        }
                        else
                        {
                            Intent intent = new Intent(getBaseContext(),
                                                       DenryokugaisyaListEditActivity.class);
                            intent.putExtra("data", systemData);

                            startActivity(intent);
                            finish();
                        }
                    }
                })
                               .show();
            }
        });

        // 画面初期化完了メソッド呼出し
        setFinishFlag();
    }

    /***************************************************************************************************/
    /*    電力会社一覧表示用ダイアログを表示
    /***************************************************************************************************/
    private void showDialog()
    {
        // A separate ListView and adapter are built over the same listDenryokugaisya, so the
        // picker shows the current order; the scrolling cache is turned off for this list.
        final ListView listView = new ListView(this);
        listView.setAdapter(new DenryokugaisyaArrayAdapter(DenryokugaisyaListActivity.this, listDenryokugaisya));
        listView.setScrollingCacheEnabled(false);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            public void onItemClick(AdapterView<?> items, View view, int position, long id)
            {
                // moveFromPosition is set as soon as a row is tapped, before the user confirms, so
                // it stays set even if the move is cancelled.
                systemData.moveFromPosition = position;

                DenryokugaisyaData item = (DenryokugaisyaData) listView.getItemAtPosition(position);

                // 確認ダイアログ
                CheckDialog checkDialog = new CheckDialog(DenryokugaisyaListActivity.this);

                // The prompt is a single bold, centred TextView with the company name in front of
                // the message, passed to CheckDialog as its only view.
                TextView textView = new TextView(getBaseContext());
                textView.setTextSize(32);
                textView.setGravity(Gravity.CENTER);
                textView.setTypeface(Typeface.DEFAULT_BOLD);
                textView.setText(item.getTextDenryokugaisyaMei() + "を移動します。よろしいですか？");
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                ArrayList<View> viewList = new ArrayList<View>();
                viewList.add(textView);
                checkDialog.CreateDialog("確認", viewList, new OKButtonHandler("実行"), new CancelButtonHandler("中止"));
                checkDialog.ShowDialog().show();
            }
        });

        // ダイアログ描画
        alertDialog = new AlertDialog.Builder(this).setTitle("電力会社選択")
                                                   .setPositiveButton("中止", null)
                                                   .setView(listView)
                                                   .create();

        alertDialog.show();
    }

    /***************************************************************************************************/
    /*    戻るボタン押下
    /***************************************************************************************************/
    public void OnClick_BackButton()
    {
        // The list is written before the base back handler runs; it is passed as held in
        // systemData, which onCreate filled from RyokinManager.
        RyokinManager.writeDenryokugaisya(DenryokugaisyaListActivity.this, systemData.listDenryokugaisyaData);
        super.OnClick_BackButton();
    }

    /***************************************************************************************************/
    /*   ダイアログのNOボタン実行ハンドラークラス                                                             */
    /***************************************************************************************************/
    private class CancelButtonHandler extends ButtonHandlerBase
    {
        public CancelButtonHandler(String button)
        {
            super(button);
        }

        /**
         * Leaves moveFromPosition as set and the picker dialog open, so another company can be
         * chosen.
         */
        public void onClick(final DialogInterface dialog, final int which)
        {
            // 何もしない
        }
    }

    /***************************************************************************************************/
    /*   ダイアログのYESボタン実行ハンドラークラス                                                            */
    /***************************************************************************************************/
    private class OKButtonHandler extends ButtonHandlerBase
    {
        public OKButtonHandler(String button)
        {
            super(button);
        }

        public void onClick(final DialogInterface dialog, final int which)
        {
            // The picker is dismissed before leaving. mode is set to 2 explicitly, the same value
            // the menu chose, and systemData carries moveFromPosition to
            // DenryokugaisyaListEditActivity; this screen then finishes.
            alertDialog.dismiss();
            systemData.mode = 2; // 新規作成＝０／編集＝１／移動＝２／削除＝３
            Intent intent = new Intent(getBaseContext(),
                                       DenryokugaisyaListEditActivity.class);
            intent.putExtra("data", systemData);
            startActivity(intent);
            finish();
        }
    }
}
