// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport.CrashReport): no crash is reported anywhere.
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * initCrashReport does nothing here, whereas Bugly starts crash reporting.
 */
public class CrashReport {

    public static void initCrashReport(Context context) {
    }
}
