/*
 * Provides one report layout's pieces to the shared Format machinery: a fixed checklist of
 * inspection points, the display name and raw sheet template that identify the layout, and the
 * meter-reading values printed on the sheet. CyouhyouKenshinData first derives day counts and
 * daily averages. It then fills the caller's map from one of two reading sets, current-value
 * (Genzai) or meter-reading (Kensin), chosen by the priority checkbox. Every map key is a fixed
 * label with the caller's key suffix appended, so calls with different suffixes fill separate
 * entries of one map. The class holds no state of its own: it reads SystemData and writes only
 * into the map or list it is handed.
 */
package jp.obvibex.geppou.format;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import jp.obvibex.flamework.Item;
import jp.obvibex.flamework.PrintItem;
import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.Data.TenkenKasyoData;
import jp.obvibex.geppou.R;
import jp.obvibex.geppou.keiyaku.BaseKeiyaku;

/**
 * Stateless layout variant. Each override builds its result from its arguments alone, so nothing
 * carries over from one call to the next.
 */
public class Format04 extends Format {

    /**
     * Returns a list of 34 inspection-point rows in sheet order: 18 for receiving and distribution
     * equipment, then 8 for load equipment, then 8 for the emergency generator. Each row carries
     * only its label Item, and the other three TenkenKasyoData arguments are null, so every row
     * starts with no per-row data attached.
     */
    @Override
    public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
        // Starts as null, but the guard below is the constant true, so the block always runs and
        // callers always receive a non-null list.
        ArrayList<TenkenKasyoData> listTenkenKasyo = null;

        if (true) {
            // A new list is built on every call, so callers may add, remove or reorder rows
            // without affecting later calls.
            listTenkenKasyo = new ArrayList<>();
            // Each label joins a group name and an equipment name with a middle dot. Rows within a
            // group differ only in the part after the dot.
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・電線/支持物"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・ケーブル"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・開閉装置"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・母線"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・変圧器"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・計器用変成器"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・コンデンサ設備"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・避雷器"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・配電盤"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・保護継電器"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・高圧地絡継電器電源"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・絶縁監視装置"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・漏電警報機"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・接地線"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・換気扇"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・小動物/雨水侵入"), null, null, null));
            // The two locking rows are kept separate: one for the electrical room and similar
            // spaces, one for the cubicle.
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠/電気室他"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠/キュービクル"), null, null, null));
            // The load-equipment group begins here and runs for 8 rows. Its grounding-wire row
            // repeats a name used in the first group, and only the group prefix tells the two
            // apart.
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・分電盤・制御盤"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電動機"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・低圧コンデンサ"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・接地線"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・配線"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・照明"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・溶接装置"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電遮断機"), null, null, null));
            // The emergency-generator group runs for 8 rows. The first four split the prime mover
            // into cooling water, lubricating oil, fuel, and start/stop.
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・原動機/冷却水"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・原動機/潤滑油"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・原動機/燃料"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・原動機/起動.停止"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・発動機"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・配電盤"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・蓄電池設備"), null, null, null));
            listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電装置・自動切替確認"), null, null, null));
        }

        // The list has exactly 34 entries, because no other path builds or trims it.
        return listTenkenKasyo;
    }

    /**
     * Registers this layout with the caller. It appends the layout's display name, read from
     * string resources, to the caller's format list. It returns the raw resource id of the sheet
     * template that matches that name. systemData is not read here.
     */
    @Override
    public int setCyouhyou(Context context, SystemData systemData, ArrayList<String> format) {
        // Appends rather than replaces, so the caller's list grows by one entry on every call.
        format.add(context.getString(R.string.format_cyugoku));
        return R.raw.sheets_cyugoku;
    }

    /**
     * Fills mapDataTenken with every meter-reading cell of the sheet, one PrintItem per label plus
     * key. Day counts and daily averages are computed first because both branches and the entries
     * before the branch reuse them. When itemCheckboxYusen equals "2", the Genzai fields feed the
     * cells; otherwise the Kensin fields do. The two branches write mostly the same keys, so the
     * sheet reads the same cells whichever source wins. The differences are noted where they
     * occur.
     */
    @Override
    public void CyouhyouKenshinData(HashMap<String, PrintItem> mapDataTenken, SystemData systemData, BaseKeiyaku keiyakuSyubetuData, String key) {
        //現在一日平均計算（変数）
        Item genzaiNissuu = new Item( Common.getNissu(systemData.tenkenData.itemGenzaiKongetuHiduke.text ,systemData.tenkenData.itemGenzaiSengetuHiduke.text) ,systemData.tenkenData.itemGenzaiKongetuHiduke.color, systemData.tenkenData.itemGenzaiKongetuHiduke.style, systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor);
        // Both day counts come from Common.getNissu, applied to this month's and last month's date
        // texts. The current count takes its colors and style from the this-month date item. The
        // reading count takes them from the last-month date item. Both counts are later printed as
        // the interval cell, so that styling shows on the sheet.
        Item kensinNissuu = new Item( Common.getNissu(systemData.tenkenData.itemKensinKongetuHiduke.text ,systemData.tenkenData.itemKensinSengetuHiduke.text) ,systemData.tenkenData.itemKensinSengetuHiduke.color, systemData.tenkenData.itemKensinSengetuHiduke.style, systemData.tenkenData.itemKensinSengetuHiduke.bgcolor);

        // Defaults to an empty Item. When either the current day count or the current energy is
        // empty, every cell that uses this average receives the empty Item instead of a division
        // result.
        Item genzaiDenryokuHeikin = new Item();
        if ((DataManager.isEmpty(genzaiNissuu)) == false && (DataManager.isEmpty(systemData.tenkenData.itemGenzaiDenryokuryou) == false)) {
            // Divides energy by days, passing 2 as the last argument of getDivide, then hands the
            // quotient to formatInteger. For example, 3000 over 30 days divides to 100. Colors and
            // style follow the current energy item.
            genzaiDenryokuHeikin = new Item((Common.formatInteger(Common.getDivide(systemData.tenkenData.itemGenzaiDenryokuryou.text, genzaiNissuu.text, 2))), systemData.tenkenData.itemGenzaiDenryokuryou.color, systemData.tenkenData.itemGenzaiDenryokuryou.style, systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor);
        }
        // Unlike the current average, this one is computed with no emptiness check. For empty
        // energy or day-count text, the result depends entirely on how Common.getDivide and
        // formatInteger treat such input.
        Item kensinDenryokuHeikin = new Item((Common.formatInteger(Common.getDivide(systemData.tenkenData.itemKensinDenryokuryou.text, kensinNissuu.text, 2))), systemData.tenkenData.itemKensinDenryokuryou.color, systemData.tenkenData.itemKensinDenryokuryou.style, systemData.tenkenData.itemKensinDenryokuryou.bgcolor);

        //検針値_一日平均
        mapDataTenken.put("検針値_一日平均" + key, new PrintItem(new Item(kensinDenryokuHeikin.text, kensinDenryokuHeikin.color, kensinDenryokuHeikin.style, kensinDenryokuHeikin.bgcolor),true));
        //現在値_一日平均
        mapDataTenken.put("現在値_一日平均" + key, new PrintItem(genzaiDenryokuHeikin,true));
        // The three average cells above and below are written before the branch. Only 電力量_一日平均
        // follows the priority flag: the current average when the flag equals "2", the reading
        // average otherwise. The reading average is copied into a fresh Item for each key. The
        // current average Item is one instance stored under several keys, so changing it later
        // would change all of them.
        if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")){
            //電力量_一日平均_現在
            mapDataTenken.put("電力量_一日平均" + key, new PrintItem(genzaiDenryokuHeikin,true));
        }else{
            //電力量_一日平均_点検
            mapDataTenken.put("電力量_一日平均" + key, new PrintItem(new Item(kensinDenryokuHeikin.text, kensinDenryokuHeikin.color, kensinDenryokuHeikin.style, kensinDenryokuHeikin.bgcolor),true));
        }
        //優先(現在)
        if (DataManager.equals(systemData.tenkenData.itemCheckboxYusen, "2")) {
            // Date cells are written only when their Item exists. ExchangeYMD reformats the stored
            // date text for printing.
            if (systemData.tenkenData.itemGenzaiKongetuHiduke != null) {
                mapDataTenken.put("印刷検針日" + key, new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemGenzaiKongetuHiduke.text), systemData.tenkenData.itemGenzaiKongetuHiduke.color, systemData.tenkenData.itemGenzaiKongetuHiduke.style, systemData.tenkenData.itemGenzaiKongetuHiduke.bgcolor),true));
            }
            // When last month's date Item is missing, its key is left out of the map entirely
            // rather than stored as a blank entry.
            if (systemData.tenkenData.itemGenzaiSengetuHiduke != null) {
                mapDataTenken.put("印刷先月検針日" + key, new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemGenzaiSengetuHiduke.text), systemData.tenkenData.itemGenzaiSengetuHiduke.color, systemData.tenkenData.itemGenzaiSengetuHiduke.style, systemData.tenkenData.itemGenzaiSengetuHiduke.bgcolor),true));
            }
            // Any format text containing 印刷帳票1-季時別 gets the literal 別記参照 (see separate sheet) in
            // the top-row cell. Every other layout repeats register 1 there, formatted with the
            // digit setting textKensinKeta.
            if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別")) {
                //今回指示値_上段(現在)
                mapDataTenken.put("今回指示1_上" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiKongetu1.color, systemData.tenkenData.itemGenzaiKongetu1.style, systemData.tenkenData.itemGenzaiKongetu1.bgcolor),true));
            }else{
                //今回指示値_上段(現在)
                mapDataTenken.put("今回指示1_上" + key, new PrintItem(new Item("別記参照", systemData.tenkenData.itemGenzaiKongetu1.color, systemData.tenkenData.itemGenzaiKongetu1.style, systemData.tenkenData.itemGenzaiKongetu1.bgcolor),true));
            }
            //今回指示値1_現在
            mapDataTenken.put("今回指示1" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiKongetu1.color, systemData.tenkenData.itemGenzaiKongetu1.style, systemData.tenkenData.itemGenzaiKongetu1.bgcolor),true));
            //今回指示値2_現在
            mapDataTenken.put("今回指示2" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu2.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiKongetu2.color, systemData.tenkenData.itemGenzaiKongetu2.style, systemData.tenkenData.itemGenzaiKongetu2.bgcolor),true));
            //今回指示値3_現在
            mapDataTenken.put("今回指示3" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu3.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiKongetu3.color, systemData.tenkenData.itemGenzaiKongetu3.style, systemData.tenkenData.itemGenzaiKongetu3.bgcolor),true));
            //今回指示値4_現在
            mapDataTenken.put("今回指示4" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiKongetu4.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiKongetu4.color, systemData.tenkenData.itemGenzaiKongetu4.style, systemData.tenkenData.itemGenzaiKongetu4.bgcolor),true));
            //今回指示値_現在
            String konkaisiji = Common.getPlus(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.tenkenData.itemGenzaiKongetu2.text, systemData.tenkenData.itemGenzaiKongetu3.text, systemData.tenkenData.itemGenzaiKongetu4.text);
            // The total is summed from the four raw register texts before formatting, so
            // formatKensinti runs once on the sum. For example, 12345 + 200 + 0 + 0 gives 12545.
            // Its colors and style are taken from itemKensinKongetu4, not from a current-value
            // item.
            mapDataTenken.put("今回指示" + key, new PrintItem(new Item(Common.formatKensinti(konkaisiji, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu4.color, systemData.tenkenData.itemKensinKongetu4.style, systemData.tenkenData.itemKensinKongetu4.bgcolor),true));
            //最大電力_現在
            mapDataTenken.put("最大電力" + key, new PrintItem(new Item(Common.formatDecimal(DataManager.round(DataManager.getMultiply(systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku, systemData.tenkenData.itemJyouritu, 0), 0)), systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color, systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style, systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor),true));

            //今月最大電力_現在
            mapDataTenken.put("今月最大電力" + key, new PrintItem(new Item(Common.formatDecimal(Common.getMultiply(systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.text, systemData.tenkenData.itemJyouritu.text, 0)), systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.color, systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.style, systemData.tenkenData.itemGenzaiKongetuGenzaiDenryoku.bgcolor),true));
            //今月力率_現在
            mapDataTenken.put("今月力率" + key, new PrintItem(systemData.tenkenData.itemGenzaiKongetuRikiritu,true));
            //前回指示値1_現在
            mapDataTenken.put("前回指示1" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu1.color, systemData.tenkenData.itemGenzaiSengetu1.style, systemData.tenkenData.itemGenzaiSengetu1.bgcolor),true));
            //前回指示値2_現在
            mapDataTenken.put("前回指示2" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu2.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu2.color, systemData.tenkenData.itemGenzaiSengetu2.style, systemData.tenkenData.itemGenzaiSengetu2.bgcolor),true));
            //前回指示値3_現在
            mapDataTenken.put("前回指示3" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu3.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu3.color, systemData.tenkenData.itemGenzaiSengetu3.style, systemData.tenkenData.itemGenzaiSengetu3.bgcolor),true));
            //前回指示値4_現在
            mapDataTenken.put("前回指示4" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemGenzaiSengetu4.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu4.color, systemData.tenkenData.itemGenzaiSengetu4.style, systemData.tenkenData.itemGenzaiSengetu4.bgcolor),true));
            //前回指示値_現在
            String zenkaisiji = Common.getPlus(systemData.tenkenData.itemGenzaiSengetu1.text, systemData.tenkenData.itemGenzaiSengetu2.text, systemData.tenkenData.itemGenzaiSengetu3.text, systemData.tenkenData.itemGenzaiSengetu4.text);
            // The previous total mirrors the current one: the last-month register texts are summed
            // and then formatted, with style from itemKensinSengetu1. Below, this branch writes
            // 先月現在電力 where the reading branch writes 先月最大電力. It also writes no 前回指示1_上 cell.
            mapDataTenken.put("前回指示" + key, new PrintItem(new Item(Common.formatKensinti(zenkaisiji, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            //先月現在電力_現在
            mapDataTenken.put("先月現在電力" + key, new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.text), systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.color, systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.style, systemData.tenkenData.itemGenzaiSengetuGenzaiDenryoku.bgcolor),true));
            //先月力率_現在
            mapDataTenken.put("先月力率" + key, new PrintItem(systemData.tenkenData.itemGenzaiSengetuRikiritu,true));
            //差分_
            String sabun1 = Common.getMinus(systemData.tenkenData.itemGenzaiKongetu1.text, systemData.tenkenData.itemGenzaiSengetu1.text);
            // Each register's usage is this month minus last month via Common.getMinus. For
            // example, 12345 − 12000 = 345. The four raw differences feed both the per-register
            // cells and the total below, and each is formatted only when it is stored.
            String sabun2 = Common.getMinus(systemData.tenkenData.itemGenzaiKongetu2.text, systemData.tenkenData.itemGenzaiSengetu2.text);
            String sabun3 = Common.getMinus(systemData.tenkenData.itemGenzaiKongetu3.text, systemData.tenkenData.itemGenzaiSengetu3.text);
            String sabun4 = Common.getMinus(systemData.tenkenData.itemGenzaiKongetu4.text, systemData.tenkenData.itemGenzaiSengetu4.text);
            //差分1_
            mapDataTenken.put("差分1" + key, new PrintItem(new Item(Common.formatKensinti(sabun1, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu1.color, systemData.tenkenData.itemGenzaiSengetu1.style, systemData.tenkenData.itemGenzaiSengetu1.bgcolor),true));
            //差分2_
            mapDataTenken.put("差分2" + key, new PrintItem(new Item(Common.formatKensinti(sabun2, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu2.color, systemData.tenkenData.itemGenzaiSengetu2.style, systemData.tenkenData.itemGenzaiSengetu2.bgcolor),true));
            //差分3_
            mapDataTenken.put("差分3" + key, new PrintItem(new Item(Common.formatKensinti(sabun3, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu3.color, systemData.tenkenData.itemGenzaiSengetu3.style, systemData.tenkenData.itemGenzaiSengetu3.bgcolor),true));
            //差分4_
            mapDataTenken.put("差分4" + key, new PrintItem(new Item(Common.formatKensinti(sabun4, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu4.color, systemData.tenkenData.itemGenzaiSengetu4.style, systemData.tenkenData.itemGenzaiSengetu4.bgcolor),true));
            //差分合計_
            String sabun = Common.getPlus(sabun1, sabun2, sabun3, sabun4);
            // The difference total is the sum of the four already-subtracted values. For example,
            // 345 + 120 + 0 + 0 = 465. Per-register cells take the style of their own last-month
            // register, while the total always uses register 1's.
            mapDataTenken.put("差分" + key, new PrintItem(new Item(Common.formatKensinti(sabun, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu1.color, systemData.tenkenData.itemGenzaiSengetu1.style, systemData.tenkenData.itemGenzaiSengetu1.bgcolor),true));
            //電力量1_
            mapDataTenken.put("電力量1" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou1.text), systemData.tenkenData.itemGenzaiDenryokuryou1.color, systemData.tenkenData.itemGenzaiDenryokuryou1.style, systemData.tenkenData.itemGenzaiDenryokuryou1.bgcolor),true));
            //電力量2_
            mapDataTenken.put("電力量2" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou2.text), systemData.tenkenData.itemGenzaiDenryokuryou2.color, systemData.tenkenData.itemGenzaiDenryokuryou2.style, systemData.tenkenData.itemGenzaiDenryokuryou2.bgcolor),true));
            //電力量3_
            mapDataTenken.put("電力量3" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou3.text), systemData.tenkenData.itemGenzaiDenryokuryou3.color, systemData.tenkenData.itemGenzaiDenryokuryou3.style, systemData.tenkenData.itemGenzaiDenryokuryou3.bgcolor),true));
            //電力量4_
            mapDataTenken.put("電力量4" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou4.text), systemData.tenkenData.itemGenzaiDenryokuryou4.color, systemData.tenkenData.itemGenzaiDenryokuryou4.style, systemData.tenkenData.itemGenzaiDenryokuryou4.bgcolor),true));
            //使用電力量_現在
            mapDataTenken.put("使用電力量" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemGenzaiDenryokuryou.text), systemData.tenkenData.itemGenzaiDenryokuryou.color, systemData.tenkenData.itemGenzaiDenryokuryou.style, systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor),true));
            //電気量_一日平均_現在
            mapDataTenken.put("電気量_一日平均" + key, new PrintItem(genzaiDenryokuHeikin,true));
            //月額使用電力量/契約電力_現在
            mapDataTenken.put("月額使用電力量/契約電力" + key, new PrintItem(new Item(DataManager.getSiyoudenryokuDivKeiyakuDenryoku(genzaiDenryokuHeikin, systemData.tenkenData.itemKeiyakuDenryoku), systemData.tenkenData.itemGenzaiDenryokuryou.color, systemData.tenkenData.itemGenzaiDenryokuryou.style, systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor),true));
            //検針間隔_日
            mapDataTenken.put("検針間隔_日" + key, new PrintItem(genzaiNissuu,true));

        } else {
            //印刷検針日_点検
            if (systemData.tenkenData.itemKensinKongetuHiduke != null) {
                // The reading branch writes the same keys from the Kensin fields. As before, date
                // cells are written only when their Item exists.
                mapDataTenken.put("印刷検針日" + key, new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemKensinKongetuHiduke.text), systemData.tenkenData.itemKensinKongetuHiduke.color, systemData.tenkenData.itemKensinKongetuHiduke.style, systemData.tenkenData.itemKensinKongetuHiduke.bgcolor),true));
            }
            if (systemData.tenkenData.itemKensinSengetuHiduke != null) {
                mapDataTenken.put("印刷先月検針日" + key, new PrintItem(new Item(Common.ExchangeYMD(systemData.tenkenData.itemKensinSengetuHiduke.text), systemData.tenkenData.itemKensinSengetuHiduke.color, systemData.tenkenData.itemKensinSengetuHiduke.style, systemData.tenkenData.itemKensinSengetuHiduke.bgcolor),true));
            }
            // The same top-row substitution as the current branch, applied to this month's reading
            // register 1.
            if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別")) {
                //今回指示値_上段
                mapDataTenken.put("今回指示1_上" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu1.color, systemData.tenkenData.itemKensinKongetu1.style, systemData.tenkenData.itemKensinKongetu1.bgcolor),true));
            }else{
                //今回指示値_上段
                mapDataTenken.put("今回指示1_上" + key, new PrintItem(new Item("別記参照", systemData.tenkenData.itemKensinKongetu1.color, systemData.tenkenData.itemKensinKongetu1.style, systemData.tenkenData.itemKensinKongetu1.bgcolor),true));
            }
            //今回指示値1_点検
            mapDataTenken.put("今回指示1" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu1.color, systemData.tenkenData.itemKensinKongetu1.style, systemData.tenkenData.itemKensinKongetu1.bgcolor),true));
            //今回指示値2_点検
            mapDataTenken.put("今回指示2" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu2.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu2.color, systemData.tenkenData.itemKensinKongetu2.style, systemData.tenkenData.itemKensinKongetu2.bgcolor),true));
            //今回指示値3_点検
            mapDataTenken.put("今回指示3" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu3.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu3.color, systemData.tenkenData.itemKensinKongetu3.style, systemData.tenkenData.itemKensinKongetu3.bgcolor),true));
            //今回指示値4_点検
            mapDataTenken.put("今回指示4" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinKongetu4.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu4.color, systemData.tenkenData.itemKensinKongetu4.style, systemData.tenkenData.itemKensinKongetu4.bgcolor),true));
            //今回指示値_点検
            String konkaisiji = Common.getPlus(systemData.tenkenData.itemKensinKongetu1.text, systemData.tenkenData.itemKensinKongetu2.text, systemData.tenkenData.itemKensinKongetu3.text, systemData.tenkenData.itemKensinKongetu4.text);
            // The total is styled after register 4, as in the current branch. In the max-demand
            // cells below, 最大電力 multiplies the recorded maximum demand by itemJyouritu through
            // DataManager.getMultiply and rounds to 0 decimals; for example, 12.5 × 40 gives 500.
            // 今月最大電力 in this branch prints the recorded value without multiplying. The current
            // branch multiplies for both cells, using Common.getMultiply on the texts for 今月最大電力,
            // with no extra round.
            mapDataTenken.put("今回指示" + key, new PrintItem(new Item(Common.formatKensinti(konkaisiji, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinKongetu4.color, systemData.tenkenData.itemKensinKongetu4.style, systemData.tenkenData.itemKensinKongetu4.bgcolor),true));
            //今月最大電力_点検
            mapDataTenken.put("今月最大電力" + key, new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.text), systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color, systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style, systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor),true));
            //最大電力_点検
            mapDataTenken.put("最大電力" + key, new PrintItem(new Item(Common.formatDecimal(DataManager.round(DataManager.getMultiply(systemData.tenkenData.itemKensinKongetuSaidaiDenryoku, systemData.tenkenData.itemJyouritu, 0), 0)), systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.color, systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.style, systemData.tenkenData.itemKensinKongetuSaidaiDenryoku.bgcolor),true));
            //今月力率_点検
            mapDataTenken.put("今月力率" + key, new PrintItem(systemData.tenkenData.itemKensinKongetuRikiritu,true));

            // Only this branch writes 前回指示1_上. Its test uses the longer text 印刷帳票1-季時別1. A format
            // that contains only 印刷帳票1-季時別 therefore replaces this month's top row with 別記参照 but
            // still prints last month's register here. A format containing 印刷帳票1-季時別1 matches both
            // tests and shows 別記参照 in both cells.
            if (!DataManager.contains(systemData.tenkenData.textCyouhyouFormat, "印刷帳票1-季時別1")) {
                //前回指示値1_上段
                mapDataTenken.put("前回指示1_上" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            }else{
                //前回指示値1_上段
                mapDataTenken.put("前回指示1_上" + key, new PrintItem(new Item("別記参照", systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            }
            //前回指示値1_点検
            mapDataTenken.put("前回指示1" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu1.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            //前回指示値2_点検
            mapDataTenken.put("前回指示2" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu2.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu2.color, systemData.tenkenData.itemKensinSengetu2.style, systemData.tenkenData.itemKensinSengetu2.bgcolor),true));
            //前回指示値3_点検
            mapDataTenken.put("前回指示3" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu3.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu3.color, systemData.tenkenData.itemKensinSengetu3.style, systemData.tenkenData.itemKensinSengetu3.bgcolor),true));
            //前回指示値4_点検
            mapDataTenken.put("前回指示4" + key, new PrintItem(new Item(Common.formatKensinti(systemData.tenkenData.itemKensinSengetu4.text, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu4.color, systemData.tenkenData.itemKensinSengetu4.style, systemData.tenkenData.itemKensinSengetu4.bgcolor),true));
            //前回指示値_点検
            String zenkaisiji = Common.getPlus(systemData.tenkenData.itemKensinSengetu1.text, systemData.tenkenData.itemKensinSengetu2.text, systemData.tenkenData.itemKensinSengetu3.text, systemData.tenkenData.itemKensinSengetu4.text);
            // The previous total is summed from the four raw last-month texts before formatting
            // and styled after last-month register 1.
            mapDataTenken.put("前回指示" + key, new PrintItem(new Item(Common.formatKensinti(zenkaisiji, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            //先月最大電力_点検
            mapDataTenken.put("先月最大電力" + key, new PrintItem(new Item(Common.formatDecimal(systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.text), systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.color, systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.style, systemData.tenkenData.itemKensinSengetuSaidaiDenryoku.bgcolor),true));
            //先月力率_点検
            mapDataTenken.put("先月力率" + key, new PrintItem(systemData.tenkenData.itemKensinSengetuRikiritu,true));
            //差分_点検
            String sabun1 = Common.getMinus(systemData.tenkenData.itemKensinKongetu1.text, systemData.tenkenData.itemKensinSengetu1.text);
            // Per-register differences are computed exactly as in the current branch, but from the
            // Kensin fields. Each feeds both its own cell and the total.
            String sabun2 = Common.getMinus(systemData.tenkenData.itemKensinKongetu2.text, systemData.tenkenData.itemKensinSengetu2.text);
            String sabun3 = Common.getMinus(systemData.tenkenData.itemKensinKongetu3.text, systemData.tenkenData.itemKensinSengetu3.text);
            String sabun4 = Common.getMinus(systemData.tenkenData.itemKensinKongetu4.text, systemData.tenkenData.itemKensinSengetu4.text);
            //差分1_
            mapDataTenken.put("差分1" + key, new PrintItem(new Item(Common.formatKensinti(sabun1, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu1.color, systemData.tenkenData.itemKensinSengetu1.style, systemData.tenkenData.itemKensinSengetu1.bgcolor),true));
            //差分2_
            mapDataTenken.put("差分2" + key, new PrintItem(new Item(Common.formatKensinti(sabun2, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu2.color, systemData.tenkenData.itemKensinSengetu2.style, systemData.tenkenData.itemKensinSengetu2.bgcolor),true));
            //差分3_
            mapDataTenken.put("差分3" + key, new PrintItem(new Item(Common.formatKensinti(sabun3, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu3.color, systemData.tenkenData.itemKensinSengetu3.style, systemData.tenkenData.itemKensinSengetu3.bgcolor),true));
            //差分4_
            mapDataTenken.put("差分4" + key, new PrintItem(new Item(Common.formatKensinti(sabun4, systemData.settei.textKensinKeta), systemData.tenkenData.itemKensinSengetu4.color, systemData.tenkenData.itemKensinSengetu4.style, systemData.tenkenData.itemKensinSengetu4.bgcolor),true));
            //差分合計_
            String sabun = Common.getPlus(sabun1, sabun2, sabun3, sabun4);
            // Unlike the per-register cells, the total takes its colors from itemGenzaiSengetu1 in
            // this branch too. The closing cells pass the reading-day average, not the monthly
            // energy, together with the contract power to getSiyoudenryokuDivKeiyakuDenryoku,
            // styled after itemGenzaiDenryokuryou. kensinNissuu is printed as the interval. The
            // current branch does the same with genzaiDenryokuHeikin and genzaiNissuu.
            mapDataTenken.put("差分" + key, new PrintItem(new Item(Common.formatKensinti(sabun, systemData.settei.textKensinKeta), systemData.tenkenData.itemGenzaiSengetu1.color, systemData.tenkenData.itemGenzaiSengetu1.style, systemData.tenkenData.itemGenzaiSengetu1.bgcolor),true));

            //電力量1_点検
            mapDataTenken.put("電力量1" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou1.text), systemData.tenkenData.itemKensinDenryokuryou1.color, systemData.tenkenData.itemKensinDenryokuryou1.style, systemData.tenkenData.itemKensinDenryokuryou1.bgcolor),true));
            //電力量2_点検
            mapDataTenken.put("電力量2" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou2.text), systemData.tenkenData.itemKensinDenryokuryou2.color, systemData.tenkenData.itemKensinDenryokuryou2.style, systemData.tenkenData.itemKensinDenryokuryou2.bgcolor),true));
            //電力量3_点検
            mapDataTenken.put("電力量3" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou3.text), systemData.tenkenData.itemKensinDenryokuryou3.color, systemData.tenkenData.itemKensinDenryokuryou3.style, systemData.tenkenData.itemKensinDenryokuryou3.bgcolor),true));
            //電力量4_点検
            mapDataTenken.put("電力量4" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou4.text), systemData.tenkenData.itemKensinDenryokuryou4.color, systemData.tenkenData.itemKensinDenryokuryou4.style, systemData.tenkenData.itemKensinDenryokuryou4.bgcolor),true));
            //使用電力量_点検
            mapDataTenken.put("使用電力量" + key, new PrintItem(new Item(Common.formatInteger(systemData.tenkenData.itemKensinDenryokuryou.text), systemData.tenkenData.itemKensinDenryokuryou.color, systemData.tenkenData.itemKensinDenryokuryou.style, systemData.tenkenData.itemKensinDenryokuryou.bgcolor),true));
            //電気量_一日平均_点検
            mapDataTenken.put("電気量_一日平均" + key, new PrintItem(kensinDenryokuHeikin ,true));
            //月額使用電力量/契約電力_点検
            mapDataTenken.put("月額使用電力量/契約電力" + key, new PrintItem(new Item(DataManager.getSiyoudenryokuDivKeiyakuDenryoku(kensinDenryokuHeikin, systemData.tenkenData.itemKeiyakuDenryoku), systemData.tenkenData.itemGenzaiDenryokuryou.color, systemData.tenkenData.itemGenzaiDenryokuryou.style, systemData.tenkenData.itemGenzaiDenryokuryou.bgcolor),true));
            //検針間隔_日
            mapDataTenken.put("検針間隔_日" + key, new PrintItem(kensinNissuu,true));

        }
    }
}
