package jp.obvibex.geppou.ftp;

public abstract class BaseFTPResultProc {

	/**
	 * DataReceive完了時に実行
	 * @param arg
	 */
	public void execute(Object... arg) {

	}
}
