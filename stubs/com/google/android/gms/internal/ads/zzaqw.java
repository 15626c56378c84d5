// Stand-in for Google Mobile Ads' internal ad web view (com.google.android.gms.internal.ads.zzaqw); only dead code names it.
package com.google.android.gms.internal.ads;

import android.view.View;

public interface zzaqw {
    View getView();

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void zza(String path, Object handler);

    zzasc zzuf();
}
