package app.ui.fragment;

import e.c.a.h_2;

/**
 * Declares no members of its own; all behaviour is inherited.
 */
public class EmptyFragment extends h_2 {}
