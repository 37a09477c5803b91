/*
 * Support-staff unlock screen. setLayout first calls DataManager.checkSupportersPassword with -1,
 * and a result of 0 is treated as already authenticated. In that case it hides the name, mail and
 * password widgets, relabels commit as a back button and sets checked. Otherwise the user can mail
 * a request with their name, the device MAC address and primary account, then type a password.
 * Commit checks that password with CheckPassword and, on success, stores the value from
 * makePassword and returns to the settings screen.
 */
package jp.obvibex.geppou.settei;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.CheckPassword;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.R;

public class KakusyuSetteiNoChargeActivity extends BaseActivity
{
    Button sendMail;
    
    EditText name;
    EditText password;
    Button commit;
    /**
     * Set only by setLayout when the stored check passes; while true, commit just navigates back
     * and never reads the password field.
     */
    boolean checked = false;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.kakusyusettei_no_charge_activity_layout);
        super.onCreate(savedInstanceState);
        
        backActivity = KakusyuSetteiActivity.class;
        // This is the no-argument overload defined below, not the setLayout(int) call above; it
        // looks up and wires the widgets.
        setLayout();
        setFinishFlag();
    }

    public void setLayout() {
        name= (EditText)findViewById(R.id.editText_name);
        name.setText("");
        
        sendMail = (Button)findViewById(R.id.Button_mail);
        createButtonSendMail(sendMail);
        
        TextView title = (TextView)findViewById(R.id.textView01);
        title.setText("課金解除設定\n(サポート様専用)");
        
        commit = (Button)findViewById(R.id.Button_commit);
        createButton(commit);
        
        password = (EditText)findViewById(R.id.textPassword);
        
        // Only 0 counts as authenticated; any other result leaves the full entry form visible and
        // checked false.
        if(DataManager.checkSupportersPassword(this, -1) == 0) {
            LinearLayout layoutName = (LinearLayout)findViewById(R.id.LinearLayout_name);
            layoutName.setVisibility(View.GONE);
            sendMail.setVisibility(View.GONE);
            password.setEnabled(false);
            password.setVisibility(View.GONE);
            title.setText("課金解除設定\n(サポート様専用)\n\n認証済みです。");
            TextView titlePassword = (TextView)findViewById(R.id.textViewPassword);
            titlePassword.setVisibility(View.GONE);
            commit.setText("戻る");
            checked = true;
        }
    }

    public void createButtonSendMail(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // ACTION_SEND with the message/rfc822 type asks the system for an email app to
                // compose the request.
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("message/rfc822");
                // String[]でメールアドレスを複数指定でき、To・BCCという指定も可能
                intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
                intent.putExtra(Intent.EXTRA_SUBJECT, "サポートスタッフ申請");
                // The body has three lines: the typed name, the MAC address from CheckPassword,
                // then the primary account. It is read at tap time, so the current name text is
                // sent.
                intent.putExtra(Intent.EXTRA_TEXT, name.getText() + "\n" + CheckPassword.getMACAddress(KakusyuSetteiNoChargeActivity.this)
                        + "\n" + Common.getPrimaryAccount(KakusyuSetteiNoChargeActivity.this));
                startActivity(intent);
            }
        });
    }

    public void createButton(Button button) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(checked) {
                    moveTargetActivity(KakusyuSetteiActivity.class);
                } else {
                    String inputPassword = password.getText().toString();
                    // The raw text of the password field is passed as is, including an empty
                    // string.
                    if(CheckPassword.checkPassword(KakusyuSetteiNoChargeActivity.this, inputPassword)) {
                        setWorningDialog("パスワードを認証しました！");
                        wornigDialog.ShowDialog().show();
                        // On success the dialog is shown, the makePassword value is saved as the
                        // supporter password, and then the screen moves back to settings; on
                        // failure the user stays here.
                        DataManager.writeSupportersPassword(KakusyuSetteiNoChargeActivity.this, CheckPassword.makePassword(KakusyuSetteiNoChargeActivity.this));
                        moveTargetActivity(KakusyuSetteiActivity.class);
                    } else {
                        setWorningDialog("入力されたパスワードは認証されませんでした。");
                        wornigDialog.ShowDialog().show();
                    }
                }
            }
        });
    }
}
