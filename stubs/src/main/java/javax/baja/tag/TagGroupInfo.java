// Stand-in for the host framework's tag group definition (a named set of tags).
package javax.baja.tag;

public interface TagGroupInfo
{
}
