/*
 * Holds one record's specification, inspection and test-run entries as public Item fields, each
 * created with the object. Names and order match the same three blocks in HatudenkiHijyouyouData,
 * except that the A and V fields there are absent. It also has none of that class's top-level,
 * running-reading or note fields. Callers read and write the fields directly, and the object is
 * carried by Java serialization.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 発電機
 * 常用発電機
 */

public class HatudenkiJyouyouData implements Serializable {

    /**
     * Kept at 1 so earlier streams still deserialize; a field added later is not initialized from
     * its declaration when an old stream is read, so it comes back null.
     */
    private static final long serialVersionUID = 1L;

    /**
     *  仕様
     */
    //	仕様-内燃機関
    public Item itemSiyouNainenSyuturyoku = new Item();//定格出力
    /**
     * Like its neighbours, the Bikou field is an Item separate from its base field, so a fresh
     * object holds two distinct instances that must be filled independently.
     */
    public Item itemSiyouNainenSyuturyokuBikou = new Item();//定格出力
    public Item itemSiyouNainenKaitensu = new Item();//定格回転数
    public Item itemSiyouNainenKaitensuBikou = new Item();//定格回転数
    public Item itemSiyouNainenSouhaikiryou = new Item();//総排気量
    public Item itemSiyouNainenSouhaikiryouBikou = new Item();//総排気量
    //	仕様-発電機
    public Item itemSiyouHatudenkiSyuturyoku = new Item();//定格出力
    public Item itemSiyouHatudenkiSyuturyokuBikou = new Item();//定格出力
    public Item itemSiyouHatudenkiDenatu = new Item();//定格電圧
    public Item itemSiyouHatudenkiDenatuBikou = new Item();//定格電圧
    public Item itemSiyouHatudenkiSyuhasu = new Item();//定格周波数
    public Item itemSiyouHatudenkiSyuhasuBikou = new Item();//定格周波数
    public Item itemSiyouHatudenkiRikiritu = new Item();//定格力率
    public Item itemSiyouHatudenkiRikirituBikou = new Item();//定格力率

	/**
     *  点検
	 */
    //	点検-設置
    public Item itemTenkenSettiMizuSintou = new Item();//水浸透
    public Item itemTenkenSettiMizuSintouBikou = new Item();//水浸透
    public Item itemTenkenSettiSyuui = new Item();//周囲状況
    public Item itemTenkenSettiSyuuiBikou = new Item();//周囲状況
    public Item itemTenkenSettiKukakuHason = new Item();//区画破損
    public Item itemTenkenSettiKukakuHasonBikou = new Item();//区画破損
    public Item itemTenkenSettiKanki = new Item();//換気
    public Item itemTenkenSettiKankiBikou = new Item();//換気
    public Item itemTenkenSettiSyoumei = new Item();//照明
    public Item itemTenkenSettiSyoumeiBikou = new Item();//照明
    public Item itemTenkenHaikitouHenkei = new Item();//排気筒変形
    public Item itemTenkenHaikitouHenkeiBikou = new Item();//排気筒変形
    public Item itemTenkenHaikitouKantuBu = new Item();//貫通部
    public Item itemTenkenHaikitouKantuBuBikou = new Item();//貫通部
    public Item itemTenkenTikudentiDenkaieki = new Item();//電解液量
    public Item itemTenkenTikudentiDenkaiekiBikou = new Item();//電解液量
    public Item itemTenkenTikudentiJyuudenDenryu = new Item();//充電電流
    /**
     * The charging current goes straight from its base field to its Bikou field, with no A field
     * between them as in HatudenkiHijyouyouData; likewise there is no V field for the two voltage
     * readings below.
     */
    public Item itemTenkenTikudentiJyuudenDenryuBikou = new Item();//充電電流
    public Item itemTenkenTikudentiJyuudenDenatu = new Item();//充電端子電圧
    public Item itemTenkenTikudentiJyuudenDenatuBikou = new Item();//充電端子電圧
    public Item itemTenkenTikudentiTikudentiDenatu = new Item();//蓄電池端子電圧
    public Item itemTenkenTikudentiTikudentiDenatuBikou = new Item();//蓄電池端子電圧
    public Item itemTenkenEtcNenryoTanku = new Item();//燃料油タンク
    public Item itemTenkenEtcNenryoTankuBikou = new Item();//燃料油タンク
    public Item itemTenkenEtcJyunkatuyuTanku = new Item();//潤滑油タンク
    public Item itemTenkenEtcJyunkatuyuTankuBikou = new Item();//潤滑油タンク
    public Item itemTenkenEtcReikyakusuiTanku = new Item();//冷却水タンク
    public Item itemTenkenEtcReikyakusuiTankuBikou = new Item();//冷却水タンク
    public Item itemTenkenEtcHyoujitou = new Item();//表示灯
    public Item itemTenkenEtcHyoujitouBikou = new Item();//表示灯
    public Item itemTenkenEtcYonetuHeater = new Item();//余熱ﾋｰﾀｰ
    public Item itemTenkenEtcYonetuHeaterBikou = new Item();//余熱ﾋｰﾀｰ

    /**
     *  試運転
     */
    public Item itemSiuntenUntenhouhou = new Item();//運転方法
    /**
     * Start and stop, with the method entry above, are the only entries in this block without a
     * Bikou partner.
     */
    public Item itemSiuntenStart = new Item();//スタート
    public Item itemSiuntenStop = new Item();//ストップ
    public Item itemSiuntenNainenKaitensu = new Item();//内燃機-回転速度
    public Item itemSiuntenNainenKaitensuBikou = new Item();//内燃機-回転速度
    public Item itemSiuntenNainenJyunkatuyuAturyoku = new Item();//内燃機-潤滑油圧力
    public Item itemSiuntenNainenJyunkatuyuAturyokuBikou = new Item();//内燃機-潤滑油圧力
    public Item itemSiuntenNainenJyunkatuyuOndo = new Item();//内燃機-潤滑油温度
    public Item itemSiuntenNainenJyunkatuyuOndoBikou = new Item();//内燃機-潤滑油温度
    public Item itemSiuntenNainenReikyakusui = new Item();//内燃機-冷却水温度
    public Item itemSiuntenNainenReikyakusuiBikou = new Item();//内燃機-冷却水温度
    public Item itemSiuntenHatudenki = new Item();//発電機
    public Item itemSiuntenHatudenkiBikou = new Item();//発電機
    public Item itemSiuntenNainenTime = new Item();//内燃機-運転中ﾀｲﾏｰﾁｪｯｸ
    public Item itemSiuntenNainenTimeBikou = new Item();//内燃機-運転中ﾀｲﾏｰﾁｪｯｸ
    public Item itemSiuntenNainenDenatu = new Item();//内燃機-電圧(V)
    public Item itemSiuntenNainenDenatuBikou = new Item();//内燃機-電圧(V)
    public Item itemSiuntenNainenSyuhasu = new Item();//内燃機-周波数(Hz)
    public Item itemSiuntenNainenSyuhasuBikou = new Item();//内燃機-周波数(Hz)
    public Item itemSiuntenNainenRuisekiTime = new Item();//内燃機-累積時間
    /**
     * Like every field here, it is public and not final, so a caller can replace the Item
     * outright; code holding the earlier reference then no longer sees what the field holds.
     */
    public Item itemSiuntenNainenRuisekiTimeBikou = new Item();//内燃機-累積時間
}
