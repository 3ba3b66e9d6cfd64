// Stand-in for the host's tree-table widgets: the nodes a command acts on.
package javax.baja.ui.treetable;

public class TreeTableSubject
{
}
