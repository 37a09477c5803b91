/*
 * Holds a nonce and one Orders record describing a purchase: its order id, package, product, time,
 * state and token. Orders is a non-static inner class, so each instance is bound to an enclosing
 * SignedData. InstanceCreatorForOrders depends on this when Gson builds one.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;

/**
 * 決済を管理するデータクラス
 *
 */
public class SignedData implements Serializable{

	/** シリアルバージョンID */
	private static final long	serialVersionUID	= 1L;
	public String nonce;
	public Orders orders;
	
	/** Order List */
	public class Orders implements Serializable{

		private static final long serialVersionUID = 1L;
		
		/** orderId */
		public String orderId;					
		/** packageName */
		public String packageName;				
		/** productId */
		public String productId;				
		/** purchaseTime */
		public Long purchaseTime;				
		/** purchaseState */
		public Integer purchaseState;			
		/** purchaseToken */
		public String purchaseToken;		
	}

}
