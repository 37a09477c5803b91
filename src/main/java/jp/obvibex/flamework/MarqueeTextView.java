/*
 * A TextView that scrolls its first line sideways when the text is wider than the view, driven by
 * the nested Marquee handler. Marquee posts delayed messages to itself: after a start delay it
 * ticks about every 33 ms, advancing mScroll, and onDraw applies that offset with scrollTo. At the
 * end of a pass it either turns back or restarts from the left, counting passes down to 0 unless
 * the infinite flag keeps it looping. The view stores the repeat, reverse and speed settings and
 * copies them into Marquee before each start. A configuration change leads to a stop and a retried
 * start on the next global layout pass.
 */
package jp.obvibex.flamework;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * TextViewの拡張クラス
 * 流れるマーキー表示用
 *
 * ＜使用手順＞
 * 【プロジェクトに設定】
 * ・使用するアクティビティのXMLレイアウトで、MarqueeTextViewを設置する
 * ・描画確定後にsetMarqueeTexに表示文字列を渡す（モデルなどから取得してコントローラー・アクティビティ経由で渡す）
 * ・startMarruee()で表示開始、stopMarqueeで表示停止
 * ・表示開始設定時、現在の親要素での一回あたりの周回回数設定、無限設定、方向往復設定を行う
 *   指定後でも再設定可能
 * ・周回回数制限アリの場合、制限後は自動で停止
 *
 */
public class MarqueeTextView extends TextView {

    /**
     * Created lazily by the first start and kept afterwards; while it is null, the setters only
     * store their values.
     */
    private Marquee mMarquee;

    /**
     * The default of 0 means startMarquee, without setRepeatLimit or setRepeatInfy, calls
     * start(0), which only stops.
     */
    private int repeatLimit = 0;
    private boolean repeatInfy = false;
    private boolean repeatReverse = false;
    private float marqueeSpeed = 0.0f;

    /**
     * Set by onConfigurationChanged and consumed by the next global layout callback, when the new
     * width is known.
     */
    private boolean isConfigureChange = false;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewTreeObserver observer = this.getViewTreeObserver();
        // The listener runs on every layout pass but acts only after a configuration change. It
        // restarts an existing marquee through the retry path, which recomputes the end point for
        // the new width.
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if(isConfigureChange){
                    if (mMarquee != null) {
                        stopMarquee();
                        startMarqueeAndRetry();
                    }
                    isConfigureChange = false;
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only a RUNNING marquee moves the text; while starting or stopped, the view is drawn at
        // its current scroll offset.
        if (mMarquee != null && mMarquee.isRunning()) {
            scrollTo((int) mMarquee.mScroll, 0);
        }

        super.onDraw(canvas);
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
		if (mMarquee != null && !mMarquee.isStopped()) {
			final Marquee marquee = mMarquee;
			// Grows with how far the text has moved: with a fading edge length of 20 px and
			// mScroll at 10, the strength is 0.5.
			return marquee.mScroll / getHorizontalFadingEdgeLength();
		} else {
			return super.getLeftFadingEdgeStrength();
		}
	}

    @Override
    protected float getRightFadingEdgeStrength() {
		if (mMarquee != null && !mMarquee.isStopped()) {
			final Marquee marquee = mMarquee;
			// Based on the distance still left before mMaxScroll, so this edge weakens as a pass
			// nears its end.
			return (marquee.mMaxScroll - marquee.mScroll)
					/ getHorizontalFadingEdgeLength();
		} else {
			return super.getRightFadingEdgeStrength();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		isConfigureChange = true;		
	}

    /**
     * テキスト指定(親クラスのsetText()のラップメソッド)
     * Marqueeのパラメーターを再設定する
     * テキストx表示領域のサイズによっては、ここで再設定してもMarqueeがかからないため、
     * Marquee開始指定時に再度マークースパラメーター再設定を加える
     * @param text
     */
    public void setMarqueeText(CharSequence text) {
        super.setText(text);
        if (mMarquee != null) {
            mMarquee.refreshMarqueeParams();
        }
    }

    /**
     * テキストの幅が表示領域よりも大きいかを判定する。
     * @return boolean
     */
    public boolean isOverTextWidth(){
        // Measures only the first line, and returns false before the text has been laid out.
        return getLayout() != null && getLayout().getLineWidth(0) > getWidth();
    }


    /**
     * スクロールの周回制限数をセットする
     * (負数のとき0に変換する。)
     * @param repeatLimit
     * 	int
     */
    public void setRepeatLimit(int repeatLimit) {
        // For example, -3 becomes 0, which makes a later non-infinite start stop at once.
        this.repeatLimit = repeatLimit < 0 ? 0 : repeatLimit;
    }

    /**
     * スクロールを無限に繰り返す
     * @param repeatInfy
     * 	boolean
     */
    public void setRepeatInfy(boolean repeatInfy) {
        this.repeatInfy = repeatInfy;
        if(mMarquee != null){
            mMarquee.setRepeatInfy(this.repeatInfy);
        }
    }

    /**
     * 周回毎に左右方向を変えてスクロール繰り返す
     * @param setReverse
     * 	boolean
     */
    public void setRepeatReverse(boolean setReverse){
        this.repeatReverse = setReverse;
        if(mMarquee != null){
            mMarquee.setRepeatReverse(this.repeatReverse);
        }
    }

    /**
     * スクロールの速度セットする <br>
     * 0 以下のときdefaultの速度となる<br>
     * 1.0f で 1Tickあたり1pxのスクロールとなる<br>
     *
     * @param marqueeSpeed
     */
    void setMarqueeSpeed(float marqueeSpeed){
        this.marqueeSpeed = marqueeSpeed;
        if(mMarquee != null){
            mMarquee.setMarqueeSpeed(marqueeSpeed);
        }
    }


    /**
     * マーキー表示を開始する
     * (既に開始されている場合は、何もしない)
     *
     * 注意：文字サイズによっては、表示領域以下となってしまうので、startMarqueeIfTextWidthLargerで
     * 表示開始判定したほうが良い。
     */
    @Override
    public void startMarquee() {
        // Acts in every state except STOPPED. The stored settings are pushed into Marquee before
        // each start, so changes made while stopped take effect.
        if (mMarquee == null || mMarquee.isStopped()) {
            if (mMarquee == null) {
                mMarquee = new Marquee(this);
            }
            mMarquee.setMarqueeSpeed(marqueeSpeed);
            mMarquee.setRepeatReverse(repeatReverse);
            mMarquee.setRepeatInfy(repeatInfy);
            if(repeatInfy){
                // Infinite mode starts with a count of 1, and each restart in that mode calls
                // start(1) again, so the count never reaches 0.
                mMarquee.start(1);

            }else{
                // With repeatLimit 2 the text scrolls twice: the first restart lowers the count to
                // 1, the second to 0, and start(0) stops.
                mMarquee.start(repeatLimit);
            }

        }
    }

    /**
     * マーキーを開始する
     * 表示テキストがビューの幅に収まりきるときは何もしない
     */
    public void startMarqueeIfTextWidthLarger(){
        if( isOverTextWidth()){
            startMarquee();
        }
    }


    /**
     * テキストの幅が少ない場合のエラー対応も入れたマーキー開始メソッド
     * テキストサイズに依存する（特に非同期処理のときなど）ため、リトライロジックを入れている
     */
    private void startMarqueeAndRetry(){
        // Like startMarquee, but Marquee.startAndRetry first waits for a layout and starts only
        // when the text is wider than the view.
        if (mMarquee == null || mMarquee.isStopped()) {
            if (mMarquee == null) {
                mMarquee = new Marquee(this);
            }
            mMarquee.setMarqueeSpeed(marqueeSpeed);
            mMarquee.setRepeatReverse(repeatReverse);
            mMarquee.setRepeatInfy(repeatInfy);

            if(repeatInfy){
                mMarquee.startAndRetry(1);

            }else{
                mMarquee.startAndRetry(repeatLimit);
            }

        }
    }
    /**
     * マーキー表示を停止する
     * (既に停止している場合は、何もしない)
     */
    @Override
    public void stopMarquee() {
        if (mMarquee != null && !mMarquee.isStopped()) {
            mMarquee.stop();
        }
    }

    /**
     * スクロールの開始・停止・繰り返しなどをまわすための内部class<br>
     */
    static final class Marquee extends Handler {
        /**
         * STOPPED after stop, STARTING during the start delay, RUNNING while ticking, RETRYING
         * while waiting for a layout.
         */
        private static final byte MARQUEE_STOPPED = 0x0;
        private static final byte MARQUEE_STARTING = 0x1;
        private static final byte MARQUEE_RUNNING = 0x2;
        private static final byte MARQUEE_RETRYING = 0x3;

        private static final int MESSAGE_START = 0x1;
        private static final int MESSAGE_TICK = 0x2;
        private static final int MESSAGE_RESTART = 0x3;
        private static final int MESSAGE_RETRY = 0x4;

        private static final int MARQUEE_DELAY = 1200;
        private static final int MARQUEE_RESTART_DELAY = 1200;
        private static final int MARQUEE_RETRY_DELAY = 1200;
        /**
         * Integer division gives 33, so ticks come about every 33 ms, roughly 30 per second.
         */
        private static final int MARQUEE_RESOLUTION = 1000 / 30;
        private static final int MARQUEE_PIXELS_PER_SECOND = 30;

        private byte mStatus = MARQUEE_STOPPED;
        /**
         * Held weakly so pending delayed messages don't keep the view alive; tick stops the
         * marquee once the view is gone.
         */
        private final WeakReference mView;
        private float mScrollSpeed;

        float mScroll;
        private float mMaxScroll;
        private int mRepeatLimit;
        private boolean reverse;
        private boolean mRepeatReverse;
        private boolean mRepeatInfy;

        Marquee(TextView v) {
            final float density = v.getContext().getResources()
                    .getDisplayMetrics().density;
            // The default speed in pixels per tick: with density 2.0, 30 * 2.0 / 33 gives about
            // 1.82 px per tick, about 55 px per second.
            mScrollSpeed = (MARQUEE_PIXELS_PER_SECOND * density)
                    / MARQUEE_RESOLUTION;
            mView = new WeakReference<TextView>(v);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_RESTART:
                    // A restart goes ahead only while RUNNING, so a refresh during the delay,
                    // which sets STARTING, skips it.
                    if (mStatus == MARQUEE_RUNNING) {

                        final TextView textView = (TextView) mView.get();
                        if(textView != null){
                            // 先頭位置に戻す
                            textView.scrollTo(0, 0);
                        }


                        if(mRepeatInfy){
                            start(1);
                        }else{
                            // The lowered count goes to start, which stops the marquee once the
                            // count is 0.
                            if (mRepeatLimit >= 0) {
                                mRepeatLimit--;
                            }
                            start(mRepeatLimit);
                        }
                    }
                    break;

                case MESSAGE_START:
                    mStatus = MARQUEE_RUNNING;
                    tick();
                    break;

                case MESSAGE_TICK:
                    tick();
                    break;

                case MESSAGE_RETRY:
                    retry();
                    break;

            }
        }

        void tick() {
            if (mStatus != MARQUEE_RUNNING) {
                return;
            }
            // Drops any tick already queued, so each call leaves a single follow-up and ticks
            // don't pile up.
            removeMessages(MESSAGE_TICK);

            final TextView textView = (TextView) mView.get();

            if (textView != null) {
	        		
                // Moving back toward 0: reaching it clamps the offset, turns forward again and
                // queues a restart after 1200 ms, which ends one pass.
                if (reverse) {
                    mScroll -= mScrollSpeed;
                    if (mScroll < 0) {
                        mScroll = 0;
                        // 停止してから逆方向スクロールを再開させる為に、プロパティの状態変更と次回スクロール開始の間に間隔を作る
                        reverse = !reverse;
                        sendEmptyMessageDelayed(MESSAGE_RESTART, MARQUEE_RESTART_DELAY);

                    } else {
                        sendEmptyMessageDelayed(MESSAGE_TICK, MARQUEE_RESOLUTION);
                    }
                } else {
                    // Example: with mMaxScroll 700 and 1.82 px per tick, reaching the end takes
                    // about 385 ticks, near 13 seconds. The offset then clamps to 700, and after a
                    // 1200 ms pause the text either turns back or restarts from the left.
                    mScroll += mScrollSpeed;
                    if (mScroll > mMaxScroll) {
                        mScroll = mMaxScroll;
                        // 停止してから逆方向スクロールを再開させる為に、プロパティの状態変更と次回スクロール開始の間に間隔を作る
                        if(mRepeatReverse){
                            reverse = !reverse;
                            sendEmptyMessageDelayed(MESSAGE_TICK, MARQUEE_RESTART_DELAY);
                        }else{
                            sendEmptyMessageDelayed(MESSAGE_RESTART, MARQUEE_RESTART_DELAY);
                        }
                    } else {
                        sendEmptyMessageDelayed(MESSAGE_TICK, MARQUEE_RESOLUTION);
                    }
                }
                // Redraw so onDraw applies the new mScroll.
                textView.invalidate();

            } else {
                stop();
            }
        }

        /**
         * Clears every queued message type and resets the direction and offset, leaving the text
         * at its left edge.
         */
        void stop() {
            mStatus = MARQUEE_STOPPED;
            removeMessages(MESSAGE_START);
            removeMessages(MESSAGE_RESTART);
            removeMessages(MESSAGE_RETRY);
            removeMessages(MESSAGE_TICK);
            reverse = false;
            resetScroll();
        }

        private void resetScroll() {
            mScroll = 0.0f;
            final TextView textView = (TextView) mView.get();
            if (textView != null) {
                textView.scrollTo(0, 0);
                textView.invalidate();
            }
        }

        private void retry(){
            removeMessages(MESSAGE_RETRY);
            final TextView textView = (TextView) mView.get();
            // Without a layout the text width is unknown, so the check repeats every 1200 ms until
            // a layout exists. If the text fits the view, nothing starts.
            if(textView.getLayout() == null){
                mStatus = MARQUEE_RETRYING;
                sendEmptyMessageDelayed(MESSAGE_RETRY, MARQUEE_RETRY_DELAY);
            }else{
                final float textWidth = textView.getLayout().getLineWidth(0);
                final float viewWidth = textView.getWidth();
                if(textWidth > viewWidth){
                    // スクロールあり
                    start(mRepeatLimit);
                }
            }
        }


        private void startAndRetry(int repeatLimit){
            mRepeatLimit = repeatLimit;
            retry();
        }

        void start(int repeatLimit) {
            // A count of 0 means no passes remain; both a used-up limit and the default limit of 0
            // end here.
            if (repeatLimit == 0) {
                stop();
                return;
            }
            mRepeatLimit = repeatLimit;
            final TextView textView = (TextView) mView.get();
            if (textView != null) {
                mStatus = MARQUEE_STARTING;
                mScroll = 0.0f;

                // The end offset leaves a third of the view showing text: a 900 px line in a 600
                // px view gives 900 - 200 = 700. This reads getLayout(), so the text must already
                // be laid out.
                final int textWidth = (int) textView.getLayout().getLineWidth(0);
                final float textPadding = textView.getWidth() / 3.0f;
                mMaxScroll = textWidth - textPadding;
                textView.invalidate();
                sendEmptyMessageDelayed(MESSAGE_START, MARQUEE_DELAY);
            }
        }


        void refreshMarqueeParams(){

            final TextView textView = (TextView) mView.get();
            // This resets to the start and recomputes the end point for the new text. A running
            // marquee goes back to STARTING and starts again after the delay.
            if (mStatus == MARQUEE_RUNNING) {
                mStatus = MARQUEE_STARTING;
                reverse = false;
                removeMessages(MESSAGE_TICK);
                removeMessages(MESSAGE_RESTART);
                sendEmptyMessageDelayed(MESSAGE_START, MARQUEE_DELAY);
            }
            // Outside RUNNING only the offset and end point change. Both are taken from the view's
            // current layout, which must exist.
            mScroll = 0.0f;

            final int textWidth = (int) textView.getLayout().getLineWidth(0);
            final float textPadding = textView.getWidth() / 3.0f;
            mMaxScroll = textWidth - textPadding;
        }

        boolean isRunning() {
            return mStatus == MARQUEE_RUNNING;
        }

        boolean isStopped() {
            return mStatus == MARQUEE_STOPPED;
        }

        boolean isRetryed() {
            return mStatus == MARQUEE_RETRYING;
        }

        void setRepeatReverse(boolean setReverse){
            mRepeatReverse  = setReverse;
        }

        void setRepeatInfy(boolean infy){
            mRepeatInfy = infy;
        }

        void setMarqueeSpeed(float marqueeSpeed){
            // Zero or a negative value restores the density-based default; values between 0 and
            // 0.1, such as 0.05, are raised to 0.1 px per tick.
            if(marqueeSpeed <= 0){
                final float density = ((View) this.mView.get()).getContext().getResources()
                        .getDisplayMetrics().density;
                this.mScrollSpeed = (MARQUEE_PIXELS_PER_SECOND * density)
                        / MARQUEE_RESOLUTION;
            }else if(marqueeSpeed < 0.1){
                this.mScrollSpeed = 0.1f;
            }else{
                this.mScrollSpeed = marqueeSpeed;
            }
        }
    }


}
