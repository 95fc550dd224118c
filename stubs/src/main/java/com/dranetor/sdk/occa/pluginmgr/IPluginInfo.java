// Stand-in for the platform SDK: what the plugin manager knows of a kind.
package com.dranetor.sdk.occa.pluginmgr;

public interface IPluginInfo {
    int getType();
}
