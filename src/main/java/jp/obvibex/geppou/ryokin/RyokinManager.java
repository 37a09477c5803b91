/*
 * Manages the list of electricity suppliers and their rate tables, and computes a monthly charge
 * from meter readings. readDenryokugaisya and writeDenryokugaisya move the list between a JSON
 * file and SystemData.listDenryokugaisyaData while holding DataManager.sDataLock.
 * getDenryokugaisyaListData loads that list and falls back to built-in tables for ten suppliers.
 * getRyokin and getKeiyakusyubetu resolve the selected supplier and contract type by name to list
 * indices, with unmatched names falling back to index 0. getRyokin fills values into five formula
 * strings, checks them, evaluates each through calculate and adds the rounded parts, so the list
 * must already be in SystemData before either lookup runs.
 */
package jp.obvibex.geppou.ryokin;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.DenryokugaisyaData;
import jp.obvibex.geppou.Data.JigyousyoData;
import jp.obvibex.geppou.Data.KeiyakuSyubetuDataMake;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;
import jp.obvibex.geppou.keiyaku.Ryokin;

import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;

public class RyokinManager {
    static String TAG = "RyokinManager";
    /**
     * JSON file holding the supplier list; both the read and write paths use it, and the read path
     * deletes it when its whole content is the text null.
     */
    private static String FileNameDenryokugaisya = "Denryokugaisya.json";

    // ファイルから電力会社一覧を読み込む（ファイルが"null"または読込失敗時はnullを返す）
    public static ArrayList<DenryokugaisyaData> readDenryokugaisya(Context context,SystemData dataSystem) {
        ArrayList<DenryokugaisyaData> retList = new ArrayList<>();
        List<DenryokugaisyaData> list;
        Type listOfDenryokugaisyaData;
        try {
            synchronized (DataManager.sDataLock) {

                // The TypeToken keeps the element type, so Gson builds DenryokugaisyaData objects
                // instead of generic maps.
                listOfDenryokugaisyaData = new TypeToken<List<DenryokugaisyaData>>() {}.getType();
                Gson gson = new Gson();


                try {
                    String data = DataManager.loadText(context, FileNameDenryokugaisya);

                    // Gson writes a null list as the text null, so such a file is removed and null
                    // is returned, which makes getDenryokugaisyaListData rebuild the default list.
                    if(data.equals("null"))
                    {
                        DataManager.deleteFile(context,FileNameDenryokugaisya);
                        return null;
                    }
                    // The parsed list is wrapped in a synchronized view, but only its items are
                    // copied out below, so dataSystem receives a plain ArrayList.
                    list = Collections.synchronizedList((List<DenryokugaisyaData>)gson.fromJson(data, listOfDenryokugaisyaData));
                }catch(IOException e)
                {
                    e.printStackTrace();
                    return null;
                }

                // If parsing yields null, this loop throws; the outer catch only logs it, so the
                // method then returns whatever list dataSystem already held rather than null.
                for(DenryokugaisyaData item: list)
                {
                    retList.add(item);
                }
                // The copy is stored in dataSystem as well as returned, so later index lookups
                // work on this list.
                dataSystem.listDenryokugaisyaData = retList;
            }
        }catch (Exception e){
            Log.e(TAG, "Unable to read to file "+"[readDenryokugaisya]");
        }
        return dataSystem.listDenryokugaisyaData;
    }
    /**
     * Serialises the list to JSON and overwrites the supplier file while holding the same lock as
     * the read path, so reads and writes from this class do not interleave; failures are only
     * logged and the caller is not told.
     */
    public static void writeDenryokugaisya(Context context,List<DenryokugaisyaData> list) {
        try {
            synchronized (DataManager.sDataLock) {
                Gson gson = new Gson();
                String dataStr= gson.toJson(list, ArrayList.class);


                DataManager.saveText(context,dataStr,FileNameDenryokugaisya);
            }
        }catch (Exception e){
            Log.e(TAG, "Unable to write to file "+"[writeDenryokugaisya]");
        }
    }
    // Spinnerで選択された電力会社のインデックスを取得
    public static int getDenryokugaisyaIndex(SystemData dataSystem, String DenryokugaisyaMei)
    {
        // Counts entries until the first name match, so ret ends as the match's index; with no
        // match the loop runs to the end and ret equals the size, e.g. 10 for the ten default
        // suppliers, which the check below turns into 0. A missing name therefore selects the
        // first supplier, just like a match at index 0.
        int ret = 0;
        for(DenryokugaisyaData item : dataSystem.listDenryokugaisyaData)
        {
            if(item.textDenryokugaisyaMei.equals(DenryokugaisyaMei)) {
                break;
            }
            ret++;
        }
        // どこにもヒットしなかった
        if(dataSystem.listDenryokugaisyaData.size() == ret){
            ret = 0;
        }
        return ret;
    }

    // Spinnerで選択された契約種別のインデックスを取得
    public static int getKeiyakusyubetuIndex(ArrayList<BaseKeiyaku> listKeiyaku, JigyousyoData data)
    {
        int ret = 0;
        // A null record and an unmatched contract name both yield 0, the first contract type, in
        // the same way as getDenryokugaisyaIndex.
        if(data != null) {
            for (BaseKeiyaku item : listKeiyaku) {
                if (item.textKeiyakuSyubetuMei.equals(data.textKeiyakusyubetu)) {
                    break;
                }
                ret++;
            }
            // どこにもヒットしなかった
            if (listKeiyaku.size() == ret) {
                ret = 0;
            }
            return ret;
        }
        return 0;
    }
    /**
     * Splits reading 1 across a 30-day month by the reading day. In July the 夏季 share is
     * amount/30*day and the その他季 share covers the remaining 30-day days; October swaps them. For
     * day 10 and 300 in July this gives その他季 200.0 and 夏季 100.0. Returns {その他季, 夏季} as Double
     * strings; empty or non-numeric input gives {"0","0"}, and a month other than "7", "07" or
     * "10" gives {"0.0","0.0"}.
     */
    private static String[] getHiwariKeisan(String Kensinbi, String KensinDenryokuryou, String month) {
        String[] ret;
        if(!Common.isEmpty(Kensinbi) && DataManager.isNumeric(Kensinbi) ) {
            if(!Common.isEmpty(KensinDenryokuryou) && DataManager.isNumeric(KensinDenryokuryou) ) {
                double dKensinbi = Double.valueOf(Kensinbi);
                double dKensinDenryokuryou = Double.valueOf(KensinDenryokuryou);
                Double dSonota=0d;
                Double dKaki=0d;
                if(month.equals("7") || month.equals("07")) {
                    dSonota = dKensinDenryokuryou / 30 * (30 - dKensinbi);
                    dKaki = dKensinDenryokuryou / 30 * dKensinbi;
                }else if(month.equals("10")) {
                    dSonota = dKensinDenryokuryou / 30 * (dKensinbi);
                    dKaki = dKensinDenryokuryou / 30 * (30 - dKensinbi);
                }
                ret = new String[]{dSonota.toString(), dKaki.toString()};

            }else
            {
                ret = new String[]{"0", "0"};
            }
        }else {
            ret = new String[]{"0", "0"};
        }
        return ret;
    }

    // 電力会社ごとの料金データをセット（読込データが無い場合は既定の一覧を作成）
    public static SystemData getDenryokugaisyaListData(Context context,SystemData dataSystem) {
        ArrayList<DenryokugaisyaData> listDenryokugaisyaDataData;
        listDenryokugaisyaDataData = readDenryokugaisya(context,dataSystem);
        // Defaults are built when nothing was read, the list is empty, or its first entry has a
        // null rate list; only the first entry is inspected, so a later entry with a null rate
        // list is kept as read.
        if(listDenryokugaisyaDataData==null || listDenryokugaisyaDataData.size()==0 || listDenryokugaisyaDataData.get(0).listRyokin == null){
            listDenryokugaisyaDataData = new ArrayList<DenryokugaisyaData>();
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("北海道電力", KeiyakuSyubetuDataMake.makeHokkaidoDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("東北電力", KeiyakuSyubetuDataMake.makeTouhokuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("東京電力", KeiyakuSyubetuDataMake.makeTokyoDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("中部電力", KeiyakuSyubetuDataMake.makeCyuubuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("北陸電力", KeiyakuSyubetuDataMake.makeHokurikuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("関西電力", KeiyakuSyubetuDataMake.makeKansaiDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("中国電力", KeiyakuSyubetuDataMake.makeCyuugokuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("四国電力", KeiyakuSyubetuDataMake.makeSikokuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("九州電力", KeiyakuSyubetuDataMake.makeKyuusyuDenryoku(context), null, null, null));
        listDenryokugaisyaDataData.add(new DenryokugaisyaData("沖縄電力", KeiyakuSyubetuDataMake.makeOkinawaDenryoku(context), null, null, null));
        }

        // Covers a first entry whose rate list is present but empty: its tables are rebuilt by
        // matching the supplier name, and an unknown name leaves it empty.
        if(listDenryokugaisyaDataData.get(0).listRyokin == null || listDenryokugaisyaDataData.get(0).listRyokin.isEmpty()){
            if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("北海道電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeHokkaidoDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("東北電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeTouhokuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("東京電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeTokyoDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("中部電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeCyuubuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("北陸電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeHokurikuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("関西電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeKansaiDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("中国電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeCyuugokuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("四国電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeSikokuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("九州電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeKyuusyuDenryoku(context));
            } else if(listDenryokugaisyaDataData.get(0).textDenryokugaisyaMei.equals("沖縄電力")) {
                listDenryokugaisyaDataData.get(0).setRyokin(KeiyakuSyubetuDataMake.makeOkinawaDenryoku(context));
            }
        }
        // The chosen list replaces the one in dataSystem, and the same SystemData object is
        // returned.
        dataSystem.listDenryokugaisyaData = listDenryokugaisyaDataData;


        return dataSystem;
    }

    // 現在の契約種別等で料金を計算
    public static String getRyokin(Context context,SystemData dataSystem) {
        // Spinnerで選択された電力会社のインデックスを取得
        String selectedDenryokugaisya = dataSystem.jigyousyoData.textDenryokugaisya;
        // A supplier name not found in the list falls back to index 0, so the first supplier's
        // rates are used instead of raising an error.
        int indexDenryokugaisya = getDenryokugaisyaIndex(dataSystem,selectedDenryokugaisya);

        ArrayList<DenryokugaisyaData> listDenryokugaisyaData = dataSystem.listDenryokugaisyaData;
        DenryokugaisyaData denryokugaisyaData = dataSystem.listDenryokugaisyaData.get(indexDenryokugaisya);

        // The rate set is picked by passing this month's reading date text to the supplier's
        // getRyokin; getKeiyakusyubetu repeats these same lookups, so the two must stay in step.
        Ryokin ryokin = dataSystem.listDenryokugaisyaData.get(indexDenryokugaisya).getRyokin(
                dataSystem.tenkenData.itemKensinKongetuHiduke.text);
        // Spinnerで選択された契約種別のインデックスを取得
        int indexKeiyakusyubetu = getKeiyakusyubetuIndex(ryokin.listKeiyakusyubetu,dataSystem.jigyousyoData  );
        BaseKeiyaku dataKeiyakuSyubetu = ryokin.getKeiyakusyubetu(indexKeiyakusyubetu);

        // 計算式の変数
        final String[] key = {"[基本料金]",     //         0
                "[契約電力]",     //                1
                "[力率]",         //            2
                "[①使用電力量]", //               3
                "[②使用電力量]", //               4
                "[③使用電力量]", //               5
                "[④使用電力量]", //               6
                "[その他季料金単価]",     //       7
                "[夏季料金単価]",     //           8
                "[夜間単価]",   //                9
                "[ピーク料金単価]",  //            10
                "[燃料費調整額]",  //             11
                "[太陽光発電促進付加金単価]",  //    12
                "[再生可能エネルギー発電促進賦課金単価]",  // 13
                "[その他季昼間料金単価]",  //        14
                "[夏季昼間料金単価]",  //           15
                "[その他季昼間単価]",  //          16
                "[夏季昼間単価]"  //              17
        };

        // All eighteen key entries are put into this map below, so its size equals key.length; the
        // substitution loops index key by Variable.size(), and a key left unput would drop the
        // last key from every loop.
        HashMap<String, String> Variable = new HashMap<String, String>();

        //-------------------------------------------------
        //[基本料金]  [契約電力] [力率] [①使用電力量] [②使用電力量] [その他季料金単価] [夏季料金単価]
        //［基本料金］は各契約種別データに記載済み
        //［力率］
        //［①使用電力量～④使用電力量］
        Variable.put(key[0],dataKeiyakuSyubetu.getKihonRyoukin());
        Variable.put(key[1],dataSystem.tenkenData.itemKeiyakuDenryoku.text);
        Variable.put(key[2],dataSystem.tenkenData.itemKensinKongetuRikiritu.text);
        String denryu1 = dataSystem.tenkenData.itemKensinDenryokuryou1.text;
        String denryu2 = dataSystem.tenkenData.itemKensinDenryokuryou2.text;
        String denryu3 = dataSystem.tenkenData.itemKensinDenryokuryou3.text;
        String denryu4 = dataSystem.tenkenData.itemKensinDenryokuryou4.text;
        // A charge is computed only when at least one of the four readings is non-zero and this
        // month's reading date is set; otherwise the method returns an empty string.
        if(!(Common.toDouble(denryu1)    ==0 &&
                Common.toDouble(denryu2) ==0 &&
                Common.toDouble(denryu3) ==0 &&
                Common.toDouble(denryu4) ==0)){
            if(!DataManager.isEmpty(dataSystem.tenkenData.itemKensinKongetuHiduke) )
            {

                // 高圧は7月・10月に検針日で使用電力量をその他季と夏季に日割りする
                if(dataKeiyakuSyubetu.getSyubetu() == BaseKeiyaku.Kouatsu){
                    // For 高圧 contracts read in month "7" or "10", reading 1 is replaced by its
                    // その他季 share and reading 2 is overwritten with its 夏季 share, so any value
                    // entered for reading 2 is discarded.
                    String month = Common.getMonth(dataSystem.tenkenData.itemKensinKongetuHiduke.text);
                    if(month.equals("7") || month.equals("10")){
                        String[] cal = getHiwariKeisan(dataSystem.tenkenData.itemKensinbi.text,
                                dataSystem.tenkenData.itemKensinDenryokuryou1.text,month);
                        denryu1 = cal[0];
                        denryu2 = cal[1];
                    }
                }


                Variable.put(key[3],denryu1);
                Variable.put(key[4],denryu2);
                Variable.put(key[5],denryu3);
                Variable.put(key[6],denryu4);
                Variable.put(key[7],dataKeiyakuSyubetu.getRyoukin1());
                Variable.put(key[8],dataKeiyakuSyubetu.getRyoukin2());
                Variable.put(key[9],dataKeiyakuSyubetu.getRyoukin3());
                Variable.put(key[10],dataKeiyakuSyubetu.getRyoukin4());
                // その他季昼間料金単価、夏季昼間料金単価、その他季昼間単価、夏季昼間単価
                Variable.put(key[14],dataKeiyakuSyubetu.getRyoukin1());
                Variable.put(key[15],dataKeiyakuSyubetu.getRyoukin2());
                Variable.put(key[16],dataKeiyakuSyubetu.getRyoukin1());
                Variable.put(key[17],dataKeiyakuSyubetu.getRyoukin2());
                //-------------------------------------------------
                // 燃料費調整額
                String nenryo = denryokugaisyaData.getNenryohi();
                Variable.put(key[11],nenryo);
                // 太陽光発電促進付加金単価
                String taiyo = denryokugaisyaData.getTaiyoukou();
                Variable.put(key[12],taiyo);
                // 再生可能エネルギー発電促進賦課金単価
                String shin = denryokugaisyaData.getShinEnergy();
                Variable.put(key[13],shin);
                //-------------------------------------------------
                // 空の値は0にする
                for(int i = 0; i < Variable.size(); i++)
                {
                    // Blanks become "0" so each substituted formula stays a valid expression; an
                    // empty 力率 would otherwise leave (185-) in the basic-charge formula.
                    if(DataManager.equals(Variable.get(key[i]),""))
                    {
                        Variable.put(key[i],"0");
                    }
                }
                // ①基本料金の計算
                String Siki1 = "[基本料金]*[契約電力]*(185-[力率])/100";
                // Each placeholder is replaced textually by its value; with 基本料金 1000, 契約電力 50 and
                // 力率 100 the formula becomes 1000*50*(185-100)/100, which evaluates to 42500.
                for(int i = 0; i < Variable.size(); i++)
                {
                    String data = Variable.get(key[i]);
                    Siki1 = Siki1.replace(key[i],data);
                }
                // ②使用料金の計算
                String Calsiki2 = dataKeiyakuSyubetu.textKeisanSiki;
                // The contract's own formula text gets the same substitution; any bracketed name
                // not in key stays in the text and is left to the checks below.
                for(int i = 0; i < Variable.size(); i++)
                {
                    String data = Variable.get(key[i]);
                    Calsiki2 = Calsiki2.replace(key[i],data);
                }
                // ③燃料費調整の計算
                String Siki3 = "[燃料費調整額]*([①使用電力量]+[②使用電力量]+[③使用電力量]+[④使用電力量])";
                // The fuel adjustment and the two levies below each multiply a unit price by the
                // sum of all four readings, taken after any July or October split.
                for(int i = 0; i < Variable.size(); i++)
                {
                    String data = Variable.get(key[i]);
                    Siki3 = Siki3.replace(key[i],data);
                }
                // ④太陽光発電促進付加金欄の計算
                String Siki4 = "([①使用電力量]+[②使用電力量]+[③使用電力量]+[④使用電力量])*[太陽光発電促進付加金単価]";
                for(int i = 0; i < Variable.size(); i++)
                {
                    String data = Variable.get(key[i]);
                    Siki4 = Siki4.replace(key[i],data);
                }
                // ⑤再生可能エネルギー発電賦課金の計算
                String Siki5 = "[再生可能エネルギー発電促進賦課金単価]*([①使用電力量]+[②使用電力量]+[③使用電力量]+[④使用電力量])";
                for(int i = 0; i < Variable.size(); i++)
                {
                    String data = Variable.get(key[i]);
                    Siki5 = Siki5.replace(key[i],data);
                }
                // 各数式をチェック
                if(!Common.isFormula(Siki1)){
                    return "";
                }
                if(!Common.isFormula(Calsiki2)){
                    return "";
                }
                if(!Common.isFormula(Siki3)){
                    return "";
                }
                if(!Common.isFormula(Siki4)){
                    return "";
                }
                if(!Common.isFormula(Siki5)){
                    return "";
                }
                // 各計算式の結果を取得(小数点以下を丸める)
                Siki1 = DataManager.round(calculate(Siki1),0);
                Calsiki2 = DataManager.round(calculate(Calsiki2),0);
                Siki3 = DataManager.round(calculate(Siki3),0);
                Siki4 = DataManager.round(calculate(Siki4),0);
                Siki5 = DataManager.round(calculate(Siki5),0);
                // 合計を計算
                return calculate("(" + Siki1 + ")+("+ Calsiki2 + ")+(" + Siki3 + ")+(" + Siki4 + ")+(" + Siki5 +")" );
            }
        }
        return "";
    }
    // 現在の契約種別を取得
    public static BaseKeiyaku getKeiyakusyubetu(Context context,SystemData dataSystem) {
        // Spinnerで選択された電力会社のインデックスを取得
        String selectedDenryokugaisya = dataSystem.jigyousyoData.textDenryokugaisya;
        // Resolves the contract type with exactly the lookups getRyokin uses, so callers get the
        // same BaseKeiyaku the charge is computed from.
        int indexDenryokugaisya = getDenryokugaisyaIndex(dataSystem,selectedDenryokugaisya);

        ArrayList<DenryokugaisyaData> listDenryokugaisyaData = dataSystem.listDenryokugaisyaData;

        Ryokin ryokin = dataSystem.listDenryokugaisyaData.get(indexDenryokugaisya).getRyokin(
                dataSystem.tenkenData.itemKensinKongetuHiduke.text);
        // Spinnerで選択された契約種別のインデックスを取得
        int indexKeiyakusyubetu = getKeiyakusyubetuIndex(ryokin.listKeiyakusyubetu,dataSystem.jigyousyoData  );
        BaseKeiyaku dataKeiyakuSyubetu = ryokin.getKeiyakusyubetu(indexKeiyakusyubetu);
        return dataKeiyakuSyubetu;
    }


    /**
     * Builds and evaluates the text with exp4j and returns Double.toString of the result, e.g.
     * "1+2" gives "3.0"; exp4j errors such as unbalanced parentheses are not caught here and reach
     * the caller.
     */
    public static String calculate(String calsiki) {
        Double ret = 0d;
        Expression e = new ExpressionBuilder(calsiki).build();
        ret = e.evaluate();
        return ret.toString();
    }



}
