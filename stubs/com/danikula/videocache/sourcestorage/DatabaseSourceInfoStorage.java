// Stand-in for AndroidVideoCache's DatabaseSourceInfoStorage: this proxy asks the source each time, so nothing is stored.
package com.danikula.videocache.sourcestorage;

import android.content.Context;

public class DatabaseSourceInfoStorage {

    public DatabaseSourceInfoStorage(Context context) {
    }
}
