/*
 * Derives a short numeric password from the device's Wi-Fi MAC address and the account name that
 * Common.getPrimaryAccount returns, and checks a typed password against it. makePassword folds the
 * hex MAC segments into a number of at most five digits and turns the account into a ten-digit
 * number with exchangeAccountToInteger. It then mixes the two digit by digit. checkPassword
 * recomputes the value on every call, so nothing is stored and the result follows the current MAC
 * and account.
 */
package jp.obvibex.geppou.Data;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * パスワードチェックを行う.
 * 
 */
public class CheckPassword {

	/**
	 * パスワードチェック.
	 * @param context Context
	 * @param strPassword String
	 * @return boolean OKの場合はtrue、NGの場合はfalse
	 */
	public static boolean checkPassword(Context context, String strPassword) {

		// makePassword never returns null, so a null strPassword simply gives false.
		return CheckPassword.makePassword(context).equals(strPassword);
	}

	/**
	 * Mac ID取得.
	 * 
	 * @param context Context
	 * @return macAddress String
	 */
	public static String getMACAddress(Context context) {

		String strMac = null;

		WifiManager  oWifiManager =
			(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo oWifiInfo = oWifiManager.getConnectionInfo();
		strMac = oWifiInfo.getMacAddress();

		return strMac;
	}

	/**
	 * パスワード作成.
	 * 
	 * @param context Context
	 * @return strPass String
	 */
	public static String makePassword(Context context) {

		String strPass = "";
		String strMac = "";
		// Starts at 1 so the first multiplication leaves the first segment's value unchanged.
		Long lngMacInteger = 1L; 
		Long lngPrimaryAccountInteger = 0L; 

		strMac = getMACAddress(context);
		if (!Common.isEmpty(strMac)) {

			//mac値macaddresslong取得
			String arrayMacaddresslong[] = strMac.split(":");
			// Each segment multiplies the running value, which is then cut to its first five
			// digits; for "12:34:ff" this gives 1*18=18, 18*52=936, 936*255=238680, kept as 23868.
			// A "00" segment makes the value 0 and it stays 0, so strMac ends up as "0".
			for( String macaddressparam : arrayMacaddresslong){

				// 16進数値文字列 → int値に変換( その値の絶対値 )
				lngMacInteger = lngMacInteger * Math.abs( Integer.parseInt( macaddressparam, 16 ) );

				// ５桁で頭打ち
				int endIndex = 5;
				// A value shorter than five digits keeps all its digits, since substring(0, 5)
				// would throw on it.
				if (lngMacInteger.toString().length() < 5) {

					endIndex = lngMacInteger.toString().length();
				}

				String strMacaddress = lngMacInteger.toString().substring(0, endIndex);
				lngMacInteger = Common.toLong(strMacaddress);

			}

			// Googleアカウント取得してlong型に
			String strPrimaryAccount = Common.getPrimaryAccount(context);
			lngPrimaryAccountInteger = exchangeAccountToInteger( strPrimaryAccount );

			strMac = lngMacInteger.toString();

			// Long.toString drops a leading zero, so an account whose first mapped digit is 0
			// gives only nine digits, and the later digits line up one place earlier against the
			// MAC digits.
			String strAccount = lngPrimaryAccountInteger.toString();

			// mac address と google account をかけ合わせる
			for (int i=0; i<strMac.length(); i++) {

				// Only the leading digit of each product is kept: MAC digit 3 times account digit
				// 4 is 12, giving "1". Past the end of the account digits the multiplier is 6. The
				// password has one character per digit of strMac, so at most five.
				int intMac = Integer.parseInt(strMac.substring(i, i+1));
				int intAccount = 6;
				if (i < strAccount.length()) {
					intAccount = Integer.parseInt(strAccount.substring(i, i+1));
				}
				Integer intMix = (intMac * intAccount);

				strPass += intMix.toString().substring(0, 1);
			}

			if ( 5 < strPass.length()) {
				strPass = strPass.substring( 0, 5 );
			}
			
			return strPass;
		}

		// Returned when no MAC address is available, in place of a computed password.
		return "none";
	}
	

	/**
	 * アカウント→数値化.
	 * @param PrimaryAccount Googleアカウント
	 * @return number　数値化されたアカウント
	 * */
	private static long exchangeAccountToInteger( String PrimaryAccount ){

		String strParamAccount = "";
		String numberAccount = "";
		
		// Each character, lowercased, becomes exactly one digit: letters cycle through the digits
		// starting from 'a', listed digit characters follow their own table, and anything else
		// adds "1".
		for( int i = 0; i < PrimaryAccount.length();i++ ){
			strParamAccount = PrimaryAccount.substring(i, i + 1 ).toLowerCase();
			switch( strParamAccount.charAt(0) ){
			
				case 'a' : numberAccount = numberAccount + "1"; break;
				case 'b' : numberAccount = numberAccount + "2"; break;
				case 'c' : numberAccount = numberAccount + "3"; break;
				case 'd' : numberAccount = numberAccount + "4"; break;
				case 'e' : numberAccount = numberAccount + "5"; break;
				case 'f' : numberAccount = numberAccount + "6"; break;
				case 'g' : numberAccount = numberAccount + "7"; break;
				case 'h' : numberAccount = numberAccount + "8"; break;
				case 'i' : numberAccount = numberAccount + "9"; break;
				case 'j' : numberAccount = numberAccount + "0"; break;
				case 'k' : numberAccount = numberAccount + "1"; break;
				case 'l' : numberAccount = numberAccount + "2"; break;
				case 'm' : numberAccount = numberAccount + "3"; break;
				case 'n' : numberAccount = numberAccount + "4"; break;
				case 'o' : numberAccount = numberAccount + "5"; break;
				case 'p' : numberAccount = numberAccount + "6"; break;
				case 'q' : numberAccount = numberAccount + "7"; break;
				case 'r' : numberAccount = numberAccount + "8"; break;
				case 's' : numberAccount = numberAccount + "9"; break;
				case 't' : numberAccount = numberAccount + "0"; break;
				case 'u' : numberAccount = numberAccount + "1"; break;
				case 'v' : numberAccount = numberAccount + "2"; break;
				case 'w' : numberAccount = numberAccount + "3"; break;
				case 'x' : numberAccount = numberAccount + "4"; break;
				case 'y' : numberAccount = numberAccount + "5"; break;
				case 'z' : numberAccount = numberAccount + "6"; break;
				//予備
				case '0' : numberAccount = numberAccount + "7"; break;
				case '1' : numberAccount = numberAccount + "8"; break;
				case '3' : numberAccount = numberAccount + "9"; break;
				case '4' : numberAccount = numberAccount + "0"; break;
				case '5' : numberAccount = numberAccount + "1"; break;
				case '6' : numberAccount = numberAccount + "2"; break;
				case '7' : numberAccount = numberAccount + "3"; break;
				case '8' : numberAccount = numberAccount + "4"; break;
				case '9' : numberAccount = numberAccount + "5"; break;

				default : numberAccount = numberAccount + "1"; break;
			}
		}
		

		// 10けた固定
		return Long.parseLong( numberAccount.substring(0,10) );
	}	
	
}
