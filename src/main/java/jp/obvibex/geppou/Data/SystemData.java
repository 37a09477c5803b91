/*
 * The central state passed between screens. It holds the selected site and format, the lists of
 * sites, layouts, inspection spots, symbols, standard phrases and power companies, the inspector,
 * settings and era data, file names, selection positions and the current inspection data. Every
 * list except listJigyousyo starts empty, while listJigyousyo and jigyousyoData start null.
 * getDenryokuGaisya resolves positionDenryokugaisya against the power-company list.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.util.ArrayList;

import jp.obvibex.geppou.format.Format;

/**
 * システムデータのデータクラス
 */
public class SystemData implements Serializable, Cloneable {

	/**
	 * Object.clone makes a shallow copy. The copy shares every list and data object with the
	 * original, so a change made to a list through one is seen through the other. Only primitive
	 * fields such as mode and the positions, and fields later reassigned, are independent. Since
	 * the class implements Cloneable, the catch is not reached and the result is not null.
	 */
	@Override
	public SystemData clone() {
		SystemData cloneData = null;
		try {
			cloneData = (SystemData)super.clone();
		} catch(CloneNotSupportedException e) {
		}
		return cloneData;
	}

	/** シリアルバージョンID */
	private static final long		serialVersionUID		= 1L;

	/** 帳票フォーマット */
	public Format					format;

	/** 選択中の事業所 */
	public JigyousyoData			jigyousyoData;

	/** 事業所一覧リスト */
	public ArrayList<JigyousyoData>	listJigyousyo;

	/** 構内図リスト */
	public ArrayList<TenkouData>	listTenkou				= new ArrayList<TenkouData>();

	/** 点検箇所リスト */
	public ArrayList<TenkenKasyoData>	listTenkenKasyo			= new ArrayList<TenkenKasyoData>();

	/** 点検記号リスト */
	public ArrayList<TenkenKigouData> listTenkenKigou					= new ArrayList<TenkenKigouData>();

	/** 点検定型文リスト */
	public ArrayList<TeikeibunData>	listTenkenTeikeibun		= new ArrayList<TeikeibunData>();
	
	/** 電力会社リスト */
	public ArrayList<DenryokugaisyaData>	listDenryokugaisyaData		= new ArrayList<DenryokugaisyaData>();

	/** 点検者情報 */
	public TenkensyaData			tenkensyaData			= new TenkensyaData("", null, null, null);

	/** 設定 */
	public SetteiData				settei					= new SetteiData("");

	/** 和暦 */
	public WarekiData				wareki					= new WarekiData();

	/** 表計算ファイル名 */
	public String					tenkenFileName;

	/** 点検月表計算ファイル名 */
	public String					textCyouhyouFreeFormatFileName;

	/** 点検月表計算ファイル更新 */
	public Boolean					textCyouhyouFreeFormatChenged;
	
	/** 点検月表計算ファイルパス */
	public String					textCyouhyouFreeFormatFilePath;

	/** モード */
	public int						mode					= 0;

	/** 事業所一覧の選択位置 */
	public int						positionJigyousyo		= 0;

	/** 変圧器の選択位置 */
	public int						positionHenatuki		= 0;

	/** 電力会社の選択位置 */
	public int						positionDenryokugaisya	= 0;
	
	/** 構内図の選択位置 */
	public int positionTenkou = 0;
	
	/** 契約種別の選択位置 */
	public int positionKeiyakuSyubetu = 0;
	
	/** 点検対象月 */
	public String tenkenYM = null;
	
	/** フラグ */
	public int moveFromPosition = 0;

	/** 編集ロック */
	public boolean flgEditLock = false; 
	
	public TenkenData tenkenData = new TenkenData();
	
	public TenkenTHatsudenData tenkenTHData = new TenkenTHatsudenData();

	public SystemData()
	{
		
	}
	
	/**
	 * 選択している電力会社データを取得
	 */
	public DenryokugaisyaData getDenryokuGaisya() {

		// ArrayList.get throws IndexOutOfBoundsException when the position is outside the list.
		// For example, the default position 0 with the initially empty list throws.
		return this.listDenryokugaisyaData.get(this.positionDenryokugaisya);
	}

}
