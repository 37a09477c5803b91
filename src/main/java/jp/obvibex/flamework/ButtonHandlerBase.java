/*
 * Dialog button listener that only carries its label; subclasses override onClick to act.
 */
package jp.obvibex.flamework;

import android.content.DialogInterface;

public class ButtonHandlerBase implements DialogInterface.OnClickListener{

	public String button;

	public ButtonHandlerBase(String button) {
		this.button = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
