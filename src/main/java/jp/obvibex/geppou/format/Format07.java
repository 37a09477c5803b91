/*
 * Supplies this format's inspection-point list, built once into the listTenkenKasyo field
 * inherited from Format and returned as the same object on every later call. Unlike the
 * category-prefixed labels in Format06 and Format08, these labels are flat item names. The list
 * has 30 rows: 26 with names and 4 with empty labels. Each row's other three TenkenKasyoData
 * values are null.
 */
package jp.obvibex.geppou.format;

import java.util.ArrayList;

import jp.obvibex.flamework.Item;
import jp.obvibex.geppou.Data.TenkenKasyoData;

public class Format07 extends Format {

    /**
     * The list is populated only on the first call, when the field is null; the order of the add
     * calls is the row order callers receive.
     */
    @Override
    public ArrayList<TenkenKasyoData> setTenkenKasyoListData() {
        // With a non-null field the whole block is skipped, so a list assigned earlier is returned
        // as is and these rows are not appended a second time.
        if (this.listTenkenKasyo == null) {
            this.listTenkenKasyo = new ArrayList<TenkenKasyoData>();

            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("区分開閉器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("電線・ケーブル") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("支持物・碍子類") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("受電盤・外柵施錠設備類") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("断路器・電力ヒューズ") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("遮断器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("計器用変圧器・変流器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("避雷器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("地絡継電器、変流器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("高圧カットアウト") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("変圧器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("電力コンデンサ、リアクトル") , null , null , null));
            // 接地線 appears here at index 13 and again at index 18, so anything that looks rows up
            // by label would find two matches; rows are distinguished by position.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("配電盤、分電盤") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("開閉器類") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋外)") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("配線(屋内)") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("接地線") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("配線器具") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("照明器具") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("低圧コンデンサ") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("電動機") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("溶接機") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("電熱器") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("蓄電池設備") , null , null , null));
            // These four rows carry empty labels and take indexes 26 to 29, bringing the total to
            // 30; removing them changes the list size.
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("") , null , null , null));
            this.listTenkenKasyo.add(new TenkenKasyoData(new Item("") , null , null , null));
        }

        // The shared field is returned directly, so changes a caller makes to it persist across
        // calls on this instance.
        return listTenkenKasyo;
    }


}
