// Stand-in for the platform SDK: finds the platform's service factories by name; it knows
// "PluginDistribution", which makes a plugin manager.
package com.dranetor.sdk.occamgr.internal;

import com.dranetor.sdk.occa.pluginmgr.PluginMgr;

public final class OCCAMgrFactory {
    private static final OCCAMgrFactory s_occaMgr = new OCCAMgrFactory();

    public static OCCAMgrFactory getOCCAMgr() {
        return s_occaMgr;
    }

    public IOCCAFactory getOCCAFactory(String name) {
        if ("PluginDistribution".equals(name)) {
            return (svr, session) -> new PluginMgr();
        }
        return null;
    }
}
