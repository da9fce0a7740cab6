// Stand-in for a task of Firebase's transport runtime run against the event store.
package eventstore;

public interface StoreTask {
    Object perform();
}
