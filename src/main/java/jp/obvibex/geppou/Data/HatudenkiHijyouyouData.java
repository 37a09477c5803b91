/*
 * Holds one record's entries as public, mutable Item fields, each created when the object is
 * built. The fields are grouped under the Japanese header comments: a few top-level values, then
 * readings before start, at start, while running and at stop, then fuel and ten notes, then
 * specification, inspection and test-run entries. No method reads, checks or links the values.
 * Callers read and write the fields directly, and the whole object is carried through Java
 * serialization.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 発電機
 * 非常用発電機
 */

public class HatudenkiHijyouyouData implements Serializable {

    /**
     * Kept at 1 so streams written earlier still match; changing it makes ObjectInputStream reject
     * them with InvalidClassException. Adding a field keeps old streams readable, but
     * deserializing this class does not run its field initializers, so a field missing from an old
     * stream comes back null rather than as a new Item.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each field starts as its own Item, so a freshly built object has no null entry and no two
     * fields share an instance. No field is transient, so serializing the object succeeds only if
     * every Item it holds is serializable too.
     */
    public Item itemMeisyou = new Item();//名称
    public Item itemDenatu = new Item();//電圧
    public Item itemSyuturyoku = new Item();//出力
    public Item itemRuiseki = new Item();//累積時間

    //始動前
    public Item itemSidoumaeSeigyoHaisen = new Item();//制御配線
    public Item itemSidoumaeSeigyoKiki = new Item();//制御機器
    public Item itemSidoumaeSeigyoHyouji = new Item();//表示
    public Item itemSidoumaeGendouReikyaku = new Item();//原動機-冷却
    public Item itemSidoumaeGendouJyunkatu = new Item();//原動機-潤滑
    public Item itemSidoumaeGendouNenryou = new Item();//原動機-燃料
    public Item itemSidoumaeGendouKiki = new Item();//原動機制御機器
    public Item itemSidoumaeHatudenBurasi = new Item();//発電機-ﾌﾞﾗｼ
    public Item itemSidoumaeHatudenHaisen = new Item();//発電機-配線
    public Item itemSidoumaeHatudenKiki = new Item();//発電機-制御機器
    public Item itemSidoumaeHatudenGaikan = new Item();//発電機-外観
    public Item itemSidoumaeHatudenEkii = new Item();//発電機-液位計
    public Item itemSidoumaeHatudenHijyu = new Item();//発電機-比重
    public Item itemSidoumaeHatudenDenatu = new Item();//発電機-電圧指示計
    /**
     * Fields whose name puts a T after "item", like this one, sit beside the field with the same
     * remaining name. Both are separate Items and nothing here ties their values together, so code
     * that fills one must fill the other itself.
     */
    public Item itemTSidoumaeHatudenDenatu = new Item();//t-発電機-電圧指示計
    public Item itemSidoumaeHatudenKintou = new Item();//発電機-均等
    public Item itemSidoumaeJyudenki = new Item();//充電器-端子電圧
    public Item itemSidoumaeHuka = new Item();//付加装置-自動機能
    //始動時
    public Item itemSidoujiSyohatu = new Item();//初発(状態)
    public Item itemSidoujiGendouIdol = new Item();//原動機-アイドル回転数
    public Item itemSidoujiGendouOto = new Item();//原動機-音
    public Item itemSidoujiHatudenDenki = new Item();//発電機-出力電圧
    public Item itemSidoujiHatudenOto = new Item();//発電機-音
    //運転中-原動機
    public Item itemUntencyuGendouYuatu = new Item();//潤滑油圧力
    public Item itemTUntencyuGendouYuatu = new Item();//t-潤滑油圧力
    public Item itemUntencyuGendouSuion = new Item();//冷却水温度
    public Item itemTUntencyuGendouSuion = new Item();//t-冷却水温度
    public Item itemUntencyuGendouYuon = new Item();//潤滑油温度
    public Item itemTUntencyuGendouYuon = new Item();//t-潤滑油温度
    public Item itemUntencyuGendouHounetu = new Item();//吸気放熱温度
    public Item itemTUntencyuGendouHounetu = new Item();//t-吸気放熱温度
    public Item itemUntencyuGendouKaiten = new Item();//回転数
    public Item itemTUntencyuGendouKaiten = new Item();//t-回転数
    public Item itemUntencyuGendouHogo = new Item();//保護装置【油圧、冷却水温、過速度】
    public Item itemUntencyuGendouOto = new Item();//原動機-運転音
    //運転中-発電機
    public Item itemUntencyuHatudenDenatu = new Item();//発電機-電圧
    public Item itemTUntencyuHatudenDenatu = new Item();//t-発電機-電圧
    public Item itemUntencyuHatudenDenryu = new Item();//発電機-電流
    public Item itemTUntencyuHatudenDenryu = new Item();//t-発電機-電流
    public Item itemUntencyuHatudenSyuhasu = new Item();//発電機-周波数
    public Item itemTUntencyuHatudenSyuhasu = new Item();//t-発電機-周波数
    public Item itemUntencyuHatudenBurasi = new Item();//発電機-ﾌﾞﾗｼ調整【接続、タッチ】
    public Item itemUntencyuHatudenOndoMaki = new Item();//故障アラーム-故障表示【温度(巻線)】
    public Item itemUntencyuHatudenOndoJiku = new Item();//故障アラーム-表示【温度(軸受)】
    public Item itemUntencyuHatudenHogo = new Item();//過電流、地絡保護装置
    //停止時
    public Item itemTeisiji = new Item();//停止時
    //燃費
    public Item itemNenpi = new Item();//燃費
    //記事
    public Item itemKiji1 = new Item();//記事1
    /**
     * The ten notes are separate fields rather than an array, so code that walks them must reach
     * each one by name.
     */
    public Item itemKiji2 = new Item();//記事2
    public Item itemKiji3 = new Item();//記事3
    public Item itemKiji4 = new Item();//記事4
    public Item itemKiji5 = new Item();//記事5
    public Item itemKiji6 = new Item();//記事6
    public Item itemKiji7 = new Item();//記事7
    public Item itemKiji8 = new Item();//記事8
    public Item itemKiji9 = new Item();//記事9
    public Item itemKiji10 = new Item();//記事10

    /**
     *  仕様
     */
    //	仕様-内燃機関
    public Item itemSiyouNainenSyuturyoku = new Item();//定格出力
    /**
     * From here on most entries come in pairs: a base field and a field with the same name plus
     * Bikou, each its own Item.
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
     * For the charging current, and for the two voltage readings below, this block has a third
     * field ending in A or V between the base field and its Bikou field. HatudenkiJyouyouData has
     * no such fields, so code that moves values between the two classes has nowhere to put these.
     */
    public Item itemTenkenTikudentiJyuudenDenryuA = new Item();//充電電流
    public Item itemTenkenTikudentiJyuudenDenryuBikou = new Item();//充電電流
    public Item itemTenkenTikudentiJyuudenDenatu = new Item();//充電端子電圧
    public Item itemTenkenTikudentiJyuudenDenatuV = new Item();//充電端子電圧
    public Item itemTenkenTikudentiJyuudenDenatuBikou = new Item();//充電端子電圧
    public Item itemTenkenTikudentiTikudentiDenatu = new Item();//蓄電池端子電圧
    public Item itemTenkenTikudentiTikudentiDenatuV = new Item();//蓄電池端子電圧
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
     * Start and stop, with the method entry above, are the only test-run entries without a Bikou
     * partner; the rest of the block is paired to the end of the class.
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
    /**
     * Default serialization matches fields by name, not by their order in the source, so
     * reordering or regrouping these declarations keeps old streams readable, while renaming a
     * field drops its stored value.
     */
    public Item itemSiuntenNainenRuisekiTime = new Item();//内燃機-累積時間
    public Item itemSiuntenNainenRuisekiTimeBikou = new Item();//内燃機-累積時間
}
