package com.tridium.seriestransform.binding.ui;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.chart.Series;
import javax.baja.chart.TableSeries;
import javax.baja.chart.binding.BColumnIdentifier;
import javax.baja.gx.BBrush;
import javax.baja.gx.BColor;
import javax.baja.naming.BOrd;
import javax.baja.naming.OrdTarget;
import javax.baja.sys.BString;

import org.junit.jupiter.api.Test;

import com.tridium.data.BDataTable;

/** A chart's binding to a transform query: its ord follows the query, and its descriptors make the chart's series. */
class ChartBindingTest
{
  @Test
  void queryBecomesTheOrdAndDescriptorsTheSeries() throws Exception
  {
    BTransformChartBindingCollection b = new BTransformChartBindingCollection();
    b.getQuery().setGraphOrd(BOrd.make("slot:/Graph"));
    // With no parameters the ord is the scheme and the graph ord alone, with no "?" part.
    b.setTransformQuery();
    assertEquals("transform:slot:/Graph", b.getOrd().toString());

    // Each row is a series name, a y column and a brush; an empty brush means none is set.
    for (String[] d : new String[][] { { "Supply", "avgValue", "" }, { "Return", "minValue", "#00ff00" } })
    {
      BChartDescriptor cd = new BChartDescriptor();
      cd.setSeriesName(d[0]);
      cd.setYColumn(BColumnIdentifier.makeTableColumn(d[1]));
      if (!d[2].isEmpty()) cd.setBrush(BBrush.make(d[2]));
      b.getYAxesDescriptors().add(null, cd);
    }
    // what the ord names is no table yet: no series
    b.bind(new OrdTarget(b.getOrd(), BString.make("none")));
    // Two descriptors still give zero series when the bound target is a string rather than a
    // table.
    assertEquals(0, b.createSeriesSet().length);

    b.bind(new OrdTarget(b.getOrd(), new BDataTable()));
    Series[] series = b.createSeriesSet();
    // Series come out in descriptor order.
    assertEquals(2, series.length);
    assertEquals("Supply", series[0].getName());
    // no brush of its own: the first default colour
    assertEquals(BBrush.makeSolid(BColor.make(0x3B3EC5)).toString(), series[0].getBrush().toString());
    assertEquals("#00ff00", series[1].getBrush().toString());
    assertEquals("minValue", ((TableSeries)series[1]).getYColumn().getName());
  }
}
