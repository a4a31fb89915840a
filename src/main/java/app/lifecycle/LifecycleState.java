/*
 * Names six lifecycle stages, declared in order from creation to destruction.
 */
package app.lifecycle;

public enum LifecycleState {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
