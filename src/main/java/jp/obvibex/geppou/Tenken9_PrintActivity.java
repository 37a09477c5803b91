/*
 * Shows the final print screen of a monthly inspection. On creation it computes the energy figures
 * and this month's trend data into the shared systemData. It hands that data to the main report
 * writer and, where data exists, to the cover and three generator report writers, saving each
 * needed template. Buttons then save the finished or unfinished state and print, send mail, or
 * return to the site list. Every print runs through checkPrint, which gates printing on the
 * billing result, the installed print apps and their version, and otherwise shows a dialog leading
 * to billing, the Play store or print settings.
 */
package jp.obvibex.geppou;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import jp.obvibex.Billing.GeppouBillingCatalog;
import jp.obvibex.flamework.BaseActivity;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.jigyousyo.JigyousyoListActivity;
import jp.obvibex.geppou.print.Excel;
import jp.obvibex.geppou.print.Excel_Hyousi;
import jp.obvibex.geppou.print.Excel_hjHatudenki;
import jp.obvibex.geppou.print.Excel_jHatudenki;
import jp.obvibex.geppou.print.Excel_tHatudenki;


/**
 * 印刷Activity
 */
public class Tenken9_PrintActivity extends BaseActivity {

    Button buttonTenken;
    private ProgressDialog dialog = null;
    /**
     * Main report writer; it and the four writers below are built with this activity at field
     * initialization, before onCreate runs, and only receive their data later through
     * setTenkenData.
     */
    final Excel excel = new Excel(this);
    final Excel_Hyousi excelH = new Excel_Hyousi(this);
    final Excel_jHatudenki excelJHatudenki = new Excel_jHatudenki(this);
    final Excel_hjHatudenki excelHJHatudenki = new Excel_hjHatudenki(this);
    final Excel_tHatudenki excel_tHatudenki = new Excel_tHatudenki(this);

    /**
     * Order matters here: the two DataManager calls replace systemData before any writer receives
     * it, templates are saved before any button can print, and buttons are hidden last using the
     * same conditions that decided which writers were prepared.
     */
    public void onCreate(Bundle savedInstanceState) {

        this.setLayout(R.layout.tenken_print_activity_layout);
        super.onCreate(savedInstanceState);



        // Backボタン押下時の遷移先アクティビティクラス名設定
        this.backActivity = Tenken0_MenuActivity.class;

        // タイトル
        setTitle(systemData);

        // 電力量計算
        systemData = DataManager.execDenryokuryou(systemData);

        // 今月推移データ設定
        systemData = DataManager.setKongetuSuiiData(systemData);

        // systemData is handed over only after both DataManager steps above have replaced it, so
        // the report sees the computed energy and trend values; every optional writer below gets
        // this same object.
        excel.setTenkenData(systemData);

        // フォーマットがなかったらデータフォルダにコピー
        excel.saveTenkenFormat();

        Common.BlueToothOn();

        // The cover writer is prepared only when textCyouhyouHyousi equals "1"; the same test
        // later hides the cover button, so a visible cover button always has a prepared writer.
        if (DataManager.equals(systemData.tenkenData.textCyouhyouHyousi, "1")) {
            excelH.setTenkenData(systemData);
            excelH.saveTenkenFormat();
        }

        // フォーマットがなかったらデータフォルダにコピー
        if (systemData.tenkenData.listHatudenkiJyouyouData.size() != 0) {
            // Each generator writer is prepared only when its list is non-empty; the matching
            // button is hidden below on the opposite condition, so a visible button always has a
            // prepared writer.
            excelJHatudenki.setTenkenData(systemData);
            excelJHatudenki.saveTenkenFormat();
        }

        if (systemData.tenkenData.listHatudenkiHijyouyouData.size() != 0) {
            excelHJHatudenki.setTenkenData(systemData);
            excelHJHatudenki.saveTenkenFormat();
        }

        if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() != 0) {
            excel_tHatudenki.setTenkenData(systemData);
            excel_tHatudenki.saveTenkenFormat();
        }

        // 印刷ボタン
        Button buttonPrint = (Button) findViewById(R.id.Button_print);
        // Print always goes through the finish dialog with print=true, so the finished state is
        // saved before checkPrint runs.
        buttonPrint.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTenkenFinishDialog(true);
            }
        });

        // 表紙印刷ボタン
        Button buttonHyousi = (Button) findViewById(R.id.Button_print_hyousi);
        buttonHyousi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showHyousiPrintDialog();
            }
        });

        // 常用発電機印刷ボタン
        Button buttonPrintJHatudenki = (Button) findViewById(R.id.Button_print_jhatudenki);
        buttonPrintJHatudenki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showJHatudenkiPrintDialog();
            }
        });

        // 非常用発電機印刷ボタン
        Button buttonPrintHJHatudenki = (Button) findViewById(R.id.Button_print_hjhatudenki);
        buttonPrintHJHatudenki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showHJHatudenkiPrintDialog();
            }
        });

        // 太陽光印刷ボタン
        Button buttonPrintTHatudenki = (Button) findViewById(R.id.Button_print_thatudenki);
        buttonPrintTHatudenki.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showTHatudenkiPrintDialog();
            }
        });

        // メール送信ボタン
        Button buttonSendMail = (Button) findViewById(R.id.Button_send_mail);
        buttonSendMail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Toast出力
                if(DataManager.isEmpty(systemData.tenkenData.mailAddressReport)){
                    // An empty report address stops sending with an error toast; otherwise the
                    // main writer sends using this activity and systemData.
                    customToast(getBaseContext(), "エラー", "設定画面で送信先メールアドレスを設定してください。", 0).show();
                }
                else {
                    excel.sendMail(Tenken9_PrintActivity.this, systemData);
                }
            }
        });

        // 完了ボタン押下時アクション
        Button buttonFinish = (Button) findViewById(R.id.Button_finish);
        buttonFinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Finish uses the same dialog with print=false, which saves the state and returns
                // to the site list without printing.
                showTenkenFinishDialog(false);
            }
        });

        // 対象データのない印刷ボタンは非表示
        if (!DataManager.equals(systemData.tenkenData.textCyouhyouHyousi, "1")) {
            // 8 is View.GONE, so hidden buttons take no layout space; the other hidden buttons
            // below use the same value.
            buttonHyousi.setVisibility(8);
        }
        if (systemData.tenkenData.listHatudenkiJyouyouData.size() == 0) {
            buttonPrintJHatudenki.setVisibility(8);
        }
        if (systemData.tenkenData.listHatudenkiHijyouyouData.size() == 0) {
            buttonPrintHJHatudenki.setVisibility(8);
        }
        if (systemData.tenkenData.listHatudenkiTaiyoukouData.size() == 0) {
            buttonPrintTHatudenki.setVisibility(8);
        }

        // メール送信しない設定ならメール送信ボタンは非表示
        if (!DataManager.equals(systemData.tenkenData.textSendmail, "1")) {
            // textSendmail must be exactly "1" for the mail button to stay visible.
            buttonSendMail.setVisibility(8);
        }

        // 印刷設定
        Button buttonPrintsettei = (Button) findViewById(R.id.Button_printsettei);
        createButton(buttonPrintsettei, Tenken9_PrintSetteiActivity.class);

        // ライフサイクル終了処理
        setFinishFlag();

    }

    public void onStart() {
        super.onStart();

        // flagPrinting is a static field on Excel and is read each time this activity starts; when
        // set, the keep-screen-on window flag is cleared and the field reset, so this happens once
        // per print run.
        if (Excel.flagPrinting) {
            // スリープ可
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Excel.flagPrinting = false;
        }
    }

    /**
     * showTenkenFinishDialog
     * 完了確認ダイアログ表示
     */
    private void showTenkenFinishDialog(final boolean print) {

        // Only the negative label depends on the mode: with print=true it reads as stopping the
        // print, otherwise as a plain cancel, and pressing it does nothing in either case.
        String cancel = "印刷中止";
        if (print == false) {
            cancel = "キャンセル";
        }

        // ダイアログの作成
        new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle("完了確認")
                .setMessage("今月の点検を完了します。よろしいですか？")
                .setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        // State is written to tenkenFileName before printing or leaving, so the
                        // flag is saved even when checkPrint later refuses to print.
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);
                        // print is captured from the enclosing call, so one dialog serves both the
                        // Print and Finish buttons.
                        if (print) {
                            Print();
                        } else {
                            moveTargetActivity(JigyousyoListActivity.class);
                        }
                    }
                })
                .setNeutralButton("未完了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = false;
                        // Same as the complete path, but saves flgTenkenFinish as false.
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);
                        if (print) {
                            Print();
                        } else {
                            moveTargetActivity(JigyousyoListActivity.class);
                        }
                    }
                })
                .setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                })
                .show();
    }

    /**
     * showHyousiPrintDialog
     * 印刷ダイアログ表示
     */
    private void showHyousiPrintDialog() {

        // ダイアログの作成
        new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle("印刷確認").setMessage("報告書表紙を印刷します。よろしいですか？").setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    // Confirming a single-report print also marks the inspection finished and
                    // saves it; these dialogs offer no unfinished choice.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);

                        PrintHyousi();
                    }
                }).setNegativeButton("印刷中止", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                }).show();
    }

    /**
     * showJHatudenkiPrintDialog
     * 印刷ダイアログ表示
     */
    private void showJHatudenkiPrintDialog() {
        // ダイアログの作成
        new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle("印刷確認").setMessage("常用発電機報告書を印刷します。よろしいですか？").setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    // Same steps as the cover dialog, ending in the regular-use generator print.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);

                        PrintJHatudenki();
                    }
                }).setNegativeButton("印刷中止", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                }).show();
    }

    /**
     * showHJHatudenkiPrintDialog
     * 印刷ダイアログ表示
     */
    private void showHJHatudenkiPrintDialog() {
        // ダイアログの作成
        new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle("印刷確認").setMessage("非常用発電機報告書を印刷します。よろしいですか？")
                .setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    // Same steps as the cover dialog, ending in the emergency generator print.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);

                        PrintHJHatudenki();
                    }
                }).setNegativeButton("印刷中止", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                }).show();
    }

    /**
     * showTHatudenkiPrintDialog
     * 印刷ダイアログ表示
     */
    private void showTHatudenkiPrintDialog() {
        // ダイアログの作成
        new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle("印刷確認").setMessage("太陽光発電機報告書を印刷します。よろしいですか？")
                .setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    // Same steps as the cover dialog, ending in the solar report print.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);

                        PrintTHatudenki();
                    }
                }).setNegativeButton("印刷中止", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                }).show();
    }

    /**
     * showTenkenFinishDialog2
     * 完了確認ダイアログ表示(印刷無)
     */
    private void showTenkenFinishDialog2() {
        // ダイアログの作成
        new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                .setTitle("完了確認").setMessage("今月の点検を完了します。よろしいですか？").setPositiveButton("完了", new DialogInterface.OnClickListener() {
                    // Only saves the finished flag; neither button prints or navigates.
                    public void onClick(DialogInterface dialog, int whichButton) {

                        // 完了チェック
                        systemData.tenkenData.flgTenkenFinish = true;
                        DataManager.writeTenken(Tenken9_PrintActivity.this, systemData, systemData.tenkenFileName);
                    }
                }).setNeutralButton("未完了", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // 何もしない
                    }
                }).show();
    }

    /**
     * Looks up application info under a name built from the premium print-app resource plus fixed
     * text; only when that lookup throws NameNotFoundException does it offer the store.
     */
    private void checkPackageManager() {
        PackageManager pm = this.getPackageManager();
        try {
            pm
                    .getApplicationInfo(
                                    "market://search?q=pname:"
                                    + getText(R.string.PrintApiPremium)
                                    + "&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmR5bmFtaXhzb2Z0d2FyZS5wcmludGVyc2hhcmUucHJlbWl1bSJd"
                             , 0);
        } catch (PackageManager.NameNotFoundException e) {
            confirmMarket();
        }

    }

    private void confirmMarket(){
        AlertDialog.Builder alertDialoBuilder = new AlertDialog.Builder(this);
        alertDialoBuilder.setTitle("クライアントはインストールされていません");
        alertDialoBuilder.setMessage("Playストアに移動します。よろしいですか?");
        alertDialoBuilder.setPositiveButton("はい", new DialogInterface.OnClickListener() {
            // Opens a Play store search for the premium print app through an ACTION_VIEW intent on
            // a market: URI; the negative button has a null listener, so it only closes the
            // dialog.
            public void onClick(DialogInterface dialog, int which) {
                // Google Play で有料アプリ検索
                Uri uri = Uri.parse(
                                    "market://search?q=pname:"
                                    + getText(R.string.PrintApiPremium)
                                    + "&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmR5bmFtaXhzb2Z0d2FyZS5wcmludGVyc2hhcmUucHJlbWl1bSJd");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        alertDialoBuilder.setNegativeButton("いいえ", null);
        AlertDialog alertDialog = alertDialoBuilder.create();
        alertDialog.show();
    }

    /**
     * Print
     * 印刷呼び出し
     */
    private void Print() {
        // A writer prints only when checkPrint returns true; otherwise checkPrint has already
        // shown its own dialog and nothing is printed here. copyExcelData always runs before
        // print.
        if(checkPrint()) {
            excel.copyExcelData();
            excel.print();
        }
    }

    /**
     * PrintHyousi
     * 表紙印刷呼び出し
     */
    private void PrintHyousi() {
        if(checkPrint()) {
            excelH.copyExcelData();
            excelH.print();
        }
    }

    /**
     * PrintJHatudenki
     * 常用発電機報告書印刷呼び出し
     */
    private void PrintJHatudenki() {
        // Same pattern as Print, for the regular-use generator writer, which onCreate prepared
        // only when its list was non-empty.
        if(checkPrint()) {
            excelJHatudenki.copyExcelData();
            excelJHatudenki.print();
        }
    }

    /**
     * PrintHJHatudenki
     * 非常用発電機報告書印刷呼び出し
     */
    private void PrintHJHatudenki() {
        if(checkPrint()) {
            excelHJHatudenki.copyExcelData();
            excelHJHatudenki.print();
        }
    }

    /**
     * PrintTHatudenki
     * 太陽光発電機報告書印刷呼び出し
     */
    private void PrintTHatudenki() {
        if(checkPrint()) {
            excel_tHatudenki.copyExcelData();
            excel_tHatudenki.print();
        }
    }

    /**
     * Checkprint
     * 印刷実行前のチェック
     */
    private boolean checkPrint(){

        // 課金チェック
        int ok = jp.obvibex.Billing.Common.getBillingCheck(this);
        // The billing code is passed through checkSupportersPassword, which may replace it; the
        // result is then read as 0, 1 or 2.
        ok = DataManager.checkSupportersPassword(this, ok);

        // 0 and 1 both allow printing and 2 forbids it; any other value leaves the static
        // MainActivity.mIsBilling as an earlier check set it.
        if(ok == 0){
            MainActivity.mIsBilling = true;
        }else if(ok == 1 ){
            MainActivity.mIsBilling = true;
        }else if(ok == 2){
            MainActivity.mIsBilling = false;
        }

        // Checks nest in a fixed order: base print app installed, premium print app installed,
        // billing allowed, print-app version acceptable, and then ok not equal to 1. Only when all
        // pass does the method return true; every other branch shows a dialog and falls through to
        // return false.
        if(checkPrinterShareInstalled()) {

            if(checkPrinterShareInstalled2()) {
                if(MainActivity.mIsBilling) {
                    if(checkPrinterShareVersion()) {
                        // Example: ok=1 sets mIsBilling to true, so with both apps present and an
                        // acceptable version this warning appears and false is returned; printing
                        // happens only if the user then presses No.
                        if(ok == 1){
                            // The message embeds the day counts MainActivity.warningKakin and
                            // errorKakin as they stand when the dialog is built.
                            String messege = "なんらかの理由で、月額課金手続きが無効になっている可能性があります。課金情報を確認するには、Yesを押してください。(２重に課金されることはありませんので大変お手数ですが、もう一度手続きをお願いいたします。)"
                                    + "\n" + "このメッセージは、課金情報が確認できなくなってから" + MainActivity.warningKakin + "日目以降に表示されます。"
                                    + "\n" + MainActivity.errorKakin + "日を過ぎますと利用できなくなりますのでご注意ください。";
                            new AlertDialog.Builder(Tenken9_PrintActivity.this).setIcon(R.drawable.icon)
                                    .setTitle("恐れいりますが、月額課金のご確認をお願い致します。").setMessage(messege).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // 課金呼び出し
                                            Intent intent = new Intent(getBaseContext(), GeppouBillingCatalog.class);
                                            // Yes opens the billing catalog with systemData under
                                            // the "data" extra and then finishes this activity, so
                                            // the print screen is not kept.
                                            intent.putExtra("data", systemData);
                                            startActivity(intent);
                                            // アクティビティ終了
                                            finish();
                                        }
                                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // No prints at once through the main report writer
                                            // excel, calling copyExcelData and print directly
                                            // without another checkPrint.
                                            excel.copyExcelData();
                                            excel.print();
                                        }
                                    }).show();
                        }else{
                            return true;
                        }
                    }else {
                        // Reached when checkPrinterShareVersion returns false; Yes moves to the
                        // print settings screen and No only closes the dialog.
                        new AlertDialog.Builder(Tenken9_PrintActivity.this).setIcon(R.drawable.icon)
                                .setTitle("注意！")
                                .setMessage(
                                        "現在インストールされている"
                                        + getText(R.string.PrintApiName) + "では、帳票が正しく印刷されないことが確認されています。下の[Yes]ボタンを押して、表示される画面の「インストールされているPrinterShareを削除する」及び「PrinterShareを再インストールする」ボタンを押してください。")
                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {
                                                // 印刷設定画面へ移動
                                                moveTargetActivity(Tenken9_PrintSetteiActivity.class);
                                            }
                                        })
                                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int whichButton) {

                                            }
                                        })
                                .show();
                    }
                }
                else{
                    // Reached when mIsBilling is false, for example ok=2; the buttons match the
                    // ok=1 dialog, with Yes opening billing and No printing the main report
                    // through excel.
                    new AlertDialog.Builder(Tenken9_PrintActivity.this).setIcon(R.drawable.icon)
                            .setTitle("月報くんを利用するためには課金手続きが必要です。")
                            .setMessage("月報くんから報告書を印刷するには、月額課金手続きが必要です。課金手続きを行うには、Yesを押してください。(以前、同様の課金手続きを行ったのに、このメッセージが表示されている場合は、前回の課金手続きが失敗しております。２重に課金されることはありませんので大変お手数ですが、もう一度手続きをお願いいたします。)")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // 課金呼び出し
                                    Intent intent = new Intent(getBaseContext(), GeppouBillingCatalog.class);
                                    intent.putExtra("data", systemData);
                                    startActivity(intent);
                                    // アクティビティ終了
                                    finish();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    excel.copyExcelData();
                                    excel.print();
                                }
                            })
                            .show();
            }
            }
            else{
                // Base app present but premium app missing: Yes opens a store search for the
                // premium package name taken from resources.
                new AlertDialog.Builder(Tenken9_PrintActivity.this).setIcon(R.drawable.icon)
                .setTitle(getText(R.string.PrintApiName) + "の購入手続きをお願いいたします。")
                .setMessage("月報くんから印刷するには、印刷用アプリ「" + getText(R.string.PrintApiName) + "」の購入が必要です。すぐに購入する場合は、Yesを押してください。")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Google Play で有料アプリ検索
                        Uri uri = Uri.parse(
                                "market://search?q=pname:"
                                + getText(R.string.PrintApiPremium)
                                + "&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmR5bmFtaXhzb2Z0d2FyZS5wcmludGVyc2hhcmUucHJlbWl1bSJd");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 何もしない
                }
            }).show();
            }
        }
        else {
            // Base print app missing: Yes opens a store search with a fixed package name written
            // here rather than the resource value.
            new AlertDialog.Builder(this).setIcon(R.drawable.icon)
                    .setTitle(getText(R.string.PrintApiName) + "がインストールされていません！")
                    .setMessage("月報くんから印刷するには、印刷用アプリ「" + getText(R.string.PrintApiName) + "」が必要です。すぐにインストールする場合は、Yesを押して表示される画面からインストールしてください。")
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Google Play で無料アプリ検索
                            Uri uri = Uri.parse("market://search?q=pname:com.torrofen.printershare&feature=more_from_developer#?t=W251bGwsMSwxLDEwMiwiY29tLmR5bmFtaXhzb2Z0d2FyZS5wcmludGVyc2hhcmUucHJlbWl1bSJd");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);


                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // 何もしない
                }
            }).show();
        }
        // Reached by every branch except the single return true above, including those whose
        // dialogs later print on their own.
        return false;
    }

    /**
     * 印刷用アプリ(PrintApi)がインストールされているか
     */
    private boolean checkPrinterShareInstalled(){
        // Starts true and becomes false only when getApplicationInfo throws NameNotFoundException
        // for the name in R.string.PrintApi; flag value 0 requests no extra information.
        boolean installed = true;
        PackageManager packageManager = this.getPackageManager();
        try{
            packageManager.getApplicationInfo(
                    (String)getText(R.string.PrintApi)
                    , 0);
            Log.i("PackageManagerTest","com.android.browser is found");
        }catch (PackageManager.NameNotFoundException e){
            installed = false;
            Log.i("PackageManagerTest","com.android.browser is not found");
        }
        return installed;
    }

    /**
     * Same lookup as checkPrinterShareInstalled, but for R.string.PrintApiPremium.
     */
    private boolean checkPrinterShareInstalled2(){
        boolean installed = true;
        PackageManager packageManager = this.getPackageManager();
        try{
            packageManager.getApplicationInfo((String)getText(R.string.PrintApiPremium), 0);
            Log.i("PackageManagerTest","com.android.browser is found");
          }catch (PackageManager.NameNotFoundException e){
              installed = false;
              Log.i("PackageManagerTest","com.android.browser is not found");
          }
          return installed;
      }


    private boolean checkPrinterShareVersion(){
        boolean installed = true;
        // The version check applies only when the premium resource equals this one fixed package
        // name; for any other value the method returns true without looking.
        if("com.torrofen.printershare.premium".equals((String)getText(R.string.PrintApiPremium))) {
            PackageManager packageManager = this.getPackageManager();
            try {
                // Reads the installed version of the base print app, not the premium one;
                // versionName is compared with three exact strings, and any match returns false
                // while any other name returns true. A missing package also returns false.
                PackageInfo info = packageManager.getPackageInfo((String) getText(R.string.PrintApi), PackageManager.GET_META_DATA);
                // バージョン名チェック
                if (info.versionName.equals("8.3.2")) {
                    //もしバージョンが8.3.2であれば印刷できないので問題あり
                    installed = false;
                } else if (info.versionName.equals("8.3.3")) {
                    //もしバージョンが8.3.3であれば印刷できないので問題あり
                    installed = false;
                } else if (info.versionName.equals("8.3.4")) {
                    //もしバージョンが8.3.4であれば印刷できないので問題あり
                    installed = false;
                } else {
                    Log.i("PackageManagerTest", "com.android.browser is found");
                }
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
                Log.i("PackageManagerTest", "com.android.browser is not found");
            }
        }
        return installed;
    }

    // アラートダイアログ表示
    private void AlertDialogShow(final String message_title,final String message,final AlertDialogAction action) {
        // Builds a Yes/No dialog that forwards each button to the matching method of action;
        // action must not be null, because both listeners call it.
        new AlertDialog.Builder(Tenken9_PrintActivity.this).setIcon(R.drawable.icon)
                .setTitle(message_title)
                .setMessage(message)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        //YesのPositive
                        action.Yes();

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        //NoのNegative
                        action.No();

                    }
                })
                .show();
    }

    // アラートダイアログのアクション
    private class AlertDialogAction{
        /**
         * Default actions do nothing, so a subclass overrides only the buttons it needs.
         */
        public void Yes(){}
        public void No(){}
    }

    // 完了ボタンのアクション
    private class AlertDialogActionShowTenkenFinishDialog extends AlertDialogAction{
        /**
         * Both overrides are empty, so this subclass behaves exactly like its base class.
         */
        public void Yes(){}
        public void No(){}
    }

}
