package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.obvibex.geppou.keiyaku.Ryokin;

/**
 * 購入電力データを保存する.
 *
 */
public class DenryokugaisyaData implements Serializable {

	private static final long serialVersionUID = 1L;

	/* 新エネルギー */
	public String textSaiseiEnergy;

	/* 太陽発電 */
	public String textTaiyoHatuden;

	/* 燃料費 */
	public String textNenryouhi;

	/* 電力会社名 */
	public String textDenryokugaisyaMei;

	/* 料金 */
	public ArrayList<Ryokin> listRyokin = new ArrayList<Ryokin>();

	/* 画像 */
	public Integer image;

	/* 文字の色 */
	public Integer textColor;

	/* 背景の色 */
	public Integer bgColor;

	/**
	 * コンストラクタにて電力会社名、料金、画像、文字の色、背景の色をセットする.
	 * @param textDenryokugaisyaMei String
	 * @param listRyokin ArrayList
	 * @param image Integer
	 * @param textColor Integer
	 * @param bgColor Integer
	 */
	public DenryokugaisyaData(
			String textDenryokugaisyaMei,
			ArrayList<Ryokin> listRyokin,
			Integer image, Integer textColor, Integer bgColor) {
		this.textDenryokugaisyaMei = textDenryokugaisyaMei;
		this.listRyokin = listRyokin;
		this.image = image;
		this.textColor = textColor;
		this.bgColor = bgColor;
	}

	/**
	 * 電力会社名を返す.
	 * @return String 電力会社名
	 */
	public String getTextDenryokugaisyaMei() {
		return textDenryokugaisyaMei;
	}

	/**
	 * 画像を返す.
	 * @return Integer 画像
	 */
	public Integer getImage() {
		return image;
	}

	/**
	 * 文字の色を返す.
	 * @return Integer 文字の色
	 */
	public Integer getTextColor() {
		return textColor;
	}

	/**
	 * 背景の色を返す.
	 * @return Integer 背景の色
	 */
	public Integer getBgColor() {
		return bgColor;
	}

	/**
	 * 対象の料金を返す.
	 * @param pickupDate String
	 * @return Ryokin
	 */
	public Ryokin getRyokin(String pickupDate) {

		Ryokin retRyokin = null;

		Date date = Common.toDate(pickupDate);
		if(date == null){
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String strCurrentDate = sdf.format(cal.getTime());
			date = Common.toDate(strCurrentDate);
		}

		if (listRyokin != null) {
			for (Ryokin ryokin : listRyokin) {
				// 期間開始が対象日と同じか、以降の料金を保持する
				if(ryokin.getKikanStart().after(date)
						|| ryokin.getKikanStart().equals(date)){
					retRyokin = ryokin;
				}else{
					if(retRyokin == null){
						// 先頭の料金から対象日より前の場合はその料金
						retRyokin = ryokin;
					}
					break;
				}
			}

			return retRyokin;
		}
		return null;

	}

	/**
	 * 燃料費を返す.
	 * @return String 燃料費
	 */
	public String getNenryohi() {

		return Common.isEmpty(textNenryouhi) ? "0" : textNenryouhi.equals("") ? "0" : textNenryouhi;
	}

	/**
	 * 太陽光を返す.
	 * @return String 太陽光
	 */
	public String getTaiyoukou() {
		return Common.isEmpty(textTaiyoHatuden) ? "0" : textTaiyoHatuden.equals("") ? "0" : textTaiyoHatuden;
	}

	/**
	 * 新エネルギーを返す.
	 * @return String 新エネルギー
	 */
	public String getShinEnergy() {
		return Common.isEmpty(textSaiseiEnergy) ? "0" : textSaiseiEnergy.equals("") ? "0" : textSaiseiEnergy;
	}

	/**
	 * 料金をセットする.
	 * @param ryokinData ArrayList
	 */
	public void setRyokin(ArrayList<Ryokin> ryokinData) {

		listRyokin = ryokinData;
	}
}
