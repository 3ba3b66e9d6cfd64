package com.tridium.nmilestone.util;

import com.tridium.ndriver.comm.http.HttpComm;
import com.tridium.ndriver.datatypes.BIpAddress;
import com.tridium.nmilestone.BMilestoneCameraDeviceId;
import com.tridium.nmilestone.BMilestoneCameraDiscoveryLeaf;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import javax.baja.security.BUsernameAndPassword;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The recording server's HTTP requests: the image-server key of a user, and the cameras the
 * server lists in its system info.
 */
public final class MilestoneHttpUtil
{
  private MilestoneHttpUtil() {}

  /** The key the image server gives the user, to be sent as its password. */
  public static String getImageServerKey(HttpComm hcom, BIpAddress addr, BUsernameAndPassword user)
    throws Exception
  {
    // The key is the whole response body, decoded as UTF-8, with surrounding whitespace trimmed.
    return new String(hcom.get(addr, KEY_PATH, user), StandardCharsets.UTF_8).trim();
  }

  /** One discovery leaf for each camera element of the server's system info. */
  public static BMilestoneCameraDiscoveryLeaf[] discoverCameras(HttpComm hcom, BIpAddress addr, BUsernameAndPassword user)
    throws Exception
  {
    byte[] body = hcom.get(addr, SYSTEM_INFO_PATH, user);
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    // External entities and external DTD loading are turned off, so the parse reads only the
    // response body.
    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    dbf.setXIncludeAware(false);
    NodeList cams = dbf.newDocumentBuilder()
      .parse(new ByteArrayInputStream(body)).getDocumentElement().getElementsByTagName("camera");
    BMilestoneCameraDiscoveryLeaf[] leaves = new BMilestoneCameraDiscoveryLeaf[cams.getLength()];
    for (int i = 0; i < leaves.length; i++)
    {
      Element cam = (Element)cams.item(i);
      BMilestoneCameraDeviceId id = new BMilestoneCameraDeviceId();
      // A missing or non-numeric cameraid throws and ends the whole discovery.
      id.setCameraId(Integer.parseInt(cam.getAttribute("cameraid")));
      // A missing guid or name becomes an empty string.
      id.setCameraGuid(cam.getAttribute("guid"));
      id.setDescription(cam.getAttribute("name"));
      leaves[i] = new BMilestoneCameraDiscoveryLeaf();
      leaves[i].setId(id);
    }
    return leaves;
  }

  public static final String KEY_PATH = "/imageserverkey";
  public static final String SYSTEM_INFO_PATH = "/systeminfo.xml";
}
