/*
 * Inspects and partly controls device connectivity through the system connectivity, telephony and
 * Wi-Fi services. Most queries start from getActiveNetworkInfo, which reads the currently active
 * network, and a null result is treated as no connection. getNetworkType maps that network's type
 * and mobile subtype onto the NETWORK_* codes, and getNetworkTypeName turns those codes back into
 * labels. getIPAddress works separately, walking the Java network interfaces instead of the
 * Android services.
 */
package com.solvimex.bilinxing.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import com.solvimex.bilinxing.ErBanApp
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Enumeration

/**
 * The codes getNetworkType returns are NETWORK_NO at -1 and the other values from 1 to 5.
 */
object NetWorkUtil {
    /**
     * 无网络
     */
    val NETWORK_NO = -1
    /**
     * wifi 连接
     */
    val NETWORK_WIFI = 1
    /**
     * 2G 网络
     */
    val NETWORK_2G = 2
    /**
     * 3g 网络
     */
    val NETWORK_3G = 3
    /**
     * 4g 网络
     */
    val NETWORK_4G = 4
    /**
     * 未知网络类型
     */
    val NETWORK_UNKNOWN = 5
    //一些常量
    private val NETWORK_TYPE_GSM = 16
    /**
     * The raw subtype numbers 16, 17 and 18 are compared with NetworkInfo.subtype alongside the
     * TelephonyManager constants. GSM counts as 2G, TD-SCDMA as 3G and IWLAN as 4G.
     */
    private val NETWORK_TYPE_TD_SCDMA = 17
    private val NETWORK_TYPE_IWLAN = 18

    //打开系统无线设置界面
    fun openWirelessSettings(context: Context) {
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    //获取当前活动的网络信息
    private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo
    }

    //判断是否有网络连接
    fun isConnected(): Boolean {
        // Uses the application instance, so callers without a Context can still check
        // connectivity.
        return isConnected(ErBanApp.instance)
    }

    //判断是否有网络连接
    fun isConnected(context: Context): Boolean {
        val info = getActiveNetworkInfo(context)
        // A missing active network counts as disconnected.
        return info != null && info!!.isConnected
    }

    //设置移动网络是否开启
    fun setDataEnabled(context: Context, enabled: Boolean) {
        try {
            val tm: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val type = tm.javaClass
            // The setter is looked up by reflection on the runtime TelephonyManager class. Any
            // failure, such as the method being absent or the call being refused, is printed and
            // otherwise ignored.
            val setDataEnabled = type.getDeclaredMethod("setDataEnabled", Boolean::class.java)
            if (setDataEnabled != null) {
                setDataEnabled.invoke(tm, enabled)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //判断是否是4G网络
    fun is4G(context: Context): Boolean {
        val info = getActiveNetworkInfo(context)
        // Only LTE on an available active network counts here. IWLAN returns false, even though
        // getNetworkType reports it as 4G.
        return if (info != null && info.isAvailable && info.subtype == TelephonyManager.NETWORK_TYPE_LTE) {
            true
        } else false
    }
    /**
     * 是否开启Wifi
     *
     * @return
     */
    fun getWifiEnabled(context: Context): Boolean {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        return wifiManager.isWifiEnabled
    }

    /**
     * 仅读取 wifi 状态，不切换 wifi
     *
     * @param enabled
     */
    fun setWifiEnabled(context: Context, enabled: Boolean) {
        val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (enabled) {
            wifiManager.isWifiEnabled
        } else {
            wifiManager.isWifiEnabled
        }
    }

    //wifi连接
    /**
     * 判定当前活动网络是否为WIFI
     *
     * @param context 上下文对象
     * @return true：已连接
     */
    fun isWifiConnected(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Checks only the active network's type, so Wi-Fi that is switched on but not currently
        // active returns false.
        return if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo()!!
                    .getType() == ConnectivityManager.TYPE_WIFI
        ) true else false
    }

    //获取网络运营商名称
    fun getNetworkOperatorName(context: Context): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyManager.networkOperatorName
    }

    //获取当前用的网络类型
    fun getNetworkType(context: Context): Int {
        // Starts as NETWORK_NO, which stays unless an active network exists and reports itself
        // available.
        var netType = NETWORK_NO
        val info = getActiveNetworkInfo(context)
        if (info != null && info!!.isAvailable()) {
            if (info!!.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_WIFI
            } else if (info!!.getType() == ConnectivityManager.TYPE_MOBILE) {
                val nSubType: Int = info!!.getSubtype()
                //3g   联通的3g为UMTS或HSDPA 电信的3g为EVDO
                if (nSubType == NETWORK_TYPE_GSM || nSubType == TelephonyManager.NETWORK_TYPE_GPRS || nSubType == TelephonyManager.NETWORK_TYPE_EDGE || nSubType == TelephonyManager.NETWORK_TYPE_CDMA || nSubType == TelephonyManager.NETWORK_TYPE_1xRTT || nSubType == TelephonyManager.NETWORK_TYPE_IDEN) {
                    netType = NETWORK_2G
                } else if (nSubType == NETWORK_TYPE_TD_SCDMA || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_A || nSubType == TelephonyManager.NETWORK_TYPE_UMTS || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_0 || nSubType == TelephonyManager.NETWORK_TYPE_HSDPA || nSubType == TelephonyManager.NETWORK_TYPE_HSUPA || nSubType == TelephonyManager.NETWORK_TYPE_HSPA || nSubType == TelephonyManager.NETWORK_TYPE_EVDO_B || nSubType == TelephonyManager.NETWORK_TYPE_EHRPD || nSubType == TelephonyManager.NETWORK_TYPE_HSPAP) {
                    netType = NETWORK_3G
                } else if (nSubType == NETWORK_TYPE_IWLAN || nSubType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = NETWORK_4G
                } else {
                    // Subtypes outside the three lists fall back to the subtype name, compared
                    // without regard to case. "wcdma" gives NETWORK_3G, while a null or any other
                    // name gives NETWORK_UNKNOWN.
                    val subTypeName: String? = info!!.getSubtypeName()
                    if (subTypeName.equals("TD-SCDMA", ignoreCase = true) || subTypeName.equals(
                            "WCDMA",
                            ignoreCase = true
                        ) || subTypeName.equals("CDMA2000", ignoreCase = true)
                    ) {
                        netType = NETWORK_3G
                    } else {
                        netType = NETWORK_UNKNOWN
                    }
                }
            } else {
                // Active networks that are neither Wi-Fi nor mobile, such as Ethernet, map to
                // NETWORK_UNKNOWN.
                netType = NETWORK_UNKNOWN
            }
        }
        return netType
    }

    //获取当前网络名称
    fun getNetworkTypeName(context: Context): String {
        // Any code not listed, including NETWORK_UNKNOWN, gets the label "NETWORK_UNKNOWN".
        return when (getNetworkType(context)) {
            NETWORK_WIFI -> "NETWORK_WIFI"
            NETWORK_2G -> "NETWORK_2G"
            NETWORK_3G -> "NETWORK_3G"
            NETWORK_4G -> "NETWORK_4G"
            NETWORK_NO -> "NETWORK_NO"
            else -> "NETWORK_UNKNOWN"
        }
    }

    /**
     * 获取 IP 地址
     *
     * @param useIPv4 是否用 IPv4
     * @return IP 地址
     */
    fun getIPAddress(useIPv4: Boolean): String? {
        try {
            // Returns the first non-loopback address of the requested family, taking only
            // interfaces that are up, in enumeration order.
            val nis: Enumeration<NetworkInterface> = NetworkInterface.getNetworkInterfaces()
            while (nis.hasMoreElements()) {
                val ni: NetworkInterface = nis.nextElement()
                // 跳过未启用的网络接口
                if (!ni.isUp()) continue
                val addresses: Enumeration<InetAddress> = ni.getInetAddresses()
                while (addresses.hasMoreElements()) {
                    val inetAddress: InetAddress = addresses.nextElement()
                    if (!inetAddress.isLoopbackAddress()) {
                        val hostAddress: String = inetAddress.getHostAddress()
                        // Only IPv6 text contains a colon, so a missing colon marks the address as
                        // IPv4.
                        val isIPv4: Boolean = hostAddress.indexOf(':') < 0
                        if (useIPv4) {
                            if (isIPv4) return hostAddress
                        } else {
                            if (!isIPv4) {
                                // A '%' starts the scope suffix of an IPv6 address, such as
                                // "%wlan0". It is cut off before the rest is upper-cased.
                                val index: Int = hostAddress.indexOf('%')
                                return if (index < 0) hostAddress.uppercase() else hostAddress.substring(
                                    0,
                                    index
                                ).uppercase()
                            }
                        }
                    }
                }
            }
        } catch (e: SocketException) {
            e.printStackTrace()
        }

        // null means no matching address was found, or reading the interfaces threw a
        // SocketException.
        return null
    }


}
