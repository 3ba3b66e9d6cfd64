/*
 * Asks the basic and handheld hx profiles whether they offer views on a folder, given agent infos
 * that differ in their agent type and in a third argument of "W" or "r".
 */
package com.tridium.hx;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.agent.AgentInfo;
import javax.baja.util.BFolder;

import org.junit.jupiter.api.Test;

import com.tridium.hx.fieldeditors.BHxEnumFE;

/** The basic profile offers no admin view, but field editors whatever they need. */
class HxProfileTest
{
  @Test
  void basicProfileDropsAdminViews()
  {
    BFolder target = new BFolder();
    String[] on = { "baja:Folder" };
    // The basic profile drops a nav container view marked "W" but keeps the same view marked "r".
    assertFalse(BBasicHxProfile.INSTANCE.hasView(target, new AgentInfo(BHxNavContainerView.TYPE, on, "W", null)));
    assertTrue(BBasicHxProfile.INSTANCE.hasView(target, new AgentInfo(BHxNavContainerView.TYPE, on, "r", null)));
    // A field editor marked "W" is still kept by the basic profile.
    assertTrue(BBasicHxProfile.INSTANCE.hasView(target, new AgentInfo(BHxEnumFE.TYPE, on, "W", null)));
    // The handheld profile keeps the "W" view that the basic profile drops.
    assertTrue(BHandheldHxProfile.INSTANCE.hasView(target, new AgentInfo(BHxNavContainerView.TYPE, on, "W", null)));
  }
}
