package com.tridium.nmilestone.messages;

import com.tridium.ndriver.comm.NMessage;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import javax.baja.sys.BAbsTime;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The image server's answer to an event refresh: its event elements, each with the time in
 * milliseconds, the event type and whether it is a return to normal.
 */
public class MilestoneEventRefreshAroundRsp extends NMessage
{
  public MilestoneEventRefreshAroundRsp(byte[] frame)
  {
    this.frame = frame;
  }

  /** Reads at most maxEvents events from the received message. */
  public void fromInputStream(int maxEvents) throws Exception
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    // The empty strings allow no protocol, so no external DTD or schema is fetched.
    factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_DTD, "");
    factory.setAttribute(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");
    Element root = factory.newDocumentBuilder()
      .parse(new ByteArrayInputStream(frame)).getDocumentElement();
    NodeList list = root.getElementsByTagName("event");
    // Cleared so parsing again replaces the events instead of adding to them.
    events.clear();
    // Events beyond maxEvents are ignored; a maxEvents of 0 or less reads none.
    for (int i = 0; i < list.getLength() && events.size() < maxEvents; i++)
    {
      Element e = (Element)list.item(i);
      // A missing or non-numeric time throws and ends the parse. A missing normal attribute reads
      // as false.
      events.add(new BVideoEvent(BAbsTime.make(Long.parseLong(e.getAttribute("time"))),
        BVideoEventTypesEnum.make(e.getAttribute("type")),
        Boolean.parseBoolean(e.getAttribute("normal"))));
    }
  }

  public BVideoEvent[] getVideoEvents()
  {
    // A new array each call.
    return events.toArray(new BVideoEvent[0]);
  }

  @Override
  public void toOutputStream(OutputStream out) throws Exception
  {
    // Sends the frame back unchanged.
    out.write(frame);
  }

  private final byte[] frame;
  private final List<BVideoEvent> events = new ArrayList<>();
}
