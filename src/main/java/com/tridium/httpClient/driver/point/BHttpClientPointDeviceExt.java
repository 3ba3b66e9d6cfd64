/*
 * Device extension that holds the HTTP client proxy points of a BHttpClientDevice. It tells the
 * ndriver framework which device, folder and proxy-extension types belong to this driver, so
 * points created under it use BHttpClientPointFolder and BHttpClientProxyExt. It reports no
 * discoverable objects.
 */
package com.tridium.httpClient.driver.point;

import com.tridium.httpClient.driver.BHttpClientDevice;
import com.tridium.httpClient.driver.BHttpClientNetwork;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.discover.BINDiscoveryObject;
import com.tridium.ndriver.discover.BNDiscoveryPreferences;
import com.tridium.ndriver.point.BNPointDeviceExt;

import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperty(
      name="discoveryPreferences",
      type="BNDiscoveryPreferences",
      defaultValue="new BNDiscoveryPreferences()",
      flags=4,
      override=true
)
public class BHttpClientPointDeviceExt extends BNPointDeviceExt {
   /**
    * Redeclares the inherited discoveryPreferences slot with a fresh default instance, as the
    * override in the annotation states.
    */
   public static final Property discoveryPreferences = newProperty(4, new BNDiscoveryPreferences(), null);

   public Type getType() {
      return TYPE;
   }

   public static final Type TYPE;

   /**
    * Delegates the placement check to ParentLegal, with BHttpClientDevice.TYPE as the permitted
    * parent type.
    */
   public boolean isParentLegal(BComponent parent) {
      return ParentLegal.is(this, parent, BHttpClientDevice.TYPE);
   }

   public final BHttpClientNetwork getHttpNetwork() {
      // These casts are unchecked, so they throw ClassCastException if the enclosing network or
      // device is not of the HTTP client type.
      return (BHttpClientNetwork)this.getNetwork();
   }

   public final BHttpClientDevice getHttpDevice() {
      return (BHttpClientDevice)this.getDevice();
   }

   public Type getDeviceType() {
      return BHttpClientDevice.TYPE;
   }

   public Type getPointFolderType() {
      return BHttpClientPointFolder.TYPE;
   }

   public Type getProxyExtType() {
      return BHttpClientProxyExt.TYPE;
   }

   /**
    * Returns an empty array, so a discovery run through this extension yields no objects.
    */
   public BINDiscoveryObject[] getDiscoveryObjects(BNDiscoveryPreferences prefs) throws Exception {
      return new BINDiscoveryObject[0];
   }

   static {
      TYPE = Sys.loadType(BHttpClientPointDeviceExt.class);
   }
}
