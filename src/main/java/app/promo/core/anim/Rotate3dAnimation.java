/*
 * For each frame the angle is interpolated, a Camera is moved along Z and rotated about Y, and the
 * result is copied into the transformation matrix. The matrix is then shifted so the turn pivots
 * on the given centre instead of the view's top-left corner. The Camera is built in initialize, so
 * the animation must be initialized before any frame is applied.
 */
package app.promo.core.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// Turns a view around its Y axis between two angles, about the given centre, moving it back by depthZ on the way.
public class Rotate3dAnimation extends Animation {
    public final float fromDegrees;
    public final float toDegrees;
    public final float centerX;
    public final float centerY;
    public final float depthZ;
    public final boolean reverse;
    public Camera camera;

    public Rotate3dAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float depthZ, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depthZ = depthZ;
        this.reverse = reverse;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        // Example: from 0 to 90 degrees at interpolatedTime 0.5 gives 45 degrees.
        float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
        Matrix matrix = t.getMatrix();
        // save and restore keep this frame's translation and rotation from carrying into the next.
        camera.save();
        // With reverse the view sinks from 0 to depthZ as time passes; without it, it starts
        // depthZ back and comes forward to 0.
        if (reverse) {
            camera.translate(0.0f, 0.0f, depthZ * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depthZ * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // preTranslate brings the centre to the origin before the rotation, and postTranslate
        // moves it back after.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
