// Stand-in for the platform SDK: the plugins of each kind of object.
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;

public interface IPluginMgr {
    IPluginInfo getPluginInfo(String kind);

    Object getPluginInterface(String kind, String name) throws SDKException;
}
