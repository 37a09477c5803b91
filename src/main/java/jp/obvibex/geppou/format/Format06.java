/*
 * Builds the fixed list of 33 inspection-point rows for this format and hands it to callers of the
 * override below. The list is built lazily into the listTenkenKasyo field inherited from Format,
 * so the first call fills it and every later call on the same instance returns that same list
 * object. Each row carries only a label wrapped in an Item; its other three values are left null
 * for code elsewhere to fill or read.
 */
package jp.obvibex.geppou.format;

import java.util.ArrayList;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkenKasyoData;

public class Format06 extends Format {

    /**
     * Despite the set prefix, this returns the list. It populates the shared field only when the
     * field is still null, so the order and count of the rows below are fixed by the add sequence
     * and are never rebuilt.
     */
    @Override
    public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
        // Guarding on null makes repeated calls cheap and keeps later edits to the returned list,
        // since the same instance is returned rather than a fresh copy; a list already assigned to
        // the field elsewhere is returned untouched, without these rows.
        if (this.listTenkenKasyo == null) {
            this.listTenkenKasyo = new ArrayList<TenkenKasyoData>();

            // The first 17 rows share the 受配電設備 prefix, with the part after each ・ naming the
            // item; keep them contiguous, because list position is the only ordering the rows
            // have.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・電線および支持物") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・ケーブル") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・PAS.UGS") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・開閉装置 DS.LBS.OS") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・開閉装置 CB.PF.PCS") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・母線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・変圧器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・VT・CT・ZCT") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・SR・SC") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・避雷器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・配電盤") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・表示灯") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・保護継電器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・接地線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・受電室") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・キュービクル") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受配電設備・施錠・高圧配電函") , null , null , null));
            // The next 11 rows are the 負荷設備 group, so this group runs from index 17 through index
            // 27.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・分電盤制御盤・KS.MCB.MC") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・分電盤制御盤・端子等") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電動機") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・低圧コンデンサ") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・接地線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・配線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・照明") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・溶接装置") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・電熱装置") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電火災警報器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("負荷設備・漏電遮断器") , null , null , null));
            // Four 非常用予備発電機 rows occupy indexes 28 to 31.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・原動機") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・発電機") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・配電盤") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("非常用予備発電機・燃料タンク容器") , null , null , null));
            // The single 蓄電池 row is the last entry, at index 32, making 33 rows in all.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池") , null , null , null));
        }

        // The field itself is returned, so callers that add, remove or edit rows change what every
        // later call sees.
        return listTenkenKasyo;
    }


}
