// Stand-in for the platform SDK's plugin manager. It knows three kinds, numbered from 1: a Report
// has a desktop plugin, a Workbook has none, and a Pdf's plugin is not on the server.
package com.dranetor.sdk.occa.pluginmgr;

import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.internal.InfoObject;

import java.util.Arrays;
import java.util.List;

public class PluginMgr implements IPluginMgr {
    private static final List KINDS = Arrays.asList("Report", "Workbook", "Pdf");

    public static String kindOf(int type) {
        return (String) KINDS.get(type - 1);
    }

    public IPluginInfo getPluginInfo(String kind) {
        int type = KINDS.indexOf(kind) + 1;
        return () -> type;
    }

    public Object getPluginInterface(String kind, String name) throws SDKException {
        if ("Pdf".equals(kind)) {
            throw new SDKException.PluginNotFoundAtCMS(kind);
        }
        if (!"Report".equals(kind) || !"desktop".equals(name)) {
            throw new SDKException.PluginNotFound(kind + " " + name);
        }
        return new InfoObject();
    }
}
