// Stand-in for Material's CircularRevealWidget (obfuscated c.k.b.e.l.d_2); only dead code names it.
package c.k.b.e.l;

import android.animation.TypeEvaluator;
import android.util.Property;

public interface d_2 {

    e_2 getRevealInfo();

    class b_2 implements TypeEvaluator<e_2> {
        public static final b_2 b = new b_2();

        @Override
        public e_2 evaluate(float fraction, e_2 startValue, e_2 endValue) {
            return null;
        }
    }

    class c_2 extends Property<d_2, e_2> {
        public static final c_2 a = new c_2();

        public c_2() {
            super(e_2.class, "revealInfo");
        }

        @Override
        public e_2 get(d_2 object) {
            return null;
        }
    }

    class e_2 {
        public float c;

        public e_2(float centerX, float centerY, float radius) {
        }
    }
}
