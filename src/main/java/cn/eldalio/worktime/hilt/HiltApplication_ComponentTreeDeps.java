/*
 * Empty marker class tied to the Hilt application's component tree.
 */
package cn.eldalio.worktime.hilt;

public final class HiltApplication_ComponentTreeDeps  {
}
