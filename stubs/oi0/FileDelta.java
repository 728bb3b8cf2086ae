// Stand-in for the KDS bundle patcher's entry of a patch's delta list.
package oi0;

public class FileDelta {
}
