/*
 * Turns a property bag of search hits into a collection of info objects. The bag holds a count
 * plus one entry per hit; each entry's string value is the hit's XRL and its nested bag gives id,
 * parent id, name and kind. For each hit the plugin manager supplies a desktop plugin object of
 * that kind, with plain info objects as fallbacks, and the object is unpacked from a wire record
 * and added here.
 */
package com.torvevia.search.sdk;

import com.dranetor.celib.properties.Property;
import com.dranetor.celib.properties.PropertyBag;
import com.dranetor.celib.trace.ILogger;
import com.dranetor.celib.trace.TraceManager;
import com.dranetor.enterprise.ocaframework.idl.OCA.OCAi.info_wire_ob3;
import com.dranetor.sdk.exception.SDKException;
import com.dranetor.sdk.occa.infostore.IInfoObject;
import com.dranetor.sdk.occa.infostore.internal.AbstractInfoObjects;
import com.dranetor.sdk.occa.infostore.internal.IPersistInfoObject;
import com.dranetor.sdk.occa.pluginmgr.IPluginInfo;
import com.dranetor.sdk.occa.pluginmgr.IPluginMgr;
import com.dranetor.sdk.occa.security.internal.ISecuritySession;
import com.dranetor.sdk.properties.internal.PropertyIDs;

class SearchInfoObjects extends AbstractInfoObjects
{
	private static final ILogger LOG = TraceManager.getLogger(" com.torvevia.search.sdk.SearchInfoObjects");

	SearchInfoObjects(ISecuritySession session, IPluginMgr pluginMgr, PropertyBag XRLPropertyBag) throws SDKException
	{
		// Base set-up runs before init because init calls newInfoObject and add on this same
		// collection.
		super(null);
		initialize(session, null);
		init(session, pluginMgr, XRLPropertyBag);
	}

	private void init(ISecuritySession session, IPluginMgr pluginMgr, PropertyBag XRLPropertyBag) throws SDKException
	{
		// A null bag leaves the collection empty rather than failing.
		if (XRLPropertyBag == null)
			return;

		int size = XRLPropertyBag.getInt(PropertyIDs.SI_TOTAL);

		// Keys are one-based strings: with an SI_TOTAL of 3 the entries read are "1", "2" and "3",
		// and a total of 0 reads none.
		for (int i = 1; i <= size; i++)
		{
			Property property = (Property) XRLPropertyBag.getItem(Integer
					.toString(i));

			String objXrl = property.toString();

			PropertyBag objProps = (PropertyBag) property
					.getPropertyBag();

			int id = objProps.getInt(PropertyIDs.SI_ID);

			int parentId = objProps.getInt(PropertyIDs.SI_PARENTID);

			String name = objProps.getString(PropertyIDs.SI_NAME);

			String kind = objProps.getString(PropertyIDs.SI_KIND);

			IPluginInfo info = pluginMgr.getPluginInfo(kind);

			IPersistInfoObject obj = null;
			try
			{
				obj = (IPersistInfoObject) pluginMgr.getPluginInterface(
						kind, "desktop");
			}
			catch (SDKException.PluginNotFound e)
			{
				// With no plugin for the kind, the object is built from the kind's registered
				// type; PluginNotFoundAtCMS falls back further to an untyped new object.
				obj = (IPersistInfoObject) this.newInfoObject(new Integer(info
						.getType()));
			}
			catch (SDKException.PluginNotFoundAtCMS e)
			{
				obj = (IPersistInfoObject) this.newInfoObject();
			}

			// The wire record carries the bag's id, parent id and name, the plugin's type and the
			// hit's XRL, which unpack then reads into the object.
			info_wire_ob3 ob3 = new info_wire_ob3(id, parentId, name, info
					.getType(), 0, 0, objXrl, "", "");

			obj.unpack(session, this, ob3);

			add((IInfoObject) obj);

		}
	}

}
