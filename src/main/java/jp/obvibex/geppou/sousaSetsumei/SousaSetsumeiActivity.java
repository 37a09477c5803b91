/*
 * Help screen whose list is built in code: each makeFormatHeader or makeFormatContents call
 * appends one block to LinearLayout_base, so call order is display order. Content rows given a
 * non-empty video id get a 解説 button that opens the matching YouTube watch URL with ACTION_VIEW.
 * Rows with an empty id show text only, which serves for contact details, separators and printer
 * steps. Two layout buttons are also wired: button_setsumei opens SousaSetsumei2Activity and
 * button_settei calls OnClick_TourokuButton.
 */
package jp.obvibex.geppou.sousaSetsumei;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;

public class SousaSetsumeiActivity extends BaseActivity
{
    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is handed over before super.onCreate, the same order the other screens here
        // use, and every view lookup follows both calls.
        setLayout(R.layout.sousa_setumei_activity_layout);
        super.onCreate(savedInstanceState);
        
        // This is the inherited createButton(Button, Class) overload, which takes a target
        // Activity class, not the createButton(int, String) video helper below.
        createButton((Button)findViewById(R.id.button_setsumei), SousaSetsumei2Activity.class);
        backActivity = MainActivity.class;
        
        LinearLayout linearLayoutBase = (LinearLayout)findViewById(R.id.LinearLayout_base);
        // With bar false the text is shown as given, so the newlines inside these two strings
        // supply the spacing that the === form adds for the other headers.
        makeFormatHeader(linearLayoutBase, "\n万全のサポート体制！", false);
        makeFormatHeader(linearLayoutBase, "全国どこでもサポートします！\n", false);
        makeFormatContents(linearLayoutBase, "機器購入・訪問設定・機器障害時のご相談はこちらへ", "");
        makeFormatContents(linearLayoutBase, "サンプルサポート窓口", "");
        // An empty id hides the button, so these support-desk lines appear as plain text.
        makeFormatContents(linearLayoutBase, "  TEL:03-0000-0000\n  FAX:03-0000-0001", "");
        makeFormatContents(linearLayoutBase, "  料金(税別):\n   出張 5,000円\n   作業 6,000円 / 時間", "");

        // With bar true the title is wrapped, giving "\n=== 点検者 ===\n" as the displayed text.
        makeFormatHeader(linearLayoutBase, "点検者", true);
        makeFormatContents(linearLayoutBase, "点検者(あなたさま)の登録方法", "spd-bMAUnf4");
        
        makeFormatHeader(linearLayoutBase, "事業場", true);
        makeFormatContents(linearLayoutBase, "事業場の追加方法", "L-YXFKufLkk");
        makeFormatContents(linearLayoutBase, "事業場の編集方法", "nK_92biYA3k");
        makeFormatContents(linearLayoutBase, "事業場の並べ替え方法", "OoI35hAxK48");
        makeFormatContents(linearLayoutBase, "事業場の削除方法", "7TWqb5KKNSg");
        
        makeFormatHeader(linearLayoutBase, "変圧器", true);
        makeFormatContents(linearLayoutBase, "変圧器の追加方法", "Q3A4XFXx2PQ");
        makeFormatContents(linearLayoutBase, "変圧器の編集方法", "M7DuqUOo-nk");
        makeFormatContents(linearLayoutBase, "変圧器の並べ替え方法", "TRz5YMP1bKY");
        makeFormatContents(linearLayoutBase, "変圧器の削除方法", "3k07lwy1WSs");
        
        makeFormatHeader(linearLayoutBase, "検針", true);
        makeFormatContents(linearLayoutBase, "検針日のデータを印刷する方法", "f6ZIN_20d7g");
        makeFormatContents(linearLayoutBase, "点検日のデータを印刷する方法", "90llHt50yw8");

        makeFormatHeader(linearLayoutBase, "発電機", true);
        makeFormatContents(linearLayoutBase, "発電機の追加方法", "3k07lwy1WSs");
        makeFormatContents(linearLayoutBase, "発電機の帳票を選択する方法", "WrpJPZ0qK-A");
        
        makeFormatHeader(linearLayoutBase, "印刷", true);
        makeFormatContents(linearLayoutBase, "余白を設定する方法", "5TNFWhNuBXc");
        makeFormatContents(linearLayoutBase, "表紙を印刷する", "P44Fbqgt2Aw");
        makeFormatContents(linearLayoutBase, "グラフを印刷する", "Ks8GUI30DLU");
        makeFormatContents(linearLayoutBase, "帳票下部に推移表を付けて印刷する", "Dq_ofI5MVjo");
        makeFormatContents(linearLayoutBase, "非常用発電機の点検票を印刷する", "P44Fbqgt2Aw");
        makeFormatContents(linearLayoutBase, "ブルートゥースで接続して印刷する", "Bp_GsPucLj4");
        makeFormatContents(linearLayoutBase, "USBケーブルで接続して印刷する", "MRGLcP-YjiA");
        makeFormatContents(linearLayoutBase, "コンパクトプリンタ(感熱紙対応)で印刷する", "GWQwl35VlcU");
        // From here to the second "--------" row every id is empty, so the printer steps show as
        // text lines without buttons.
        makeFormatContents(linearLayoutBase, "--------", "");
        makeFormatContents(linearLayoutBase, "キヤノン PIXSUS iP110 で印刷する方法", "");
        makeFormatContents(linearLayoutBase, "　１，印刷プレビュー画面の右下の「オプション」をタップする", "");
        makeFormatContents(linearLayoutBase, "　２，「プリンタを選択して」をタップする。", "");
        makeFormatContents(linearLayoutBase, "　３，近くのプリンタ(WiFiかUSB)をタップする。", "");
        makeFormatContents(linearLayoutBase, "　４，表示されたプリンタをタップする。", "");
        makeFormatContents(linearLayoutBase, "　５，手動を選択する", "");
        makeFormatContents(linearLayoutBase, "　６，[Canon]→[Canon PIXIMA]→[Canon PIXMA iP1100 series]を選択する。", "");
        makeFormatContents(linearLayoutBase, "--------", "");
        
        makeFormatHeader(linearLayoutBase, "ご購入前に検討してください", true);
        makeFormatContents(linearLayoutBase, "9インチ/7インチ/4インチの大きさを比較する", "sK0elvpft9Y");
        makeFormatContents(linearLayoutBase, "9インチタブレットの操作感", "zIEUOAkNLCo");
        makeFormatContents(linearLayoutBase, "7インチタブレットの操作感", "AXgoLHyt4jQ");
        makeFormatContents(linearLayoutBase, "スマートフォンの操作感", "uRJuJSkGP8I");
        makeFormatContents(linearLayoutBase, "文字を入力する方法", "XLMMZLnMIU4");

        // 登録ボタンの作成
        Button mTouroku = (Button) findViewById(R.id.button_settei);
        mTouroku.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OnClick_TourokuButton();
            }
        });
        
        setFinishFlag();
    }

    /**
     * Appends one header block: a vertical LinearLayout holding a single centered, black, 32sp
     * TextView at full width. It returns that wrapper layout.
     */
    private LinearLayout makeFormatHeader(LinearLayout linearLayoutBase, String title, boolean bar) {
        // Youtubeを見るタイトル
        LinearLayout linearLayoutHeader = new LinearLayout(getBaseContext());
        linearLayoutHeader.setOrientation(LinearLayout.VERTICAL);
        linearLayoutHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView tv = new TextView(getBaseContext());
        tv.setTextSize(32);
        tv.setTextColor(Color.BLACK);
        if(bar) {
            tv.setText("\n=== " + title + " ===\n");
        } else {
            tv.setText(title);
        }
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutHeader.addView(tv);
        linearLayoutBase.addView(linearLayoutHeader);
        return linearLayoutHeader;
    }
    /**
     * Appends one row: a vertical wrapper holding the 28sp left-aligned title, then a centered
     * inner layout holding a button whose visibility and label depend on videoId.
     */
    LinearLayout makeFormatContents(LinearLayout linearLayoutBase, String title, final String videoId){
        // Youtubeを見る項目
        LinearLayout linearLayoutTitle = new LinearLayout(getBaseContext());
        linearLayoutTitle.setOrientation(LinearLayout.VERTICAL);
        linearLayoutTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //タイトル
        TextView tv1 = new TextView(getBaseContext());
        tv1.setTextSize(28);
        tv1.setTextColor(Color.BLACK);
        tv1.setText(title);
        tv1.setGravity(Gravity.LEFT);
        tv1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        linearLayoutTitle.addView(tv1);

        // 解説ボタンを配置
        LinearLayout linearLayoutButton = new LinearLayout(getBaseContext());
        linearLayoutButton.setOrientation(LinearLayout.VERTICAL);
        linearLayoutButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        linearLayoutButton.setGravity(Gravity.CENTER);
        
        // ボタン作成
        Button button = new Button(getBaseContext());
        button.setTextSize(28);
        // An empty id sets the button GONE, so it takes no space and cannot be tapped, although a
        // listener is still attached; any other non-null string labels it 解説.
        if(videoId.equals("")) {
            button.setVisibility(View.GONE);
        } else if(videoId != null) {
            button.setText("   解説   ");
        } else {
            button.setText("  準備中  ");
        }
        button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_VIEW on an http Uri lets the system choose the handler, such as a browser
                // or a video app.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
            }
        });
        linearLayoutButton.addView(button);
        
        linearLayoutTitle.addView(linearLayoutButton);
        linearLayoutBase.addView(linearLayoutTitle);
        return linearLayoutTitle;
    }

    /**
     * Wires an existing layout button, found by resource id, to open the given video id with the
     * same watch URL as the rows above. It is told apart from the inherited createButton(Button,
     * Class) by its parameter types.
     */
    public void createButton(int id, final String videoId) {
        Button button = (Button)findViewById(id);
        button.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
            }
        });
    }
}
