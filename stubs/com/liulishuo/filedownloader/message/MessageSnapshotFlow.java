// Stand-in for FileDownloader's MessageSnapshotFlow; only dead code in CommonUtils names it.
package com.liulishuo.filedownloader.message;

public class MessageSnapshotFlow {
    /**
     * Does nothing here, while the library's inflow hands the snapshot on to its receiver.
     */
    public void inflow(Object snapshot) {
    }

    public static class HolderClass {
        public static final MessageSnapshotFlow INSTANCE = new MessageSnapshotFlow();
    }
}
