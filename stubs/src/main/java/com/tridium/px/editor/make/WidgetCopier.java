// Stand-in for the host's Px editor: what copies the widgets a make-widget made onto the page (nothing to copy here).
package com.tridium.px.editor.make;

public class WidgetCopier
{
}
