/*
 * Strokes a set of path contents with one shared paint whose opacity, width, dash pattern, blur,
 * color filter and optional transform come from animations. Each animation is registered with the
 * layer and given this object as listener, so any change reaches a(), which invalidates the
 * drawable. b() runs first and sorts the neighbouring contents into path groups, each tied to an
 * optional trim path. d() and g() then read those groups to compute bounds and to draw. The
 * scratch path, trimPathPath and the PathMeasure are reused by d(), g() and applyTrimPath(), so
 * these calls must not overlap.
 */
package app.shape;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for stroked shape contents: draws the grouped paths with the stroke paint and
 * applies dash patterns, blur and trim paths.
 */
public abstract class BaseStrokeContent
    implements b0.a_2.a_3, k_2, e_2 {
  public final PathMeasure pm = new PathMeasure();
  /**
   * Scratch path shared by d(), g() and applyTrimPath(); each of them resets it before adding
   * paths.
   */
  public final Path path = new Path();
  public final Path trimPathPath = new Path();
  public final RectF rect = new RectF();
  /**
   * Filled by b(), then read in list order by d() and g().
   */
  public final ArrayList<PathGroup> pathGroups = new ArrayList<>();
  public final LottieDrawable lottieDrawable;
  public final z.a_2 paint = new z.a_2(1);
  public final b0.g_2 opacityAnimation;
  public final b0.d_2 widthAnimation;
  /**
   * Reused on every draw; it has one slot per dash animation and is sized once from the dash
   * pattern count.
   */
  public final float[] dashPatternValues;
  @Nullable public final b0.d_2 dashPatternOffsetAnimation;
  public final ArrayList<b0.a_2<Float, Float>> dashPatternAnimations;
  public final g0.b_2 layer;
  @Nullable public b0.a_2<Float, Float> blurAnimation;
  /**
   * Radius applied at the last draw; while the radius stays the same, g() leaves the paint's mask
   * filter as it is.
   */
  public float previousBlurRadius = 0f;

  @Nullable public b0.r_2 colorFilterAnimation;
  @Nullable public b0.c_2 transform;

  public BaseStrokeContent(
      LottieDrawable lottieDrawable, g0.b_2 layer, Paint.Cap cap, Paint.Join join,  float miterLimit, e0.d_2 opacity,
      e0.b_2 width, List<e0.b_2> dashPattern, e0.b_2 offset) {
    this.lottieDrawable = lottieDrawable;
    this.layer = layer;

    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(cap);
    paint.setStrokeJoin(join);
    paint.setStrokeMiter(miterLimit);

    this.opacityAnimation = (b0.g_2) opacity.a();
    this.widthAnimation = (b0.d_2) width.a();
    if (offset == null) {
      dashPatternOffsetAnimation = null;
    } else {
      dashPatternOffsetAnimation = (b0.d_2) offset.a();
    }
    // The list and the value array get one entry per dash element; an empty dashPattern makes g()
    // skip dashing.
    dashPatternAnimations = new ArrayList<>(dashPattern.size());
    dashPatternValues = new float[dashPattern.size()];
    for (int i = 0; i < dashPattern.size(); i++) {
      dashPatternAnimations.add(dashPattern.get(i).a());
    }

    layer.f(this.opacityAnimation);
    layer.f(this.widthAnimation);
    for (int i = 0; i < dashPatternAnimations.size(); i++) {
      layer.f(dashPatternAnimations.get(i));
    }
    if (dashPatternOffsetAnimation != null) {
      layer.f(dashPatternOffsetAnimation);
    }

    // With this as listener, every value change reaches a() and repaints.
    opacityAnimation.a(this);
    widthAnimation.a(this);
    for (int i = 0; i < dashPattern.size(); i++) {
      dashPatternAnimations.get(i).a(this);
    }
    if (dashPatternOffsetAnimation != null) {
      dashPatternOffsetAnimation.a(this);
    }
    // Blur is set up only when layer.l() is non-null; otherwise c() can still create it later.
    if (layer.l() != null) {
      blurAnimation = ((e0.b_2) layer.l().c).a();
      blurAnimation.a(this);
      layer.f(blurAnimation);
    }

    // transform stays null without layer.m(), and c() then ignores the five transform-related
    // properties.
    if (layer.m() != null) {
      this.transform = new b0.c_2(this, layer, layer.m());
    }
  }

  @Override
  @CallSuper
  public void c(@Nullable l0.c_2 callback, Object property) {
    if (property == LottieProperty.d) {
      opacityAnimation.k(callback);
    } else if (property == LottieProperty.s) {
      widthAnimation.k(callback);
    } else if (property == LottieProperty.K) {
      // The old color filter animation is removed from the layer first, so a null callback clears
      // the filter and a new callback replaces the old one instead of stacking on it.
      if (colorFilterAnimation != null) {
        layer.p(colorFilterAnimation);
      }
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation = new b0.r_2<>(callback, null);
        colorFilterAnimation.a(this);
        layer.f(colorFilterAnimation);
      }
    } else if (property == LottieProperty.j) {
      // An existing blur animation only takes the new callback; otherwise a new one is built and
      // registered, even when callback is null.
      if (blurAnimation != null) {
        blurAnimation.k(callback);
      } else {
        blurAnimation = new b0.r_2<>(callback, null);
        blurAnimation.a(this);
        layer.f(blurAnimation);
      }
    } else if (property == LottieProperty.e && transform != null) {
      transform.b.k(callback);
    } else if (property == LottieProperty.G && transform != null) {
      transform.c(callback);
    } else if (property == LottieProperty.H && transform != null) {
      transform.d.k(callback);
    } else if (property == LottieProperty.I && transform != null) {
      transform.e.k(callback);
    } else if (property == LottieProperty.J && transform != null) {
      transform.f.k(callback);
    }
  }

  @Override
  public final void d(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    path.reset();

    // Every path of every group is mapped by parentMatrix into one path, and its bounds are then
    // taken.
    for (int i = 0; i < pathGroups.size(); i++) {
      PathGroup pathGroup = pathGroups.get(i);
      for (int j = 0; j < pathGroup.paths.size(); j++) {
        path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
      }
    }

    path.computeBounds(rect, false);

    float width = widthAnimation.l();
    float halfWidth = width / 2f;

    // The rect is outset by half the stroke width, which the matrix does not scale: bounds 10..50
    // with width 4 become 8..52, and then 7..53 after the pixel pad below.
    rect.set(rect.left - halfWidth, rect.top - halfWidth, rect.right + halfWidth, rect.bottom + halfWidth);

    outBounds.set(rect);

    // Pad the bounds by one pixel on every side.
    outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);

    com.airbnb.lottie.d_2.a();
  }

  @Override
  public void g(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // Two probe points, the origin and a fixed second point, are mapped through parentMatrix to
    // detect a transform that flattens the content.
    float[] dstPoints = k0.g_2.d.get();
    dstPoints[0] = 0f;
    dstPoints[1] = 0f;
    dstPoints[2] = 37394.73f;
    dstPoints[3] = 39575.234f;
    parentMatrix.mapPoints(dstPoints);

    // Nothing is drawn when the matrix collapses the probe points onto one axis.
    if (dstPoints[0] == dstPoints[2] || dstPoints[1] == dstPoints[3]) {
      com.airbnb.lottie.d_2.a();
      return;
    }

    b0.f_2 opacity = (b0.f_2) opacityAnimation;
    // The opacity value is a percentage that scales parentAlpha: parentAlpha 255 and opacity 50
    // give 0.5 × 255 = 127.5. That truncates to 127 and is then clamped to 0..255.
    int alpha =
        (int)
            ((parentAlpha / 255f * opacity.l(opacity.b(),opacity.d()) / 100f) * 255.0f);
    alpha = Math.max(0, Math.min(255, alpha));
    paint.setAlpha(alpha);

    // The width is multiplied by the factor k0.g_2.d returns for parentMatrix, the same factor the
    // dash lengths use below. A result of zero or less draws nothing.
    paint.setStrokeWidth(widthAnimation.l() * k0.g_2.d(parentMatrix));
    if (paint.getStrokeWidth() <= 0) {
      com.airbnb.lottie.d_2.a();
      return;
    }

    if (!dashPatternAnimations.isEmpty()) {
      float scale = k0.g_2.d(parentMatrix);

      // Even entries are dashes, raised to at least 1, and odd entries are gaps, raised to at
      // least 0.1; each is then multiplied by the matrix factor. Values {0.5, 0, 4} with factor 2
      // become {2, 0.2, 8}.
      for (int i = 0; i < dashPatternAnimations.size(); i++) {
        dashPatternValues[i] = dashPatternAnimations.get(i).f();
        if (i % 2 == 0) {
          if (dashPatternValues[i] < 1f) {
            dashPatternValues[i] = 1f;
          }
        } else {
          if (dashPatternValues[i] < 0.1f) {
            dashPatternValues[i] = 0.1f;
          }
        }
        dashPatternValues[i] *= scale;
      }
      // The offset uses the same factor and is 0 when there is no offset animation.
      float offset = dashPatternOffsetAnimation == null ? 0f : dashPatternOffsetAnimation.f() * scale;
      paint.setPathEffect(new DashPathEffect(dashPatternValues, offset));
      com.airbnb.lottie.d_2.a();
    } else {
      com.airbnb.lottie.d_2.a();
    }

    if (colorFilterAnimation != null) {
      paint.setColorFilter((ColorFilter) colorFilterAnimation.f());
    }

    // A radius of 0 clears the mask filter. A changed nonzero radius reuses the layer's stored
    // filter when layer.A matches it. Otherwise it builds a filter with half the radius (8 gives
    // 4) and stores the filter and the radius on the layer.
    if (blurAnimation != null) {
      float blurRadius = blurAnimation.f();
      if (blurRadius == 0f) {
        paint.setMaskFilter(null);
      } else if (blurRadius != previousBlurRadius) {
        // The layer caches the mask filter for the last radius.
        BlurMaskFilter blurMaskFilter;
        if (layer.A == blurRadius) {
          blurMaskFilter = layer.B;
        } else {
          blurMaskFilter = new BlurMaskFilter(blurRadius / 2f, BlurMaskFilter.Blur.NORMAL);
          layer.B = blurMaskFilter;
          layer.A = blurRadius;
        }
        paint.setMaskFilter(blurMaskFilter);
      }
      // Also recorded when it is 0, so a later return to a nonzero radius counts as a change and
      // sets the filter again.
      previousBlurRadius = blurRadius;
    }

    // Applied last, after alpha, width, dash, color filter and blur have been set on the paint.
    if (transform != null) {
      transform.b(paint);
    }

    // Groups with a trim path are drawn through applyTrimPath(). Other groups merge their paths,
    // last to first, into the scratch path and draw them in one call.
    for (int i = 0; i < pathGroups.size(); i++) {
      PathGroup pathGroup = pathGroups.get(i);

      if (pathGroup.trimPath != null) {
        applyTrimPath(canvas, pathGroup, parentMatrix);
      } else {
        path.reset();

        for (int j = pathGroup.paths.size() - 1; j >= 0; j--) {
          path.addPath(pathGroup.paths.get(j).getPath(), parentMatrix);
        }
        com.airbnb.lottie.d_2.a();
        canvas.drawPath(path, paint);
        com.airbnb.lottie.d_2.a();
      }
    }

    com.airbnb.lottie.d_2.a();
  }

  @Override
  public final void a() {
    lottieDrawable.invalidateSelf();
  }

  @Override
  public final void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
    // The backward loop overwrites on each match, so it keeps the contentsBefore trim path (c ==
    // 2) with the lowest index. That trim path is then handed this through its c().
    u_2 trimPathContentBefore = null;
    for (int i = contentsBefore.size() - 1; i >= 0; i--) {
      c_2 content = contentsBefore.get(i);
      if (content instanceof u_2 && ((u_2) content).c == 2) {
        trimPathContentBefore = (u_2) content;
      }
    }
    if (trimPathContentBefore != null) {
      trimPathContentBefore.c(this);
    }

    PathGroup currentPathGroup = null;
    // contentsAfter is walked from its end: each trim path closes the open group and starts a new
    // one, and each path content joins the open group. For example, [P1, T, P2] yields the group
    // {P2} under the earlier trim path and the group {P1} under T.
    for (int i = contentsAfter.size() - 1; i >= 0; i--) {
      c_2 content = contentsAfter.get(i);
      if (content instanceof u_2 && ((u_2) content).c == 2) {
        u_2 trimPath = (u_2) content;
        if (currentPathGroup != null) {
          pathGroups.add(currentPathGroup);
        }
        currentPathGroup = new PathGroup(trimPath);
        trimPath.c(this);
      } else if (content instanceof m_2) {
        if (currentPathGroup == null) {
          currentPathGroup = new PathGroup(trimPathContentBefore);
        }
        currentPathGroup.paths.add((m_2) content);
      }
    }
    // The group still open at the front of the list is added here; with no path contents and no
    // trim paths, nothing is added.
    if (currentPathGroup != null) {
      pathGroups.add(currentPathGroup);
    }
  }

  @Override
  public final void h(d0.e_2 keyPath, int depth, ArrayList results, d0.e_2 partialKeyPath) {
    k0.f_2.d(keyPath, depth, results, partialKeyPath, this);
  }

  /**
   * Draws the group's paths limited to the part between the trim path's start and end,
   * shifted by its offset and wrapping past the total length.
   */
  private void applyTrimPath(Canvas canvas, PathGroup pathGroup, Matrix parentMatrix) {
    path.reset();
    // Paths are merged last to first, the same order the segment loop below walks them.
    for (int i = pathGroup.paths.size() - 1; i >= 0; i--) {
      path.addPath(pathGroup.paths.get(i).getPath(), parentMatrix);
    }

    // Start and end are percentages and the offset is in degrees; all three become fractions of
    // the total length.
    float start = pathGroup.trimPath.d.f() / 100f;
    float end = pathGroup.trimPath.e.f() / 100f;
    float offset = pathGroup.trimPath.f.f() / 360f;

    // A near-complete trim draws the merged path directly and ignores the offset.
    if (start < 0.01f && end > 0.99f) {
      // The trim covers the whole path.
      canvas.drawPath(path, paint);
      com.airbnb.lottie.d_2.a();
      return;
    }

    pm.setPath(path, false);

    // Lengths of all contours are summed, since getLength() covers only the current contour.
    float totalLength = pm.getLength();
    while (pm.nextContour()) {
      totalLength += pm.getLength();
    }
    float offsetLength = totalLength * offset;
    float currentLength = 0;
    float segmentStart = start * totalLength + offsetLength;
    // Example: total 200, start 50, end 100 and offset 90 give offsetLength 50, segmentStart 150
    // and segmentEnd min(250, 349) = 250, so 50 units wrap to the beginning. The cap keeps the
    // segment just under one full length.
    float segmentEnd = Math.min(end * totalLength + offsetLength, segmentStart + totalLength - 1);

    // currentLength is where each path starts along the total, so each path is compared with the
    // segmentStart..segmentEnd window and cut in its own 0..1 range.
    for (int i = pathGroup.paths.size() - 1; i >= 0; i--) {
      trimPathPath.set(pathGroup.paths.get(i).getPath());
      trimPathPath.transform(parentMatrix);
      pm.setPath(trimPathPath, false);
      float length = pm.getLength();

      // This branch handles a path that overlaps the part wrapped past totalLength. In the
      // example, a first path of length 80 gets start 0 and end 50/80 = 0.625.
      if (segmentEnd > totalLength && segmentEnd - totalLength < currentLength + length
          && currentLength < segmentEnd - totalLength) {
        // Draw the segment when the end is greater than the length which wraps around to the
        // beginning.
        float startValue = segmentStart > totalLength ? (segmentStart - totalLength) / length : 0;
        float segmentLength = (segmentEnd - totalLength) / length;
        segmentLength = Math.min(segmentLength, 1);
        k0.g_2.a(trimPathPath, startValue, segmentLength, 0);
        canvas.drawPath(trimPathPath, paint);
      } else {
        // Otherwise a path fully outside the window is skipped, one fully inside is drawn whole,
        // and a partial one is cut. A second path spanning 80..200 gets start (150 − 80)/120 ≈
        // 0.583 and end 1.
        if (currentLength + length < segmentStart || currentLength > segmentEnd) {
          // Do nothing
        } else if (currentLength + length <= segmentEnd && segmentStart < currentLength) {
          // Draw the entire segment.
          canvas.drawPath(trimPathPath, paint);
        } else {
          float startValue = segmentStart < currentLength ? 0 : (segmentStart - currentLength) / length;
          float endValue = segmentEnd > currentLength + length ? 1 : (segmentEnd - currentLength) / length;
          k0.g_2.a(trimPathPath, startValue, endValue, 0);
          canvas.drawPath(trimPathPath, paint);
        }
      }
      // Advanced for every path, drawn or not, so later paths keep their place along the total.
      currentLength += length;
    }
    com.airbnb.lottie.d_2.a();
  }

  /**
   * Paths drawn together under one trim path, or under none when trimPath is null; b() adds paths
   * in reverse of the content order.
   */
  public static final class PathGroup {
    public final ArrayList<m_2> paths = new ArrayList<>();
    @Nullable public final u_2 trimPath;

    public PathGroup(@Nullable u_2 trimPath) {
      this.trimPath = trimPath;
    }
  }
}
