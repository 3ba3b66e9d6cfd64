package com.tridium.ace.component;

import static org.junit.jupiter.api.Assertions.*;

import javax.baja.util.BWsAnnotation;

import org.junit.jupiter.api.Test;

/** The text block keeps its wire sheet size (its config slots) in step with its annotation. */
class AceTextBlockTest
{
  @Test
  void textBlockTakesItsSizeFromItsWireSheetAnnotation() throws Exception
  {
    BAceTextBlock block = new BAceTextBlock();
    block.add("wsAnnotation", BWsAnnotation.make(1, 1, 8, 2));
    // Setting the annotation after adding it checks that the block follows changes: width 12 and
    // height 5 are the third and fourth fields.
    block.set("wsAnnotation", (BWsAnnotation)BWsAnnotation.DEFAULT.decodeFromString("3,4,12,5"));
    assertEquals(12, block.getWsWidth());
    assertEquals(5, block.getWsHeight());
  }

}
