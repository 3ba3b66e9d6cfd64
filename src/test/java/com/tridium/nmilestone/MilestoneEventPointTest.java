/*
 * Builds a station with a network, a recorder, a camera and a boolean motion point whose proxy
 * extension is a Milestone event extension. It starts the station through the launcher and follows
 * the point through one event. The extension reports a fatal fault for its licence, yet a
 * motionStarted status passed to readOk still turns the point on. After the short auto-expiration
 * interval, an eventExpired event turns the point off again. Discovery leaves are checked against
 * the point before and after updateTarget.
 */
package com.tridium.nmilestone;

import static org.junit.jupiter.api.Assertions.*;

import com.tridium.nmilestone.event.BMilestoneEventDiscoveryLeaf;
import com.tridium.nmilestone.event.BMilestoneEventProxyExt;
import com.tridium.nvideo.BVideoDeviceFolder;
import com.tridium.nvideo.BVideoNetwork;
import com.tridium.nvideo.event.BVideoEventStatus;
import com.tridium.videoDriver.enums.BVideoEventTypesEnum;
import com.tridium.videoDriver.event.BVideoEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import javax.baja.control.BBooleanPoint;
import javax.baja.status.BStatusBoolean;
import javax.baja.sys.BAbsTime;
import javax.baja.sys.BRelTime;
import javax.baja.sys.Launcher;
import javax.baja.sys.Subscriber;
import javax.baja.sys.Type;
import org.junit.jupiter.api.Test;

/** A camera's motion event point: licence refusal at start, offnormal on motion, back to normal on expiry. */
class MilestoneEventPointTest
{
  /** A video network with no licence feature of its own, so its subtree starts. */
  public static class BNet extends BVideoNetwork
  {
    /**
     * The network's devices are Milestone recorders, and its folders are plain video device
     * folders.
     */
    public Type getDeviceType() { return BMilestoneDvr.TYPE; }
    public Type getDeviceFolderType() { return BVideoDeviceFolder.TYPE; }
  }

  @Test
  void motionTurnsThePointOnUntilTheEventExpires() throws Exception
  {
    Launcher launcher = new Launcher(new PrintStream(new ByteArrayOutputStream()));
    BNet net = new BNet();
    BMilestoneDvr dvr = new BMilestoneDvr();
    BMilestoneCamera cam = new BMilestoneCamera();
    BBooleanPoint motion = new BBooleanPoint();
    BMilestoneEventProxyExt ext = new BMilestoneEventProxyExt();
    // 300 ms, so the point falls back well within the five-second wait below.
    ext.setAutoExpirationInterval(BRelTime.make(300));
    motion.setProxyExt(ext);
    net.add("Recorder", dvr);
    dvr.getCameras().add("Lobby", cam);
    cam.getEvents().add("Motion", motion);
    launcher.getStation().add("Video", net);
    // The tree is added to the station before start, so start reaches it. The launcher reports
    // zero errors.
    assertEquals(0, launcher.run(new StringReader("start")));

    // the point's videoDriver feature is refused
    assertTrue(ext.isFatalFault());
    // Before anything is learned into it, the extension's event type is motion started.
    assertEquals(BVideoEventTypesEnum.motionStarted, ext.getEventTypeEnum());

    // the discovered motion leaf matches the point its id was learned into
    BMilestoneEventDiscoveryLeaf leaf = BMilestoneEventDiscoveryLeaf.makeForMotionDetection();
    assertFalse(leaf.isExisting(motion));
    // updateTarget writes the leaf's id into the point, after which the same leaf matches it.
    leaf.updateTarget(motion);
    assertTrue(leaf.isExisting(motion));
    // A generic-event leaf does not match a motion point.
    assertFalse(BMilestoneEventDiscoveryLeaf.makeForGenericEvent().isExisting(motion));

    List<String> fired = new ArrayList<>();
    // Only the slot names are kept, so the videoEventOccurred firings can be counted later.
    Subscriber.make(e -> fired.add(e.getSlotName())).subscribe(ext);
    // The third argument false marks the event as not normal.
    ext.readOk(new BVideoEventStatus(new BVideoEvent(BAbsTime.now(), BVideoEventTypesEnum.motionStarted, false)));
    assertTrue(motion.getOut().getValue());
    assertFalse(ext.getMostRecentEvent().getIsNormal());

    // Polls every 20 ms, for at most five seconds, until the expiry turns the point off.
    long until = System.currentTimeMillis() + 5000;
    while (motion.getOut().getValue() && System.currentTimeMillis() < until) Thread.sleep(20);
    assertFalse(motion.getOut().getValue());
    assertEquals(BVideoEventTypesEnum.eventExpired, ext.getMostRecentEvent().getEventType());
    // Exactly two events fire: the motion and its expiry.
    assertEquals(List.of("videoEventOccurred", "videoEventOccurred"), fired.stream().filter("videoEventOccurred"::equals).toList());

    // A plain boolean status, not a video event status, is rejected.
    assertThrows(IllegalArgumentException.class, () -> ext.readOk(new BStatusBoolean(true)));
  }
}
