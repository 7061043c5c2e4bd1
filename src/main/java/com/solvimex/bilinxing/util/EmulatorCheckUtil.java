/*
 * Estimates whether the app is running on an emulator and returns 1 or 0. isEmulator answers yes
 * when no activity can handle a dial intent, or when checkIsRunningInEmulator scores more than two
 * signs. The score reads system properties by reflection on the hidden SystemProperties class and
 * reads the output of a shell command. A failed lookup becomes null, and the score counts null as
 * a sign.
 */
package com.solvimex.bilinxing.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class EmulatorCheckUtil {

    /**
     * 是否为模拟器
     *
     * @param context
     * @return 1:模拟器
     */
    public static int isEmulator(Context context)
    {
        boolean isemulator = false;
        isemulator = canTel(context);

        // || short-circuits, so the property and shell checks run only when a dialer was found.
        return (isemulator || checkIsRunningInEmulator()) ? 1 : 0;
    }

    /**
     * result records whether an activity resolves ACTION_DIAL for a tel: URI, and the return
     * negates it. So true means there is no dialer; a null context gives false.
     */
    public static boolean canTel(Context context)
    {
        if (context == null)
        {
            return false;
        }
        boolean result = true;
        Intent dialIntent = new Intent();
        dialIntent.setData(Uri.parse("tel:" + "123456"));
        dialIntent.setAction(Intent.ACTION_DIAL);
        PackageManager packageManager = context.getPackageManager();
        if (dialIntent.resolveActivity(packageManager) == null)
        {
            result = false;
        }
        return !result;
    }

    public static boolean checkIsRunningInEmulator()
    {
        // Each missing or empty value adds one point, and more than two points means emulator.
        // Example: empty baseband (1), a flavor containing "aosp" (1), an empty platform (1) and a
        // board that differs from it (1) give 4, so the result is true.
        int i = 0;
        //基带信息
        String basebandVersion = getProperty("gsm.version.baseband");
        i += basebandVersion == null | "".equals(basebandVersion) ? 1 : 0;

        //编译版本信息
        String versionFlavor = getProperty("ro.build.flavor");
        i += (versionFlavor == null || "".equals(versionFlavor)
                || versionFlavor.contains("vbox")
                || versionFlavor.contains("aosp")) ? 1 : 0;

        String board = getProperty("ro.product.board");
        i += (board == null | "".equals(board)) ? 1 : 0;

        String platform = getProperty("ro.board.platform");
        i += (platform == null | "".equals(platform)) ? 1 : 0;

        // The board/platform mismatch counts only when both values were read. Two equal empty
        // strings add nothing here.
        if (board != null && platform != null)
        {
            i += board.equals(platform) ? 0 : 1;
        }

        // Empty or failed output when reading this process's cgroup file adds one more point.
        String ret = exec("cat /proc/self/cgroup");
        i += ret == null || ret.length() == 0 ? 1 : 0;

        return i > 2;
    }

    /**
     * 获取Android系统配置信息
     *
     * @param funName
     * @return
     */
    private static String getProperty(String funName)
    {
        String property = null;
        try
        {
            // SystemProperties is not in the public SDK, so it is reached by reflection. Any
            // failure, such as a missing class or method, leaves property null.
            Class<?> SystemClass = Class.forName("android.os.SystemProperties");
            Method method = SystemClass.getMethod("get", new Class[]
                    {String.class});
            Object o = method.invoke(null, new Object[]
                    {funName});
            if (o != null)
            {
                property = (String) o;
            }
        }
        catch (Throwable ignored)
        {
        }
        return property;
    }

    /**
     * 执行cmd
     *
     * @param str
     * @return
     */
    private static String exec(String str)
    {
        BufferedOutputStream bufferedOutputStream = null;
        //获取到cmd输出的信息
        BufferedInputStream bufferedInputStream = null;
        Process process = null;
        try
        {
            // Starts a shell and sends the command on its stdin with a newline. Closing stdin ends
            // the shell's input, so waitFor can return once the command finishes.
            process = Runtime.getRuntime().exec("sh");
            bufferedOutputStream = new BufferedOutputStream(process.getOutputStream());
            bufferedInputStream = new BufferedInputStream(process.getInputStream());
            bufferedOutputStream.write(str.getBytes());
            bufferedOutputStream.write('\n');
            bufferedOutputStream.flush();
            bufferedOutputStream.close();
            //等待程序执行完毕
            process.waitFor();
            //读取执行结果
            return getStrFromBufferInputSteam(bufferedInputStream);
        }
        catch (Exception ex)
        {
        }
        finally
        {
            // Runs after success or failure and releases both streams and the shell process. Any
            // exception ends at the null return below.
            if (bufferedOutputStream != null)
            {
                try
                {
                    bufferedOutputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (bufferedInputStream != null)
            {
                try
                {
                    bufferedInputStream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            if (process != null)
            {
                process.destroy();
            }
        }
        return null;
    }

    /**
     * 从数据流中得到字符串
     *
     * @param bin
     * @return
     */
    private static String getStrFromBufferInputSteam(BufferedInputStream
                                                             bin)
    {
        if (null == bin)
        {
            return "";
        }
        int size = 512;
        byte[] buffer = new byte[size];
        StringBuilder buf = new StringBuilder();
        int len = 0;
        try
        {
            while ((len = bin.read(buffer)) > 0)
            {
                buf.append(new String(buffer, 0, len));
                // Reads in 512-byte chunks and treats any shorter read as the end of output. Each
                // chunk is decoded with the platform default charset.
                if (len < size)
                {
                    break;
                }
            }
        }
        catch (Exception e)
        {
            // A read error returns whatever text was gathered before it.
            e.printStackTrace();
        }
        return buf.toString();
    }

}
