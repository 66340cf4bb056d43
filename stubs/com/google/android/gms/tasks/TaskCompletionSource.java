// Stand-in for Google Play services Tasks, written from the app's callers (not the real library).
package com.google.android.gms.tasks;

/** The producer's side of a Task. */
public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
