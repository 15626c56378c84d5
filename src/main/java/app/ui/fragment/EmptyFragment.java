/*
 * Declares a fragment that adds nothing to its SupportFragment base.
 */
package app.ui.fragment;

import me.yokeyword.fragmentation.SupportFragment;

public class EmptyFragment extends SupportFragment {}
