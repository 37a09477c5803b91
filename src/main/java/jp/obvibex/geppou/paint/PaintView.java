/*
 * Lets the user drag out a rectangle outline over the view. Touch events set two corners, and each
 * event clears the view's own bitmap and redraws four red, round-capped lines, so only the latest
 * rectangle is visible.
 */
package jp.obvibex.geppou.paint;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PaintView extends ImageView {
	
	private Paint mPaint = new Paint();
	private int mPenColor = Def.color.red;
	private final int THICKNESS = 10;
	private PointF mStartPt = new PointF();
	private PointF mEndPt = new PointF();
	private Bitmap mBmp = null;
	private Canvas mCanvas = null;
	
	public PaintView( Context context, AttributeSet attrs ) {
		super( context, attrs );

		mPaint.setColor( mPenColor );
		mPaint.setStrokeWidth( THICKNESS );
		mPaint.setStrokeCap( Paint.Cap.ROUND );
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure( widthMeasureSpec, heightMeasureSpec );
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A new blank bitmap is made on each size change, so anything drawn before a resize is
		// lost.
		mBmp = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
		mCanvas = new Canvas( mBmp );
		setImageBitmap( mBmp );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {

		switch ( event.getAction() ) {
			case MotionEvent.ACTION_DOWN:
				// Down fixes the start corner one pixel up and left of the touch; move and up only
				// shift the end corner.
				mStartPt.set( event.getX()-1, event.getY()-1 );
				DrawRect( event );
				break;
	
			case MotionEvent.ACTION_UP:
				DrawRect( event );
				break;
	
			case MotionEvent.ACTION_MOVE:
				DrawRect( event );
				break;
	
			default:
				break;
	
		}
		
		// Returning true consumes the down event, which keeps the following move and up events
		// coming to this view.
		return true;
	}
	
	private void DrawRect( MotionEvent event ) {
		mEndPt.set( event.getX(), event.getY() );
		
		// Wipes the whole bitmap to transparent so the previous rectangle disappears before the
		// new one is drawn.
		mCanvas.drawColor( Color.TRANSPARENT, PorterDuff.Mode.CLEAR );
		
		// Draws the top, left, bottom and right edges in that order; e.g. start (9,9) and end
		// (50,30) draw y=9 and y=30 from x 9 to 50, and x=9 and x=50 from y 9 to 30.
		mCanvas.drawLine( mStartPt.x, mStartPt.y, mEndPt.x, mStartPt.y, mPaint);
		mCanvas.drawLine( mStartPt.x, mStartPt.y, mStartPt.x, mEndPt.y, mPaint);
		mCanvas.drawLine( mStartPt.x, mEndPt.y, mEndPt.x, mEndPt.y, mPaint);
		mCanvas.drawLine( mEndPt.x, mStartPt.y, mEndPt.x, mEndPt.y, mPaint);
		
		invalidate();
	}
}
