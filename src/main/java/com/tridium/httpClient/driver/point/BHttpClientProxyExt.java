/*
 * Proxy extension that turns a string point into an HTTP request. It holds the address, method,
 * headers, parameters and body, sends the request through the enclosing BHttpClientDevice, and
 * stores the response body as the point's string value. Sends come from the send action, from poll
 * callbacks via doPoll, from subscription, from writes, from sendSync, and from start or enable
 * changes governed by the tuning policy. Each path ends in doSend, which checks run state, service
 * permission and enable flags before calling the device, then reports readOk or readFail. While
 * started in a station, the extension is registered with HttpClientRegister.
 */
package com.tridium.httpClient.driver.point;

import com.tridium.driver.util.DrUtil;
import com.tridium.httpClient.BHttpClientService;
import com.tridium.httpClient.comm.client.BIHttpCommClient;
import com.tridium.httpClient.comm.client.BIHttpCommClientTransport;
import com.tridium.httpClient.comm.client.BIHttpCommClientWrite;
import com.tridium.httpClient.comm.client.HttpCommResponse;
import com.tridium.httpClient.datatypes.BHttpAddress;
import com.tridium.httpClient.datatypes.BHttpResponseHealth;
import com.tridium.httpClient.datatypes.BHttpTuningPolicy;
import com.tridium.httpClient.datatypes.options.BHttpHeaders;
import com.tridium.httpClient.datatypes.options.BHttpParameters;
import com.tridium.httpClient.datatypes.options.BMultiAddOptions;
import com.tridium.httpClient.datatypes.payload.BRequestBody;
import com.tridium.httpClient.datatypes.payload.BSlotSource;
import com.tridium.httpClient.driver.BHttpClientDevice;
import com.tridium.httpClient.driver.BHttpClientNetwork;
import com.tridium.httpClient.util.HttpClientRegister;
import com.tridium.httpClient.util.HttpClientUtils;
import com.tridium.httpClient.util.MultiAddUtil;
import com.tridium.httpClient.util.ParentLegal;
import com.tridium.ndriver.point.BNProxyExt;
import com.tridium.ndriver.poll.BINPollable;
import com.tridium.ndriver.util.SfUtil;
import com.tridium.util.PrefixLogUtil;

import java.util.logging.Level;

import javax.baja.control.BStringPoint;
import javax.baja.driver.point.BDefaultProxyConversion;
import javax.baja.driver.point.BReadWriteMode;
import javax.baja.driver.util.BPollFrequency;
import javax.baja.httpClient.datatypes.BHttpRequestMethod;
import javax.baja.nre.annotations.Facet;
import javax.baja.nre.annotations.NiagaraAction;
import javax.baja.nre.annotations.NiagaraActions;
import javax.baja.nre.annotations.NiagaraProperties;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.status.BStatus;
import javax.baja.status.BStatusString;
import javax.baja.sys.Action;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;
import javax.baja.util.IFuture;

@NiagaraType
@NiagaraProperties({@NiagaraProperty(
   name="health",
   type="BHttpResponseHealth",
   defaultValue="new BHttpResponseHealth()"
), @NiagaraProperty(
   name="address",
   type="BHttpAddress",
   defaultValue="new BHttpAddress()",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="method",
   type="BHttpRequestMethod",
   defaultValue="BHttpRequestMethod.DEFAULT",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="headers",
   type="BHttpHeaders",
   defaultValue="new BHttpHeaders()",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="parameters",
   type="BHttpParameters",
   defaultValue="new BHttpParameters()",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="requestBody",
   type="BRequestBody",
   defaultValue="new BRequestBody()",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="conversion",
   type="BProxyConversion",
   defaultValue="BDefaultProxyConversion.DEFAULT",
   flags=4,
   override=true
), @NiagaraProperty(
   name="enabled",
   type="boolean",
   defaultValue="true",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")},
   override=true
), @NiagaraProperty(
   name="tuningPolicyName",
   type="String",
   defaultValue="defaultPolicy",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)"), @Facet(
   name="BFacets.FIELD_EDITOR",
   value="\"driver:TuningPolicyNameFE\""
), @Facet(
   name="BFacets.UX_FIELD_EDITOR",
   value="\"driver:TuningPolicyEditor\""
)},
   override=true
), @NiagaraProperty(
   name="pollFrequency",
   type="BPollFrequency",
   defaultValue="BPollFrequency.normal",
   facets={@Facet("SfUtil.incl(SfUtil.MGR_EDIT)")}
), @NiagaraProperty(
   name="status",
   type="BStatus",
   defaultValue="BStatus.DEFAULT",
   flags=65603,
   facets={@Facet("SfUtil.incl(SfUtil.MGR_UNSEEN)")},
   override=true
)})
@NiagaraActions({@NiagaraAction(
   name="send",
   flags=16
), @NiagaraAction(
   name="clearLastResult"
), @NiagaraAction(
   name="addMore",
   parameterType="BMultiAddOptions",
   defaultValue="new BMultiAddOptions(\"httpClient:HttpProxyExt\")"
)})
public class BHttpClientProxyExt extends BNProxyExt implements BINPollable, BIHttpCommClient, BIHttpCommClientWrite {
   // Outcome record for requests: doSend reads its fault cause on a failed response, and
   // clearLastResult resets it.
   public static final Property health = newProperty(0, new BHttpResponseHealth(), null);

   public BHttpResponseHealth getHealth() {
      return (BHttpResponseHealth)this.get(health);
   }

   public void setHealth(BHttpResponseHealth v) {
      this.set(health, v, (Context)null);
   }

   // Editable request settings; the facet marks each one for the manager edit view, matching the
   // annotation.
   public static final Property address = newProperty(0, new BHttpAddress(), SfUtil.incl("ed"));

   public BHttpAddress getAddress() {
      return (BHttpAddress)this.get(address);
   }

   public void setAddress(BHttpAddress v) {
      this.set(address, v, (Context)null);
   }

   public static final Property method = newProperty(0, BHttpRequestMethod.DEFAULT, SfUtil.incl("ed"));

   public BHttpRequestMethod getMethod() {
      return (BHttpRequestMethod)this.get(method);
   }

   public void setMethod(BHttpRequestMethod v) {
      this.set(method, v, (Context)null);
   }

   public static final Property headers = newProperty(0, new BHttpHeaders(), SfUtil.incl("ed"));

   public BHttpHeaders getHeaders() {
      return (BHttpHeaders)this.get(headers);
   }

   public void setHeaders(BHttpHeaders v) {
      this.set(headers, v, (Context)null);
   }

   public static final Property parameters = newProperty(0, new BHttpParameters(), SfUtil.incl("ed"));

   public BHttpParameters getParameters() {
      return (BHttpParameters)this.get(parameters);
   }

   public void setParameters(BHttpParameters v) {
      this.set(parameters, v, (Context)null);
   }

   public static final Property requestBody = newProperty(0, new BRequestBody(), SfUtil.incl("ed"));

   public BRequestBody getRequestBody() {
      return (BRequestBody)this.get(requestBody);
   }

   public void setRequestBody(BRequestBody v) {
      this.set(requestBody, v, (Context)null);
   }

   // Inherited slots redeclared with override to change their default, flags or facets; their
   // accessors come from the superclass.
   public static final Property conversion = newProperty(4, BDefaultProxyConversion.DEFAULT, null);
   public static final Property enabled = newProperty(0, true, SfUtil.incl("ed"));
   // The two field-editor facets name the Workbench and UX editors used to pick a tuning policy by
   // name.
   public static final Property tuningPolicyName = newProperty(0, "defaultPolicy", BFacets.make(BFacets.make(SfUtil.incl("ed"), BFacets.make("fieldEditor", "driver:TuningPolicyNameFE")), BFacets.make("uxFieldEditor", "driver:TuningPolicyEditor")));
   public static final Property pollFrequency = newProperty(0, BPollFrequency.normal, SfUtil.incl("ed"));

   public BPollFrequency getPollFrequency() {
      return (BPollFrequency)this.get(pollFrequency);
   }

   public void setPollFrequency(BPollFrequency v) {
      this.set(pollFrequency, v, (Context)null);
   }

   public static final Property status = newProperty(65603, BStatus.DEFAULT, SfUtil.incl("un"));
   public static final Action send = newAction(16, null);

   // Invokes the send action, which the framework dispatches to doSend.
   public void send() {
      this.invoke(send, (BValue)null, (Context)null);
   }

   public static final Action clearLastResult = newAction(0, null);

   public void clearLastResult() {
      this.invoke(clearLastResult, (BValue)null, (Context)null);
   }

   // The static default carries only the type spec; getActionParameterDefault replaces it with
   // options built from this instance.
   public static final Action addMore = newAction(0, new BMultiAddOptions("httpClient:HttpProxyExt"), null);

   public void addMore(BMultiAddOptions parameter) {
      this.invoke(addMore, parameter, (Context)null);
   }

   public Type getType() {
      return TYPE;
   }

   public static final Type TYPE;
   // Serializes subscribe and unsubscribe calls on the network poll scheduler so that the two
   // cannot interleave for this extension.
   private final Object subscribeLock = new Object();

   public final BHttpClientNetwork getHttpNetwork() {
      return (BHttpClientNetwork)this.getNetwork();
   }

   public final BHttpClientDevice getHttpDevice() {
      // Walks up the ancestors for a BHttpClientDevice instead of using getDevice; doSend treats a
      // null result as a read failure.
      return (BHttpClientDevice)DrUtil.getParent(this, BHttpClientDevice.TYPE);
   }

   public final BHttpClientPointDeviceExt getHttpPointDeviceExt() {
      return (BHttpClientPointDeviceExt)this.getDeviceExt();
   }

   public final BHttpTuningPolicy getHttpTuningPolicy() {
      return (BHttpTuningPolicy)this.getTuningPolicy();
   }

   public Type getDeviceExtType() {
      return BHttpClientPointDeviceExt.TYPE;
   }

   public void readSubscribed(Context cx) {
      synchronized(this.subscribeLock) {
         this.getHttpNetwork().getPollScheduler().subscribe(this);
      }

      // Sends once right away, so a new subscriber gets a value without waiting for the first
      // poll.
      this.send();
   }

   public void readUnsubscribed(Context cx) {
      synchronized(this.subscribeLock) {
         this.getHttpNetwork().getPollScheduler().unsubscribe(this);
      }
   }

   public boolean write(Context cx) {
      // A write succeeds only for a writable parent point whose write value is non-null and whose
      // payload source is a BSlotSource. A null write status returns false without logging; the
      // other refusals log a warning.
      if (this.getParentPoint().isWritablePoint()) {
         if (!this.getWriteValue().getStatus().isNull()) {
            // The write value is turned into text and stored as the slot source's data; for
            // example, writing "on" stores "on", and writeRequested then triggers a send.
            String writeMe = String.valueOf(this.getWriteValue().getValueValue());
            if (this.getPayloadSource() instanceof BSlotSource) {
               ((BSlotSource)this.getPayloadSource().as(BSlotSource.class)).setData(writeMe);
               this.writeRequested();
               return true;
            }

            PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.WARNING, () -> {
               return "Payload source not supported for writable point: " + this.getParentPoint().getName();
            }, this);
         }
      } else {
         PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.WARNING, () -> {
            return "Write not possible for point " + this.getParentPoint().getName();
         }, this);
      }

      return false;
   }

   public BReadWriteMode getMode() {
      // The mode follows the parent point: writable points are readWrite, and all others are
      // readonly.
      return this.getParentPoint().isWritablePoint() ? BReadWriteMode.readWrite : BReadWriteMode.readonly;
   }

   public String sendSync() {
      // Runs doSend on the caller's thread with no context and then reads the last response body;
      // if doSend's guards skip the request, nothing new is sent before the body is read.
      this.doSend((Context)null);
      return this.getLastResponseBody();
   }

   public final boolean isDriverBasedClient() {
      return true;
   }

   public IFuture post(Action action, BValue argument, Context cx) {
      // Actions posted on this component are handed to BHttpClientService.post.
      return BHttpClientService.post(this, action, argument, cx);
   }

   public void doPoll() {
      // Poll callback; each poll performs a full send with no context.
      this.doSend((Context)null);
   }

   public final void doSend(Context cx) {
      // Every guard must pass, or the call returns without changing status: the component is
      // running and not fatally faulted, BHttpClientService permits it for this context, the
      // network, device and extension are all enabled, and isFaultFound is false.
      if (this.isRunning() && !this.isFatalFault() && BHttpClientService.permittedByService(this, cx) && this.isReallyEnabled() && !this.isFaultFound()) {
         try {
            BIHttpCommClientTransport parentDevice = this.getHttpDevice();
            if (parentDevice == null) {
               // A missing enclosing HTTP device becomes a read failure carrying the lexicon
               // message, not an exception.
               this.readFail(HttpClientUtils.LEX.get("err.http.no.device"));
            } else {
               PrefixLogUtil.logWithPrefix(HttpClientUtils.MAIN_LOGGER, Level.FINE, "proxy poll", this);
               // The device performs the request, with this extension passed for both arguments.
               HttpCommResponse response = parentDevice.send(this, this);
               if (response.isGood()) {
                  // A good response becomes the point's string value with ok status; otherwise the
                  // fault cause from health is reported as the failure reason.
                  this.readOk(new BStatusString(response.getBody()));
               } else {
                  this.readFail(this.getHealth().getFaultCause());
               }
            }
         } catch (Exception e) {
            // Any exception becomes a read failure with its localized message, so errors do not
            // escape to the poll or action thread.
            this.readFail(e.getLocalizedMessage());
         }

      }
   }

   public void doClearLastResult() {
      // Resets health first, then sets an empty string value with ok status.
      this.getHealth().reset();
      this.readOk(new BStatusString());
   }

   public void doAddMore(BMultiAddOptions options) {
      // Delegates to MultiAddUtil with this extension and the chosen options.
      MultiAddUtil.addMulti(this, options);
   }

   public void writeRequested() {
      // Each accepted write triggers a send through the action.
      this.send();
   }

   public void changed(Property property, Context context) {
      if (this.isRunning()) {
         // Only enabling can trigger a send here, since shouldSend requires enabled to be true, so
         // disabling sends nothing. The tuning policy's write-on-enabled flag must also be set.
         if (property.equals(enabled) && this.getTuningPolicy().getWriteOnEnabled() && this.shouldSend()) {
            this.send();
         }

         if (property.equals(address)) {
            // Address edits are passed to the audit helper together with the editing context.
            HttpClientUtils.auditAddressChange(this.getAddress(), context);
         }
      }

   }

   private boolean shouldSend() {
      // A configured address is required, so an unset extension does not send on start or on
      // enable.
      return this.isRunning() && this.getEnabled() && this.getAddress().isConfigured();
   }

   public void started() {
      // Clears the read state first. Registration and the start-up send happen only in a station,
      // not in other VMs.
      this.readReset();
      if (Sys.isStation()) {
         HttpClientRegister.registerClient(this);
         // Sends on start only when the tuning policy's write-on-start flag is set, the extension
         // is not fatally faulted, and shouldSend holds.
         if (!this.isFatalFault() && this.getTuningPolicy().getWriteOnStart() && this.shouldSend()) {
            this.send();
         }
      }

   }

   public void stopped() {
      if (Sys.isStation()) {
         // Unregisters under the same station-only condition that started uses to register,
         // keeping the register balanced.
         HttpClientRegister.unregisterClient(this);
      }

   }

   public boolean isParentLegal(BComponent parent) {
      // Only a BStringPoint parent is accepted, which matches the string status value that doSend
      // produces.
      return ParentLegal.is(this, parent, BStringPoint.TYPE);
   }

   public BValue getActionParameterDefault(Action action) {
      // For addMore, the default options are built from this extension; other actions use the
      // inherited default.
      return (BValue)(action.equals(addMore) ? new BMultiAddOptions(this, true) : super.getActionParameterDefault(action));
   }

   private boolean isReallyEnabled() {
      // True only when the network, the device and this extension are each enabled.
      return this.getNetwork().getEnabled() && this.getDevice().getEnabled() && this.getEnabled();
   }

   private boolean isFaultFound() {
      return this.getNetwork().isFatalFault() && this.getDevice().isFatalFault() && this.isFatalFault();
   }

   public String identifierForLogs() {
      // Logs identify this extension by its parent point's name.
      return this.getParentPoint().getName();
   }

   static {
      TYPE = Sys.loadType(BHttpClientProxyExt.class);
   }
}
