/*
 * Help sub-page that only shows a fixed layout resource; it adds no views in code.
 */
package jp.obvibex.geppou.sousaSetsumei;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.R;

public class SousaSetsumeiYohakuActivity extends BaseActivity
{
    private final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private final int MP = ViewGroup.LayoutParams.MATCH_PARENT;
    WebView webView;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.sousa_setsumei_yohaku_activity_layout);
        super.onCreate(savedInstanceState);
        
        // Back navigation returns to the help list screen, SousaSetsumeiActivity.
        backActivity = SousaSetsumeiActivity.class;
        LinearLayout layout = (LinearLayout)findViewById(R.id.baseLayout);
        setFinishFlag();
    }

}
