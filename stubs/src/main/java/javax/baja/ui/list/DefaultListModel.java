// Stand-in for the host's widget toolkit: a list model that keeps the items it is given.
package javax.baja.ui.list;

public class DefaultListModel
  extends ListModel
{
}
