package jp.obvibex.geppou.Data;

import java.io.Serializable;

import jp.obvibex.flamework.Item;

/**
 * 発電機定格化以降用　定期時データの基底クラス.
 *
 */
public class HatudenkiHijyouyouBase implements Serializable{

	private static final long serialVersionUID = 1L;

	// (画面 ▼ 名称 に表示する)
	public Item itemMeisyou = new Item();

	// (画面 ▼ 電圧)
	public Item itemDenatu = new Item();

	// 定格出力を設定する項目（画面 ▼ KW かKVAに対応)
	public Item itemSyuturyoku = new Item();

	// (画面 ▼ 運転積算時間)
	public Item itemRuiseki = new Item();

	// (画面 ▼ 制御配線)
	public Item itemSidoumaeSeigyoHaisen = new Item();
	// (画面 ▼ 制御機器・回路故障)
	public Item itemSidoumaeSeigyoKiki = new Item();
	// (画面 ▼  表示関係)
	public Item itemSidoumaeSeigyoHyouji = new Item();
	// (画面 ▼ 冷却系統ポンプ不良)
	public Item itemSidoumaeGendouReikyaku = new Item();
	// (画面 ▼ 潤滑油ポンプ不良)
	public Item itemSidoumaeGendouJyunkatu = new Item();
	// (画面 ▼ 燃料油ポンプ不良)
	public Item itemSidoumaeGendouNenryou = new Item();
	// (画面 ▼ (機械部)
	public Item itemSidoumaeGendouKiki = new Item();
	// (画面 ▼ ブラシ摩耗不良)
	public Item itemSidoumaeHatudenBurasi = new Item();
	// (画面 ▼ 配線)
	public Item itemSidoumaeHatudenHaisen = new Item();
	// (画面 ▼ 機器(館内操作表示盤含む))
	public Item itemSidoumaeHatudenKiki = new Item();
	// (画面 ▼ 外観)
	public Item itemSidoumaeHatudenGaikan = new Item();
	// (画面 ▼ 液位)
	public Item itemSidoumaeHatudenEkii = new Item();
	// (画面 ▼ 比重)
	public Item itemSidoumaeHatudenHijyu = new Item();
	// (画面 ▼ 発電電圧)
	public Item itemSidoumaeHatudenDenatu = new Item();
	// (画面 ▼ (届出値)表示)
	public Item itemTSidoumaeHatudenDenatu = new Item();
	// (画面 ▼ 均等)
	public Item itemSidoumaeHatudenKintou = new Item();
	// (画面 ▼ 充電器)
	public Item itemSidoumaeJyudenki = new Item();
	// (画面 ▼ 負荷)
	public Item itemSidoumaeHuka = new Item();
	// (画面 ▼ 商用給電不良)
	public Item itemSidoujiSyohatu = new Item();
	// (画面 ▼ 原動機の機器関係)
	public Item itemSidoujiGendouIdol = new Item();
	// (画面 ▼ 原動機音)
	public Item itemSidoujiGendouOto = new Item();
	// (画面 ▼発電機の電器関係)
	public Item itemSidoujiHatudenDenki = new Item();
	// (画面 ▼発電機の音)
	public Item itemSidoujiHatudenOto = new Item();

	// (画面 圧力)
	public Item itemUntencyuGendouYuatu = new Item();
	// (画面 圧力 (届出値))
	public Item itemTUntencyuGendouYuatu = new Item();
	// (画面 水温)
	public Item itemUntencyuGendouSuion = new Item();
	// (画面 水温　（届出値）表示)
	public Item itemTUntencyuGendouSuion = new Item();
	// (画面 油温　原動機)
	public Item itemUntencyuGendouYuon = new Item();
	// (画面 油温　(届出値) )
	public Item itemTUntencyuGendouYuon = new Item();
	// (画面 放熱器)
	public Item itemUntencyuGendouHounetu = new Item();
	// (画面 放熱器 (届出値))
	public Item itemTUntencyuGendouHounetu = new Item();
	// (画面 回転数)
	public Item itemUntencyuGendouKaiten = new Item();
	// (画面 回転数 (届出値))
	public Item itemTUntencyuGendouKaiten = new Item();
	// (画面 保護装置 原動機)
	public Item itemUntencyuGendouHogo = new Item();
	// (画面 異音 原動機)
	public Item itemUntencyuGendouOto = new Item();
	// (画面 電圧 発電機)
	public Item itemUntencyuHatudenDenatu = new Item();
	// (画面 電圧 (届出値) 発電機)
	public Item itemTUntencyuHatudenDenatu = new Item();
	// (画面 電流 発電機)
	public Item itemUntencyuHatudenDenryu = new Item();
	// (画面 電流 (届出値) 発電機)
	public Item itemTUntencyuHatudenDenryu = new Item();
	// (画面 周波数 発電機)
	public Item itemUntencyuHatudenSyuhasu = new Item();
	// (画面 周波数 (届出値) 発電機)
	public Item itemTUntencyuHatudenSyuhasu = new Item();
	// (画面 ブラシ 発電機)
	public Item itemUntencyuHatudenBurasi = new Item();
	// (画面 温度 巻線 発電機)
	public Item itemUntencyuHatudenOndoMaki = new Item();
	// (画面 温度 軸受 発電機)
	public Item itemUntencyuHatudenOndoJiku = new Item();
	// (画面 保護装置 発電機)
	public Item itemUntencyuHatudenHogo = new Item();

	//  (画面 停止時)
	public Item itemTeisiji = new Item();

	// (画面 燃費)
	public Item itemNenpi = new Item();

	//  (画面 記事)
	public Item itemKiji1 = new Item();
	public Item itemKiji2 = new Item();
	public Item itemKiji3 = new Item();
	public Item itemKiji4 = new Item();
	public Item itemKiji5 = new Item();
	public Item itemKiji6 = new Item();
	public Item itemKiji7 = new Item();
	public Item itemKiji8 = new Item();
	public Item itemKiji9 = new Item();
	public Item itemKiji10 = new Item();

	// (画面 仕様-内燃・出力)
	public Item itemSiyouNainenSyuturyoku = new Item();
	// (画面 仕様-内燃・出力 備考)
	public Item itemSiyouNainenSyuturyokuBikou = new Item();
	// (画面 仕様-内燃・回転数 )
	public Item itemSiyouNainenKaitensu = new Item();
	// (画面 仕様-内燃・回転数 備考)
	public Item itemSiyouNainenKaitensuBikou = new Item();
	// (画面 仕様-内燃・総排気量 )
	public Item itemSiyouNainenSouhaikiryou = new Item();
	// (画面 仕様-内燃・総排気量 備考)
	public Item itemSiyouNainenSouhaikiryouBikou = new Item();
	// (画面 仕様-発電機・出力 )
	public Item itemSiyouHatudenkiSyuturyoku = new Item();
	// (画面 仕様-発電機・出力 備考)
	public Item itemSiyouHatudenkiSyuturyokuBikou = new Item();
	// (画面 仕様-発電機・電圧 )
	public Item itemSiyouHatudenkiDenatu = new Item();
	// (画面 仕様-発電機・電圧 備考)
	public Item itemSiyouHatudenkiDenatuBikou = new Item();
	// (画面 仕様-発電機・周波数 )
	public Item itemSiyouHatudenkiSyuhasu = new Item();
	// (画面 仕様-発電機・周波数 備考)
	public Item itemSiyouHatudenkiSyuhasuBikou = new Item();
	// (画面 仕様-発電機・力率 )
	public Item itemSiyouHatudenkiRikiritu = new Item();
	// (画面 仕様-発電機・力率 備考)
	public Item itemSiyouHatudenkiRikirituBikou = new Item();

	// (画面 点検設置-水の浸透 )
	public Item itemTenkenSettiMizuSintou = new Item();
	// (画面 点検設置-水の浸透 備考)
	public Item itemTenkenSettiMizuSintouBikou = new Item();
	// (画面 点検設置-周囲 )
	public Item itemTenkenSettiSyuui = new Item();
	// (画面 点検設置-周囲 備考)
	public Item itemTenkenSettiSyuuiBikou = new Item();
	// (画面 点検設置-区画破損 )
	public Item itemTenkenSettiKukakuHason = new Item();
	// (画面 点検設置-区画破損 備考)
	public Item itemTenkenSettiKukakuHasonBikou = new Item();
	// (画面 点検設置-換気 )
	public Item itemTenkenSettiKanki = new Item();
	// (画面 点検設置-換気 備考)
	public Item itemTenkenSettiKankiBikou = new Item();
	// (画面 点検設置-照明 )
	public Item itemTenkenSettiSyoumei = new Item();
	// (画面 点検設置-照明 備考)
	public Item itemTenkenSettiSyoumeiBikou = new Item();

	// (画面 点検排気筒・変形)
	public Item itemTenkenHaikitouHenkei = new Item();
	// (画面 点検排気筒・変形 備考)
	public Item itemTenkenHaikitouHenkeiBikou = new Item();
	// (画面 点検排気筒・貫通部 )
	public Item itemTenkenHaikitouKantuBu = new Item();
	// (画面 点検排気筒・貫通部 備考)
	public Item itemTenkenHaikitouKantuBuBikou = new Item();

	// (画面 点検蓄電池・電解液 )
	public Item itemTenkenTikudentiDenkaieki = new Item();
	// (画面 点検蓄電池・電解液 備考)
	public Item itemTenkenTikudentiDenkaiekiBikou = new Item();
	// (画面 点検蓄電池・充電電流 )
	public Item itemTenkenTikudentiJyuudenDenryu = new Item();
	// (画面 点検蓄電池・充電電流 備考)
	public Item itemTenkenTikudentiJyuudenDenryuBikou = new Item();
	// (画面 点検蓄電池・充電電圧 )
	public Item itemTenkenTikudentiJyuudenDenatu = new Item();
	// (画面 点検蓄電池・充電電圧 備考)
	public Item itemTenkenTikudentiJyuudenDenatuBikou = new Item();
	// (画面 点検蓄電池・蓄電池電圧 )
	public Item itemTenkenTikudentiTikudentiDenatu = new Item();
	// (画面 点検蓄電池・蓄電池電圧 備考)
	public Item itemTenkenTikudentiTikudentiDenatuBikou = new Item();

	// (画面 点検ETC・燃料タンク )
	public Item itemTenkenEtcNenryoTanku = new Item();
	// (画面 点検ETC・燃料タンク 備考)
	public Item itemTenkenEtcNenryoTankuBikou = new Item();
	// (画面 点検ETC・潤滑油タンク )
	public Item itemTenkenEtcJyunkatuyuTanku = new Item();
	// (画面 点検ETC・潤滑油タンク 備考)
	public Item itemTenkenEtcJyunkatuyuTankuBikou = new Item();
	// (画面 点検ETC・冷却水タンク )
	public Item itemTenkenEtcReikyakusuiTanku = new Item();
	// (画面 点検ETC・冷却水タンク 備考)
	public Item itemTenkenEtcReikyakusuiTankuBikou = new Item();
	// (画面 点検ETC・表示灯 )
	public Item itemTenkenEtcHyoujitou = new Item();
	// (画面 点検ETC・表示灯 備考)
	public Item itemTenkenEtcHyoujitouBikou = new Item();
	// (画面 点検ETC・予熱ヒータ )
	public Item itemTenkenEtcYonetuHeater = new Item();
	// (画面 点検ETC・予熱ヒータ 備考)
	public Item itemTenkenEtcYonetuHeaterBikou = new Item();

	// (画面 試運転・運転方法 )
	public Item itemSiuntenUntenhouhou = new Item();

	// (画面 試運転・開始 )
	public Item itemSiuntenStart = new Item();
	// (画面 試運転・停止 )
	public Item itemSiuntenStop = new Item();

	// (画面 試運転・内燃/ 回転数)
	public Item itemSiuntenNainenKaitensu = new Item();
	// (画面 試運転・内燃/ 回転数 備考)
	public Item itemSiuntenNainenKaitensuBikou = new Item();
	// (画面 試運転・内燃/ 潤滑油 圧力)
	public Item itemSiuntenNainenJyunkatuyuAturyoku = new Item();
	// (画面 試運転・内燃/ 潤滑油 圧力 備考)
	public Item itemSiuntenNainenJyunkatuyuAturyokuBikou = new Item();
	// (画面 試運転・内燃/ 潤滑油 温度)
	public Item itemSiuntenNainenJyunkatuyuOndo = new Item();
	// (画面 試運転・内燃/ 潤滑油 温度 備考)
	public Item itemSiuntenNainenJyunkatuyuOndoBikou = new Item();
	// (画面 試運転・内燃/ 冷却水)
	public Item itemSiuntenNainenReikyakusui = new Item();
	// (画面 試運転・内燃/ 冷却水 備考)
	public Item itemSiuntenNainenReikyakusuiBikou = new Item();
	// (画面 試運転・発電機 )
	public Item itemSiuntenHatudenki = new Item();
	// (画面 試運転・発電機 備考)
	public Item itemSiuntenHatudenkiBikou = new Item();
	// (画面 試運転・内燃　運転時間 )
	public Item itemSiuntenNainenTime = new Item();
	// (画面 試運転・内燃　運転時間 備考)
	public Item itemSiuntenNainenTimeBikou = new Item();
	// (画面 試運転・内燃　電圧 )
	public Item itemSiuntenNainenDenatu = new Item();
	// (画面 試運転・内燃 電圧 備考)
	public Item itemSiuntenNainenDenatuBikou = new Item();
	// (画面 試運転	・内燃 周波数 )
	public Item itemSiuntenNainenSyuhasu = new Item();
	// (画面 試運転・内燃　周波数 備考)
	public Item itemSiuntenNainenSyuhasuBikou = new Item();
	// (画面 試運転	・内燃 累積運転時間 )
	public Item itemSiuntenNainenRuisekiTime = new Item();
	// (画面 試運転・内燃　累積運転時間 備考)
	public Item itemSiuntenNainenRuisekiTimeBikou = new Item();

}
