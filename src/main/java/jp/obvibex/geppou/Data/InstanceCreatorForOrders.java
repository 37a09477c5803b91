/*
 * A Gson InstanceCreator for the inner class SignedData.Orders. Each Orders is created through the
 * SignedData passed to the constructor, because an inner class needs an enclosing instance.
 */
package jp.obvibex.geppou.Data;

import com.google.gson.InstanceCreator;

import java.lang.reflect.Type;

public class InstanceCreatorForOrders implements InstanceCreator<SignedData.Orders> {
	private SignedData signedData = null;
	
	public InstanceCreatorForOrders(SignedData signedData) {
		this.signedData = signedData;
	}
	
	@Override
    public SignedData.Orders createInstance(Type type) {
		// 内部クラスのため外側のインスタンスから生成する
        return signedData.new Orders();
    }
}
