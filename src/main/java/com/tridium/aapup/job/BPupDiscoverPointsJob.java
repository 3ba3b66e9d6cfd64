package com.tridium.aapup.job;

import com.tridium.aapup.AaPupConst;
import com.tridium.aapup.BPupDevice;
import com.tridium.aapup.PupException;
import com.tridium.aapup.datatypes.BPupPointDiscoveryConfig;
import com.tridium.aapup.messages.PupErrorResponse;
import com.tridium.aapup.messages.PupNumericDataResponse;
import com.tridium.aapup.messages.PupReadAttributeMessage;
import com.tridium.aapup.messages.PupReadChannelsMessage;
import com.tridium.aapup.messages.PupReadChannelsResponse;
import com.tridium.aapup.messages.PupResponse;
import com.tridium.aapup.messages.PupTextDataResponse;

import java.util.StringTokenizer;
import java.util.Vector;

import javax.baja.file.BIFile;
import javax.baja.job.BSimpleJob;
import javax.baja.naming.BOrd;
import javax.baja.nre.annotations.Generated;
import javax.baja.nre.annotations.NiagaraProperty;
import javax.baja.nre.annotations.NiagaraTopic;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;
import javax.baja.xml.XElem;
import javax.baja.xml.XParser;

@NiagaraType
@NiagaraProperty(
  name = "learnedPoints",
  type = "BFolder",
  defaultValue = "new BFolder()"
)
@NiagaraTopic(
  name = "channelLearned"
)
public class BPupDiscoverPointsJob
  extends BSimpleJob
  implements AaPupConst
{

/*+ ------------ BEGIN BAJA AUTO GENERATED CODE ------------ +*/

  //region Property "learnedPoints"

  /**
   * Slot for the {@code learnedPoints} property.
   * @see #getLearnedPoints
   * @see #setLearnedPoints
   */
  @Generated
  public static final Property learnedPoints = newProperty(0, new BFolder(), null);

  /**
   * Get the {@code learnedPoints} property.
   * @see #learnedPoints
   */
  @Generated
  public BFolder getLearnedPoints() { return (BFolder)get(learnedPoints); }

  /**
   * Set the {@code learnedPoints} property.
   * @see #learnedPoints
   */
  @Generated
  public void setLearnedPoints(BFolder v) { set(learnedPoints, v, null); }

  //endregion Property "learnedPoints"

  //region Topic "channelLearned"

  /**
   * Slot for the {@code channelLearned} topic.
   * @see #fireChannelLearned
   */
  @Generated
  public static final Topic channelLearned = newTopic(0, null);

  /**
   * Fire an event for the {@code channelLearned} topic.
   * @see #channelLearned
   */
  @Generated
  public void fireChannelLearned(BValue event) { fire(channelLearned, event, null);  }

  //endregion Topic "channelLearned"

  //region Type

  @Generated
  public Type getType() { return TYPE; }
  @Generated
  public static final Type TYPE = Sys.loadType(BPupDiscoverPointsJob.class);

/*+ ------------ END BAJA AUTO GENERATED CODE -------------- +*/

  public BPupDiscoverPointsJob() {
  }

  /**
   * The only constructor that works.
   * device is the PupDevice to learn, config is how to learn it
   */
  public BPupDiscoverPointsJob(BPupDevice d, BPupPointDiscoveryConfig pd) {
    super();
    device = d;
    config = pd;
  }

  /**
   * The main method...
   */
  @Override
  public void run(Context cx) throws Exception {
    try {
      if (device == null) {
        throw new IllegalStateException("Must submit through PupDevice.submitPointDiscoveryJob()");
      }

      channelMap = new Vector<>();

      // the unit's manufacturer and controller type may be previously known
      // if not, learn them
      int cm = config.getCm();
      int ct = config.getCt();
      if (ct == -1 || cm == -1) {
        ct = learnCt();
        cm = learnCm();
        if (ct == -1 || cm == -1) {
          logMessage("Error, controller type not determined");
          progress(100);
          failed(new Throwable("controller type not determined"));
          return;
        }
        device.setControllerDescription(device.pupNetwork().getControllerDescription(cm, ct));
      }

      if (supportsReadChannelsCommand(cm, ct)) {
        getChannelMapByLearning(); // learn the channel map
      }
      else {
        getChannelMapFromXml(cm, ct); // learn the channel map
      }
      learnChannels(); // learn all the channels
    }
    catch (Throwable t) {
      failed(t);
    }
  }

  /**
   * Learn the unit's manufacturer
   */
  private int learnCm() {
    int manufacturer = -1;

    PupReadAttributeMessage learnMessage =
      new PupReadAttributeMessage(device.getUnitNumber(), 0xff00, "CM");
    PupResponse rsp = (PupResponse)device.pupNetwork().sendSync(learnMessage);
    if (rsp != null && rsp.getIn().verifyChecksum()) {
      if (rsp.getIn().getUnitNumber() != device.getUnitNumber()) {
        logMessage("DiscoverPointsJob Error: Request to unit " +
          device.getUnitNumber() + " but received from " +
          rsp.getIn().getUnitNumber());
        return manufacturer;
      }
      if (rsp instanceof PupNumericDataResponse) {
        PupNumericDataResponse dataRsp = (PupNumericDataResponse)rsp;
        manufacturer = dataRsp.getDouble().getInt();
        device.setManufacturer(manufacturer);
        config.setCm(manufacturer);
      }
    } // will return -1 if fails.
    return manufacturer;
  }

  /**
   * Learn the unit's controller type
   */
  private int learnCt() {
    int controllerType = -1;

    PupReadAttributeMessage learnMessage =
      new PupReadAttributeMessage(device.getUnitNumber(), 0xff00, "CT");
    PupResponse rsp = (PupResponse)device.pupNetwork().sendSync(learnMessage);
    if (rsp != null && rsp.getIn().verifyChecksum()) {
      if (rsp.getIn().getUnitNumber() != device.getUnitNumber()) {
        logMessage("DiscoverPointsJob Error: Request to unit " +
          device.getUnitNumber() + " but received from " +
          rsp.getIn().getUnitNumber());
        return controllerType;
      }
      if (rsp instanceof PupNumericDataResponse) {
        PupNumericDataResponse dataRsp = (PupNumericDataResponse)rsp;
        controllerType = dataRsp.getDouble().getInt();
        device.setControllerType(controllerType);
        config.setCt(controllerType);
      }
    } // will return -1 if fails.
    return controllerType;
  }

  /**
   * Get the channel map from this unit.
   *
   * In particular, discover all valid channel numbers and their descriptions
   * by asking the controller itself with ReadChannels commands.
   */
  private void getChannelMapByLearning() throws Exception {

    // get the number of channel references supported in this unit
    int numChannels = readChannel(0);
    logMessage("device " + device.getUnitNumber() + " has " + numChannels + " channels");

    for (int i = 1; i < numChannels; i++) {
      int channel;
      try {
        channel = readChannel(i);
      }
      catch (PupException ex) {
        logMessage("error discovering the channel number for channel index " + i + "," + ex.toString());
        continue;
      }
      String description;
      try {
        description = readChannelDescription(channel);
      }
      catch (PupException ex) {
        description = Integer.toHexString(channel).toUpperCase();
      }
      logMessage(" -- index " + i + " is channel " + Integer.toHexString(channel) + " desc:" + description);

      if (description.trim().length() < 2) {
        description = Integer.toHexString(channel).toUpperCase(); // no usable label
      }

      String prefix = createPointNamePrefix(description);

      logMessage("   -- prefix:" + prefix);

      channelMap.add(new Channel(channel, description, prefix));
      if (!isAlive()) return;
    }
  }

  /**
   * Use the channel map and learn every channel supported
   * by the device.  Keep channels in a folder called
   * 'learnedPoints'.
   */
  private void learnChannels() {
    try {
      int size = channelMap.size();
      if (size > 0) {
        for (int progress = 0; progress < size; progress++) {
          // get the channel number, description and prefix
          Channel channelPair = (Channel)channelMap.elementAt(progress);
          if (channelPair.getChannel() <= config.getMaxChannel() &&
            channelPair.getChannel() >= config.getMinChannel()) {
            // learn each channel

            logMessage("Learning " + device.getUnitNumber() + "[" + channelPair.toString() + "]");
            try {
              learnChannel(channelPair, "  ", false, getLearnedPoints());

            }
            catch (InterruptedException ie) {
              logMessage("canceled by user before job completion");
              return;
            }

            // for extended channel spaces, retry starting from the "$$" attribute
            catch (Exception pupExc) {
              if (channelPair.getChannel() > 0xF200 && channelPair.getChannel() < 0xF300) {
                try {
                  learnChannel(channelPair, "$$", false, getLearnedPoints());
                }
                catch (Exception ex) {
                  logMessage("error while learning attributes in channel " + Integer.toHexString(channelPair.getChannel()) + ", learn may be incomplete..., " + ex.toString());
                }
              }
              else {
                logMessage("error while learning attributes in channel " + Integer.toHexString(channelPair.getChannel()) + ", learn may be incomplete..., " + pupExc.toString());
              }
            }


            progress((progress + 1) * 100 / size);
            if (!isAlive()) return;
          }
        }
      }
    }
    catch (Throwable t) {
      failed(t);
    }
  }

  /**
   * Basic recursive method used to support learning.
   *
   */
  private void learnChannel(Channel channelPair,
                            String attribute,
                            boolean next,
                            BComponent parent)
    throws Exception {

    BPupDiscoveryPoint newPoint;
    int channel = channelPair.getChannel();
    String desc = channelPair.getDesc();
    String prefix = channelPair.getPrefix();

    PupReadAttributeMessage rdAttMsg;
    PupResponse rsp;
    PupNumericDataResponse dataRsp;
    PupTextDataResponse textRsp;
    PupErrorResponse errRsp;

    // create the PUP message to send
    rdAttMsg = new PupReadAttributeMessage(device.getUnitNumber(), channel, attribute);
    rdAttMsg.setFetchNextFlag(next);

    // give it to the pup network
    rsp = (PupResponse)device.pupNetwork().sendSync(rdAttMsg);

    if (rsp != null) {
      // handle the response to this message
      if (rsp.getIn().verifyChecksum()) {

        if (rsp.getIn().getUnitNumber() != device.getUnitNumber()) {
          throw new PupException("DiscoverPointsJob Error: Request to unit " +
            device.getUnitNumber() + " but received from " + rsp.getIn().getUnitNumber());
        }

        // if the response is numeric, create an 'numeric' point
        if (rsp instanceof PupNumericDataResponse) {
          dataRsp = (PupNumericDataResponse)rsp;
          String attr = dataRsp.getAttributeName();
          int dataType = dataRsp.getDataType();
          BString dataValue = dataRsp.getString(); // extract
          newPoint = new BPupDiscoveryPoint(channel, desc, attr, dataType, dataValue.toString(null), prefix);
          parent.add(null, newPoint); // add the PupDiscoveryPoint to the parent
          if (!dataRsp.isLast()) {
            // got multiple attributes, so recursively
            // send out a request for the next attribute
            if (parent instanceof BPupDiscoveryPoint) {
              try {
                learnChannel(channelPair, attr, true, parent);
              }
              catch (InterruptedException ie) {
                throw ie; // pass this exception all the way up.
              }
              catch (Exception ex) {
                logMessage("error:" + ex.toString());  // just log it and go on.
              }
            }
            else {

              try {
                learnChannel(channelPair, attr, true, newPoint);
              }
              catch (InterruptedException ie) {
                throw ie; // pass this exception all the way up.
              }
              catch (Exception ex) {
                logMessage("error:" + ex.toString()); // just log it and go on
              }
            }
          } //else successful last reponse, no more recursion
          else {
            fireChannelLearned(parent);
          }
        }
        // if the response is Text, create an 'Text' point
        else if (rsp instanceof PupTextDataResponse) {
          textRsp = (PupTextDataResponse)rsp;
          String attr = textRsp.getAttributeName();
          int dataType = 0x0100; // TEXT point
          newPoint = new BPupDiscoveryPoint(channel, desc, attr, dataType, textRsp.getText(), prefix);
          parent.add(null, newPoint);

          if (!textRsp.isLast()) {
            // got multiple attributes, so recursively
            // send out a request for the next attribute
            if (parent instanceof BPupDiscoveryPoint) {
              learnChannel(channelPair, attr, true, parent);
            }
            else {
              learnChannel(channelPair, attr, true, newPoint);
            }
          }
        }

        // if the response is an error then stop
        else if (rsp instanceof PupErrorResponse) {
          errRsp = (PupErrorResponse)rsp;
          // stop this sequence by throwing an exception to stop recursion
          throw new PupException("error response " + channelPair + errRsp.toString());
        }
        else {
          throw new PupException("invalid response type " + channelPair + " " + rsp.toDebugString());
        }
      }
      else {
        throw new PupException("bad checksum " + channelPair);
      }
    }
    else {
      throw new PupException("no response " + channelPair);
    }
  }

  /**
   * See if device supports read channel command
   * by seeing if supported in DeviceTypes.xml
   */
  private boolean supportsReadChannelsCommand(int manufacturer, int type) {

    try {
      // get the deviceTypes file from the network
      BOrd fileOrd = device.pupNetwork().getDeviceTypesFile();
      // resolve it into a BIFile object
      BIFile file = (BIFile)fileOrd.resolve().get();
      XParser parser = XParser.make(file.getInputStream());
      XElem root = parser.parse();
      XElem[] deviceTypes = root.elems("device");
      // search the device types for this manufacturer and type
      for (int i = 0; i < deviceTypes.length; i++) {
        // if we get the manufacturer and type that matches, then lets use this
        int cm = deviceTypes[i].geti("cm", 0);
        int ct = deviceTypes[i].geti("ct", 0);
        if (cm == manufacturer && ct == type) {
          return deviceTypes[i].getb("rdChCmd", false);
        }
      }
    }
    catch (Exception ex) {
      return true; // assume they do support command
    }

    return true;
  }

  /**
   * Get the channelMap from the matchin cm, ct device
   */
  private void getChannelMapFromXml(int manufacturer, int type) {

    try {
      // get the deviceTypes file from the network
      BOrd fileOrd = device.pupNetwork().getDeviceTypesFile();
      // resolve it into a BIFile object
      BIFile file = (BIFile)fileOrd.resolve().get();
      XParser parser = XParser.make(file.getInputStream());
      XElem root = parser.parse();
      XElem[] deviceTypes = root.elems("device");
      // search the device types for this manufacturer and type
      // and get the supported channels
      for (int i = 0; i < deviceTypes.length; i++) {
        // if we have the manufacturer and type that matches, then lets use this
        int cm = deviceTypes[i].geti("cm", 0);
        int ct = deviceTypes[i].geti("ct", 0);
        if (cm == manufacturer && ct == type) {
          // if there is a channel map
          XElem[] channels = deviceTypes[i].elems("channel");
          for (int j = 0; j < channels.length; j++) {
            try {
              String addressStr = channels[j].get("address", "0x00");
              int address = Integer.parseInt(addressStr, 16);
              String description = channels[j].get("desc", "generic channel");
              String prefix = channels[j].get("prefix", "");
              channelMap.add(new Channel(address, description, prefix));

            }
            catch (NumberFormatException nfe) {
              // channel parse didn't work, no problem, skip it
            }
            catch (NullPointerException npe) {
              // no address attribute
            }
          }
          break;
        }
      }
    }
    catch (Exception io) {
      io.printStackTrace();
      return; // return empty map
    }
  }

  /*********************************************************************************
   * Supporting Methods
   */

  /**
   * Read the index'th device channel number, return the channel address
   * Pre:  device's channel number table is available on the BUS
   * Post: channel address is returned
   */
  private int readChannel(int index)
    throws Exception {

    PupReadChannelsMessage msg;
    PupResponse rsp;
    PupReadChannelsResponse chRsp;
    PupErrorResponse errRsp;
    int rspIndex;
    int data;

    // create the PUP message to send
    msg = new PupReadChannelsMessage(device.getUnitNumber(), index);

    // give it to the pup network
    rsp = (PupResponse)device.pupNetwork().sendSync(msg);

    if (rsp != null) {
      // handle the response to this message
      if (rsp.getIn().verifyChecksum()) {

        if (rsp.getIn().getUnitNumber() == device.getUnitNumber()) {
          if (rsp instanceof PupReadChannelsResponse) {
            chRsp = (PupReadChannelsResponse)rsp;
            rspIndex = chRsp.getIndex();
            data = chRsp.getData();
            if (rspIndex != index) {
              throw new PupException("cannot learn channel " + index + ": returned index not equal to requested index");
            }
            return data;
          }
          else if (rsp instanceof PupErrorResponse) {
            errRsp = (PupErrorResponse)rsp;
            throw new PupException("cannot learn channel " + index + ":" + errRsp.toString());
          }
          else {
            throw new PupException("cannot learn channel " + index + ": invalid response message type");
          }
        }
        else {
          throw new PupException("DiscoverPointsJob: Request to unit " +
            device.getUnitNumber() + " but received from " +
            rsp.getIn().getUnitNumber());
        }
      }
      else {

        throw new PupException("cannot learn channel " + index + ": checksum error");
      }
    }
    else {
      throw new PupException("cannot learn channel " + index + ": no response");
    }
  }

  /**
   * Read a channel's description (its ON attribute).
   * Returns the description if present, else throws a PupException.
   */
  private String readChannelDescription(int channel)
    throws Exception {

    PupReadAttributeMessage rdAttMsg;
    PupResponse rsp;
    PupTextDataResponse attRsp;
    PupErrorResponse errRsp;

    String description;

    // request the ON attribute
    rdAttMsg = new PupReadAttributeMessage(device.getUnitNumber(), channel, "ON");

    // give it to the pup network
    rsp = (PupResponse)device.pupNetwork().sendSync(rdAttMsg);

    if (rsp != null) {
      // handle the response to this message
      if (rsp.getIn().verifyChecksum()) {

        if (rsp.getIn().getUnitNumber() != device.getUnitNumber()) {
          throw new PupException("DiscoverPointsJob Error: Request to unit " +
            device.getUnitNumber() + " but received from " + rsp.getIn().getUnitNumber());
        }
        // if the response is Text, return it
        if (rsp instanceof PupTextDataResponse) {
          attRsp = (PupTextDataResponse)rsp;
          description = attRsp.getText();
          return description;
        }
        // if the response is an error then stop
        else if (rsp instanceof PupErrorResponse) {
          errRsp = (PupErrorResponse)rsp;
          throw new PupException("device:" + device.getUnitNumber() + ", cannot learn description of channel " +
            Integer.toHexString(channel) + ":" + errRsp.toString());
        }
        else {
          throw new PupException("device:" + device.getUnitNumber() + ",cannot learn description of channel "
            + Integer.toHexString(channel) + ": invalid response message type");
        }
      }
      else {
        throw new PupException("device:" + device.getUnitNumber() + ",cannot learn description of channel "
          + Integer.toHexString(channel) + ": checksum error");
      }
    }
    else {
      throw new PupException("device:" + device.getUnitNumber() + ",cannot learn description of channel " +
        Integer.toHexString(channel) + ": no response");

    }
  }

  /**
   * createPointNamePrefix method takes a channel's description, and
   * converts it to a Camel Case concatenated string that represents the prefix to the actual ord
   * representing the point's values. Words longer than three characters are
   * cut to their first three characters plus any later digits.
   * Example: "Spc heating sp" becomes "SpcHeaSp"
   */
  private String createPointNamePrefix(String rawDescription) {

    String desc = rawDescription;
    String token;
    StringBuilder sb;
    StringTokenizer st;
    int i;

    // some devices return the hex string of the channel number as description
    if (rawDescription.length() == 4) {
      try {
        Integer.parseInt(rawDescription, 16);
        desc = "Chan" + rawDescription.toUpperCase();
        return desc;
      }
      catch (NumberFormatException ex) {
      }
    }

    desc = TextUtil.toFriendly(desc);

    sb = new StringBuilder();
    st = new StringTokenizer(desc);

    while (st.hasMoreTokens()) {
      token = st.nextToken();

      try {
        Integer.parseInt(desc, 10);
        Integer.parseInt(desc, 16);
        sb.append(token.toUpperCase());
      }
      catch (Exception nfe) {
        if (token.length() > 3) {
          // if there are numeric digits, append them
          sb.append(TextUtil.capitalize(token.substring(0, 3)));
          for (i = 3; i < token.length(); i++) {
            if (Character.isDigit(token.charAt(i))) {
              sb.append(token.charAt(i));
            }
          }
        }
        else {
          sb.append(TextUtil.capitalize(token));
        }
      }
    }

    return sb.toString();
  }

  /**
   * Log a message.
   */
  private void logMessage(String msg) {
    log().message(msg);
    if (device.pupNetwork() != null) {
      int originalSeverity = device.pupNetwork().getLog().getSeverity();
      device.pupNetwork().getLog().setSeverity(1); // all messages
      device.pupNetwork().getLog().message("Discover Points Job:" + msg);
      device.pupNetwork().getLog().setSeverity(originalSeverity);
    }
  }

  /*********************************************************************************
   * Inner Class to model channel, description and prefix
   */
  private class Channel {

    int channel;
    String desc;
    String prefix;

    Channel(int chan, String d, String p) {
      channel = chan;
      desc = d;
      prefix = p;
    }

    int getChannel() {
      return channel;
    }

    String getDesc() {
      return desc;
    }

    String getPrefix() {
      return prefix;
    }

    @Override
    public String toString() {
      return "channel:" + Integer.toHexString(channel) + ":" + desc + ":" + prefix;
    }
  };

  /*********************************************************************************
   * Private instance members
   */
  private BPupDevice device;
  private BPupPointDiscoveryConfig config;
  private Vector<Channel> channelMap; // stores channel, description and prefix entries
}
