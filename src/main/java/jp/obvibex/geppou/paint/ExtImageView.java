/*
 * An ImageView with no added behaviour; the three-argument constructor passes the context and
 * attributes on and ignores the map.
 */
package jp.obvibex.geppou.paint;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Map;

public class ExtImageView extends ImageView
{
public ExtImageView(Context context)
{
super(context);
}

public ExtImageView(Context context, AttributeSet attrs, Map map)
{
super(context, attrs);
}
 }
