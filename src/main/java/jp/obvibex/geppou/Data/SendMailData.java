package jp.obvibex.geppou.Data;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java derives one from the class structure.
 */
public class SendMailData implements Serializable {
	/** 送信 To */
	public String	email = null;
	/** 送信 Subject */
	public String	subject = null;
	/** 送信 Body */
	public String	body = null;
}
