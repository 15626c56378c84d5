// Stand-in for Material's CircularRevealWidget; only dead code names it.
package com.google.android.material.circularreveal;

import android.animation.TypeEvaluator;
import android.util.Property;

public interface CircularRevealWidget {

    RevealInfo getRevealInfo();

    class CircularRevealEvaluator implements TypeEvaluator<RevealInfo> {
        public static final CircularRevealEvaluator CIRCULAR_REVEAL = new CircularRevealEvaluator();

        @Override
        public RevealInfo evaluate(float fraction, RevealInfo startValue, RevealInfo endValue) {
            // Always null here, unlike Material, which interpolates between the two reveals.
            return null;
        }
    }

    class CircularRevealProperty extends Property<CircularRevealWidget, RevealInfo> {
        public static final CircularRevealProperty CIRCULAR_REVEAL = new CircularRevealProperty();

        public CircularRevealProperty() {
            super(RevealInfo.class, "revealInfo");
        }

        @Override
        public RevealInfo get(CircularRevealWidget object) {
            return null;
        }
    }

    class RevealInfo {
        public float radius;

        /**
         * Arguments are ignored and radius stays zero, unlike Material, which stores them.
         */
        public RevealInfo(float centerX, float centerY, float radius) {
        }
    }
}
