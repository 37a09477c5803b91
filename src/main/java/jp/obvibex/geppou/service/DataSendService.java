/*
 * Started service that, on each start, hands an FTP upload job to DataSend. The job gets host,
 * port, the primary account, login values, a comma-joined list of the app's private file names and
 * the flag "true". It binds to no client and returns START_STICKY, so the system may recreate it
 * after killing it.
 */
package jp.obvibex.geppou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import jp.obvibex.geppou.Data.Common;
import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.ftp.DataSend;

import org.apache.commons.lang3.StringUtils;

public class DataSendService  extends Service {
    public static SystemData systemData;
    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        Log.i("ServiceStatus", "DataSendService started!!");

        new DataSend(getBaseContext())
                .execute("ftp.host.example","21",Common.getPrimaryAccount(this),"YOUR_FTP_USER","YOUR_FTP_PASSWORD", StringUtils.join(fileList(),","),"true");

        return Service.START_STICKY;

    }

    @Override
    public void onDestroy() {
        Log.w("ServiceStatus", "ServiceSample1 terminated!!");
    }
}
