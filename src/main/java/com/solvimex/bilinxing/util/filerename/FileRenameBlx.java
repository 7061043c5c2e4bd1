/*
 * Renames the signed APK files in one fixed folder to a name made of a fixed prefix, a fixed
 * version and the number found in each old name, printing each step and the total time in
 * milliseconds.
 */
package com.solvimex.bilinxing.util.filerename;

import java.io.File;
import java.io.IOException;

public class FileRenameBlx {

    public static void main(String[] args) throws IOException {
        File path = new File("D:\\DXwordplace\\download\\360jiagubao_windows_64\\jiagu\\output\\13900000000");
        if(path.isDirectory()){
            File[] files = path.listFiles();
            long start = System.currentTimeMillis();
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                String apkname = file.getName();
                System.out.println("--000--"+apkname+"----"+apkname.length());
                // Only names that contain "apk" anywhere are renamed, and "_sign" is stripped from
                // them first.
                if(apkname.contains("apk")){
                    apkname = apkname.replace("_sign", "");
                    System.out.println("--111--"+apkname+"----"+apkname.length());
                    // Takes the text between the last underscore and the character before the last
                    // "a"; for "demo_007_sign.apk", stripping gives "demo_007.apk", the last "_"
                    // is at 4 and the last "a" at 9, so substring(5, 8) is "007".
                    String suffix = apkname.substring(apkname.lastIndexOf("_")+1,apkname.lastIndexOf("a")-1);
                    System.out.println("--222--"+suffix+"--"+suffix.length());

                    StringBuffer zhu = new StringBuffer();
                    zhu.append("bilinxing_");
                    zhu.append("2.4.0");
                    zhu.append("_");
                    zhu.append(suffix);
                    zhu.append(".apk");
                    System.out.println("--333--"+zhu+"--"+zhu.length()+"--index："+i);
                    File renamed = new File(zhu.toString());
                    // The rename is skipped when a file with the new name already exists, so an
                    // earlier file keeps it; the boolean result of renameTo is not checked.
                    if(file.exists() && !renamed.exists())
                        file.renameTo(renamed);
                }
            }
            long end = System.currentTimeMillis();
            System.out.println("Time:"+ new Long(end - start));
        }
    }

}
