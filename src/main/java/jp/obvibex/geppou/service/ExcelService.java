/*
 * Started service that reads a SystemData from the "data" extra of its start intent, or uses a new
 * empty one if none is there. It passes that data to Excel through setTenkenData and then calls
 * saveTenkenFormat.
 */
package jp.obvibex.geppou.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import jp.obvibex.geppou.Data.SystemData;
import jp.obvibex.geppou.print.Excel;

public class ExcelService extends Service {
    SystemData systemData = null;

    @Override
    public IBinder onBind(Intent intent){
        return null;
    }
    @Override
    public void onCreate(){

    }
    @Override
    public int onStartCommand(Intent intent,int flags, int startId)
    {
        systemData = (SystemData) intent.getSerializableExtra("data");
        if (systemData ==null) systemData = new SystemData();

        Excel excel_class = new Excel(this);
        excel_class.setTenkenData(systemData);
        excel_class.saveTenkenFormat();

        // The service is not recreated after being killed, so it only runs with a real start
        // intent.
        return Service.START_NOT_STICKY;
    }
}
