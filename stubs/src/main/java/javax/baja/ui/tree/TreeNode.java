// Stand-in for the host's widget toolkit: a node of a tree's model.
package javax.baja.ui.tree;

public abstract class TreeNode
{
}
