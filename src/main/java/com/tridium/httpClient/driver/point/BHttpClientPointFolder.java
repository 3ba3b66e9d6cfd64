/*
 * Point folder for HTTP client points that also carries a default path, headers and query
 * parameters, which it exposes through BIHttpOptionsSupplier. Its pollAll action sends every
 * direct child control point whose proxy extension is a BHttpClientProxyExt and skips the other
 * children. A folder may sit under the point device extension or inside another folder of this
 * type.
 */
package com.tridium.httpClient.driver.point;

import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.options.BIHttpOptionsSupplier;
import com.tridium.httpClient.driver.BHttpClientDevice;
import com.tridium.httpClient.driver.BHttpClientNetwork;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.point.BNPointFolder;

import java.util.Arrays;

import javax.baja.control.BControlPoint;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

@NiagaraType
@NiagaraProperties({@NiagaraProperty(
   name="defaultPath",
   type="String",
   defaultValue="/"
), @NiagaraProperty(
   name="headers",
   type="BHttpHeaders",
   defaultValue="new BHttpHeaders()"
), @NiagaraProperty(
   name="parameters",
   type="BHttpParameters",
   defaultValue="new BHttpParameters()"
)})
@NiagaraAction(
   name="pollAll"
)
public class BHttpClientPointFolder extends BNPointFolder implements BIHttpOptionsSupplier {
   // Plain string slot that starts as "/"; nothing in this class reads it.
   public static final Property defaultPath = newProperty(0, "/", null);

   public String getDefaultPath() {
      return this.getString(defaultPath);
   }

   public void setDefaultPath(String v) {
      this.setString(defaultPath, v, null);
   }

   // Folder-level headers and parameters, each starting as a new default instance and handed out
   // through the options-supplier getters.
   public static final Property headers = newProperty(0, new BHttpHeaders(), null);

   public BHttpHeaders getHeaders() {
      return (BHttpHeaders)this.get(headers);
   }

   public void setHeaders(BHttpHeaders v) {
      this.set(headers, v, null);
   }

   public static final Property parameters = newProperty(0, new BHttpParameters(), null);

   public BHttpParameters getParameters() {
      return (BHttpParameters)this.get(parameters);
   }

   public void setParameters(BHttpParameters v) {
      this.set(parameters, v, null);
   }

   public static final Action pollAll = newAction(0, null);

   // Invokes the pollAll action, which the framework dispatches to doPollAll.
   public void pollAll() {
      this.invoke(pollAll, null, null);
   }

   public Type getType() {
      return TYPE;
   }

   public static final Type TYPE;

   public void doPollAll() {
      // Only direct children are visited, so points in nested folders are not sent by this
      // folder's pollAll. Each matching point gets send(), the same action a single proxy exposes.
      // For example, three HTTP points and one other point under the folder produce three sends.
      BControlPoint[] points = (BControlPoint[])this.getChildren(BControlPoint.class);
      Arrays.stream(points).filter((point) -> {
         return point.getProxyExt() instanceof BHttpClientProxyExt;
      }).forEach((point) -> {
         ((BHttpClientProxyExt)point.getProxyExt().as(BHttpClientProxyExt.class)).send();
      });
   }

   public boolean isParentLegal(BComponent parent) {
      // Accepting both the device extension type and this folder's own type is what allows folders
      // to be nested.
      return ParentLegal.is(this, parent, new Type[]{BHttpClientPointDeviceExt.TYPE, TYPE});
   }

   public final BHttpClientNetwork getHttpNetwork() {
      // Unchecked casts of the inherited network and device lookups to the HTTP driver types.
      return (BHttpClientNetwork)this.getNetwork();
   }

   public final BHttpClientDevice getHttpDevice() {
      return (BHttpClientDevice)this.getDevice();
   }

   static {
      TYPE = Sys.loadType(BHttpClientPointFolder.class);
   }
}
