package jp.obvibex.geppou.ftp;

/**
 * FTPでのインフォメーション受信完了時の処理<br>
 * 
 */
public class FTPInformationRcvResultProc extends BaseFTPResultProc {

	/**
	 * 実行
	 */
	@Override
	public void execute(Object... arg) {
	}

}
