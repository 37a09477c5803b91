/*
 * Keeps the ordered list of contract types and the base date for fuel adjustment prices. Index
 * lookups never fail past the end: reads return a fresh default contract, and inserts and removes
 * outside the list do nothing.
 */
package jp.obvibex.geppou.keiyaku;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import jp.obvibex.geppou.Data.Common;

public class Ryokin implements Serializable{
	public Date start;	//燃料調整単価 計算基準日
	public ArrayList<BaseKeiyaku> listKeiyakusyubetu = new ArrayList<BaseKeiyaku>();
	
	CyouseiTanka cyouseiTanka = new CyouseiTanka();

	/**
	 * When start is null, this formats today as yyyyMMdd, converts it with Common.toDate and
	 * caches the result, so later calls return that same date.
	 */
	public Date getKikanStart(){
		if(start == null){
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String today  = sdf.format(cal.getTime());
			start = Common.toDate(today);
		}
		return start;
	}
	
	public ArrayList<BaseKeiyaku> getKeiyakusyubetu(){
		return listKeiyakusyubetu;
	}
	
	public void setKikanStart(Date start){
		this.start = start;
	}
	
	public void setKeiyakusyubetu(BaseKeiyaku keiyaku){
		listKeiyakusyubetu.add(keiyaku);
	}
	
	/**
	 * The default contract is not added to the list. A negative index still throws from
	 * ArrayList.get.
	 */
	public BaseKeiyaku getKeiyakusyubetu(int index){
		//範囲外の場合は既定の契約を返す
		return (listKeiyakusyubetu.size() <= index) ? new BaseKeiyaku() : listKeiyakusyubetu.get(index);
	}
	
	public ArrayList<BaseKeiyaku> getKeiyakusyubetuList() {
		return listKeiyakusyubetu;
	}
	
	/**
	 * Inserts only when index < size, so this can never append. For example, with 3 entries, index
	 * 3 is ignored.
	 */
	public void addKeiyakusyubetu(int index, BaseKeiyaku keiyakusyubetu){
		if(listKeiyakusyubetu.size() > index){
			listKeiyakusyubetu.add(index, keiyakusyubetu);
		}
	}
	
	/**
	 * An index at or past the end is ignored. A negative index throws from ArrayList.remove.
	 */
	public void removeKeiyakusyubetu(int index){
		if(listKeiyakusyubetu.size() > index){
			listKeiyakusyubetu.remove(index);
		}
	}


}
