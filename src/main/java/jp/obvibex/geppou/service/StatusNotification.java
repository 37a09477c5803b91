/*
 * Shows and removes status bar notifications that open MainActivity when tapped. Every public
 * method goes through setNotification: id 1 holds a persistent ongoing icon and id 2 holds
 * dismissable messages. showMessageForPeriod shows a message on id 2 and cancels it ten seconds
 * later.
 */
package jp.obvibex.geppou.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import jp.obvibex.geppou.MainActivity;
import jp.obvibex.geppou.R;

public class StatusNotification {

    /**
     * Builds the notification on every call but posts it only when showHide is non-zero. With 0,
     * the same id is cancelled instead, which is why the hide methods pass empty texts.
     */
    private static void setNotification(Context context,String ticker, String title,String text,Class<?> cls,int flg,int id,int icon,int showHide){

        Intent intent = new Intent(context, cls);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notif = new Notification.Builder(context.getApplicationContext())
                .setSmallIcon(icon).setTicker(ticker).setContentTitle(title)
                .setContentText(text).setContentIntent(contentIntent).build();

        // Replaces whatever flags the builder set with flg; for example, FLAG_NO_CLEAR |
        // FLAG_ONGOING_EVENT keeps the task icon from being swiped away.
        notif.flags = flg;
        if (showHide==0)
        {
            nm.cancel(id);
        }else{
            nm.notify(id, notif);
        }
    }

    public static void showTaskIcon(Context context,String ticker, String title,String text)
    {
        setNotification(context, ticker, title, text, MainActivity.class, Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT ,1 ,R.drawable.icon, 1);
    }

    public static void hideTaskIcon(Context context)
    {
        setNotification(context, "", "","",MainActivity.class, Notification.FLAG_AUTO_CANCEL,1 ,R.drawable.icon,0);
    }

    public static void showMessage(Context context,String ticker, String title,String text)
    {
        setNotification(context,ticker,title,text,MainActivity.class, Notification.FLAG_AUTO_CANCEL ,2 ,R.drawable.icon, 1);
    }

    public static void hideMessage(Context context)
    {
        setNotification(context, "","", "",MainActivity.class, Notification.FLAG_AUTO_CANCEL,2,R.drawable.icon,0);
    }

    public static void showMessageForPeriod(final Context context,String ticker, String title,String text)
    {
        //一定時間アイコンを残した後消す
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            public void run() {
                // ハンドラが実行された後、一定時間後に実行されるメソッド
                hideMessage(context);
            }
        };

        showMessage(context,ticker,title,text);
        // The Handler is bound to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        handler.postDelayed(runnable, 10 * 1000); // 10秒後に実行
    }
}
