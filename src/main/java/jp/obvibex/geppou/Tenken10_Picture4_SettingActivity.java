/*
 * Builds the photo mail settings screen from the values in systemData.tenkenData: three text views
 * for the mail address, subject and body items, plus a checkbox for textUseOriginalCamera.
 * onCreate sets the layout and flag, runs the base setup, sets the back target, then calls
 * createView to fill the views. The checkbox is loaded once from the stored string and written
 * back on every click.
 */
package jp.obvibex.geppou;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.print.Excel_Photograph;

public class Tenken10_Picture4_SettingActivity extends BaseActivity{

    static final int REQUEST_CAPTURE_IMAGE = 100;
    final Excel_Photograph excel = new Excel_Photograph(this);


    CheckBox checkOriginalCamera;


    //メールアドレス(TextView)
    TextView textMailAddress;
    //メールのタイトル(TextView)
    TextView textMailSubject;
    //メール本文(TextView)
    TextView textMailBody;

    Button buttonTenken;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setLayout(R.layout.tenken_picture_activity4_layout);

         setFlagTenken();

        super.onCreate(savedInstanceState);

        backActivity = Tenken10_Picture1Activity.class;
        setTitle(systemData);
        createView();
                   setFinishFlag();
    }

    private void createView() {

        // Each of the three mail items is created here if it is null, so every createTextView call
        // below gets a non-null Item.
        if (systemData.tenkenData.mailAddressPhoto == null) {
            systemData.tenkenData.mailAddressPhoto = new Item();
        }
        if (systemData.tenkenData.mailSubjetPhoto == null) {
            systemData.tenkenData.mailSubjetPhoto = new Item();
        }
        if (systemData.tenkenData.mailBodyPhoto == null) {
            systemData.tenkenData.mailBodyPhoto = new Item();
        }



        textMailAddress = (TextView) findViewById(R.id.textView_mailaddress);
        createTextView(textMailAddress, 0, "メールアドレスを入力してください", 15, systemData.tenkenData.mailAddressPhoto);
        textMailSubject = (TextView) findViewById(R.id.textView_mailsubject);
        createTextView(textMailSubject, 0, "メール件名を入力してください", 15, systemData.tenkenData.mailSubjetPhoto);
        textMailBody = (TextView) findViewById(R.id.textView_mailbody);
        createTextView(textMailBody, 0, "メール本文を入力してください", 15, systemData.tenkenData.mailBodyPhoto);


        checkOriginalCamera = (CheckBox) findViewById(R.id.checkbox_orgcamera);
        checkOriginalCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCheckBoxOriginalCamera();
            }
        });

        setCheckBoxOriginalCamera();

    }



    private void setCheckBoxOriginalCamera() {

        // Only the exact string "1" checks the box. A null value, "0" or any other string leaves
        // it unchecked.
        if (systemData.tenkenData.textUseOriginalCamera != null
                && systemData.tenkenData.textUseOriginalCamera.equals("1")) {
            checkOriginalCamera.setChecked(true);
        } else {
            checkOriginalCamera.setChecked(false);
        }
    }


    private void getCheckBoxOriginalCamera() {
        // Stores "1" or "0", the values setCheckBoxOriginalCamera reads, so the choice reloads the
        // same way next time.
        if (checkOriginalCamera.isChecked()) {
            systemData.tenkenData.textUseOriginalCamera  = "1";
        } else {
            systemData.tenkenData.textUseOriginalCamera  = "0";
        }
    }

}
