// Stand-in for the host's widget toolkit: the default theme's look of widgets.
package com.tridium.ui.theme.palladium;

public class PalladiumWidgetTheme
{
}
