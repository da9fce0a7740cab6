// Stand-in for the SDK's listener action: an action run with a listener.
package common;

public interface ListenerAction {
    void invoke(Object listener);
}
