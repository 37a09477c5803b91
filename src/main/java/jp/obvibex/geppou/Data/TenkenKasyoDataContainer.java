/*
 * Holds a list of TenkenKasyoData in a Serializable wrapper; get returns the exact list given to
 * the constructor, not a copy, so changes through either reference are shared.
 */
package jp.obvibex.geppou.Data;

import java.io.Serializable;
import java.util.ArrayList;

public class TenkenKasyoDataContainer implements Serializable	{

	private static final long serialVersionUID = 1L;

	public ArrayList<TenkenKasyoData>	tenkenKasyoData;

	public TenkenKasyoDataContainer(ArrayList<TenkenKasyoData> tenkenKasyoData){
		this.tenkenKasyoData = tenkenKasyoData;
	}

	public ArrayList<TenkenKasyoData> get(){

		return tenkenKasyoData;
	}
}
