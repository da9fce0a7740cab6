// Stand-in for the component factory of Firebase's component runtime: makes an instance from a
// resolver.
package components;

public interface InstanceFactory {
    Object a(DependencyResolver resolver);
}
