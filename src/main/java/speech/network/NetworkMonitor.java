/*
 * Reports connectivity changes to every registered listener as an int code: 0 for none, 1 for
 * Wi-Fi, 2 for mobile data. There are two entry points: a ConnectivityManager.NetworkCallback that
 * reacts to a network becoming available or lost, and a BroadcastReceiver that reacts to the
 * legacy connectivity broadcast. Both recompute the type through getNetworkType and pass it to
 * notifyListeners. The callback reads the shared context field, so that field must be set before
 * it fires; the receiver uses the context it is handed.
 */
package speech.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class NetworkMonitor {
    /**
     * Shared instance; the listener list and context live on it, so all callers see one list.
     */
    public static final NetworkMonitor INSTANCE = new NetworkMonitor();
    public List<NetworkListener>listeners = new ArrayList<>();
    public Context context;

    /**
     * On loss the type is recomputed from whatever network is still active, so losing one network
     * while another remains reports the remaining type rather than 0.
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback(){
        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);
            notifyListeners(NetworkMonitor.this, getNetworkType(context));
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            notifyListeners(NetworkMonitor.this, getNetworkType(context));
        }
    };

    /**
     * Calls listeners in list order on the caller's thread; the size is reread each iteration, so
     * a listener appended during a pass is also called in that pass.
     */
    public static void notifyListeners(NetworkMonitor monitor, int networkType){
        for (int i = 0; i < monitor.listeners.size(); i++){
            NetworkListener l = monitor.listeners.get(i);
            l.onNetworkChanged(networkType);
        }
    }

    public interface NetworkListener {
        /**
         * 网络状态改变
         * @param networkType 网路类型：0无网络、1wifi、2数据网络
         */
        void onNetworkChanged(int networkType);
    }

    public boolean registered = false;

    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            String action = intent.getAction();
            // Any other action delivered to this receiver is ignored.
            if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                notifyListeners(NetworkMonitor.this, getNetworkType(context));
            }
        }
    };

    /**
     * 获取网络类型
     * @param ctx 上下文
     * @return 网路类型：0无网络、1wifi、2数据网络
     */
    public int getNetworkType(Context ctx) {
        // Any exception, such as a null ctx or a null ConnectivityManager, falls through to the
        // final return of 0.
        try {
            ConnectivityManager connMgr = (ConnectivityManager) ctx.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = connMgr.getActiveNetwork();
                if(network == null)
                    return 0;
                NetworkCapabilities capabilities = connMgr.getNetworkCapabilities(network);
                if(capabilities == null)
                    return 0;

                // Wi-Fi is tested first, so a network with both transports reports 1; a network
                // with neither, such as ethernet, leaves the branch and returns 0.
                if(capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))
                    return 1;
                else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                    return 2;
            } else {
                // Before API 23 the NetworkInfo type is used instead; types other than mobile and
                // Wi-Fi return 0.
                NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

                if (networkInfo == null)
                    return 0;
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE)   //数据网络
                    return 2;
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)   //wifi
                    return 1;

            }
        } catch (Exception ignore) {
        }
        return 0;
    }
}
