/*
 * Started service that runs three DataManager calls in order on each start:
 * downloadServerInformation, downloadServerRyokin and then uploadServerData, all sharing the
 * static systemData. That field is not assigned in this class. Returning START_STICKY lets the
 * system restart the service.
 */
package jp.obvibex.geppou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import jp.obvibex.geppou.Data.DataManager;
import jp.obvibex.geppou.Data.SystemData;

public class InformationService extends Service {

    public static SystemData systemData;

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }

    @Override
    public int onStartCommand(Intent intent,int flags,int startId){
        Log.i("ServiceStatus", "InformationService started!!");
        DataManager.downloadServerInformation(getBaseContext(), systemData);
        DataManager.downloadServerRyokin(getBaseContext(), systemData);

        DataManager.uploadServerData(getBaseContext(), systemData);

        return Service.START_STICKY;

    }

    @Override
    public void onDestroy() {
        Log.w("ServiceStatus", "ServiceSample1 terminated!!");
    }

}
