// Stand-in for the SDK's two-argument callback (a Kotlin Function2 shape).
package app.functions;

public interface BiCallback<P1, P2> {
    void invoke(P1 first, P2 second);
}
