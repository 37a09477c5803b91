/*
 * Settings menu screen that sends each button to another screen through the inherited
 * createButton, with back navigation set to MainActivity. The system button carries two actions: a
 * tap opens the billing catalog, and a long press opens the support-staff unlock screen.
 */
package jp.obvibex.geppou.settei;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import jp.obvibex.Billing.GeppouBillingCatalog;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.TenkensyaActivity;
import jp.obvibex.geppou.denryokugaisya.DenryokugaisyaListActivity;

public class KakusyuSetteiActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.kakusyusettei_activity_layout);
        super.onCreate(savedInstanceState);
        
        backActivity = MainActivity.class;
        
        createButton((Button)findViewById(R.id.Button_tenkensya), TenkensyaActivity.class);
        createButton((Button)findViewById(R.id.button_settei), DenryokugaisyaListActivity.class);
        createButton((Button)findViewById(R.id.Button_system), GeppouBillingCatalog.class);
        // This is the same Button_system view as the line above, so the long-press listener sits
        // beside its click listener.
        createButtonWithLongtap((Button)findViewById(R.id.Button_system), KakusyuSetteiNoChargeActivity.class);
        setFinishFlag();
    }

    public void createButtonWithLongtap(Button button, final Class<?> cls) {
        button.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                moveTargetActivity(cls);
                // Returning true consumes the long press, so Android does not also deliver it as a
                // tap that would open the billing catalog.
                return true;
            }
        });
    }
}
