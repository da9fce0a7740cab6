// Stand-in for the Google Play services task: the result of an operation that may succeed or fail.
package com.google.android.gms.tasks;

/**
 * No listener methods, unlike the SDK's Task.
 */
public abstract class Task<TResult> {

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();
}
