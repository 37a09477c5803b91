/*
 * Holds empty yes and no button callbacks for callers to override; DialogAlert and
 * DialogFileDelete call them.
 */
package jp.obvibex.flamework;

//クラスを呼び出す側は新規にこのクラスを作成し、ボタン押下時の動作をオーバーライドで動作させる。
public class BaseDialogAlertAction {
	public BaseDialogAlertAction() {
	}

	//オーバーライドでここに定義された処理を動作させる
	public void clickPositiveButton() {
	};

	public void clickNegativeButton() {
	};
}
