package app.shape;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds either keyframes of an animatable value or trim path contents that can be applied to a path.
 */
public final class b_2 implements e0.i_2 {
  public final List a;

  public b_2() {
    a = new ArrayList<>();
  }

  public b_2(ArrayList items) {
    a = items;
  }

  @Override
  public final b0.a_2 a() {
    // The first item chooses the animation type, so an empty list throws
    // IndexOutOfBoundsException.
    if (((l0.a_2) a.get(0)).c()) {
      return new b0.k_2(a);
    } else {
      return new b0.j_2(a);
    }
  }

  @Override
  public final List b() {
    return a;
  }

  @Override
  public final boolean c() {
    // True only for exactly one item whose c() is true.
    return a.size() == 1 && ((l0.a_2) a.get(0)).c();
  }

  public final void d(Path outPath) {
    for (int i = a.size() - 1; i >= 0; i--) {
      u_2 trimPath = (u_2) a.get(i);
      // Null items and items with a set are skipped; the others apply in reverse order.
      if (trimPath != null && !trimPath.a) {
        k0.g_2.a(outPath, trimPath.d.l() / 100f, trimPath.e.l() / 100f, trimPath.f.l() / 360f);
      }
    }
  }
}
