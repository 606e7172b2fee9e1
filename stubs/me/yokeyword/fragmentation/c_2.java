// Stand-in for me.yokeyword.fragmentation.c_2 (fragment-stack library, not served): the name some
// callers give the stack-fragment type (GuardianActivity keeps its tab fragments as c_2).
// ISupportFragment extends it, so every stack fragment is a c_2; the delegates take c_2 where a
// caller may hand one in.
package me.yokeyword.fragmentation;

public interface c_2 {
}
