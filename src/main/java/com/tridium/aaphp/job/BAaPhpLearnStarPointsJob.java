/*
 * Learns star points for a device. The constructor stores its own copy of the parameter as
 * discoveryParameters, and run reads everything from that copy. For each card and channel in the
 * range, run builds one BAaPhpStarAttribute per listed attribute, giving each the same sub unit,
 * data type, card and channel. Each attribute is then read through the device. The first attribute
 * that answers becomes a slot of the learnedPoints folder. Later answers for the same channel nest
 * under it as children.
 */
package com.tridium.aaphp.job;

import com.tridium.aaphp.BAaPhpStarDevice;
import com.tridium.aaphp.datatypes.BAaPhpLearnStarPointsParam;
import com.tridium.aaphp.datatypes.BAaPhpStarAttribute;

import javax.baja.job.BSimpleJob;
import javax.baja.nre.annotations.NiagaraType;
import javax.baja.nre.util.ByteArrayUtil;
import javax.baja.sys.BComponent;
import javax.baja.sys.BFacets;
import javax.baja.sys.BInteger;
import javax.baja.sys.BString;
import javax.baja.sys.Context;
import javax.baja.sys.Property;
import javax.baja.sys.Sys;
import javax.baja.sys.Topic;
import javax.baja.sys.Type;
import javax.baja.util.BFolder;

/**
 * Exhaustive star point learn: reads each attribute of the parameter's list on each channel of
 * each card of the range. A channel whose first attribute answers is learned as a point, that
 * attribute with the channel's other answering attributes below it; learnedEntirePoint fires as
 * each point is complete. A value that reads as a decimal number gets a radix of 10.
 */
@NiagaraType
public class BAaPhpLearnStarPointsJob
  extends BSimpleJob
{
  public static final Property learnedPoints = newProperty(0, new BFolder(), null);
  public BFolder getLearnedPoints() { return (BFolder)get(learnedPoints); }

  public static final Property discoveryParameters = newProperty(0, new BAaPhpLearnStarPointsParam(), null);
  public BAaPhpLearnStarPointsParam getDiscoveryParameters() { return (BAaPhpLearnStarPointsParam)get(discoveryParameters); }

  public static final Topic learnedEntirePoint = newTopic(0, null);

  @Override
  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BAaPhpLearnStarPointsJob.class);

  public BAaPhpLearnStarPointsJob() {}

  public BAaPhpLearnStarPointsJob(BAaPhpStarDevice device, BAaPhpLearnStarPointsParam param)
  {
    this.device = device;
    set(discoveryParameters, param.newCopy());
  }

  @Override
  public void run(Context cx)
    throws Exception
  {
    BAaPhpLearnStarPointsParam p = getDiscoveryParameters();
    // The attribute list is split on commas with any blanks around them: "DV, LO ,HI" gives DV, LO
    // and HI. Blanks at the very start or end of the whole list are kept.
    String[] attrs = p.getAttributes().split("\\s*,\\s*");
    // cards and channels are the range sizes, used only to compute progress.
    int cards = p.getLastCard() - p.getFirstCard() + 1, channels = p.getLastChannel() - p.getFirstChannel() + 1;
    for (int card = p.getFirstCard(); card <= p.getLastCard(); card++)
      for (int ch = p.getFirstChannel(); ch <= p.getLastChannel(); ch++)
      {
        // Cancel is checked once per channel, so a channel that has started is read to its last
        // attribute.
        if (!isAlive()) return;
        // Progress counts channels done in card-major order: cards 1..2 with channels 0..3 make 8
        // in all, and card 2 channel 1 gives (1 * 4 + 1 + 1) * 100 / 8 = 75.
        progress(((card - p.getFirstCard()) * channels + ch - p.getFirstChannel() + 1) * 100 / (cards * channels));
        // parent starts at the folder for each channel and moves to the first answering attribute
        // below.
        BComponent parent = getLearnedPoints();
        BAaPhpStarAttribute main = null;
        for (String attr : attrs)
        {
          BAaPhpStarAttribute a = new BAaPhpStarAttribute();
          a.setSubUnit(p.getSubUnit());
          a.setFundamentalType(p.getDataType());
          a.setCard(card);
          a.setChannel(ch);
          a.setAttr(attr);
          String v = device.readAttribute(a);
          if (v == null)
          {
            // No answer to the first attribute skips the whole channel. Once main is set, an
            // unanswered attribute is simply left out.
            if (main == null) break;
            continue;
          }
          a.setDiscoverValue(v);
          // The hex is of the value's bytes in the platform default charset.
          a.setRawDataHex(ByteArrayUtil.toHexString(v.getBytes()));
          // Only an optional minus sign, digits and an optional fraction match: "-12.5" gets radix
          // 10, but ".5" and "1e3" do not.
          BFacets facets = v.matches("-?\\d+(\\.\\d+)?") ? BFacets.make(BFacets.RADIX, BInteger.make(10)) : null;
          // Slot names join card, channel and attribute: card 2, channel 3, attribute DV gives
          // "c2ch3DV".
          parent.add("c" + card + "ch" + ch + attr, a, 0, facets, null);
          if (main == null) { main = a; parent = a; }
        }
        if (main != null)
        {
          log().message("card " + card + " channel " + ch + ": " + main.getDiscoverValue());
          // The event carries the slot name of the channel's first attribute, sent once all of
          // that channel's attributes are read.
          fire(learnedEntirePoint, BString.make(main.getName()));
        }
      }
  }

  private BAaPhpStarDevice device;
}
