package com.tridium.exporttags.category;

import static org.junit.jupiter.api.Assertions.*;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.baja.sys.BSimple;
import javax.baja.sys.BString;

import org.junit.jupiter.api.Test;

import com.tridium.exporttags.util.BStationInformation;
import com.tridium.nd.util.BSimpleMap;

/** A category filter matches a joining station by the wildcard patterns of its information's properties. */
class CategoryFilterTest
{
  @Test
  void everyPairMustMatchAndNoPairsMatchAll()
  {
    BStationInformation info = new BStationInformation();
    info.add("stationName", BString.make("Sub1"));
    info.add("model", BString.make("JACE"));
    BCategoryFilter f = new BCategoryFilter();
    assertTrue(f.isMatch(info));                         // null map
    f.setStationInfoPropertyFilters(map());
    assertTrue(f.isMatch(info));                         // no pairs
    f.setStationInfoPropertyFilters(map("stationName", "Sub*", "model", ""));
    assertTrue(f.isMatch(info));                         // an empty pattern only asks for the property
    f.setStationInfoPropertyFilters(map("stationName", "Sub*", "model", "X*"));
    assertFalse(f.isMatch(info));
    f.setStationInfoPropertyFilters(map("stationName", "Sub*", "site", "*"));
    assertFalse(f.isMatch(info));                        // a property the station lacks
  }

  /**
   * Builds a filter map from name and pattern pairs, kept in the given order. An odd count throws
   * on the last name.
   */
  private static BSimpleMap map(String... kv)
  {
    Map<BSimple, BSimple> m = new LinkedHashMap<>();
    for (int i = 0; i < kv.length; i += 2) m.put(BString.make(kv[i]), BString.make(kv[i + 1]));
    return BSimpleMap.make(m);
  }
}
