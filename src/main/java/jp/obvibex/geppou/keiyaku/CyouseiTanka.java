/*
 * Holds the four adjustment unit prices for fuel cost and renewable energy surcharges, plus a
 * start date.
 */
package jp.obvibex.geppou.keiyaku;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CyouseiTanka implements Serializable{
	public Date start;
	public BigDecimal nenryohi1;	//基準平均燃料費
	public BigDecimal nenryohi2;	//燃料調整単価
	public BigDecimal taiyoukou;	//太陽光
	public BigDecimal shinEnergy;	//新エネルギー
	
	/**
	 * All four prices start at zero and start is left null.
	 */
	public CyouseiTanka() {
		nenryohi1 = new BigDecimal(0);
		nenryohi2 = new BigDecimal(0);
		taiyoukou = new BigDecimal(0);
		shinEnergy = new BigDecimal(0);
	}
	
	/**
	 * Keeps the given references as they are, nulls included; start stays null.
	 */
	public CyouseiTanka(BigDecimal nenryohi1, BigDecimal nenryohi2, BigDecimal taiyoukou, BigDecimal shinEnergy) {
		this.nenryohi1 = nenryohi1;
		this.nenryohi2 = nenryohi2;
		this.taiyoukou = taiyoukou;
		this.shinEnergy = shinEnergy;
	}
}
