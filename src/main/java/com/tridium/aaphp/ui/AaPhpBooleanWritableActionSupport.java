/*
 * Builds display-name overrides for a boolean writable's active, inactive and emergency actions
 * from its trueText and falseText facets, wrapping each text as an aaphp lexicon lookup. Each
 * private helper layers two entries onto the map it is given, starting from BNameMap.NULL, and the
 * public method stores the finished map as the displayNames slot.
 */
package com.tridium.aaphp.ui;

import javax.baja.control.BBooleanWritable;
import javax.baja.sys.BFacets;
import javax.baja.util.BNameMap;

public class AaPhpBooleanWritableActionSupport
{
  public static void renameActiveInactiveActions(BBooleanWritable bw, BFacets facets)
  {
    // With no facets, or neither text facet, no slot is added and the actions keep their default
    // names.
    if (facets == null)
      return;
    String trueText = facets.gets("trueText", null);
    String falseText = facets.gets("falseText", null);
    if (trueText == null && falseText == null)
      return;

    BNameMap renameMap = BNameMap.NULL;
    if (trueText != null)
      renameMap = renameActiveActions(renameMap, trueText);
    if (falseText != null)
      renameMap = renameInactiveActions(renameMap, falseText);
    bw.add("displayNames", renameMap, 261);
  }
  
  private static BNameMap renameActiveActions(BNameMap renameMap, String trueText)
  {
    // Example: trueText On makes emergencyActive read as the Emergency lexicon entry followed by
    // the On entry, and active as the On entry alone.
    renameMap = BNameMap.make(renameMap, BBooleanWritable.emergencyActive.getName(), "%lexicon(aaphp:Emergency)% %lexicon(aaphp:" + trueText + ")%");
    renameMap = BNameMap.make(renameMap, BBooleanWritable.active.getName(), "%lexicon(aaphp:" + trueText + ")%");
    return renameMap;
  }

  private static BNameMap renameInactiveActions(BNameMap renameMap, String falseText)
  {
    renameMap = BNameMap.make(renameMap, BBooleanWritable.emergencyInactive.getName(), "%lexicon(aaphp:Emergency)% %lexicon(aaphp:" + falseText + ")%");
    renameMap = BNameMap.make(renameMap, BBooleanWritable.inactive.getName(), "%lexicon(aaphp:" + falseText + ")%");
    return renameMap;
  }  
}
