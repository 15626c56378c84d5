// Stand-in for androidx Fragment (androidx.fragment.app.Fragment), whose obfuscated lifecycle hooks run on android.app.Fragment.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A platform fragment whose lifecycle calls are handed to the hooks the app overrides:
 * a(Context)=onAttach, a(LayoutInflater,ViewGroup,Bundle)=onCreateView, a(View,Bundle)=onViewCreated,
 * d(Bundle)=onActivityCreated, z0()=onStart, k()=onResume, m0()=onPause, u0()=onStop,
 * o0()=onDestroyView, h(boolean)=setUserVisibleHint.
 */
public class Fragment extends android.app.Fragment {

    /** The user-visible hint as last set (h(boolean)). */
    public boolean K = true;
    /** The parent fragment, set on attach (null at the top level). */
    public Fragment v_2;
    /** The arguments (n(Bundle)). */
    public Bundle g;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        v_2 = (Fragment) getParentFragment();
        a(context);
    }

    public void a(Context context) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        a(view, savedInstanceState);
    }

    public void a(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    public void d(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        z0();
    }

    public void z0() {
    }

    @Override
    public void onResume() {
        super.onResume();
        k();
    }

    public void k() {
    }

    @Override
    public void onPause() {
        super.onPause();
        m0();
    }

    public void m0() {
    }

    @Override
    public void onStop() {
        super.onStop();
        u0();
    }

    public void u0() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        o0();
    }

    public void o0() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        h(isVisibleToUser);
    }

    public void h(boolean isVisibleToUser) {
        K = isVisibleToUser;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        g = args;
    }

    /** setArguments */
    public void n(Bundle args) {
        setArguments(args);
    }

    /** getArguments */
    public Bundle t() {
        return getArguments();
    }

    /** getContext */
    public Context v() {
        return getContext();
    }

    /** getActivity */
    public b.b.a.l o() {
        return (b.b.a.l) getActivity();
    }

    /** isAdded */
    public boolean W() {
        return isAdded();
    }

    /** getString */
    public String a(int resId) {
        return getString(resId);
    }

    /** The child fragment manager (the fragments shown inside this one). */
    public b.m.a.h_2 u() {
        return new b.m.a.h_2(getChildFragmentManager());
    }

    /** isResumed */
    public boolean e0() {
        return isResumed();
    }

    /** isHidden */
    public boolean Y() {
        return isHidden();
    }

    /** getUserVisibleHint */
    public boolean S() {
        return getUserVisibleHint();
    }
}
