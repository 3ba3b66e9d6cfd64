// Stand-in for the host's workbench: the store of a pane's choices kept between uses.
package com.tridium.workbench.util;

public class PropertyManager
{
}
