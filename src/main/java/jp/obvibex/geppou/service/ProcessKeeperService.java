/*
 * Keeps the process in the foreground and registers a runtime receiver for boot, unlock, screen
 * on/off and Wi-Fi state broadcasts. When Wi-Fi reaches CONNECTED, the receiver shows a
 * short-lived notification and starts DataSendService. addAction and removeAction share the
 * mRegistered flag, so the receiver is never registered twice or unregistered while not
 * registered. Start and unbind register it; rebind and destroy unregister it.
 */
package jp.obvibex.geppou.service;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import jp.obvibex.geppou.R;

public class ProcessKeeperService extends Service {
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        Log.i("ProcessKeeperService", "onStartCommand");
        try {
            // A failure to go foreground is only logged, so the receiver is still registered
            // afterwards.
            startForeground(R.string.app_name, new Notification());
        }catch (Exception ee) {
            Log.e("ProcessKeeperService", "startForeground failed", ee);
        }
        addAction();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        addAction();

        return super.onUnbind(intent);
    }
    @Override
    public void onRebind(Intent intent) {
        removeAction();
        Log.i("ProcessKeeperService", "onRebind");
        super.onRebind(intent);
    }
    @Override
    public void onDestroy() {
        removeAction();
        super.onDestroy();
        Log.i("ProcessKeeperService", "onDestroy");
    }


    /**
     * Returns early when already registered, because every start command calls this again.
     */
    private void addAction(){
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter();

        filter.addAction(Intent.ACTION_BOOT_COMPLETED); // 起動完了
        filter.addAction(Intent.ACTION_USER_PRESENT);   // ロック解除
        filter.addAction(Intent.ACTION_SCREEN_ON);      // スクリーンオン
        filter.addAction(Intent.ACTION_SCREEN_OFF);     // スクリーンオフ
        filter.addAction("android.net.wifi.STATE_CHANGE");
        registerReceiver(mReceiver, filter);
        mRegistered = true;
        Log.i("ProcessKeeperService", "onUnbind");
    }

    /**
     * True between a registerReceiver call and the matching unregisterReceiver call.
     */
    private boolean mRegistered = false;

    /**
     * Unregisters only when registered, since unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    private void removeAction(){
        if (mRegistered) {
            unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }

    /**
     * Log tag for the receiver's Wi-Fi state messages, set to this service's class name.
     */
    String TAG = getClass().getName();
    private final Handler handler = new Handler();
    BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {

            // Only Wi-Fi state changes are acted on; the boot, unlock and screen broadcasts reach
            // the receiver and are ignored.
            if (intent.getAction().equals("android.net.wifi.STATE_CHANGE")) {
                NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                NetworkInfo.State state = info.getState();
                switch (state) {
                    case CONNECTED:
                        Log.d(TAG, "CONNECTED");
                        StatusNotification.showMessageForPeriod(getApplicationContext(), "点検データをアップロードします", "月報くん", "Wi-Fi接続");

                        // Every CONNECTED broadcast starts the upload service again, so each new
                        // connection triggers another upload.
                        startService(new Intent(ProcessKeeperService.this, DataSendService.class));
                        break;
                    case CONNECTING:
                        Log.d(TAG, "CONNECTING");
                        break;
                    case DISCONNECTED:
                        Log.d(TAG, "DISCONNECTED");
                        break;
                    case DISCONNECTING:
                        Log.d(TAG, "DISCONNECTING");
                        break;
                    default:
                        Log.d(TAG, "UNKNOWN");
                        break;
                }
                intent.getExtras().getString("message");
            }
        }

    };


}
