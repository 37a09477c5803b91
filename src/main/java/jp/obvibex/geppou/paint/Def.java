/*
 * Holds pen colours as ARGB ints: red is an opaque custom shade, while green and blue are platform
 * constants.
 */
package jp.obvibex.geppou.paint;

import android.graphics.Color;

public class Def {
	public static final class color {
		public static final int red
			= Color.argb( 255, 240, 20,  20);
		public static final int green
			= Color.GREEN;
		public static final int blue
			= Color.BLUE;	
	}
	
}
