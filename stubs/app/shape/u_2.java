// Stand-in for Lottie's TrimPathContent (obfuscated u): hidden (a), type (c, where 2 trims each path on
// its own), start and end in percent (d, e) and offset in degrees (f); it passes changes of the three
// on to its listeners.
package app.shape;

import java.util.ArrayList;
import java.util.List;

public class u_2 implements c_2, b0.a_2.a_3 {
    public final boolean a;
    public final int c;
    public final b0.d_2 d;
    public final b0.d_2 e;
    public final b0.d_2 f;
    private final List<b0.a_2.a_3> listeners = new ArrayList<>();

    public u_2(boolean hidden, int type, b0.d_2 start, b0.d_2 end, b0.d_2 offset) {
        this.a = hidden;
        this.c = type;
        this.d = start;
        this.e = end;
        this.f = offset;
        start.a(this);
        end.a(this);
        offset.a(this);
    }

    public void c(b0.a_2.a_3 listener) {
        listeners.add(listener);
    }

    @Override
    public void a() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).a();
        }
    }

    @Override
    public void b(List<c_2> contentsBefore, List<c_2> contentsAfter) {
    }
}
