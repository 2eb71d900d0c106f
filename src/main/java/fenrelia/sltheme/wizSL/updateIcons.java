/*
 * Listens for the launcher's quickstart-layout-changed action and answers by broadcasting
 * igReadyForUpdatedIcons with this package as requester and homescreen as placement. Every other
 * action is only logged.
 */
package fenrelia.sltheme.wizSL;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class updateIcons extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("UpdateIcons", "intent received "+ intent);
		if(intent.getAction().equals("fenrelia.smartlauncher.quickstartLayoutChanged")) {
			Intent send = new Intent("fenrelia.icongenerator.igReadyForUpdatedIcons");
			send.putExtra("requester",context.getPackageName() );
			send.putExtra("placement","homescreen");
			context.sendBroadcast(send);
			Log.i("UpdateIcons", "sendBroadcast "+ send);
		}
		
	}

}
