// Stand-in for the KDS bundle patcher's entry of a patch's delta list: a changed file and the MD5 it must have.
package kdspatch;

public class FileDelta {
    public String name;
    public String md5;
}
