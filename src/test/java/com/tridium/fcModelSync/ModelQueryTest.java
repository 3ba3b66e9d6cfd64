/*
 * Builds a station with a search service and three components, where north and south carry hs:site
 * at the top and a third hs:site component sits nested under other. An unscoped NEQL query returns
 * all three in station order, while setting a scope limits the results to the subtree under other.
 * extractFields then copies tag values from north into a JSON object.
 */
package com.tridium.fcModelSync;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import javax.baja.naming.BOrd;
import javax.baja.search.BSearchResult;
import javax.baja.search.BSearchResultSet;
import javax.baja.search.BSearchService;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDouble;
import javax.baja.sys.BMarker;
import javax.baja.sys.BStation;
import javax.baja.sys.BString;
import javax.baja.sys.Sys;
import javax.baja.tag.Tag;

import org.junit.jupiter.api.Test;

import com.tridium.fcModelSync.search.BModelQuery;
import com.tridium.json.JSONObject;

/** The model query runs NEQL through the search service in its scope and copies tag values out. */
class ModelQueryTest
{
  @Test
  void neqlResultsComeFromTheScopeAndFieldsFromTheTags()
  {
    BStation station = new BStation();
    Sys.setStation(station);
    station.add("search", new BSearchService());
    BComponent north = new BComponent(), south = new BComponent(), other = new BComponent();
    station.add("north", north);
    station.add("south", south);
    station.add("other", other);
    north.tags().set(new Tag("hs:site", BMarker.MARKER));
    north.tags().set(new Tag("hs:dis", BString.make("North")));
    north.tags().set(new Tag("hs:area", BDouble.make(120)));
    south.tags().set(new Tag("hs:site", BMarker.MARKER));
    other.add("inner", new BComponent());
    ((BComponent)other.get("inner")).tags().set(new Tag("hs:site", BMarker.MARKER));

    BModelQuery query = new BModelQuery();
    BSearchResultSet all = query.getNeqlResults("neql:hs:site");
    assertEquals(List.of("slot:/north", "slot:/south", "slot:/other/inner"), ords(all));

    query.setScope(BOrd.make("station:|slot:/other"));
    assertEquals(List.of("slot:/other/inner"), ords(query.getNeqlResults("neql:hs:site")));

    JSONObject res = new JSONObject();
    // Each result key is the part after the colon, and a missing tag is written as an empty
    // string. dis has no colon and leaves the key written from hs:dis untouched, which is why the
    // object holds three keys.
    query.extractFields(north, new String[] { "hs:dis", "hs:area", "dis", "hs:missing" }, res);
    assertEquals("North", res.getString("dis"));
    assertEquals("120.0", res.getString("area"));
    assertEquals("", res.getString("missing"));
    assertEquals(3, res.length());
  }

  static List<String> ords(BSearchResultSet set)
  {
    return set.streamResults().map(e -> ((BSearchResult)e).getOrd().toString()).collect(Collectors.toList());
  }
}
